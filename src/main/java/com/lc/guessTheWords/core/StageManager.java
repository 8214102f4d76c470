/*
 * Keeps the player's progress and purchases in memory and writes every change through to
 * preferences. initStageData is the single load step: it gets per-stage word counts, either
 * recomputed when the app version changed or read from stored JSON. It then loads stage progress,
 * moving the older single-map layout to one key per stage, and reads counters, purchase flags and
 * a rank ID. The setters store their new value at once, while stage progress is saved per stage
 * through saveCurrentStageData.
 */
package com.lc.guessTheWords.core;

import com.google.gson.reflect.TypeToken;
import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.entity.MapInfo;
import com.lc.guessTheWords.entity.StageData;
import com.lc.guessTheWords.util.GameUtil;
import com.lc.guessTheWords.util.GsonHelper;
import com.lc.guessTheWords.util.ShareSettingUtil;
import com.lc.guessTheWords.util.WordMapLoader;
import com.wiyun.engine.nodes.Director;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

public class StageManager {
	/**
	 * Single instance, created eagerly. The constructor is private, so all access goes through
	 * this field.
	 */
	public static StageManager instance = new StageManager();
	
	/**
	 * Preference flag set to "yes" once every stage has been written under its own key.
	 * initStageData checks it to choose which storage layout to read.
	 */
	private static final String NEW_VERSION_STAGESCHEMA = "NEW_VERSION_STAGESCHEMA";

	/**
	 * Replaced with a new empty map on each initStageData call; nothing here fills it.
	 */
	public HashMap<Integer, MapInfo> mapInfos;
	
	// 记录每个 Map 可以生成的字数
	public HashMap<Integer, Integer> mapWordCounts;
	
	/*
	 * Constant values.
	 */
	private static final String STATE_DATA_ONE_KEYPRE = "OneStage";
	
	private static final String IS_SHOWED_SHOP = "isfirstshowshop";
	
	private static final String LAST_VERSION_KEY = "lastVersionKey";
	
	private static final String MAP_WORDCOUNTS_KEY = "mapWordCountsKey";
	
	/**
	 * Key of the older layout, which held all stages as one JSON map. It is read only while
	 * migrating.
	 */
	private static final String STAGE_DATA_KEY 	= "stageDataKey";
	
	private static final String LAST_STAGE_KEY 	= "lastStageKey";
	
	private static final String LAST_STAGE_SCORE_KEY = "lastStageScoreKey";

	private static final String LAST_STAGE_COUNT_KEY = "lastStageCountKey";
	
	private static final String LAMP_COUNT_KEY  = "lampCountKey";
	
	private static final String GOLD_COUNT_KEY  = "goldCountKey";
	
	private static final String ISBUY_ALL_STAGES_KEY = "isbuyAllStagesKey";
	
	private static final String ISBUY_NOAD = "isbuyNoadkey";
	
	private static final String MY_RANK_ID = "myRankIDKey";
	
	/**
	 * Maps stage number to saved progress. A missing key means the stage has no saved data.
	 */
	private HashMap<Integer, StageData> stageDatas;
	
	/**
	 * Guards reads of stageDatas in getStageDatas and the per-stage save.
	 */
	private Object stageDatasSyncLock = new Object();
	
	private String lastVersion;
	
	private int lastStage;
	
	private int lastStageCount;
	
	private int lastStageScore;	// 记录最后一局游戏的分数
	
	private String myRankID;
	
	private int lampCount;
	
	private int goldCount;
	
	private boolean isShowedShop;
	
	private boolean isBuyAllStages;
	
	private boolean isBuyNoAD;
	
	public boolean isBuyNoAD() {
		return isBuyNoAD;
	}

	/**
	 * Like the other setters, this stores the value in preferences at once. It does not change
	 * GameMatrixStartY, which is adjusted only when initStageData runs.
	 */
	public void setBuyNoAD(boolean isBuyNoAD) {
		this.isBuyNoAD = isBuyNoAD;
		
		ShareSettingUtil.storeBooleanSetting(ISBUY_NOAD, isBuyNoAD);
	}

	public int getLastStageScore() {
		return lastStageScore;
	}

	public void setLastStageScore(int lastStageScore) {
		this.lastStageScore = lastStageScore;
		
		ShareSettingUtil.storeIntSetting(LAST_STAGE_SCORE_KEY, lastStageScore);
	}

	/**
	 * The lock covers only handing out the reference. Callers get the live map, not a copy.
	 */
	public HashMap<Integer, StageData> getStageDatas() {
		synchronized (stageDatasSyncLock) {
			return stageDatas;
		}
	}

	public String getMyRankID() {
		return myRankID;
	}

	public int getLastStageCount() {
		return lastStageCount;
	}

