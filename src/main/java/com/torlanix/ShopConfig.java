/*
 * Reads the shop settings from one private SharedPreferences store, which is reopened through the
 * application context on every call. Nothing is cached here, so a value written before a read is
 * always seen. Each getter falls back to its default when its key is absent. ShopIdProvider and
 * ShopAppChecker read the same store through preferences().
 */
package com.torlanix;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The shop settings: one SharedPreferences store, read with the defaults below. A setting is
 * changed by writing the store before the page opens.
 */
public final class ShopConfig {
	public static final String PREFERENCES_NAME = "shop_settings";
	public static final String KEY_API_BASE_URL = "api_base_url";
	public static final String KEY_SHOP_ID = "shop_id";
	public static final String KEY_SHOP_APP = "shop_app";
	public static final String KEY_VIP_MEMBER_ENABLED = "vip_member_enabled";
	public static final String KEY_MEMBER_CARD_ENABLED = "member_card_enabled";

	public static final String DEFAULT_API_BASE_URL = "http://localhost:8080/";
	public static final int DEFAULT_SHOP_ID = 1;

	private ShopConfig() {
	}

	public static SharedPreferences preferences() {
		// Needs TorlaNixApp.onCreate to have run first, because the application context is null
		// until then and this call would throw.
		return TorlaNixApp.getAppContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
	}

	public static String getApiBaseUrl() {
		return preferences().getString(KEY_API_BASE_URL, DEFAULT_API_BASE_URL);
	}

	public static boolean isVipMemberEnabled() {
		// Both feature flags default to true, so an empty store turns them on.
		return preferences().getBoolean(KEY_VIP_MEMBER_ENABLED, true);
	}

	public static boolean isMemberCardEnabled() {
		return preferences().getBoolean(KEY_MEMBER_CARD_ENABLED, true);
	}
}
