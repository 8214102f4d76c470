package com.lc.guessTheWords.entity;

/**
 * One word of a stage: its pinyin initials, its Chinese characters (index-aligned with the
 * initials) and its clue.
 */
public class WordInfo {
	/**
	 * One capital initial per character of content, index for index, as YH for 友好.
	 */
	String pinyin;
	String content;
	String tip;

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTip() {
		return tip;
	}

	public void setTip(String tip) {
		this.tip = tip;
	}
}
