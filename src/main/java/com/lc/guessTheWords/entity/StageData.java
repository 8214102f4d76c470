/*
 * Per-stage progress record: character info keyed by integer, elapsed seconds, score and completed
 * count, all starting empty or zero.
 */
package com.lc.guessTheWords.entity;

import java.util.HashMap;

public class StageData {
	HashMap<Integer,MatrixCharInfo> charInfoList;
	long totalSeconds;
	long score;
	int complateCount;
	
	public StageData()
	{
		charInfoList = new HashMap<Integer, MatrixCharInfo>();
		totalSeconds = 0;
		score = 0;
		complateCount = 0;
	}
	
	/**
	 * Only the completed count is read and written under the instance lock; the map, time and
	 * score accessors are not synchronized.
	 */
	public synchronized int getComplateCount() {
		return complateCount;
	}
	public synchronized void setComplateCount(int complateCount) {
		this.complateCount = complateCount;
	}
	public HashMap<Integer,MatrixCharInfo> getCharInfoList() {
		return charInfoList;
	}
	public void setCharInfoList(HashMap<Integer,MatrixCharInfo> charInfoList) {
		this.charInfoList = charInfoList;
	}
	public long getTotalSeconds() {
		return totalSeconds;
	}
	public void setTotalSeconds(long totalSeconds) {
		this.totalSeconds = totalSeconds;
	}
	public long getScore() {
		return score;
	}
	public void setScore(long score) {
		this.score = score;
	}


}
