/*
 * Shows the player's score, rank and top-10 list, filling them in as background tasks report back.
 * Views, the adapter, the current list and the activity itself are held in static fields, so the
 * tasks and loadCompleteHandler can reach them without a reference. On creation the activity
 * either submits a new best score or asks for the current rank. Results arrive as handler
 * messages: what 1 carries the rank in arg1, and what 2 means top10Info has been replaced.
 */
package com.lc.guessTheWords.rank;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lc.guessTheWords.R;
import com.lc.guessTheWords.core.StageManager;

import java.util.ArrayList;
import java.util.List;

public class RankActivity extends Activity {
	static TextView txtMyRank;
	static TextView txtMyScore;
	static ListView lstTop10;
	static RelativeLayout maskLayout;
	static Button btnReturn;

	static RankListAdapter top10Adapter;
	static RankActivity instance;

	public static List<RankInfo> top10Info;
	
	/**
	 * Handles messages from the rank tasks by posting the view update onto the UI thread of the
	 * current instance. It relies on instance and the static views being set, which onCreate does
	 * first.
	 */
	public static Handler loadCompleteHandler = new Handler()
	{
		public void handleMessage(final Message msg)
		{
			instance.runOnUiThread(new Runnable(){
				public void run(){
					if(msg.what==1)
					{
						txtMyRank.setText("第"
								+ msg.arg1 + "名");
					}
					else if(msg.what==2)
					{
						maskLayout.setVisibility(View.INVISIBLE);
						top10Adapter.notifyDataSetChanged();
					}
				}
			});
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.top_rank_view);
		// Assigned before setUI, which starts network requests whose results the handler applies
		// through instance.
		instance = this;
		setUI();
	}

	private void setUI() {
		txtMyRank = (TextView) findViewById(R.id.txtMyRank);
		txtMyScore = (TextView) findViewById(R.id.txtMyScore);
		lstTop10 = (ListView) findViewById(R.id.listViewTop10);
		maskLayout = (RelativeLayout) findViewById(R.id.layoutRankLoading);
		btnReturn = (Button) findViewById(R.id.btnReturn);

		txtMyScore.setText(""+StageManager.instance.getMyScore()+" 分");

		// Starts as an empty list so the adapter's getCount works before the download finishes.
		top10Info = new ArrayList<RankInfo>();
		top10Adapter = new RankListAdapter();
		lstTop10.setAdapter(top10Adapter);
		
		int currentScore = (int)StageManager.instance.getMyScore();
		// A score is submitted only when it is higher than the last recorded one, and it then
		// becomes the new baseline. Otherwise only the rank is fetched.
		if(StageManager.instance.getMyScore()>StageManager.instance.getLastStageScore())
		{
			SAEHelper.submitScore(StageManager.instance.getMyRankID(), "77", 1, StageManager.instance.getMyScore());
			
			StageManager.instance.setLastStageScore(currentScore);
		}
		else
		{
			SAEHelper.getMyRank(1);
		}
		
		btnReturn.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v)
			{
				try
				{
					instance.finish();
				}
				catch(Throwable t)
				{
					t.printStackTrace();					
				}
			}
		});
	}

	class RankListAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return top10Info.size();
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int pos, View convertView, ViewGroup parent) {
			RankInfo rInfo = top10Info.get(pos);

			View v = getLayoutInflater().inflate(R.layout.top10_item_view,
					null);
			TextView rank = (TextView) v.findViewById(R.id.txtTopRank);
			TextView score = (TextView) v.findViewById(R.id.txtTopScore);
			rank.setText("第" + rInfo.getNo() + "名");
			score.setText(""+rInfo.getScore()+" 分");

			// Rows flagged as the player's own are shown in red.
			if (rInfo.isSelf()) {
				rank.setTextColor(Color.RED);
				score.setTextColor(Color.RED);
			}
			return v;
		}

	}
}
