/*
 * Static entry points for a remote score ranking service. Each public method first checks
 * connectivity through GameUtil.canAccessInternet, then posts a Runnable to
 * MainActivity.instance's UI thread that creates and executes a fresh AsyncTask, so network work
 * runs in the background while tasks are started from the UI thread. The constants hold the base
 * address, endpoint paths and query parameter names that the tasks combine into request URLs.
 */
package com.lc.guessTheWords.rank;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.util.GameUtil;

public class SAEHelper
{
	public static final String PARAM_ID="id";
	public static final String PARAM_NAME="name";
	public static final String PARAM_SCORE="score";
	public static final String PARAM_COUNT="count";
	public static final String PARAM_START="start";
	public static final String PARAM_TYPE="type";
	
	public static final String SAE_SERVER_URL="http://1.rank-server.example/";
	public static final String SUBMIT_SCORE_URL="/submitScore.php";
	public static final String GET_RANK_IN_RANGE_URL="/getRankInRange.php";
	public static final String GET_MY_RANK_URL="/getMyRank.php";
	public static final String GET_TOP10_URL="/getTop10Rank.php";
	
	private static void showNoInternetTip()
	{
		MainActivity.instance.showTip("无法连接到网络，请检查网络设置");
	}
	/**
	 * Scores of zero or less are dropped silently before any connectivity check. When offline, the
	 * user gets a tip and nothing is submitted.
	 */
	public static void submitScore(final String id,final String name,final int type,final long score)
	{
		if(score <=0)
			return;
		if(!GameUtil.canAccessInternet())
			showNoInternetTip();
		else
			MainActivity.instance.runOnUiThread(new Runnable()
			{			
				@Override
				public void run()
				{
					SubmitScoreAsyncTask task=new SubmitScoreAsyncTask();
					// Param is a non-static inner class, so it has to be created through an
					// existing task instance.
					SubmitScoreAsyncTask.Param param=task.new Param();
					param.id=id;
					param.name=name;
					param.type=type;
					param.score=score;
					
					task.execute(param);
				}
			});
	}
	
	
	/**
	 * Unlike submitScore, an offline call here returns quietly without showing a tip; getMyRank
	 * behaves the same way.
	 */
	public static void getTop10Rank(final int type)
	{
		if(!GameUtil.canAccessInternet())
			return;
		else
			MainActivity.instance.runOnUiThread(new Runnable()
			{			
				@Override
				public void run()
				{
					GetTop10RankAsyncTask task=new GetTop10RankAsyncTask();
					task.execute(type);
				}
			});
	}
	
	
	public static void getMyRank(final int type)
	{
		if(!GameUtil.canAccessInternet())
			return;
		else
			MainActivity.instance.runOnUiThread(new Runnable()
			{			
				@Override
				public void run()
				{
					GetMyRankAsyncTask task=new GetMyRankAsyncTask();
					task.execute(type);
				}
			});
	}
	
}
