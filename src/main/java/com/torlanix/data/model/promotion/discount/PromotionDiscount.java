/*
 * Adds getters over the inherited public fields. getData returns the raw tree, which is null when
 * the response had no Data key.
 */
package com.torlanix.data.model.promotion.discount;

import com.google.gson.JsonElement;
import com.torlanix.data.model.ApiResponse;

/**
 * The CRM promotion for a member card.
 */
public class PromotionDiscount extends ApiResponse {
	public JsonElement getData() {
		return Data;
	}

	public String getReturnCode() {
		return ReturnCode;
	}
}
