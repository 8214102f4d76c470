/*
 * Runs one stage of a crossword-style word game on a grid of CharacterBlock cells. startGame
 * resets or builds the grid, fills it from a MapInfo cached in StageManager, restores saved
 * progress, and starts a one-second timer that adds to the stage's total seconds while not paused.
 * A touch is mapped to a cell by getBlockIndex; changeSelectBlock then highlights that cell and
 * the contiguous row and column cells found by findSenseBlocks. touchKey writes a key into the
 * selected cell, checks both linked words with processJudgeComplete (score and particle effect),
 * then moves the selection on. The selection fields and the two neighbour lists are shared state
 * that these methods keep in step.
 */
package com.lc.guessTheWords.layer;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.GameSystem;
import com.lc.guessTheWords.core.StageManager;
import com.lc.guessTheWords.entity.CharacterLocationInfo;
import com.lc.guessTheWords.entity.MapInfo;
import com.lc.guessTheWords.entity.MatrixCharInfo;
import com.lc.guessTheWords.entity.StageData;
import com.lc.guessTheWords.entity.WordInfo;
import com.lc.guessTheWords.particle.ParticleFlower;
import com.lc.guessTheWords.scene.GameScene;
import com.lc.guessTheWords.sprite.CharacterBlock;
import com.lc.guessTheWords.sprite.CharacterBlock.BlockType;
import com.lc.guessTheWords.sprite.TipBlock;
import com.lc.guessTheWords.sprite.VisualKeyBoard;
import com.lc.guessTheWords.util.WordMapLoader;
import com.wiyun.engine.actions.Action;
import com.wiyun.engine.actions.MoveTo;
import com.wiyun.engine.nodes.Button;
import com.wiyun.engine.nodes.Label;
import com.wiyun.engine.nodes.Layer;
import com.wiyun.engine.nodes.Sprite;
import com.wiyun.engine.particle.ParticleSystem;
import com.wiyun.engine.types.WYColor3B;
import com.wiyun.engine.types.WYPoint;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class GameLayer extends Layer
{
	/**
	 * Static handle to this layer, set by the constructor, so the last layer constructed is the
	 * one it points to.
	 */
	public static GameLayer instance;

	Sprite background;
	// 游戏时长
	static DecimalFormat secondFormat = new DecimalFormat("00");
	/**
	 * Replaced on each stage by initTimer and cancelled by endGame; its task runs on the Timer's
	 * own thread, not the engine or UI thread.
	 */
	Timer gameTimer;
	/**
	 * Indexed [row][column], with row 0 at the top of the grid (largest y).
	 */
	CharacterBlock[][] blocks;
	VisualKeyBoard keyboard;

	TipBlock tip;

	/**
	 * Null when nothing is selected; touchKey ignores keys in that case.
	 */
	CharacterBlock selectedBlock;
	/**
	 * Grid coordinates of the last selected cell, used by moveToNextSelectedBlock; reset to -1
	 * only in initCharMatrix, not when the selection is cleared.
	 */
	int currentRow = -1, currentColumn = -1;
	/**
	 * Auto-advance direction: true tries the cell to the right first, false the cell below. Every
	 * tap inside the grid resets it to true.
	 */
	boolean isPreviousRight = true;

	/**
	 * Cells linked to the selection in its row (horizon) or column (vertical), never including the
	 * selected cell itself.
	 */
	List<CharacterBlock> senseBlocks_horizon;
	List<CharacterBlock> senseBlocks_vertical;

	Sprite charsBack, bottomBack;
	Button btnPause, btnContinue, btnMainMenu, btnReturnStage, btnClearStage;
	Label labelCurrentStage, labelCompleteInfo, labelTime, labelScore;
	Sprite pauseBackground;
	/**
	 * Read by the timer task, the touch handler and touchKey; true stops time counting and all
	 * grid input.
	 */
	boolean isPause;

	public GameLayer()
	{
		instance = this;

		senseBlocks_horizon = new ArrayList<CharacterBlock>();
		senseBlocks_vertical = new ArrayList<CharacterBlock>();

		// Only the array is allocated here; the cells themselves are created on the first
		// initCharMatrix call.
		blocks = new CharacterBlock[GameSystem.GameRows][GameSystem.GameColumns];
	}

	/**
	 * Also called by clearStage to restart the same stage. initCharMatrix must run before
	 * setCharMatrix, because it turns every cell back into an obstacle and clears the neighbour
	 * lists before the map marks letter cells.
	 */
	public synchronized void startGame(int stage)
	{
		// 显示游戏界面,把游戏数据初始化
		isPause = false;
		StageManager.instance.setLastStage(stage);

		initCharMatrix();
		setCharMatrix(stage);

		initKeyboard();
		initTip();

		// initTimer cancels any earlier timer first, so repeated starts never leave two counters
		// adding seconds.
		initTimer(stage);
		initOtherUI();

		// 初始化选定的block
		selectedBlock = null;

	}

	/**
	 * Only stops the time counter; the grid and overlay are left as they are.
	 */
	public synchronized void endGame()
	{
		// 游戏结束
		if (gameTimer != null)
		{
			gameTimer.cancel();
			gameTimer.purge();
		}
	}

	// 当前关卡的时间
	private void initTimer(int stage)
	{
		if (gameTimer != null)
		{
			Log.d("lc timer", "回收timer");
			gameTimer.cancel();
			gameTimer.purge();
		}

		gameTimer = new Timer();
		// First run one second after scheduling, then every second; a second is added only while
		// not paused, so paused time is not counted.
		gameTimer.schedule(new TimerTask() {
			@Override
			public void run()
			{
				if (!isPause)
				{

					StageData sd = StageManager.instance.getCurrentStageData();
					sd.setTotalSeconds(sd.getTotalSeconds() + 1);
				}

			}
		}, 1000, 1000);
	}

	/**
	 * Blocks are created once and reused on later stages, only cleared, so the child list does not
	 * grow per stage. Every cell starts as an obstacle (NoChar) until the map turns it into a
	 * letter cell.
	 */
	private void initCharMatrix()
	{
		senseBlocks_horizon.clear();
		senseBlocks_vertical.clear();
		if (background == null)
		{
			background = Sprite.make(GameSystem.tex_game_background);
			background.setAnchor(0, 0);
			background.setPosition(WYPoint.make(0, 0));
			// Stretches the texture separately in each axis so it covers the whole screen.
			background.setScaleX(GameSystem.Screen_Width / GameSystem.tex_game_background.getWidth());
			background.setScaleY(GameSystem.Screen_Height / GameSystem.tex_game_background.getHeight());
			addChild(background);

		}
		if (charsBack == null)
		{
			charsBack = Sprite.make(GameSystem.tex_chars_back);
			// x 240 is the horizontal centre of the 480-wide layout that the other positions in
			// this layer assume.
			charsBack.setPosition(WYPoint.make(240, GameSystem.GameMatrixStartY - 220));
			addChild(charsBack);
		}
		// Forgets the previous stage's cell so auto-advance cannot start from stale coordinates.
		currentRow = -1;
		currentColumn = -1;
		for (int i = 0; i < GameSystem.GameRows; i++)
		{
			for (int j = 0; j < GameSystem.GameColumns; j++)
			{
				// Cells exist from the first stage on; later stages only clear them.
				if (blocks[i][j] == null)
				{
					CharacterBlock block = new CharacterBlock();
					// Cell centres sit CharSize apart from a left margin of Margin_Side; rows go down
					// from GameMatrixStartY. getBlockIndex must use the same two or touches will map to
					// the wrong cell.
					block.setPosition(GameSystem.Margin_Side + j * GameSystem.CharSize + 22.0f, GameSystem.GameMatrixStartY - i * GameSystem.CharSize - 22.0f);
					// 默认为障碍物类型
					block.changeBackgroundType(BlockType.NoChar);
					block.setRow(i);
					block.setColumn(j);

					blocks[i][j] = block;
					addChild(block);
				}
				else
				{
					blocks[i][j].clearBlock();
				}

			}
		}
	}

	private void setCharMatrix(int stage)
	{
		// 从地图信息中将每个字符的内容放到对应的block中

		MapInfo mapInfo;

		// Each stage's map is loaded from WordMapLoader once and then served from the mapInfos
		// cache.
		if (StageManager.instance.mapInfos.containsKey(stage))
		{
			mapInfo = StageManager.instance.mapInfos.get(stage);
		}
		else
		{
			mapInfo = WordMapLoader.loadMap(stage);
			StageManager.instance.mapInfos.put(stage, mapInfo);
		}

		// May be null; in that case no saved progress is restored and the stage starts empty.
		StageData stageData = StageManager.instance.getStageDatas().get(stage);

		for (CharacterLocationInfo location : mapInfo.getCharLocationList())
		{
			// Only cells listed in the map become letter cells; every other cell keeps the NoChar
			// type set by initCharMatrix.
			CharacterBlock aimBlock = blocks[location.getRow()][location.getColumn()];
			aimBlock.changeBackgroundType(BlockType.Normal);

			// A negative index means the cell belongs to no horizontal word; a crossing cell has
			// both indices and receives both targets.
			if (location.getHorizontalWordIndex() >= 0)
			{
				WordInfo word = mapInfo.getWordList().get(location.getHorizontalWordIndex());
				// The pinyin string is indexed with the same position as the word content, so the
				// pair stored here is one pinyin character and one word character for this cell.
				aimBlock.setAimHorizon(String.valueOf(word.getPinyin().charAt(location.getHorizontalCharIndex())), String.valueOf(word.getContent().charAt(location.getHorizontalCharIndex())));
				aimBlock.setHorizontalTip(word.getTip());
				aimBlock.setHorizonWordIndex(location.getHorizontalWordIndex());
			}

			if (location.getVerticalWordIndex() >= 0)
			{
				WordInfo word = mapInfo.getWordList().get(location.getVerticalWordIndex());
				aimBlock.setAimVertical(String.valueOf(word.getPinyin().charAt(location.getVerticalCharIndex())), String.valueOf(word.getContent().charAt(location.getVerticalCharIndex())));
				aimBlock.setVerticalTip(word.getTip());

				aimBlock.setVerticalWordIndex(location.getVerticalWordIndex());
			}
			// 恢复已保存的关卡进度
			if (stageData != null)
			{
				// Flattens (row, column) to one key; for example, with 10 columns, row 2 column 3
				// gives key 23.
				int blockKey = location.getRow() * GameSystem.GameColumns + location.getColumn();
				if (stageData.getCharInfoList().containsKey(blockKey))
				{
					MatrixCharInfo info = stageData.getCharInfoList().get(blockKey);
					// Completed cells come back locked as complete; unfinished ones only show the
					// character typed earlier.
					if (info.isComplete())
					{
						aimBlock.setComplete();
					}
					else
					{
						aimBlock.setShowChar(info.getCharStr());
					}
				}
			}

		}
	}

	private void initKeyboard()
	{
		if (keyboard == null)
		{
			keyboard = new VisualKeyBoard();
			// Without the no-ad purchase, the keyboard is raised 75 units to leave room for the
			// bottom strip added in initOtherUI under the same condition.
			if (StageManager.instance.isBuyNoAD())
			{
				keyboard.setPosition(0, 0);
			}
			else
			{
				keyboard.setPosition(0, 75);
			}

			addChild(keyboard);
		}
	}

	private void initOtherUI()
	{
		// All overlay nodes are created on the first call only; every call then hides them, so
		// each stage starts unpaused on screen.
		if (btnPause == null)
		{
			btnPause = Button.make(R.drawable.pause_button_normal, R.drawable.pause_button_pressed, this, "onPauseClicked");
			btnPause.setAnchor(1, 1);
			btnPause.setPosition(480, 800);
			// Z order 99 for this button, 100 for the tip and 101 for the pause overlay and its
			// controls, so the overlay draws above the grid and the tip.
			btnPause.setZOrder(99);
			btnPause.setScale(0.8f);
			addChild(btnPause);
			btnPause.setVisible(false);

			pauseBackground = Sprite.make(GameSystem.tex_pause_back);
			pauseBackground.setAnchor(0, 0);
			pauseBackground.setPosition(0, 0);
			pauseBackground.setVisible(false);
			pauseBackground.setZOrder(101);
			addChild(pauseBackground);

			btnContinue = Button.make(R.drawable.continue_button_normal, R.drawable.continue_button_pressed, this, "onContinueClicked");
			btnContinue.setAnchor(0.5f, 0.5f);
			btnContinue.setPosition(240, 570);
			btnContinue.setVisible(false);
			btnContinue.setZOrder(101);
			addChild(btnContinue);

			btnReturnStage = Button.make(R.drawable.returnstage_button_normal, R.drawable.returnstage_button_pressed, this, "onStageClicked");
			btnReturnStage.setAnchor(0.5f, 0.5f);
			btnReturnStage.setPosition(240, 450);
			btnReturnStage.setVisible(false);
			btnReturnStage.setZOrder(101);
			addChild(btnReturnStage);

			btnMainMenu = Button.make(R.drawable.return_button_normal, R.drawable.return_button_pressed, this, "onMainMenuClicked");
			btnMainMenu.setAnchor(0.5f, 0.5f);
			btnMainMenu.setPosition(240, 330);
			btnMainMenu.setVisible(false);

			btnClearStage = Button.make(R.drawable.clear_button_normal, R.drawable.clear_button_pressed, this, "onClearStageClicked");
			btnClearStage.setAnchor(0.5f, 0.5f);
			btnClearStage.setPosition(240, 330);
			btnClearStage.setVisible(false);
			btnClearStage.setZOrder(101);
			addChild(btnClearStage);

			// Text is replaced in pauseGame before the label is ever made visible.
			labelCurrentStage = Label.make("关卡-1", 50f, 1);
			labelCurrentStage.setColor(WYColor3B.make(255, 255, 255));
			labelCurrentStage.setAnchor(0.5f, 0.5f);
			labelCurrentStage.setPosition(240, 687);
			labelCurrentStage.setVisible(false);
			labelCurrentStage.setZOrder(101);
			addChild(labelCurrentStage);

			labelCompleteInfo = Label.make("完成情况:20/24", 35f, 1);
			labelCompleteInfo.setColor(WYColor3B.make(255, 255, 255));
			labelCompleteInfo.setAnchor(0.5f, 0.5f);
			labelCompleteInfo.setPosition(240, 230);
			labelCompleteInfo.setVisible(false);
			labelCompleteInfo.setZOrder(101);
			addChild(labelCompleteInfo);

			labelTime = Label.make("累计用时:2'30", 35f, 1);
			labelTime.setColor(WYColor3B.make(255, 255, 255));
			labelTime.setAnchor(0.5f, 0.5f);
			labelTime.setPosition(240, 180);
			labelTime.setVisible(false);
			labelTime.setZOrder(101);
			addChild(labelTime);

			labelScore = Label.make("得分:20000", 35f, 1);
			labelScore.setColor(WYColor3B.make(255, 255, 255));
			labelScore.setAnchor(0.5f, 0.5f);
			labelScore.setPosition(240, 130);
			labelScore.setVisible(false);
			labelScore.setZOrder(101);
			addChild(labelScore);

			// The bottom strip is only drawn when the no-ad purchase is absent, matching the
			// keyboard and tip offsets.
			if (!StageManager.instance.isBuyNoAD())
			{
				bottomBack = Sprite.make(GameSystem.tex_gamebuttom_back);
				bottomBack.setAnchor(0, 0);
				bottomBack.setPosition(0, 0);
				addChild(bottomBack);
			}
		}

		btnPause.setVisible(false);

		labelScore.setVisible(false);
		labelTime.setVisible(false);
		labelCompleteInfo.setVisible(false);
		labelCurrentStage.setVisible(false);

		btnClearStage.setVisible(false);
		btnReturnStage.setVisible(false);
		btnContinue.setVisible(false);
		pauseBackground.setVisible(false);
		btnPause.setVisible(false);

	}

	/**
	 * Reached through the selector name passed to Button.make in initOtherUI, so the method name
	 * and that string must stay in step.
	 */
	public void onContinueClicked()
	{
		// Clearing the flag resumes both the timer count and grid input.
		isPause = false;
		pauseBackground.setVisible(false);
		btnClearStage.setVisible(false);
		btnContinue.setVisible(false);
		btnMainMenu.setVisible(false);
		btnReturnStage.setVisible(false);

		labelCurrentStage.setVisible(false);
		labelCompleteInfo.setVisible(false);
		labelTime.setVisible(false);
		labelScore.setVisible(false);
	}

	public void onStageClicked()
	{
		GameScene.getInstance().returnToStageScene();
	}

	public void onMainMenuClicked()
	{
	}

	/**
	 * Android dialogs must be shown from the UI thread, so building and showing the dialog is
	 * posted with runOnUiThread.
	 */
	public void onClearStageClicked()
	{
		final Runnable showClearDialog = new Runnable() {

			@Override
			public void run()
			{
				final AlertDialog alertDialog = new AlertDialog.Builder(MainActivity.instance).setTitle("提示").setMessage("确定重玩本关卡吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						// Runs on the UI thread; startGame is synchronized, which keeps it from
						// overlapping touchKey.
						clearStage();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which)
					{
					}
				}).setCancelable(false).create();
				alertDialog.show();
			}
		};

		MainActivity.instance.runOnUiThread(showClearDialog);

	}

	/**
	 * Erases the stored progress first, so the restart below restores nothing for this stage;
	 * startGame also hides the overlay and unpauses.
	 */
	public void clearStage()
	{
		StageManager.instance.clearCurrentStage();
		startGame(StageManager.instance.getLastStage());
	}

	public void onPauseClicked()
	{
		pauseGame();
	}

	/**
	 * Sets isPause before showing the overlay so the timer and input stop immediately.
	 */
	public void pauseGame()
	{
		isPause = true;
		pauseBackground.setVisible(true);
		btnClearStage.setVisible(true);
		btnContinue.setVisible(true);
		btnMainMenu.setVisible(true);
		btnReturnStage.setVisible(true);
		btnPause.setVisible(false);

		// 显示当前情况
		int stageCount = 24;
		// The word total defaults to 24 when mapWordCounts has no entry for the current stage.
		if (StageManager.instance.mapWordCounts.containsKey(StageManager.instance.getLastStage()))
		{
			stageCount = StageManager.instance.mapWordCounts.get(StageManager.instance.getLastStage());
		}

		StageData sd = StageManager.instance.getCurrentStageData();
		// With no stage data the labels keep whatever text they last held.
		if (sd != null)
		{
			labelCurrentStage.setText("关卡-" + StageManager.instance.getLastStage());
			labelCompleteInfo.setText("完成情况:" + sd.getComplateCount() + "/" + stageCount);
			labelScore.setText("得分:" + sd.getScore());
			labelTime.setText("累计用时:" + getUseTimeStr(sd.getTotalSeconds()));
		}

		labelCurrentStage.setVisible(true);
		labelCompleteInfo.setVisible(true);
		labelTime.setVisible(true);
		labelScore.setVisible(true);

	}

	/**
	 * Formats seconds as minutes'seconds with two-digit seconds: 150 gives "2'30" and 65 gives
	 * "1'05".
	 */
	private String getUseTimeStr(long totalSeconds)
	{
		long min = totalSeconds / 60;
		return new StringBuilder(String.valueOf(min)).append("'").append(secondFormat.format(totalSeconds % 60)).toString();
	}

	private void initTip()
	{
		if (tip == null)
		{
			tip = new TipBlock();
			if (StageManager.instance.isBuyNoAD())
			{
				tip.setPosition(240, 700);
			}
			else
			{
				tip.setPosition(240, 737.5f);
			}
			tip.setZOrder(100);
			addChild(tip);
		}
		// Resets the tip text on every stage, whether or not the tip was just created.
		tip.setDefault();
	}

	@Override
	public boolean wyTouchesBegan(MotionEvent event)
	{
		if (!isPause)
		{
			// Columns count rightward from Margin_Side and rows count downward from
			// GameMatrixStartY; a point outside the grid yields -1 or an index past the end, which
			// changeSelectBlock ignores.
			WYPoint point = convertTouchToNodeSpace(event);
			// 判断点击到哪一个block

			int column = getBlockIndex(point.x, GameSystem.Margin_Side, GameSystem.CharSize, true);
			int row = getBlockIndex(point.y, GameSystem.GameMatrixStartY, GameSystem.CharSize, false);

			changeSelectBlock(column, row);
		}
		// The touch is always consumed, even while paused.
		return true;
	}

	/**
	 * Takes column before row. A tap outside the grid changes nothing; a tap on an obstacle clears
	 * the selection.
	 */
	private void changeSelectBlock(int column, int row)
	{
		if (row >= 0 && row < GameSystem.GameRows && column >= 0 && column < GameSystem.GameColumns)
		{
			if (blocks[row][column].getCurrentType() != BlockType.NoChar)
			{
				// 可点击
				if (selectedBlock != null)
				{
					// The old cell returns to Normal before the new one becomes Selected, so
					// findSenseBlocks can skip exactly one Selected cell when resetting
					// highlights.
					selectedBlock.changeBackgroundType(BlockType.Normal);
				}
				blocks[row][column].changeBackgroundType(BlockType.Selected);

				selectedBlock = blocks[row][column];
				currentRow = row;
				currentColumn = column;

				findSenseBlocks(row, column);
				// 更新Tip
				tip.setTip(selectedBlock.getHorizontalTip(), selectedBlock.getVerticalTip());
			}
			else
			{
				// 不可点击(障碍物)
				clearSelection();
			}
			isPreviousRight = true;
		}
	}

	/**
	 * Restyles the neighbour lists but keeps their contents; they are rebuilt on the next
	 * selection.
	 */
	private void clearSelection()
	{
		if (selectedBlock != null)
		{
			selectedBlock.changeBackgroundType(BlockType.Normal);
			selectedBlock = null;
		}
		for (CharacterBlock block : senseBlocks_horizon)
		{
			block.changeBackgroundType(BlockType.Normal);
		}
		for (CharacterBlock block : senseBlocks_vertical)
		{
			block.changeBackgroundType(BlockType.Normal);
		}

		// 清除Tip
		tip.setDefault();
	}

	/**
	 * Before a new search, resets highlights from the previous selection, leaving Selected (the
	 * selected look) alone so the newly selected block keeps its highlight. Each scan walks
	 * outward and stops at the first obstacle (NoChar), so only contiguous cells in the same row
	 * or column are linked.
	 */
	private void findSenseBlocks(int row, int column)
	{
		// 查找以row column为中心block周边水平和垂直相连的点
		for (CharacterBlock block : senseBlocks_horizon)
		{
			if (block.getCurrentType() != BlockType.Selected)
			{
				block.changeBackgroundType(BlockType.Normal);
			}
		}
		for (CharacterBlock block : senseBlocks_vertical)
		{
			if (block.getCurrentType() != BlockType.Selected)
			{
				block.changeBackgroundType(BlockType.Normal);
			}
		}

		senseBlocks_horizon.clear();
		senseBlocks_vertical.clear();

		// 水平方向查找,遇到障碍物停止
		if (column > 0)
		{
			// Example: in a row laid out as obstacle, a, b, obstacle, selecting b adds a and then
			// stops at the left obstacle, and the right scan stops at once.
			for (int i = column - 1; i >= 0; i--)
			{
				if (blocks[row][i].getCurrentType() != BlockType.NoChar)
				{
					senseBlocks_horizon.add(blocks[row][i]);
				}
				else
				{
					break;
				}

			}
		}
		if (column < GameSystem.GameColumns - 1)
		{
			for (int i = column + 1; i < GameSystem.GameColumns; i++)
			{
				if (blocks[row][i].getCurrentType() != BlockType.NoChar)
				{
					senseBlocks_horizon.add(blocks[row][i]);
				}
				else
				{
					break;
				}
			}
		}

		// 垂直方向查找,遇到障碍物停止
		if (row > 0)
		{
			for (int i = row - 1; i >= 0; i--)
			{
				if (blocks[i][column].getCurrentType() != BlockType.NoChar)
				{
					senseBlocks_vertical.add(blocks[i][column]);
				}
				else
				{
					break;
				}
			}
		}
		if (row < GameSystem.GameRows - 1)
		{
			for (int i = row + 1; i < GameSystem.GameRows; i++)
			{
				if (blocks[i][column].getCurrentType() != BlockType.NoChar)
				{
					senseBlocks_vertical.add(blocks[i][column]);
				}
				else
				{
					break;
				}
			}
		}

		// Horizontal neighbours get SenseHorizon and vertical ones SenseVertical; a cell in both
		// lists ends up as SenseVertical because vertical is applied last.
		for (CharacterBlock block : senseBlocks_horizon)
		{
			block.changeBackgroundType(BlockType.SenseHorizon);
		}
		for (CharacterBlock block : senseBlocks_vertical)
		{
			block.changeBackgroundType(BlockType.SenseVertical);
		}

	}

	/**
	 * A key on an already completed cell is not written, but the selection still advances.
	 */
	public synchronized void touchKey(String keyStr)
	{
		if (!isPause && selectedBlock != null)
		{
			if (!selectedBlock.isCompleted())
			{
				if (keyStr.equalsIgnoreCase("lamp"))
				{
					// 灯泡,填上正确答案

					if (StageManager.instance.getLampCount() > 0)
					{
						// The lamp key fills in the correct answer and costs one lamp; with none
						// left only a message is shown and nothing is filled.
						selectedBlock.setComplete();
						StageManager.instance.setLampCount(StageManager.instance.getLampCount() - 1);
						keyboard.updateLampCount();
					}
					else
					{
						// Toasts must be shown from the UI thread, so the message is posted to it.
						MainActivity.instance.runOnUiThread(new Runnable() {
							@Override
							public void run()
							{
								Toast.makeText(MainActivity.instance, "没有提示可用了，可以通过道具商店免费获取提示道具", Toast.LENGTH_SHORT).show();
							}
						});

					}

				}
				else
				{
					selectedBlock.setShowChar(keyStr);
				}
				// Both directions are checked, so a crossing cell can finish two words with one
				// key, each adding to the count and score.
				processJudgeComplete(senseBlocks_horizon, true);
				processJudgeComplete(senseBlocks_vertical, false);
			}

			moveToNextSelectedBlock();

		}
	}

	/**
	 * changeSelectBlock always sets isPreviousRight to true, so the assignment after each call is
	 * what records the direction. Example: moving right from (2,3), (2,4) is chosen if it is a
	 * letter cell, else (3,3), which switches to moving down; with neither, the selection is
	 * cleared.
	 */
	private void moveToNextSelectedBlock()
	{
		try
		{
			if (isPreviousRight)
			{
				// 向右进行的点击,优先向右查找,否则向下查找
				if (currentColumn < GameSystem.GameColumns - 1 && currentColumn >= 0 && currentRow >= 0 && currentRow < GameSystem.GameRows && blocks[currentRow][currentColumn + 1].getCurrentType() != BlockType.NoChar)
				{
					changeSelectBlock(currentColumn + 1, currentRow);
					isPreviousRight = true;
				}
				else if (currentRow < GameSystem.GameRows - 1 && currentRow >= 0 && currentColumn >= 0 && currentColumn < GameSystem.GameColumns && blocks[currentRow + 1][currentColumn]
						.getCurrentType() != BlockType.NoChar)
				{
					changeSelectBlock(currentColumn, currentRow + 1);
					isPreviousRight = false;
				}
				else
				{
					// 没有可点击的,清除选择
					clearSelection();
				}
			}

			else
			{
				// 向下进行的点击,优先向下查找,否则向右查找
				if (currentRow < GameSystem.GameRows - 1 && currentRow >= 0 && currentColumn >= 0 && currentColumn < GameSystem.GameColumns && blocks[currentRow + 1][currentColumn]
						.getCurrentType() != BlockType.NoChar)
				{
					changeSelectBlock(currentColumn, currentRow + 1);
					isPreviousRight = false;
				}
				else if (currentColumn < GameSystem.GameColumns - 1 && currentColumn >= 0 && currentRow >= 0 && currentRow < GameSystem.GameRows
						&& blocks[currentRow][currentColumn + 1].getCurrentType() != BlockType.NoChar)
				{
					changeSelectBlock(currentColumn + 1, currentRow);
					isPreviousRight = true;
				}
				else
				{
					clearSelection();
				}
			}
		}
		catch (Exception e)
		{
			// Any exception is printed and swallowed, so a failed advance leaves the selection as
			// it was.
			e.printStackTrace();
		}

	}

	/**
	 * A word counts as complete only when every linked cell and the selected cell hold the correct
	 * pinyin; an empty list means the cell has no neighbours in that direction and nothing
	 * happens.
	 */
	private void processJudgeComplete(List<CharacterBlock> senseList, boolean isHorizon)
	{
		if (senseList.size() > 0)
		{
			boolean isSuccess = true;
			for (CharacterBlock block : senseList)
			{
				if (!block.isCorrectPy())
				{
					isSuccess = false;
					break;
				}
			}

			if (isSuccess)
			{
				if (selectedBlock.isCorrectPy())
				{
					// 全部拼音对了,完成,显示特效
					selectedBlock.setComplete();
					for (CharacterBlock block : senseList)
					{
						block.setComplete();
					}

					// 完成
					StageData sd = StageManager.instance.getCurrentStageData();

					// The count grows by one per finished word, not per cell.
					sd.setComplateCount(sd.getComplateCount() + 1);

					addScore(sd);

					showCharPaticle(selectedBlock, senseList, isHorizon);
				}
			}
		}
	}

	/**
	 * Finds the bounding box of the finished word from its cells, then moves a particle from the
	 * first cell to the last over 0.2 seconds per cell; a four-cell word gives 0.8 seconds.
	 */
	private void showCharPaticle(CharacterBlock selectedBlock, List<CharacterBlock> senseList, boolean isHorizon)
	{

		int count = senseList.size() + 1;

		int sX = selectedBlock.getColumn(), eX = selectedBlock.getColumn(), sY = selectedBlock.getRow(), eY = selectedBlock.getRow();

		for (CharacterBlock item : senseList)
		{
			if (item.getRow() > eY)
			{
				eY = item.getRow();
			}
			if (item.getRow() < sY)
			{
				sY = item.getRow();
			}
			if (item.getColumn() > eX)
			{
				eX = item.getColumn();
			}
			if (item.getColumn() < sX)
			{
				sX = item.getColumn();
			}
		}

		final ParticleSystem wordShowerParticle = ParticleFlower.make();
		wordShowerParticle.setVisible(false);
		addChild(wordShowerParticle);

		// The end point is pushed a further 22 units along the word's direction: right for a
		// horizontal word, down for a vertical one.
		MoveTo move = (MoveTo) MoveTo.make(0.2f * count, sX * GameSystem.CharSize + 42.0f, GameSystem.GameMatrixStartY - 22.0f - sY * GameSystem.CharSize, eX * GameSystem.CharSize + 42.0f + (isHorizon ? 22.0f : 0.0f),
				GameSystem.GameMatrixStartY - 22.0f - eY * GameSystem.CharSize - (isHorizon ? 0.0f : 22.0f)).autoRelease();

		// The particle becomes visible when the move starts and is removed from the layer when it
		// stops, so each finished word adds and then removes its own node.
		move.setCallback(new Action.Callback() {
			@Override
			public void onUpdate(int tag, float percent)
			{
			}

			@Override
			public void onStop(int tag)
			{
				wordShowerParticle.setVisible(false);
				wordShowerParticle.autoRelease();
				removeChild(wordShowerParticle, true);
			}

			@Override
			public void onStart(int tag)
			{
				wordShowerParticle.setVisible(true);
			}
		});
		wordShowerParticle.runAction(move);

	}

	/**
	 * Points depend on the time used so far: at exactly 200 seconds a word gives 800, at 350
	 * seconds 500, at 601 seconds 100.
	 */
	private void addScore(StageData sd)
	{
		// 根据累计用时加分
		if (sd.getTotalSeconds() <= 200)
		{
			// 200秒以内 800
			sd.setScore(sd.getScore() + 800);
		}
		else if (sd.getTotalSeconds() <= 400)
		{
			sd.setScore(sd.getScore() + 500);
		}
		else if (sd.getTotalSeconds() <= 600)
		{
			sd.setScore(sd.getScore() + 200);
		}
		else
		{
			sd.setScore(sd.getScore() + 100);
		}
	}

	/**
	 * Ascending example: start 20, size 44, point 130 gives (130-20)/44 = 2.5, truncated to 2.
	 * Descending example: start 700, point 650 gives 50/44, truncated to 1. Points before the
	 * start give -1, and the result is not capped at the grid size.
	 */
	private int getBlockIndex(float point, int startPoint, float blockSize, boolean isAesc)
	{
		// 根据点位置和起始坐标,计算得到在哪一个行或列
		int result = -1;
		if (isAesc)
		{
			if (point >= startPoint)
			{
				result = (int) ((point - startPoint) / blockSize);
			}
		}
		else
		{
			if (startPoint > point)
			{
				result = (int) ((startPoint - point) / blockSize);
			}
		}
		return result;
	}

}
