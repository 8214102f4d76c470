/*
 * Holds one grid cell's position and links it to the horizontal and vertical words that pass
 * through it, storing for each direction the word's index in MapInfo's list and the cell's offset
 * within that word.
 */
package com.lc.guessTheWords.entity;

public class CharacterLocationInfo {

	/**
	 * 字符所在的矩阵行
	 */
	int row;
	
	/**
	 * 字符所在的矩阵列
	 */
	int column;
	
	/**
	 * 所在横向词条在MapInfo中存储的位置Index
	 */
	int horizontalWordIndex;
	
	/**
	 * 字符在横向词条中的位置
	 */
	int horizontalCharIndex;
	
	/**
	 * 所在纵向词条在MapInfo中存储的位置Index;
	 */
	int verticalWordIndex;
	
	/**
	 * 字符在纵向词条中的位置
	 */
	int verticalCharIndex;
		
	/**
	 * Word and char indices start at -1 to mean "no word in this direction", so a cell crossed by
	 * only one word keeps -1 on the other axis; row and column stay 0 until they are set.
	 */
	public CharacterLocationInfo() {
		horizontalWordIndex = -1;		
		horizontalCharIndex = -1;
		verticalWordIndex = -1;
		verticalCharIndex = -1;		
	}
	
	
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
	public int getHorizontalWordIndex() {
		return horizontalWordIndex;
	}
	public void setHorizontalWordIndex(int horizontalWordIndex) {
		this.horizontalWordIndex = horizontalWordIndex;
	}
	public int getHorizontalCharIndex() {
		return horizontalCharIndex;
	}
	public void setHorizontalCharIndex(int horizontalCharIndex) {
		this.horizontalCharIndex = horizontalCharIndex;
	}
	public int getVerticalWordIndex() {
		return verticalWordIndex;
	}
	public void setVerticalWordIndex(int verticalWordIndex) {
		this.verticalWordIndex = verticalWordIndex;
	}
	public int getVerticalCharIndex() {
		return verticalCharIndex;
	}
	public void setVerticalCharIndex(int verticalCharIndex) {
		this.verticalCharIndex = verticalCharIndex;
	}
}
