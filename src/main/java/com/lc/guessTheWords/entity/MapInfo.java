/*
 * Plain holder for one level's map: a count, the level's word list and per-cell location records,
 * all set and read through getters and setters with no checks.
 */
package com.lc.guessTheWords.entity;

import java.util.List;

public class MapInfo {
	
	/**
	 * 关卡包含词条的总长度
	 */
	int wordsCount;

	/**
	 * 关卡的词条列表
	 */
	List<WordInfo> wordList;

	/**
	 * Each entry ties a grid cell to its horizontal and vertical word indices in wordList.
	 */
	List<CharacterLocationInfo> charLocationList;
	
	public int getWordsCount() {
		return wordsCount;
	}

	public void setWordsCount(int wordsCount) {
		this.wordsCount = wordsCount;
	}

	public List<WordInfo> getWordList() {
		return wordList;
	}

	public void setWordList(List<WordInfo> wordList) {
		this.wordList = wordList;
	}

	public List<CharacterLocationInfo> getCharLocationList() {
		return charLocationList;
	}

	public void setCharLocationList(List<CharacterLocationInfo> charLocationList) {
		this.charLocationList = charLocationList;
	}
	


}
