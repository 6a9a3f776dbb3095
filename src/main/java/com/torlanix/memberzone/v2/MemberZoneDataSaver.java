/*
 * Writes member data as JSON strings into a private store that is separate from the shop settings,
 * with one fully qualified key per part. The typed save serializes with the shared Gson and hands
 * the result to the string save.
 */
package com.torlanix.memberzone.v2;

import android.content.Context;

import com.torlanix.TorlaNixApp;
import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;

/**
 * Persists each part of the member data as JSON in SharedPreferences, one key per part.
 */
final class MemberZoneDataSaver {
	static final String PREFERENCES_NAME = "member_zone_data";
	static final String KEY_VIP_MEMBER_DATA_ROOT = "com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdataroot";

	void save(String key, String json) {
		// apply updates memory at once and writes to disk in the background, so a read right after
		// sees the value. It needs the application context to be set already.
		TorlaNixApp.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.edit().putString(key, json).apply();
	}

	void save(VipMemberDataRoot vipMemberDataRoot) {
		save(KEY_VIP_MEMBER_DATA_ROOT, JsonUtils.gson.toJson(vipMemberDataRoot));
	}
}
