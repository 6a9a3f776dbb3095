/*
 * Chain step that decides from the VIP member data whether to request the VIP display link. When
 * it should not, it emits an empty VipMemberDisplayLink, so every branch leads on to
 * PresentStatusFetcher.
 */
package com.torlanix.memberzone.v2;

import android.widget.Toast;

import com.torlanix.ShopConfig;
import com.torlanix.data.ReturnCode;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.memberzone.MemberZoneType;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.Flowable;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

final class VipDisplayLinkFunction implements Function<Object, Flowable<VipMemberDisplayLink>> {

	final MemberZoneBase memberZone;

	VipDisplayLinkFunction(MemberZoneBase memberZone) {
		this.memberZone = memberZone;
	}

	@Override
	public Flowable<VipMemberDisplayLink> apply(@NonNull Object object) throws Exception {
		// Reads the VIP data stored by CombinedMemberDataFunction; the incoming item is ignored.
		final VipMemberDataRoot vipMemberDataRoot = this.memberZone.data.vipMemberDataRoot;
		Flowable<VipMemberDisplayLink> vipMemberDisplayLinkFlowable;
		// Fetches only when the response succeeded, VIP is enabled and the status type equals the
		// LocationVip name, ignoring case. For example, API0001 with VIP disabled falls to the
		// last branch and gets an empty link.
		if (ReturnCode.API0001.toString().equals(vipMemberDataRoot.getReturnCode())
				&& ShopConfig.isVipMemberEnabled()
				&& MemberZoneType.LocationVip.mName
				.equalsIgnoreCase(vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())) {
			vipMemberDisplayLinkFlowable =
					TorlaNixApiClient.getVipMemberDisplayLink(35853);
		} else if (ReturnCode.API0003.toString().equals(vipMemberDataRoot.getReturnCode())) {
			// An API0003 response always shows its message as a toast, then applies the same VIP
			// and status check as above.
			Toast.makeText(this.memberZone.getActivity(), vipMemberDataRoot.getMessage(), Toast.LENGTH_LONG).show();
			vipMemberDisplayLinkFlowable = ShopConfig.isVipMemberEnabled()
					&& MemberZoneType.LocationVip.mName
					.equalsIgnoreCase(vipMemberDataRoot.getDatum().getVipMember().getStatusTypeDef())
					? TorlaNixApiClient.getVipMemberDisplayLink(35853)
							: Flowable.just(new VipMemberDisplayLink());
		} else {
			vipMemberDisplayLinkFlowable = Flowable.just(new VipMemberDisplayLink());
		}
		return vipMemberDisplayLinkFlowable;
	}
}
