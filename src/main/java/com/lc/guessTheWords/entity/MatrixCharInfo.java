package com.lc.guessTheWords.entity;

/**
 * Saved state of one grid cell, stored in StageData under row * GameColumns + column: either
 * complete, or holding the letter the player typed.
 */
public class MatrixCharInfo {
	int row;
	int column;
	boolean complete;
	/**
	 * Holds the letter as typed, a wrong one included; clearing a stage empties the whole list.
	 */
	String charStr;

	public int getRow() {
		return row;
	}

	public void setRow(int row) {
		this.row = row;
	}

	public int getColumn() {
		return column;
	}

	public void setColumn(int column) {
		this.column = column;
	}

	public boolean isComplete() {
		return complete;
	}

	public void setComplete(boolean complete) {
		this.complete = complete;
	}

	public String getCharStr() {
		return charStr;
	}

	public void setCharStr(String charStr) {
		this.charStr = charStr;
	}
}
