/*
 * Stores the sidebar's member card as a Gson JSON string in its own private store. It also sends
 * that JSON in a broadcast limited to this app's package, so a listening sidebar can redraw
 * without rereading the store. The two methods are independent: saving does not broadcast, and
 * broadcasting does not save, so a caller that wants both must call both.
 */
package com.torlanix.sidebar.membercard;

import android.content.Context;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.torlanix.data.JsonUtils;

/**
 * Keeps the member card that the sidebar shows, and tells a shown sidebar to redraw it.
 */
public class SidebarMemberCardHelper {
	public static final String PREFERENCES_NAME = "sidebar_member_card";
	public static final String KEY_MEMBER_CARD = "member_card";
	public static final String ACTION_REFRESH_MEMBER_CARD = "com.torlanix.sidebar.membercard.REFRESH_MEMBER_CARD";
	public static final String EXTRA_MEMBER_CARD = "member_card";

	private final Context context;

	public SidebarMemberCardHelper(Context context) {
		this.context = context;
	}

	public void setMemberCard(JsonElement memberCard) {
		context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)
				.edit().putString(KEY_MEMBER_CARD, JsonUtils.gson.toJson(memberCard)).apply();
	}

	public void refreshMemberCard(JsonElement memberCard) {
		context.sendBroadcast(new Intent(ACTION_REFRESH_MEMBER_CARD)
				.setPackage(context.getPackageName())
				.putExtra(EXTRA_MEMBER_CARD, JsonUtils.gson.toJson(memberCard)));
	}
}
