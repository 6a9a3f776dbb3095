/*
 * Chain step that ignores its input and requests the CRM member promotion only when
 * MemberZoneBase.isMemberCardValid passes, reading the member card id that
 * CombinedMemberDataFunction stored. Otherwise it emits an empty PromotionDiscount, so the chain
 * still proceeds to PromotionDiscountFunction.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.model.promotion.discount.PromotionDiscount;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class MemberDiscountFetcher implements Function<Object, Flowable<PromotionDiscount>> {

	final MemberZoneBase memberZone;

	MemberDiscountFetcher(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public Flowable<PromotionDiscount> apply(@NonNull Object obj) throws Exception {
		return this.memberZone.isMemberCardValid()
				? TorlaNixApiClient.getCrmMemberPromotion(35853, this.memberZone.data.crmMemberTierData.Data.MemberCardId)
				: Flowable.just(new PromotionDiscount());
	}
}
