/*
 * Chain step that stores the VIP display link, then chooses which of three present-status requests
 * to make and merges their results into one PresentStatusWrapper through PresentStatusZipper. A
 * status that does not apply is replaced by an empty PresentStatus, so combineLatest always gets
 * three sources and emits once all three have emitted.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.ShopConfig;
import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.memberzone.v2.viewholder.PresentStatusWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shop.ShopIdProvider;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class PresentStatusFetcher implements Function<Object, Flowable<PresentStatusWrapper>> {
	final MemberZoneBase memberZone;

	PresentStatusFetcher(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public Flowable<PresentStatusWrapper> apply(@NonNull Object obj) throws Exception {
		// The input is the display link emitted by VipDisplayLinkFunction.
		VipMemberDisplayLink vipMemberDisplayLink = (VipMemberDisplayLink) obj;
		this.memberZone.data.vipMemberDisplayLink = vipMemberDisplayLink;
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaylink", JsonUtils.gson.toJson(vipMemberDisplayLink));

		Flowable<PresentStatus> nonVipOpenCardPresentStatusFlowable;
		Flowable<PresentStatus> openCardPresentStatusFlowable;
		Flowable<PresentStatus> birthdayPresentStatusFlowable;
		// With both VIP and member card disabled, nothing is fetched and the VIP status below is
		// not read.
		if (!ShopConfig.isVipMemberEnabled() && !ShopConfig.isMemberCardEnabled()) {
			nonVipOpenCardPresentStatusFlowable = Flowable.just(new PresentStatus());
			openCardPresentStatusFlowable = Flowable.just(new PresentStatus());
			birthdayPresentStatusFlowable = Flowable.just(new PresentStatus());
		} else if (VipStatusChecker.isNonVipMember(
				memberZone.data.vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
			// Reached for a non-VIP status type: only the non-VIP open-card status is fetched.
			nonVipOpenCardPresentStatusFlowable =
					TorlaNixApiClient.getNonVipOpenCardPresentStatus(35853, ShopIdProvider.getShopId());
			openCardPresentStatusFlowable = Flowable.just(new PresentStatus());
			birthdayPresentStatusFlowable = Flowable.just(new PresentStatus());
		} else {
			// Any other status type fetches the open-card and birthday statuses and leaves the
			// non-VIP one empty.
			nonVipOpenCardPresentStatusFlowable = Flowable.just(new PresentStatus());
			openCardPresentStatusFlowable =
					TorlaNixApiClient.getOpenCardPresentStatus(35853, ShopIdProvider.getShopId());
			birthdayPresentStatusFlowable =
					TorlaNixApiClient.getBirthdayPresentStatus(35853, ShopIdProvider.getShopId());
		}
		// The argument order must match PresentStatusZipper.apply, which assigns the statuses by
		// position.
		return Flowable.combineLatest(nonVipOpenCardPresentStatusFlowable, openCardPresentStatusFlowable,
				birthdayPresentStatusFlowable, new PresentStatusZipper(this));
	}
}
