/*
 * Reads the shop app flag from the shop settings store; a store with no value for the key returns
 * true.
 */
package com.torlanix.shopapp;

import com.torlanix.ShopConfig;

/**
 * Tells whether this build is a shop app, from the shop settings. Only a shop app requests the
 * CRM tier data and the shop member card.
 */
public final class ShopAppChecker {
	private ShopAppChecker() {
	}

	public static boolean isShopApp() {
		return ShopConfig.preferences().getBoolean(ShopConfig.KEY_SHOP_APP, true);
	}
}
