/*
 * Chain step that receives the CRM shop member card, stores it in memberZone.data and under its
 * own save key, then switches the stream to the shipping status request that
 * ShippingStatusFunction consumes.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class CrmShopMemberCardFunction implements Function<Object, Flowable<ShippingStatus>> {
	final MemberZoneBase memberZone;

	CrmShopMemberCardFunction(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public Flowable<ShippingStatus> apply(@NonNull Object obj) throws Exception {
		// The input comes from PresentStatusFunction, so the cast holds; any other type would
		// throw, and RxJava would pass the error down the stream.
		CrmShopMemberCard crmShopMemberCard = (CrmShopMemberCard) obj;
		this.memberZone.data.crmShopMemberCard = crmShopMemberCard;
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.crmshopmembercard", JsonUtils.gson.toJson(crmShopMemberCard));

		return TorlaNixApiClient.getShippingStatus(35853);
	}
}
