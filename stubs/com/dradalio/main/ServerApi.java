// Stand-in for the offer SDK's server calls: there is no offer server here, so every call answers
// "lose", the SDK's own word for a failed request.
package com.dradalio.main;

import org.json.JSONArray;

final class ServerApi {
	static String fetchUrl(String url) {
		return "lose";
	}

	static String expendGoods(JSONArray goods) {
		return "lose";
	}
}
