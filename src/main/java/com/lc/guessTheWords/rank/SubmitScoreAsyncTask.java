/*
 * Sends one score submission to the ranking server on a background thread and reports the outcome
 * on the UI thread. doInBackground builds a GET URL from the first Param and reads the first line
 * of the response. onPostExecute then shows a tip and asks SAEHelper for the player's rank.
 */
package com.lc.guessTheWords.rank;

import android.os.AsyncTask;

import com.lc.guessTheWords.MainActivity;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;

public class SubmitScoreAsyncTask extends AsyncTask<SubmitScoreAsyncTask.Param,Integer,Boolean> {

	public class Param
	{
		public String id,name;
		public int type;
		public long score;
	}
	
	/* (non-Javadoc)
	 * @see android.os.AsyncTask#doInBackground(Params[])
	 */
	@Override
	protected Boolean doInBackground(Param... params)
	{
		if(params!=null && params.length >0)
		{
			Param param=params[0];
			try
			{
				// The name is URL-encoded so spaces and non-ASCII characters survive in the query
				// string. Type and score are written as plain decimal numbers.
				String url=String.format("%s%s?id=%s&name=%s&type=%d&score=%d", 
						SAEHelper.SAE_SERVER_URL,SAEHelper.SUBMIT_SCORE_URL,
						param.id,URLEncoder.encode(param.name),param.type,param.score);
				
				URL urlObj=new URL(url);
				try (BufferedReader reader=new BufferedReader(new InputStreamReader(urlObj.openConnection().getInputStream()))) {
					String result=reader.readLine();
					
					// The first line counts as success only if it equals "true" after lower-casing
					// and trimming, so " TRUE " succeeds while a null or empty reply fails.
					return (result!=null && result.toLowerCase().trim().equals("true"))?true : false;
				}
			}catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		// Empty params, or any exception while building the URL, connecting or reading, end here
		// as false.
		return false;
	}

	/* (non-Javadoc)
	 * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
	 */
	@Override
	protected void onPostExecute(Boolean result)
	{
		MainActivity.instance.showTip("分数提交"+(result.booleanValue()?"成功":"失败")+",正在获取您的排行和Top10信息");
		// The rank lookup runs whether or not the submission succeeded, and its type is fixed at
		// 1.
		SAEHelper.getMyRank(1);
	}
	
	
}