	public void setLastStageCount(int lastStageCount) {
		this.lastStageCount = lastStageCount;
	
		ShareSettingUtil.storeIntSetting(LAST_STAGE_COUNT_KEY, lastStageCount);
	}

	public boolean isShowedShop() {
		return isShowedShop;
	}

	public void setShowedShop(boolean isShowedShop) {
		this.isShowedShop = isShowedShop;
		
		ShareSettingUtil.storeBooleanSetting(IS_SHOWED_SHOP, isShowedShop);
	}
	
	public boolean isBuyAllStages() {
		return isBuyAllStages;
	}

	public void setBuyAllStages(boolean isBuyAllStages) {
		this.isBuyAllStages = isBuyAllStages;
		
		ShareSettingUtil.storeBooleanSetting(ISBUY_ALL_STAGES_KEY, isBuyAllStages);
	}

	public int getGoldCount() {
		return goldCount;
	}

	public void setGoldCount(int goldCount) {
		this.goldCount = goldCount;
		
		ShareSettingUtil.storeIntSetting(GOLD_COUNT_KEY, goldCount);
	}

	public int getLampCount() {
		return lampCount;
	}

	public void setLampCount(int lampCount) {
		this.lampCount = lampCount;
		
		ShareSettingUtil.storeIntSetting(LAMP_COUNT_KEY, lampCount);
	}

	public int getLastStage() {
		return lastStage;
	}
	
	public void setLastStage(int lastStage){
		this.lastStage = lastStage;
		
		ShareSettingUtil.storeIntSetting(LAST_STAGE_KEY, lastStage);
	}
	
	private StageManager(){
	}
	
	/**
	 * Writes every present entry under its own key, then sets the schema flag. The flag is written
	 * last, so a save cut short leaves the older layout to be read again.
	 */
	private void saveStageDatas(){
		Iterator<Map.Entry<Integer, StageData>> iter = stageDatas.entrySet().iterator();
		
		while(iter.hasNext()){
			Map.Entry<Integer, StageData> sd = iter.next();
			this.saveCurrentStageData(sd.getKey());
		}
		
		ShareSettingUtil.storeStringSetting(NEW_VERSION_STAGESCHEMA, "yes");
	}
	
	/**
	 * Stores one stage as JSON under "OneStage" followed by its number; for example, stage 7 is
	 * stored under "OneStage7".
	 */
	public void saveCurrentStageData(int stageIndex){
		synchronized (stageDatasSyncLock) {
			ShareSettingUtil.storeStringSetting(STATE_DATA_ONE_KEYPRE + stageIndex, 
					GsonHelper.getJsonString(this.stageDatas.get(stageIndex)));
		}
	}
	
