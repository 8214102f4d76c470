/*
 * Wraps one shared Gson instance for converting objects to and from JSON. Failures become fixed
 * results instead of exceptions.
 */
package com.lc.guessTheWords.util;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

public class GsonHelper {
	private static Gson gson = new Gson();

	
	/*
	 * 序列化对象
	 */
	public static String getJsonString(Object obj) {
		String strObj = "";
		try {
			strObj = gson.toJson(obj);
		} catch (Exception e) {
			e.printStackTrace();
			// On a serialisation failure the caller gets the literal text "err" rather than an
			// exception.
			strObj = "err";
		}
		return strObj;
	};

	/*
	 * 序列化对象
	 */
	public static String getJsonString(Object obj,Type typeofSrc) {
		String strObj = "";
		try {
			strObj = gson.toJson(obj,typeofSrc);
		} catch (Exception e) {
			e.printStackTrace();
			strObj = "err";
		}
		return strObj;
	};
	
	/*
	 * 反序列化对象（有泛型）
	 */
	public static Object getObjectbyJsonString(String jsonStr,TypeToken tt) {
		// This stays null when parsing fails, so callers must null-check it and cast it to the
		// expected type.
		Object obj=null;
		try {
			obj=gson.fromJson(jsonStr, tt.getType());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
	/*
	 * 反序列化对象（无泛型）
	 */
	public static Object getObjectbyJsonString(String jsonStr,Type srcType) {
		Object obj=null;
		try {
			obj=gson.fromJson(jsonStr, srcType);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return obj;
	}
	
}
