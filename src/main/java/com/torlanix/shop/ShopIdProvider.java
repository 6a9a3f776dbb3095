/*
 * Reads the shop id from the shop settings store and falls back to 1 when the key was never
 * written.
 */
package com.torlanix.shop;

import com.torlanix.ShopConfig;

/**
 * The shop id from the shop settings; present statuses are requested for it.
 */
public final class ShopIdProvider {
	private ShopIdProvider() {
	}

	public static int getShopId() {
		return ShopConfig.preferences().getInt(ShopConfig.KEY_SHOP_ID, ShopConfig.DEFAULT_SHOP_ID);
	}
}