	/**
	 * Unchecked casts come from the Gson results below.
	 */
	@SuppressWarnings("unchecked")
	public void initStageData(){
		this.mapInfos = new HashMap<Integer, MapInfo>();
		
		// 读取最近的版本信息, 如果更新了, 需要重新读取地图初始字数
		this.lastVersion = ShareSettingUtil.getStringSetting(LAST_VERSION_KEY);
		String thisV = GameUtil.getAppVersionName(MainActivity.instance);
		boolean isLoadSuccess = true;
		
		try {
			// Any exception in this block, such as one from comparing versions or parsing the
			// stored JSON, sets isLoadSuccess to false and leads to recomputing the counts.
			if(!this.lastVersion.equals(thisV)){
				// 版本不一样, 重新读取每个地图的字数
				this.mapWordCounts = new HashMap<Integer, Integer>();
				for(int i = 1; i <= GameSystem.stageCount; i ++){
					this.mapWordCounts.put(i, WordMapLoader.loadWordCounts(i));
				}

				ShareSettingUtil.storeStringSetting(MAP_WORDCOUNTS_KEY, GsonHelper.getJsonString(mapWordCounts));
				ShareSettingUtil.storeStringSetting(LAST_VERSION_KEY, thisV);
			}else{
				// 版本一样, 直接读取
				String mapInfoStr = ShareSettingUtil.getStringSetting(MAP_WORDCOUNTS_KEY);
				
				// The stored string "null" counts as no saved value, here and for every other
				// string setting read below.
				if(!mapInfoStr.equalsIgnoreCase("null")){
					Type type = new com.google.gson.reflect.TypeToken<HashMap<Integer, Integer>>(){}.getType();
					
					mapWordCounts = (HashMap<Integer, Integer>)
						GsonHelper.getObjectbyJsonString(mapInfoStr, type);
				}else{
					isLoadSuccess = false;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			isLoadSuccess = false;
		}
		
		// Fallback: loads counts for stages 1 to 180 from WordMapLoader. These are kept in memory
		// but not stored.
		if(!isLoadSuccess){
			this.mapWordCounts = new HashMap<Integer, Integer>();
			for(int i = 1; i <= GameSystem.stageCount; i ++){
				this.mapWordCounts.put(i, WordMapLoader.loadWordCounts(i));
			}
		}
		
		// Per-stage layout: only stages whose key holds a value get an entry, so a fresh install
		// with the flag set starts with an empty map.
		if(ShareSettingUtil.getStringSetting(NEW_VERSION_STAGESCHEMA).equalsIgnoreCase("yes")){
			stageDatas = new HashMap<Integer, StageData>();
			
			for(int i = 1; i <= GameSystem.stageCount; i ++){
				String temp = ShareSettingUtil.getStringSetting(STATE_DATA_ONE_KEYPRE + i);
				
				if(!temp.equalsIgnoreCase("null")){
					StageData sd = (StageData) GsonHelper.getObjectbyJsonString(temp, new TypeToken<StageData>(){}.getType());
					
					stageDatas.put(i, sd);
				}
			}
		}else{
			String value = ShareSettingUtil.getStringSetting(STAGE_DATA_KEY);
			
			// Older layout. Without stored data, progress starts with stage 1 alone.
			if(!value.equalsIgnoreCase("null")){
				stageDatas = (HashMap<Integer, StageData>) GsonHelper.getObjectbyJsonString(value, new TypeToken<HashMap<Integer, StageData>>(){}.getType());
			}else{
				stageDatas = new HashMap<Integer, StageData>();
				
				stageDatas.put(1, new StageData());
			}
			
			// Moves the data to per-stage keys and sets the flag, so the next start takes the
			// branch above.
			saveStageDatas();
		}
		
		// Defaults on first run are stage 0, 2 lamps, 20 gold and 25 for lastStageCount.
		lastStage = ShareSettingUtil.getIntSetting(LAST_STAGE_KEY, 0);
		lampCount = ShareSettingUtil.getIntSetting(LAMP_COUNT_KEY, 2);
		goldCount = ShareSettingUtil.getIntSetting(GOLD_COUNT_KEY, 20);
		isBuyAllStages = ShareSettingUtil.getBooleanSetting(ISBUY_ALL_STAGES_KEY, false);
		isShowedShop = ShareSettingUtil.getBooleanSetting(IS_SHOWED_SHOP, false);
		lastStageCount = ShareSettingUtil.getIntSetting(LAST_STAGE_COUNT_KEY, 25);
		
		myRankID = ShareSettingUtil.getStringSetting(MY_RANK_ID);
		
		// A random UUID is made once and stored, so the same ID is reused on later starts.
		if(this.myRankID.equals("null")){
			this.myRankID = UUID.randomUUID().toString();
			
			ShareSettingUtil.storeStringSetting(MY_RANK_ID, this.myRankID);
		}
		
		this.lastStageScore = ShareSettingUtil.getIntSetting(LAST_STAGE_SCORE_KEY, 0);
		
		this.isBuyNoAD = ShareSettingUtil.getBooleanSetting(ISBUY_NOAD, false);
		// With the no-ads purchase, the grid starts at 630 instead of 675.
		if(this.isBuyNoAD){
			GameSystem.GameMatrixStartY = 630;
		}
	}
	
	/**
	 * Returns null while lastStage has no entry, as with the default stage 0, since stage keys
	 * start at 1.
	 */
	public StageData getCurrentStageData(){
		return stageDatas.get(lastStage);
	}
	
	public void unlockAllStages(){
		// Every stage from 2 on is unlocked (stage 1 always is). Existing entries are kept, and the
		// save runs on a background thread through Director.
		for(int i = 2; i <= GameSystem.stageCount; i ++){
			if(!instance.stageDatas.containsKey(i)){
				instance.stageDatas.put(i, new StageData());
			}
		}
		
		Director.getInstance().runThread(new Runnable() {
			
			@Override
			public void run() {
				saveStageDatas();
			}
		});
	}
	
	/**
	 * Adds scores from stage 1 upward and stops at the first stage with no entry. With stages 1, 2
	 * and 4 saved, only 1 and 2 count.
	 */
	public long getMyScore(){
		long score = 0;
		
		for(int i = 1; i <= GameSystem.stageCount; i ++){
			if(instance.stageDatas.containsKey(i)){
				score += instance.stageDatas.get(i).getScore();
			}
			else
				break;
		}
		
		return score;
	}
	
	/**
	 * Resets the entry only in memory. saveCurrentStageData(lastStage) must be called to persist
	 * it.
	 */
	public void clearCurrentStage(){
		this.stageDatas.put(lastStage, new StageData());
	}
}
