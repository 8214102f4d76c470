/*
 * Downloads a slice of the ranking list, one "name,id,score" line per entry, and turns it into
 * RankInfo objects numbered from the slice start.
 */
package com.lc.guessTheWords.rank;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GetRankInRangeAsyncTask extends
		AsyncTask<GetRankInRangeAsyncTask.Param, Integer, List<RankInfo>> {

	@Override
	protected List<RankInfo> doInBackground(Param... params) {
		if (params != null) {
			if (params.length > 0) {
				Param pType = params[0];
				try {
					List<RankInfo> ranks = new ArrayList<RankInfo>();
					String sUrl = String.format("%s%s?type=%d&start=%d&count=%d",
							"http://scores.example/",
							"/getRankInRange.php",
							pType.type,
							pType.start,
							pType.count);
					URL url = new URL(sUrl);
					try (BufferedReader in = new BufferedReader(
							new InputStreamReader(url.openConnection()
									.getInputStream()))) {
						String line;
						// Rank numbers are 1-based, so a start of 20 makes the first line rank 21.
						int rankNo = pType.start + 1;
						while ((line = in.readLine()) != null) {
							String[] info = line.split(",");
							if (info != null) {
								// Lines without exactly three fields, or with a non-numeric score,
								// are skipped but still use up a rank number. Numbering therefore
								// follows line position in the response.
								if (info.length == 3) {
									RankInfo rank = new RankInfo();
									try {
										String name = info[0];
										String id = info[1];
										int score = Integer.parseInt(info[2]);

										rank.setNo(rankNo);
										rank.setName(name);
										rank.setScore(score);
										// No entry is marked as the player's own here.
										rank.setSelf(false);
										ranks.add(rank);
									} catch (Exception ex) {
										ex.printStackTrace();
									}
								}
							}

							rankNo++;
						}

						return ranks;
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(List<RankInfo> result) {

	}
	
	public class Param
	{
		public int type;
		public int start;
		public int count;
	}
}
