/*
 * Combiner for the three present-status sources in PresentStatusFetcher, packing them into one
 * PresentStatusWrapper that PresentStatusFunction unpacks.
 */
package com.torlanix.memberzone.v2;

import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.memberzone.v2.viewholder.PresentStatusWrapper;

import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function3;

final class PresentStatusZipper
        implements Function3<PresentStatus, PresentStatus, PresentStatus, PresentStatusWrapper> {

    final PresentStatusFetcher presentStatusFetcher;

    PresentStatusZipper(PresentStatusFetcher presentStatusFetcher) {
        this.presentStatusFetcher = presentStatusFetcher;
    }

    /**
     * Builds a new wrapper on each call. combineLatest passes the values in the order its sources
     * were given, so the first argument is the non-VIP open-card status, the second the open-card
     * status and the third the birthday status.
     */
    @Override
    public PresentStatusWrapper apply(@NonNull PresentStatus nonVipOpenCardPresentStatus,
                        @NonNull PresentStatus openCardPresentStatus,
                        @NonNull PresentStatus birthdayPresentStatus) throws Exception {
        PresentStatusWrapper presentStatusWrapper = new PresentStatusWrapper();
        presentStatusWrapper.nonVipOpenCardPresentStatus = nonVipOpenCardPresentStatus;
        presentStatusWrapper.openCardPresentStatus = openCardPresentStatus;
        presentStatusWrapper.birthdayPresentStatus = birthdayPresentStatus;
        return presentStatusWrapper;
    }

}
