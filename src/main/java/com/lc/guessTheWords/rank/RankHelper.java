/*
 * Keeps three ranking tables (local, nearby and top 10) in memory and in the Rank shared
 * preferences, and forwards score submissions to SAEHelper. Each table is loaded lazily into a
 * static cache, and written back when it is replaced or, for the local table, when a score enters
 * it. Entries are stored one per slot, from 1 to 10, under keys built from the table prefix, the
 * field prefix and the slot number, such as local_score_3.
 */
package com.lc.guessTheWords.rank;

import android.content.Context;
import android.content.SharedPreferences;

import com.lc.guessTheWords.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class RankHelper {
	private static final String No = "no_";
	private static final String Name = "name_";
	private static final String Score = "score_";
	private static final String IsSelf = "isSelf_";
	private static final String Top = "top_";
	private static final String Nearby = "nearby_";
	private static final String Local = "local_";
	private static final String PREFS_NAME_Rank = "Rank";
	private static final int MaxRankCount = 10;
	private static final int RankType = 1;

	private static List<RankInfo> top10Rank = null;
	private static List<RankInfo> nearbyRank = null;
	private static List<RankInfo> localRank = null;

	/**
	 * Assumes the local table is sorted by descending score. It walks from the top while scores
	 * beat currentScore and returns the gap to the last such entry, which is the nearest higher
	 * score. Example: scores 50, 40, 30 with currentScore 35 give 40 - 35 = 5. If the top score is
	 * not higher, the result is 0.
	 */
	public static int getNextRankScoreDiff(int currentScore) {
		List<RankInfo> rank = RankHelper.getLocalRank();
		int index = -1;
		for (int i = 0; i < rank.size(); i++) {
			if (rank.get(i).getScore() > currentScore) {
				index = i;
			} else {
				break;
			}
		}

		if (index == -1) {
			return 0;
		} else {
			return rank.get(index).getScore() - currentScore;
		}
	}

	/**
	 * Inserts the score before the first local entry it strictly beats, so a tie goes below the
	 * existing entry. Example: with scores 50, 40, 30, a score of 45 goes into slot 1 as number 2,
	 * and 40 and 30 are renumbered 3 and 4. The table is then cut back to 10 entries and saved.
	 */
	public static void submitScore(String myRankID, int score) {
		List<RankInfo> local_Rank = RankHelper.getLocalRank();
		int rankID = -1;
		for (int i = 0; i < local_Rank.size(); i++) {
			if (score > local_Rank.get(i).getScore()) {
				rankID = i;
				break;
			}
		}

		if (rankID != -1) {
			RankInfo rank = new RankInfo();
			rank.setNo(rankID + 1);
			rank.setName(myRankID);
			rank.setScore(score);
			rank.setSelf(false);
			
			local_Rank.add(rankID, rank);
			
			if(local_Rank.size()>MaxRankCount)
			{
				local_Rank.remove(MaxRankCount);
			}
			
			for(int i=rankID+1;i<local_Rank.size();i++)
			{
				local_Rank.get(i).setNo(i+1);
			}
			
			RankHelper.saveRank(Local, local_Rank);
		}

		// The remote submission happens even when the score did not enter the local table.
		SAEHelper.submitScore("dddd", myRankID, RankType, score);

	}

	public static List<RankInfo> getLocalRank() {
		if (localRank == null) {
			localRank = getRank(Local);
		}

		return localRank;
	}

	public static List<RankInfo> getTop10Rank() {
		if (top10Rank == null) {
			top10Rank = getRank(Top);
		}

		return top10Rank;
	}

	public static void syncTop10Rank() {
		SAEHelper.getTop10Rank(RankType);
	}

	public static void updateNearbyRank(List<RankInfo> nearByRankInfo) {
		nearbyRank = nearByRankInfo;
		saveRank(Nearby, nearbyRank);
	}

	public static List<RankInfo> getNearbyRank() {
		if (nearbyRank == null) {
			nearbyRank = getRank(Nearby);
		}

		return nearbyRank;
	}

	public static void syncNearbyRank() {
	}

	public static void updateTop10Rank(List<RankInfo> top10RankInfo) {
		top10Rank = top10RankInfo;
		saveRank(Top, top10Rank);
	}

	/**
	 * Always returns 10 entries. A slot with no stored number becomes a placeholder numbered by
	 * its slot, with a null name.
	 */
	private static List<RankInfo> getRank(String tableName) {
		List<RankInfo> ret = new ArrayList<RankInfo>();
		SharedPreferences settings = MainActivity.instance.getSharedPreferences(
				PREFS_NAME_Rank, Context.MODE_PRIVATE);
		RankInfo rankInfo;
		for (int i = 1; i <= MaxRankCount; i++) {
			rankInfo = new RankInfo();
			int no = settings.getInt(tableName + No + i, -1);
			if (no != -1) {
				rankInfo.setNo(no);
				rankInfo.setName(settings.getString(tableName + Name + i, null));
				rankInfo.setScore(settings.getInt(tableName + Score + i, 0));
				rankInfo.setSelf(settings
						.getBoolean(tableName + IsSelf + i, false));
			}else
			{
				rankInfo.setNo(i);
				rankInfo.setName(null);
				rankInfo.setSelf(false);
			}
			ret.add(rankInfo);
		}

		return ret;
	}

	/**
	 * Writes only slots 1 through the list size, so keys for higher slots keep their earlier
	 * values. A null list writes nothing.
	 */
	private static void saveRank(String tableName, List<RankInfo> rank) {
		if (rank != null) {
			SharedPreferences settings = MainActivity.instance
					.getSharedPreferences(PREFS_NAME_Rank, Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = settings.edit();
			int i = 1;
			for (RankInfo ri : rank) {
				editor.putInt(tableName + No + i, ri.getNo());
				editor.putString(tableName + Name + i, ri.getName());
				editor.putInt(tableName + Score + i, ri.getScore());
				editor.putBoolean(tableName + IsSelf + i, ri.isSelf());
				i++;
			}

			editor.commit();
		}
	}
}
