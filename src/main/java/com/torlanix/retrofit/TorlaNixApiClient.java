/*
 * Wraps a Retrofit service over the shop API behind static methods. Each call reads the current
 * base URL from ShopConfig, rebuilds the cached service if that URL has changed, creates the
 * request Flowable and moves its results to the main thread. The call adapter subscribes each
 * request on the io scheduler, and each Flowable emits one parsed body and completes, or signals
 * an error. Nothing is sent until the returned Flowable is subscribed.
 */
package com.torlanix.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.torlanix.ShopConfig;
import com.torlanix.data.JsonUtils;
import com.torlanix.data.model.login.VipMemberBenefitsModel;
import com.torlanix.data.model.memberzone.CrmMemberTierData;
import com.torlanix.data.model.memberzone.CrmShopMemberCard;
import com.torlanix.data.model.memberzone.FullCostGift;
import com.torlanix.data.model.memberzone.PhantomMember;
import com.torlanix.data.model.memberzone.PresentStatus;
import com.torlanix.data.model.memberzone.ShippingStatus;
import com.torlanix.data.model.memberzone.VIPMemberDisplaySettings;
import com.torlanix.data.model.memberzone.VipMemberDataRoot;
import com.torlanix.data.model.memberzone.VipMemberDisplayLink;
import com.torlanix.data.model.promotion.discount.PromotionDiscount;

import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The shop's API on the base URL of the shop settings. Each request runs on the io scheduler and
 * its result arrives on the main thread. The server keys the shop's records by shopNumber.
 */
