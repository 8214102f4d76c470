package com.lc.guessTheWords.rank;

/**
 * One row of a ranking: its place, the player's name, the score and whether it is this player.
 */
public class RankInfo {
	/**
	 * 1-based place; the local top ten numbers its rows 1 to 10 in order. self marks the player's
	 * own row.
	 */
	int no;
	String name;
	int score;
	boolean self;

	public int getNo() {
		return no;
	}

	public void setNo(int no) {
		this.no = no;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public boolean isSelf() {
		return self;
	}

	public void setSelf(boolean self) {
		this.self = self;
	}
}
