/*
 * Shares one Gson instance between the API converter and the code that writes member data as JSON.
 */
package com.torlanix.data;

import com.google.gson.Gson;

public final class JsonUtils {
	public static final Gson gson = new Gson();

	private JsonUtils() {
	}
}
