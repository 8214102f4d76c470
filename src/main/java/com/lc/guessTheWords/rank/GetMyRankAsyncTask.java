/*
 * Fetches the player's server rank for a ranking type in the background, then passes it to
 * RankActivity and starts the top-10 download.
 */
package com.lc.guessTheWords.rank;

import android.os.AsyncTask;
import android.os.Message;

import com.lc.guessTheWords.core.StageManager;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;

public class GetMyRankAsyncTask extends AsyncTask<Integer, Integer, Integer> {
	private Integer type;

	/**
	 * Returns the integer on the first response line. It returns -1 when no type is given, when
	 * the response is empty, or when the request or parsing throws. A server reply of -1 is
	 * therefore read as failure.
	 */
	@Override
	protected Integer doInBackground(Integer... params) {
		if (params != null) {
			if (params.length > 0) {
				Integer pType = params[0];
				type = pType;
				try {
					String sUrl = String.format(
							"%s%s?id=%s&type=%d",
							"http://scores.example/",
							SAEHelper.GET_MY_RANK_URL,
							StageManager.instance.getMyRankID(),
							pType);
					URL url = new URL(sUrl);
					try (BufferedReader in = new BufferedReader(
							new InputStreamReader(url.openConnection()
									.getInputStream()))) {
						String line = in.readLine();
						if(line!=null)
						{
							return Integer.parseInt(line);
						}
					}
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
		return -1;
	}

	@Override
	protected void onPostExecute(Integer result) {
		if(result!=-1)
		{
			Message msg = new Message();
			msg.what = 1;
			msg.arg1 = result;
			
			RankActivity.loadCompleteHandler.sendMessage(msg);
		}
		
		// Runs whether or not the rank arrived, and always with type 1.
		SAEHelper.getTop10Rank(1);
	}

}