public final class TorlaNixApiClient {
	/**
	 * Each task is posted to a Handler on the main looper. Wrapped as a Scheduler, this makes
	 * observeOn deliver onNext, onError and onComplete on the main thread. Every task gets a new
	 * Handler, but all of them post to the same main queue.
	 */
	private static final Scheduler MAIN_THREAD =
			Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));

	/**
	 * The base URL that the cached service was built for. Both fields change together, under the
	 * class lock, in service().
	 */
	private static String serviceBaseUrl;
	private static Service service;

	/**
	 * Paths have no leading slash, so Retrofit resolves them under the base URL's own path. A
	 * leading slash would drop any path in the base URL.
	 */
	interface Service {
		@GET("phantomMember")
		Flowable<PhantomMember> getPhantomMember();

		/**
		 * Example: shopNumber 1 and vipMemberEnabled true give the path 1/vipMemberData with the
		 * query vipMemberEnabled=true, under the base URL.
		 */
		@GET("{shopNumber}/vipMemberData")
		Flowable<VipMemberDataRoot> getVipMemberData(@Path("shopNumber") int shopNumber,
				@Query("vipMemberEnabled") boolean vipMemberEnabled);

		@GET("{shopNumber}/crmMemberTierData")
		Flowable<CrmMemberTierData> getCrmMemberTierData(@Path("shopNumber") int shopNumber);

		@GET("{shopNumber}/vipMemberBenefits")
		Flowable<VipMemberBenefitsModel> getVipMemberBenefits(@Path("shopNumber") int shopNumber);

		@GET("{shopNumber}/vipMemberDisplaySettings")
		Flowable<VIPMemberDisplaySettings> getVipMemberDisplaySettings(@Path("shopNumber") int shopNumber);

		/**
		 * memberCardId is URL-encoded into one path segment. Retrofit rejects a null value, so a
		 * card id must be known before this request is made.
		 */
		@GET("{shopNumber}/crmMemberPromotion/{memberCardId}")
		Flowable<PromotionDiscount> getCrmMemberPromotion(@Path("shopNumber") int shopNumber,
				@Path("memberCardId") String memberCardId);

		@GET("{shopNumber}/vipMemberDisplayLink")
		Flowable<VipMemberDisplayLink> getVipMemberDisplayLink(@Path("shopNumber") int shopNumber);

		/**
		 * The three present status requests share this shape, with shopNumber first and shopId as
		 * a second segment; for example, 1 and 7 give 1/nonVipOpenCardPresentStatus/7.
		 */
		@GET("{shopNumber}/nonVipOpenCardPresentStatus/{shopId}")
		Flowable<PresentStatus> getNonVipOpenCardPresentStatus(@Path("shopNumber") int shopNumber,
				@Path("shopId") int shopId);

		@GET("{shopNumber}/openCardPresentStatus/{shopId}")
		Flowable<PresentStatus> getOpenCardPresentStatus(@Path("shopNumber") int shopNumber,
				@Path("shopId") int shopId);

		@GET("{shopNumber}/birthdayPresentStatus/{shopId}")
		Flowable<PresentStatus> getBirthdayPresentStatus(@Path("shopNumber") int shopNumber,
				@Path("shopId") int shopId);

		@GET("{shopNumber}/crmShopMemberCard")
		Flowable<CrmShopMemberCard> getCrmShopMemberCard(@Path("shopNumber") int shopNumber);

		@GET("{shopNumber}/shippingStatus")
		Flowable<ShippingStatus> getShippingStatus(@Path("shopNumber") int shopNumber);

		@GET("{shopNumber}/fullCostGift")
		Flowable<FullCostGift> getFullCostGift(@Path("shopNumber") int shopNumber);
	}

	private TorlaNixApiClient() {
	}

	/**
	 * The service for the current base URL, built again only when the setting has changed.
	 */
	private static synchronized Service service() {
		// Read on every call, so a new value in the shop settings takes effect at the next request
		// method call without a restart.
		String baseUrl = ShopConfig.getApiBaseUrl();
		// Example: the first call with the default URL builds a service. A later call after the
		// setting changes sees a mismatch and builds again. An equal URL reuses the cached
		// service.
		if (service == null || !baseUrl.equals(serviceBaseUrl)) {
			// baseUrl throws IllegalArgumentException for a value that is not an http or https URL
			// or does not end in a slash, so a bad setting fails here, on the calling thread.
			service = new Retrofit.Builder()
					.baseUrl(baseUrl)
					.addConverterFactory(GsonConverterFactory.create(JsonUtils.gson))
					.addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
					.build()
					.create(Service.class);
			// Recorded only after the build succeeds, so a build that throws leaves the previous
			// service and URL pair unchanged.
			serviceBaseUrl = baseUrl;
		}
		return service;
	}

	/**
	 * observeOn only moves where results are delivered; the network call itself still runs on io,
	 * through the call adapter.
	 */
	private static <T> Flowable<T> onMainThread(Flowable<T> request) {
		return request.observeOn(MAIN_THREAD);
	}

	/**
	 * Every public method calls service() at once, so the Flowable keeps the URL in force now,
	 * even if it is subscribed after the setting changes.
	 */
	public static Flowable<PhantomMember> getPhantomMember() {
		return onMainThread(service().getPhantomMember());
	}

	public static Flowable<VipMemberDataRoot> getVipMemberData(int shopNumber, boolean vipMemberEnabled) {
		return onMainThread(service().getVipMemberData(shopNumber, vipMemberEnabled));
	}

	public static Flowable<CrmMemberTierData> getCrmMemberTierData(int shopNumber) {
		return onMainThread(service().getCrmMemberTierData(shopNumber));
	}

	public static Flowable<VipMemberBenefitsModel> getVipMemberBenefits(int shopNumber) {
		return onMainThread(service().getVipMemberBenefits(shopNumber));
	}

	public static Flowable<VIPMemberDisplaySettings> getVipMemberDisplaySettings(int shopNumber) {
		return onMainThread(service().getVipMemberDisplaySettings(shopNumber));
	}

	public static Flowable<PromotionDiscount> getCrmMemberPromotion(int shopNumber, String memberCardId) {
		return onMainThread(service().getCrmMemberPromotion(shopNumber, memberCardId));
	}

	public static Flowable<VipMemberDisplayLink> getVipMemberDisplayLink(int shopNumber) {
		return onMainThread(service().getVipMemberDisplayLink(shopNumber));
	}

	public static Flowable<PresentStatus> getNonVipOpenCardPresentStatus(int shopNumber, int shopId) {
		return onMainThread(service().getNonVipOpenCardPresentStatus(shopNumber, shopId));
	}

	public static Flowable<PresentStatus> getOpenCardPresentStatus(int shopNumber, int shopId) {
		return onMainThread(service().getOpenCardPresentStatus(shopNumber, shopId));
	}

	public static Flowable<PresentStatus> getBirthdayPresentStatus(int shopNumber, int shopId) {
		return onMainThread(service().getBirthdayPresentStatus(shopNumber, shopId));
	}

	public static Flowable<CrmShopMemberCard> getCrmShopMemberCard(int shopNumber) {
		return onMainThread(service().getCrmShopMemberCard(shopNumber));
	}

	public static Flowable<ShippingStatus> getShippingStatus(int shopNumber) {
		return onMainThread(service().getShippingStatus(shopNumber));
	}

	public static Flowable<FullCostGift> getFullCostGift(int shopNumber) {
		return onMainThread(service().getFullCostGift(shopNumber));
	}
}
