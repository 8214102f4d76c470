/*
 * Downloads the top-10 list for a ranking type, marks the player's own entry by id, and hands the
 * list to RankActivity for display.
 */
package com.lc.guessTheWords.rank;

import android.os.AsyncTask;

import com.lc.guessTheWords.core.StageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class GetTop10RankAsyncTask extends
		AsyncTask<Integer, Integer, List<RankInfo>> {

	@Override
	protected List<RankInfo> doInBackground(Integer... params) {
		if (params != null) {
			if (params.length > 0) {
				Integer pType = params[0];
				try {
					List<RankInfo> ranks = new ArrayList<RankInfo>();
					String sUrl = String.format("%s%s?type=%d",
							"http://scores.example/", SAEHelper.GET_TOP10_URL,
							pType);
					URL url = new URL(sUrl);
					try (BufferedReader in = new BufferedReader(
							new InputStreamReader(url.openConnection()
									.getInputStream()))) {
						String line;
						// Numbering starts at 1 and advances for every line, skipped lines
						// included.
						int rankNo = 1;
						while ((line = in.readLine()) != null) {
							String[] info = line.split(",");
							if (info != null) {
								if (info.length == 3) {
									RankInfo rank = new RankInfo();
									try {
										String name = info[0];
										String id = info[1];
										int score = Integer.parseInt(info[2]);

										rank.setNo(rankNo);
										rank.setName(name);
										rank.setScore(score);
										// An entry is the player's own when its id field equals
										// the stored rank id; RankActivity draws such rows in red.
										rank.setSelf(id.equals(StageManager.instance
												.getMyRankID()));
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
		// On failure the result is null and no message is sent, so RankActivity's loading mask
		// stays visible. An empty list still triggers the refresh.
		if (result != null) {
			try {
				// The list is published through a static field that the adapter reads on every
				// call, and only then does message 2 tell the activity to redraw.
				RankActivity.top10Info = result;
				
				RankActivity.loadCompleteHandler.sendEmptyMessage(2);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
