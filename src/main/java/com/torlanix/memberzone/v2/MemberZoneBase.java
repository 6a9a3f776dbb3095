/*
 * Fragment base that owns the shared member-zone state and starts the load. checkPhantomMember
 * first asks whether the user is a phantom member; if so, only showPhantomMessage is called.
 * Otherwise, or if that request fails, it builds a chain whose steps each fill part of
 * memberZone.data, persist it through dataSaver and start the next request. The chain ends in
 * onMemberDataLoaded, which subclasses implement to show the result.
 */
package com.torlanix.memberzone.v2;

import android.os.Bundle;

import com.torlanix.ShopConfig;
import com.torlanix.data.ReturnCode;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.PhantomMember;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.module.base.retrofit.BaseRetrofitFragment;
import com.torlanix.module.base.retrofit.BaseRetrofitSubscriber;
import com.torlanix.retrofit.TorlaNixApiClient;
import com.torlanix.shopapp.ShopAppChecker;

import io.reactivex.Flowable;

public abstract class MemberZoneBase extends BaseRetrofitFragment {
	/**
	 * Every chain step writes to this under its own key.
	 */
	MemberZoneDataSaver dataSaver;
	/**
	 * Single wrapper shared by all chain steps: each step sets its own fields, and later steps
	 * read earlier ones, such as crmMemberTierData in isMemberCardValid.
	 */
	MemberWrapper data;

	/**
	 * Called by FullCostGiftSubscriber on success, or by ShippingStatusRetry when the full-cost
	 * gift request fails.
	 */
	public abstract void onMemberDataLoaded(MemberWrapper memberData);
	public abstract void showPhantomMessage(String message, boolean isPhantom);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Chain steps write into data and call dataSaver.save, so checkPhantomMember must only run
		// after onCreate has created both.
		dataSaver = new MemberZoneDataSaver();
		data = new MemberWrapper();
	}

	void checkPhantomMember() {
		this.addSubscription(TorlaNixApiClient.getPhantomMember()
				.subscribeWith(new BaseRetrofitSubscriber<PhantomMember>() {
					@Override
					public void onNext(PhantomMember phantomMember) {
						// A phantom member gets only the message, and the member data chain is not
						// started.
						if (phantomMember.Data) {
							showPhantomMessage(phantomMember.Message, true);
						} else {
							Flowable<VipMemberDataRoot> vipDataFlowable =
									TorlaNixApiClient.getVipMemberData(35853, ShopConfig.isVipMemberEnabled());

							// Outside the shop app the tier data is an empty object.
							// isMemberCardValid never inspects it, because its shop-app check
							// fails first.
							Flowable<CrmMemberTierData> crmMemberTierDataFlowable = ShopAppChecker.isShopApp()
									? TorlaNixApiClient.getCrmMemberTierData(35853)
									: Flowable.just(new CrmMemberTierData());

							Flowable<VipMemberBenefitsModel> vipMemberBenefitModelFlowable =
									TorlaNixApiClient.getVipMemberBenefits(35853);

							Flowable<VIPMemberDisplaySettings> vipMemberDisplaySettingsFlowable =
									TorlaNixApiClient.getVipMemberDisplaySettings(35853);
							// Chain the flowable
							addSubscription(Flowable.combineLatest(
									vipDataFlowable,
									crmMemberTierDataFlowable,
									vipMemberBenefitModelFlowable,
									vipMemberDisplaySettingsFlowable,
									new CombinedMemberDataFunction(MemberZoneBase.this))
											.flatMap(new MemberDiscountFetcher(MemberZoneBase.this))
											.map(new PromotionDiscountFunction(MemberZoneBase.this))
											.flatMap(new VipDisplayLinkFunction(MemberZoneBase.this))
											.flatMap(new PresentStatusFetcher(MemberZoneBase.this))
											.flatMap(new PresentStatusFunction(MemberZoneBase.this))
											.flatMap(new CrmShopMemberCardFunction(MemberZoneBase.this))
											.flatMap(new ShippingStatusFunction(MemberZoneBase.this))
											.subscribeWith(new FullCostGiftSubscriber(MemberZoneBase.this)));
						}
					}

					// A failed phantom check falls back to the same chain as a non-phantom member,
					// so member data still loads.
					@Override
					public void onError(Throwable e) {
						Flowable<VipMemberDataRoot> vipDataFlowable =
								TorlaNixApiClient.getVipMemberData(35853, ShopConfig.isVipMemberEnabled());

						Flowable<CrmMemberTierData> crmMemberTierDataFlowable = ShopAppChecker.isShopApp()
								? TorlaNixApiClient.getCrmMemberTierData(35853)
								: Flowable.just(new CrmMemberTierData());

						Flowable<VipMemberBenefitsModel> vipMemberBenefitModelFlowable =
								TorlaNixApiClient.getVipMemberBenefits(35853);

						Flowable<VIPMemberDisplaySettings> vipMemberDisplaySettingsFlowable =
								TorlaNixApiClient.getVipMemberDisplaySettings(35853);
						// Chain the flowable
						addSubscription(Flowable.combineLatest(
								vipDataFlowable,
								crmMemberTierDataFlowable,
								vipMemberBenefitModelFlowable,
								vipMemberDisplaySettingsFlowable,
								new CombinedMemberDataFunction(MemberZoneBase.this))
										.flatMap(new MemberDiscountFetcher(MemberZoneBase.this))
										.map(new PromotionDiscountFunction(MemberZoneBase.this))
										.flatMap(new VipDisplayLinkFunction(MemberZoneBase.this))
										.flatMap(new PresentStatusFetcher(MemberZoneBase.this))
										.flatMap(new PresentStatusFunction(MemberZoneBase.this))
										.flatMap(new CrmShopMemberCardFunction(MemberZoneBase.this))
										.flatMap(new ShippingStatusFunction(MemberZoneBase.this))
										.subscribeWith(new FullCostGiftSubscriber(MemberZoneBase.this)));
					}
				}));
	}

	/**
	 * True only inside the shop app, when the CRM tier response has Data and its ReturnCode is not
	 * API0003. For example, Data present with ReturnCode API0003 gives false, so no promotion is
	 * requested.
	 */
	protected final boolean isMemberCardValid() {
		return ShopAppChecker.isShopApp()
				&& this.data.crmMemberTierData.Data != null
				&& !ReturnCode.API0003.toString().equals(this.data.crmMemberTierData.ReturnCode);
	}
}
