/*
 * Merges the four member-zone responses into the one shared MemberWrapper as the first step of the
 * chain built in MemberZoneBase.checkPhantomMember. Each response is stored in memberZone.data and
 * persisted through dataSaver. The sidebar member card is updated from the VIP data. The same
 * wrapper object is returned, so later steps can read these fields from it.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.sidebar.membercard.SidebarMemberCardHelper;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function4;

final class CombinedMemberDataFunction
		implements Function4<VipMemberDataRoot, CrmMemberTierData, VipMemberBenefitsModel, VIPMemberDisplaySettings, MemberWrapper> {

	final MemberZoneBase memberZone;

	CombinedMemberDataFunction(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	/**
	 * combineLatest calls this once every source has emitted, and again with the latest values
	 * whenever any source emits more. Each call overwrites the same fields rather than building a
	 * new wrapper.
	 */
	@Override
	public MemberWrapper apply(@NonNull VipMemberDataRoot vipMemberDataRoot,
							@NonNull CrmMemberTierData crmMemberTierData,
							@NonNull VipMemberBenefitsModel vipMemberBenefitsModel,
							@NonNull VIPMemberDisplaySettings vipMemberDisplaySettings) throws Exception {
		this.memberZone.data.vipMemberDataRoot = vipMemberDataRoot;
		this.memberZone.data.crmMemberTierData = crmMemberTierData;
		this.memberZone.data.vipMemberBenefits = vipMemberBenefitsModel;
		this.memberZone.data.vipMemberDisplaySettings = vipMemberDisplaySettings;

		memberZone.dataSaver.save(vipMemberDataRoot);
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.crmmembertierdata", JsonUtils.gson.toJson(crmMemberTierData));
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberbenefitsmedel", JsonUtils.gson.toJson(vipMemberBenefitsModel));
		this.memberZone.dataSaver.save(
				"com.torlanix.memberzone.v2.memberzonedatasaver.vipmemberdisplaysettings", JsonUtils.gson.toJson(vipMemberDisplaySettings));

        SidebarMemberCardHelper sidebarMemberCardHelper = new SidebarMemberCardHelper(this.memberZone.getContext());

		// The card is set before it is refreshed, and both calls take the VIP shop member card
		// from the first response.
		sidebarMemberCardHelper.setMemberCard(vipMemberDataRoot.getDatum().getVipShopMemberCard());
		sidebarMemberCardHelper.refreshMemberCard(vipMemberDataRoot.getDatum().getVipShopMemberCard());

		return this.memberZone.data;
	}

}
