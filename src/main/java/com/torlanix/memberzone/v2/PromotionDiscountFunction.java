/*
 * Map step that keeps the member promotion only when it is usable, then passes the shared wrapper
 * on to VipDisplayLinkFunction.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonUtils;
import com.torlanix.data.ReturnCode;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class PromotionDiscountFunction implements Function<PromotionDiscount, MemberWrapper> {
	final MemberZoneBase memberZone;

	PromotionDiscountFunction(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public MemberWrapper apply(@NonNull PromotionDiscount promotionDiscount) throws Exception {
		// A response with no data, or with any code other than API0001, leaves crmMemberPromotion
		// as it was and is not saved. The wrapper is returned either way, so the chain continues.
		if (promotionDiscount.getData() != null
				&& ReturnCode.API0001.toString().equals(promotionDiscount.getReturnCode())) {
			this.memberZone.data.crmMemberPromotion = promotionDiscount;
			this.memberZone.dataSaver.save(
					"com.torlanix.memberzone.v2.memberzonedatasaver.crmmemberpromotion", JsonUtils.gson.toJson(promotionDiscount));
		}
		return this.memberZone.data;
	}

}
