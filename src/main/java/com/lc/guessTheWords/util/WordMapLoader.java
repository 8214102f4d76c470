/*
 * Reads a stage's puzzle layout from the asset named stage<N>.map, where every line is
 * Base64-encoded UTF-8 text. The first line holds the word count, and each of the next lines holds
 * one word. Every line after that, until end of file or a blank line, places one grid cell.
 * loadWordCounts reads only the first line, while loadMap builds a full MapInfo.
 */
package com.lc.guessTheWords.util;

import android.util.Base64;
import android.util.Log;

import com.lc.guessTheWords.MainActivity;
import com.lc.guessTheWords.entity.CharacterLocationInfo;
import com.lc.guessTheWords.entity.MapInfo;
import com.lc.guessTheWords.entity.WordInfo;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class WordMapLoader {
	
	public static int loadWordCounts(int stage){
		// The fallback of 24 is returned if the asset is missing or its first line cannot be
		// decoded or parsed.
		int counts = 24;
		try {
			String fileName = "stage" + stage + ".map";
			InputStream is = MainActivity.instance.getAssets().open(
					fileName);

			// 采用UTF-8对文件进行编码
			InputStreamReader sr = new InputStreamReader(is, "UTF-8");
			// 读取BUFFER的大小，按实际情况而定
			try (BufferedReader br = new BufferedReader(sr, 1500)) {
				String c = br.readLine().trim();
				String count = new String(Base64.decode(c,
						Base64.DEFAULT), "UTF-8");// Base64格式数据，先解码
				counts = Integer.valueOf(count);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return counts;
	}
	
	public static MapInfo loadMap(int stage){
		MapInfo mapInfo = new MapInfo();

		String fileName = "stage" + stage + ".map";
		try {
			InputStream is = MainActivity.instance.getAssets().open(
					fileName);

			// 采用UTF-8对文件进行编码
			InputStreamReader sr = new InputStreamReader(is, "UTF-8");
			// 读取BUFFER的大小，按实际情况而定
			BufferedReader br = new BufferedReader(sr, 1500);

			String c = br.readLine().trim();
			String count = new String(Base64.decode(c,
					Base64.DEFAULT), "UTF-8");// Base64格式数据，先解码
			int wordCount = Integer.valueOf(count);
			mapInfo.setWordsCount(wordCount);

			String wordComponentTemp = "";

			String wordComponent = "";
			List<WordInfo> words = new ArrayList<WordInfo>();
			for (int i = 0; i < wordCount; i++) {
				wordComponentTemp = br.readLine();
				wordComponent = new String(Base64.decode(wordComponentTemp,
						Base64.DEFAULT), "UTF-8");// Base64格式数据，先解码
				// A word line decodes to pinyin, content and tip joined by "--". For example,
				// "a--b--c" gives pinyin a, content b and tip c.
				String[] compoents = wordComponent.split("--");
				WordInfo info = new WordInfo();
				info.setPinyin(compoents[0]);
				info.setContent(compoents[1]);
				info.setTip(compoents[2]);
				words.add(info);
			}
			mapInfo.setWordList(words);

			List<CharacterLocationInfo> locations = new ArrayList<CharacterLocationInfo>();
			String location64 = br.readLine();
			String location="";
			while (location64 != null && (!location64.equals("")) ) {
				CharacterLocationInfo locationInfo = new CharacterLocationInfo();
				location = new String(Base64.decode(location64,
						Base64.DEFAULT), "UTF-8");
				// A cell line decodes to six comma-separated fields: row and column, then the
				// horizontal word index and char index, then the vertical word index and char
				// index. An N in a word-index field means the cell has no word in that direction,
				// and that direction's char index is skipped.
				String[] locationComponent = location.split(",");
				locationInfo.setRow(Integer
						.parseInt(locationComponent[0]));
				locationInfo.setColumn(Integer
						.parseInt(locationComponent[1]));
				if (locationComponent[2] != null
						&& !locationComponent[2]
								.equals("N")) {
					locationInfo.setHorizontalWordIndex(Integer
							.parseInt(locationComponent[2]));
					locationInfo.setHorizontalCharIndex(Integer
							.parseInt(locationComponent[3]));
				}

				if (locationComponent[4] != null
						&& !locationComponent[4].equals("N")) {
					locationInfo.setVerticalWordIndex(Integer
							.parseInt(locationComponent[4]));
					locationInfo.setVerticalCharIndex(Integer
							.parseInt(locationComponent[5]));
				}
				locations.add(locationInfo);
				location64 = br.readLine();
			}
			mapInfo.setCharLocationList(locations);
			br.close();
			sr.close();
			is.close();
		} catch (Exception ex) {
			// Any failure is logged and the partly filled MapInfo is returned, so fields set
			// before the error keep their values.
			Log.e("loadmap", ex.getMessage(), ex);
		}
		return mapInfo;
	}
}
