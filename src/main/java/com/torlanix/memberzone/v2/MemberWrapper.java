/*
 * Collects one response per member zone request in package-private fields, so only code in
 * memberzone.v2 fills them. MemberZoneFragment prints the whole object as JSON once the data is
 * loaded. Each field stays null until its request succeeds. Gson leaves null fields out of its
 * output by default, so a skipped or failed request simply has no key in that JSON.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

/**
 * All member data of the member zone page, filled step by step by the request chain.
 */
public class MemberWrapper {
	VipMemberDataRoot vipMemberDataRoot;
	CrmMemberTierData crmMemberTierData;
	VipMemberBenefitsModel vipMemberBenefits;
	VIPMemberDisplaySettings vipMemberDisplaySettings;
	PromotionDiscount crmMemberPromotion;
	VipMemberDisplayLink vipMemberDisplayLink;
	PresentStatus nonVipPresentStatus;
	PresentStatus openCardPresentStatus;
	PresentStatus birthdayPresentStatus;
	CrmShopMemberCard crmShopMemberCard;
	ShippingStatus shippingStatus;
	FullCostGift fullCostGift;
}
