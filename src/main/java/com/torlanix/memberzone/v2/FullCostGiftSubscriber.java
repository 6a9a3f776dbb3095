/*
 * Final subscriber of the chain: stores the full-cost gift in the shared wrapper, persists it,
 * then hands the completed wrapper to the fragment through onMemberDataLoaded.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.module.base.retrofit.BaseRetrofitSubscriber;

final class FullCostGiftSubscriber extends BaseRetrofitSubscriber<FullCostGift> {
	final MemberZoneBase memberZone;

	FullCostGiftSubscriber(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public void onNext(FullCostGift fullCostGift) {
		this.memberZone.data.fullCostGift = fullCostGift;
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.fullcostgift", JsonUtils.gson.toJson(fullCostGift));
		// Runs last, so every earlier step has already filled its field.
		this.memberZone.onMemberDataLoaded(memberZone.data);
	}
}
