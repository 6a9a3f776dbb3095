/*
 * Fallback publisher for a failed full-cost gift request that passes the shared wrapper straight
 * to onMemberDataLoaded.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.model.memberzone.FullCostGift;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

final class ShippingStatusRetry implements Publisher<FullCostGift> {

	final ShippingStatusFunction shippingStatusFunction;

	ShippingStatusRetry(ShippingStatusFunction shippingStatusFunction) {
		this.shippingStatusFunction = shippingStatusFunction;
	}

	@Override
	public void subscribe(Subscriber<? super FullCostGift> s) {
		this.shippingStatusFunction.memberZone.onMemberDataLoaded(this.shippingStatusFunction.memberZone.data);
	}

}
