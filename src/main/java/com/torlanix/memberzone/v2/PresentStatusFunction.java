/*
 * Chain step that copies the three present statuses from PresentStatusWrapper into the shared
 * wrapper, persists each under its own key, then requests the CRM shop member card for
 * CrmShopMemberCardFunction. Outside the shop app no request is made and an empty
 * CrmShopMemberCard is emitted instead, so the chain continues either way.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.memberzone.v2.viewholder.PresentStatusWrapper;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopAppChecker;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class PresentStatusFunction implements Function<Object, Flowable<CrmShopMemberCard>> {
    final MemberZoneBase memberZone;

    PresentStatusFunction(MemberZoneBase memberZone) {
        this.memberZone = memberZone;
    }

    @Override
    public Flowable<CrmShopMemberCard> apply(@NonNull Object obj) throws Exception {
        // Some fields may hold empty PresentStatus objects where PresentStatusFetcher skipped a
        // request. These are stored and saved the same as fetched ones.
        PresentStatusWrapper presentStatusWrapper = (PresentStatusWrapper) obj;
        this.memberZone.data.nonVipPresentStatus = presentStatusWrapper.nonVipOpenCardPresentStatus;
        this.memberZone.data.openCardPresentStatus = presentStatusWrapper.openCardPresentStatus;
        this.memberZone.data.birthdayPresentStatus = presentStatusWrapper.birthdayPresentStatus;
        this.memberZone.dataSaver.save(
                "com.torlanix.memberzone.v2.memberzonedatasaver.nonvipopencardpresentstatus", JsonUtils.gson.toJson(presentStatusWrapper.nonVipOpenCardPresentStatus));
        this.memberZone.dataSaver.save(
                "com.torlanix.memberzone.v2.memberzonedatasaver.opencardpresentstatus", JsonUtils.gson.toJson(presentStatusWrapper.openCardPresentStatus));
        this.memberZone.dataSaver.save(
                "com.torlanix.memberzone.v2.memberzonedatasaver.birthdaypresentstatus", JsonUtils.gson.toJson(presentStatusWrapper.birthdayPresentStatus));

        // The empty card still reaches CrmShopMemberCardFunction, which stores it and moves on to
        // the shipping status request.
        return ShopAppChecker.isShopApp()
                ? TorlaNixApiClient.getCrmShopMemberCard(35853)
                : Flowable.just(new CrmShopMemberCard());
    }

}
