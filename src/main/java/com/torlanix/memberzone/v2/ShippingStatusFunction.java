/*
 * Chain step that stores and persists the shipping status, then requests the full-cost gift for
 * FullCostGiftSubscriber.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class ShippingStatusFunction implements Function<Object, Flowable<FullCostGift>> {

	final MemberZoneBase memberZone;

	ShippingStatusFunction(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public Flowable<FullCostGift> apply(@NonNull Object obj) throws Exception {
		ShippingStatus shippingStatus = (ShippingStatus) obj;
		this.memberZone.data.shippingStatus = shippingStatus;
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.shippingstatus", JsonUtils.gson.toJson(shippingStatus));

		// If the gift request fails, ShippingStatusRetry takes over and hands the data collected
		// so far to onMemberDataLoaded. The screen still gets the earlier results, without a gift.
		return TorlaNixApiClient.getFullCostGift(35853)
				.onErrorResumeNext(new ShippingStatusRetry(this));
	}
}
