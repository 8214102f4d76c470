/*
 * Holds the game's global settings and shared resources as static fields, and loads them all in
 * one pass through loadAllResource. That pass builds the textures and a digit glyph map, reads the
 * Activity's private preferences, then has StageManager load saved progress before the ad helper
 * starts. AndroidContext must be set before loadAllResource runs, because initSetting reads
 * preferences from it.
 */
package com.lc.guessTheWords.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.util.ADHelper;
import com.wiyun.engine.nodes.CharMap;
import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

public class GameSystem {

	/**
	 * Private preferences of AndroidContext's Activity; null until initSetting assigns it.
	 */
	public static SharedPreferences SharedSettings;

	public static final int CharBlockFontSize = 30;
	
	public static int Screen_Width	=  480;
	public static int Screen_Height =  800;
	public static int GameRows		= 10;
	public static int GameColumns	= 10;
	/**
	 * Vertical start of the game grid. StageManager.initStageData lowers it from 675 to 630 when
	 * the no-ads purchase is stored, so read it only after loading finishes.
	 */
	public static int GameMatrixStartY = 675;
	
	public static final float CharSize		= 44.0f;
	public static final float KeyWidth		= 60.0f;
	public static final float KeyHeight		= 51.0f;
	public final static int TipFontSize     = 24;
	public static final int Margin_Side = 20;
	
	// Describe the current stage counts in total
	public final static int stageCount = 180;

	public static Texture2D tex_pause_back;
	public static Texture2D tex_gamebuttom_back;
	
	public static Activity AndroidContext;
	
	// All the numbers texture
	public static Texture2D tex_numbers_48;
	
	public static Texture2D tex_star_full, tex_star_empty;
	
	public static Texture2D tex_shop_background;
	
	// 汉字 背景图片文理
	public static Texture2D tex_char_background;
	
	// Character keyboard background texture
	public static Texture2D tex_chars_back;
	
	// Main Screen Background
	public static Texture2D tex_main_background;
	
	// Game Screen Background
	public static Texture2D tex_game_background;
	
	// Title character textures
	public static Texture2D tex_title_feng;
	
	public static Texture2D tex_title_kuang;
	
	public static Texture2D tex_title_tian;
	
	public static Texture2D tex_title_zi;
	
	// Load this texture after "loadtexture"
	public static CharMap charMap;
	
	// Normal Stage long block
	public static Texture2D tex_stage_block;
	
	// Locked Stage long block
	public static Texture2D tex_stage_block_locked;
	
	/**
	 * Textures and the char map are built first. SharedSettings is assigned before StageManager
	 * reads stage data, and the ad helper starts last.
	 */
	public static void loadAllResource(){
		loadTexture();
		
		loadCharMap();
		
		loadSound();
		
		initSetting();
		
		ADHelper.initAD();
	}
	
	private static void loadSound() {
		
	}

	/**
	 * Maps each digit '0' to '9' to a cell 30 wide and 40 tall in one row, with cell i starting at
	 * x = i*30. For example, '3' maps to x 90, y 0, size 30 by 40.
	 */
	private static void loadCharMap() {
		charMap = CharMap.make();
		
		for(int i = 0; i < 10; i ++){
			charMap.mapChar(WYRect.make(i*GameSystem.CharBlockFontSize, 0, GameSystem.CharBlockFontSize, GameSystem.CharBlockFontSize + 10),
					(i + "").toCharArray()[0]);
		}
	}

	/**
	 * Each texture is first created from its drawable and then given its own loadTexture call in
	 * the second block. A texture added to the first block also needs a call in the second.
	 */
	private static void loadTexture() {
		tex_char_background = Texture2D.makePNG(R.drawable.char_background);
		tex_game_background = Texture2D.makeJPG(R.drawable.gamebackground);
		tex_main_background = Texture2D.makeJPG(R.drawable.main_background);
		tex_title_feng = Texture2D.makePNG(R.drawable.title_feng);
		tex_title_kuang = Texture2D.makePNG(R.drawable.title_kuang);
		tex_title_tian  = Texture2D.makePNG(R.drawable.title_tian);
		tex_title_zi = Texture2D.makePNG(R.drawable.title_zi);
		tex_stage_block = Texture2D.makePNG(R.drawable.stage_block);
		tex_stage_block_locked = Texture2D.makePNG(R.drawable.stage_block_locked);
		tex_numbers_48 = Texture2D.makePNG(R.drawable.numbers_48);
		tex_star_full = Texture2D.makePNG(R.drawable.star_full);
		tex_star_empty = Texture2D.makePNG(R.drawable.star_empty);
		tex_shop_background = Texture2D.makePNG(R.drawable.shopbackground);
		tex_chars_back = Texture2D.makePNG(R.drawable.chars_back);
		tex_pause_back = Texture2D.makePNG(R.drawable.pause_background);
		tex_gamebuttom_back = Texture2D.makePNG(R.drawable.game_button_back);
		
		tex_gamebuttom_back.loadTexture();
		tex_pause_back.loadTexture();
		tex_chars_back.loadTexture();
		tex_shop_background.loadTexture();
		tex_star_full.loadTexture();
		tex_star_empty.loadTexture();
		tex_stage_block.loadTexture();
		tex_stage_block_locked.loadTexture();
		tex_numbers_48.loadTexture();
		tex_main_background.loadTexture();
		tex_char_background.loadTexture();
		tex_game_background.loadTexture();
		tex_title_feng.loadTexture();
		tex_title_kuang.loadTexture();
		tex_title_tian.loadTexture();
		tex_title_zi.loadTexture();
	}

	/**
	 * Preferences must be assigned before initStageData, which reads and writes settings
	 * throughout.
	 */
	private static void initSetting() {
		SharedSettings = AndroidContext.getPreferences(Context.MODE_PRIVATE);
		
		StageManager.instance.initStageData();
	}
	
}
