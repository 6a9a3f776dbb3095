/*
 * Tests the member-zone screen under Robolectric against a local ShopServer that answers from the
 * shop JSON, whose records sit under key "35853". Each test edits that in-memory data before
 * opening the screen. It then compares the screen's single shown text, parsed as JSON, with the
 * records. show clears the preferences and turns off only the settings it is given, so each test
 * picks which of shop-app, VIP and member-card behaviour is on. The tests also check what
 * MemberZoneDataSaver stores in SharedPreferences and the member-card refresh broadcast.
 */
package com.torlanix.memberzone.v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlanix.Launcher;
import com.torlanix.ShopConfig;
import com.torlanix.TorlaNixApp;
import com.torlanix.sidebar.membercard.SidebarMemberCardHelper;
import com.torlanix.stubs.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MemberZoneTest {
    /**
     * Saved keys are this prefix plus the section name in lower case, for example
     * "vipmemberdataroot" for vipMemberDataRoot.
     */
    private static final String KEY_PREFIX = "com.torlanix.memberzone.v2.memberzonedatasaver.";
    /**
     * The page shows this empty object for a section it did not request. A section whose request
     * failed is absent from the page altogether.
     */
    private static final JsonObject EMPTY = new JsonObject();

    /**
     * JUnit 4 builds a new instance for every test method, so each test reads the file afresh and
     * its edits to shop never reach another test.
     */
    private final JsonObject shop = Launcher.readShop("stubs/shop.json");
    /**
     * A live view into shop rather than a copy, so edits made through records change what the
     * server answers.
     */
    private final JsonObject records = shop.getAsJsonObject("35853");

    /**
     * Java lets instance field initializers throw checked exceptions only when every constructor
     * declares them, so this empty constructor carries the throws clause.
     */
    public MemberZoneTest() throws Exception {
    }

    /** Opens the member zone on the shop data with the given settings off; returns what it shows. */
    private String show(String... settingsOff) throws Exception {
        // clear() drops settings left by an earlier test, so every key not passed stays at its
        // default. commit() writes synchronously before the activity reads the settings.
        SharedPreferences.Editor settings = ShopConfig.preferences().edit().clear();
        for (String key : settingsOff) {
            settings.putBoolean(key, false);
        }
        settings.commit();
        // The server runs only while the activity opens and loads; try-with-resources stops it
        // afterwards.
        try (ShopServer server = new ShopServer(shop)) {
            // Only the first text found in the window's view tree is used; the tests treat it as
            // the whole page.
            List<String> texts = Launcher.texts(Launcher.open(MemberZoneActivity.class, server).getWindow().getDecorView());
            return texts.get(0);
        }
    }

    /**
     * Fails on a plain message such as the phantom-member text, which is why that test calls show
     * instead.
     */
    private JsonObject page(String... settingsOff) throws Exception {
        return JsonParser.parseString(show(settingsOff)).getAsJsonObject();
    }

    /**
     * Returns the raw JSON string MemberZoneDataSaver stored, or null when nothing was saved under
     * that key.
     */
    private static String saved(String key) {
        return TorlaNixApp.getAppContext().getSharedPreferences(MemberZoneDataSaver.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(KEY_PREFIX + key, null);
    }

    /**
     * Returns the entry under key "1" of a present-status record, which is what the page is
     * expected to show for that status.
     */
    private JsonElement present(String type) {
        return records.getAsJsonObject(type).get("1");
    }

    /**
     * With Data true and a Message, the screen shows only that message and saves no member data.
     */
    @Test
    public void phantomMemberSeesOnlyTheServersMessage() throws Exception {
        JsonObject phantom = shop.getAsJsonObject("phantomMember");
        phantom.addProperty("Data", true);
        phantom.addProperty("Message", "Please finish signing up first");

        assertEquals("Please finish signing up first", show());
        assertNull(saved("vipmemberdataroot"));
    }

    /**
     * All settings are on by default. nonVipPresentStatus stays empty because the member in the
     * data is not NonVip. The tier record is compared only on its Data, and the promotion is the
     * entry for card MC-0001.
     */
    @Test
    public void memberDataIsLoadedShownAndSaved() throws Exception {
        JsonObject page = page();

        assertEquals(records.get("vipMemberData"), page.get("vipMemberDataRoot"));
        assertEquals(records.get("crmMemberTierData").getAsJsonObject().get("Data"), page.getAsJsonObject("crmMemberTierData").get("Data"));
        assertEquals(records.get("vipMemberBenefits"), page.get("vipMemberBenefits"));
        assertEquals(records.get("vipMemberDisplaySettings"), page.get("vipMemberDisplaySettings"));
        assertEquals(records.getAsJsonObject("crmMemberPromotion").get("MC-0001"), page.get("crmMemberPromotion"));
        assertEquals(records.get("vipMemberDisplayLink"), page.get("vipMemberDisplayLink"));
        assertEquals(EMPTY, page.get("nonVipPresentStatus"));
        assertEquals(present("openCardPresentStatus"), page.get("openCardPresentStatus"));
        assertEquals(present("birthdayPresentStatus"), page.get("birthdayPresentStatus"));
        assertEquals(records.get("crmShopMemberCard"), page.get("crmShopMemberCard"));
        assertEquals(records.get("shippingStatus"), page.get("shippingStatus"));
        assertEquals(records.get("fullCostGift"), page.get("fullCostGift"));

        assertEquals(records.get("vipMemberData"), JsonParser.parseString(saved("vipmemberdataroot")));
        assertEquals(page.get("crmMemberPromotion"), JsonParser.parseString(saved("crmmemberpromotion")));
        assertEquals(page.get("birthdayPresentStatus"), JsonParser.parseString(saved("birthdaypresentstatus")));
        assertEquals(records.get("fullCostGift"), JsonParser.parseString(saved("fullcostgift")));

        // The VIP member card is also written to the sidebar's preferences and sent in a refresh
        // broadcast, both as the card object's JSON text.
        String card = records.getAsJsonObject("vipMemberData").getAsJsonObject("Datum").get("VipShopMemberCard").toString();
        assertEquals(card, TorlaNixApp.getAppContext().getSharedPreferences(SidebarMemberCardHelper.PREFERENCES_NAME, Context.MODE_PRIVATE)
                .getString(SidebarMemberCardHelper.KEY_MEMBER_CARD, null));
        // get(0) requires the refresh to be the first broadcast sent in this test.
        Intent refresh = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(SidebarMemberCardHelper.ACTION_REFRESH_MEMBER_CARD, refresh.getAction());
        assertEquals(card, refresh.getStringExtra(SidebarMemberCardHelper.EXTRA_MEMBER_CARD));
    }

    /**
     * Without phantomMember the server has nothing to answer for that check, yet the screen still
     * loads everything down to the full-cost gift.
     */
    @Test
    public void failedPhantomCheckStillLoadsTheMemberData() throws Exception {
        shop.remove("phantomMember");

        assertEquals(records.get("fullCostGift"), page().get("fullCostGift"));
    }

    /**
     * A failed last request leaves its key off the page rather than set to EMPTY, while the
     * sections loaded before it stay.
     */
    @Test
    public void failedFullCostGiftStillShowsTheDataLoadedSoFar() throws Exception {
        records.remove("fullCostGift");

        JsonObject page = page();
        assertEquals(records.get("shippingStatus"), page.get("shippingStatus"));
        assertFalse(page.has("fullCostGift"));
    }

    /**
     * Each case breaks one condition and restores it before the next, so only that one condition
     * differs. The cases are a tier ReturnCode of API0003, a tier with no Data, a promotion
     * ReturnCode of API0002 and a promotion with no Data.
     */
    @Test
    public void promotionNeedsAValidMemberCardAndIsKeptOnlyWithDataAndApi0001() throws Exception {
        JsonObject tier = records.getAsJsonObject("crmMemberTierData");
        JsonObject promotion = records.getAsJsonObject("crmMemberPromotion").getAsJsonObject("MC-0001");

        tier.addProperty("ReturnCode", "API0003");
        assertFalse(page().has("crmMemberPromotion"));
        tier.addProperty("ReturnCode", "API0001");
        JsonElement tierData = tier.remove("Data");
        assertFalse(page().has("crmMemberPromotion"));
        tier.add("Data", tierData);

        promotion.addProperty("ReturnCode", "API0002");
        assertFalse(page().has("crmMemberPromotion"));
        promotion.addProperty("ReturnCode", "API0001");
        promotion.remove("Data");
        assertFalse(page().has("crmMemberPromotion"));
    }

    /**
     * With the shop-app setting off, tier and shop member card come back EMPTY and the promotion
     * is absent, but the full-cost gift is still loaded.
     */
    @Test
    public void outsideAShopAppNoTierPromotionOrShopMemberCardIsRequested() throws Exception {
        JsonObject page = page(ShopConfig.KEY_SHOP_APP);

        assertEquals(EMPTY, page.get("crmMemberTierData"));
        assertFalse(page.has("crmMemberPromotion"));
        assertEquals(EMPTY, page.get("crmShopMemberCard"));
        assertEquals(records.get("fullCostGift"), page.get("fullCostGift"));
    }

    /**
     * The link is shown only when VIP is enabled, the member's StatusTypeDef is LocationVip and
     * the VIP data's ReturnCode is API0003. VIP disabled, StatusTypeDef Vip or ReturnCode API0002
     * each leave it EMPTY. Showing it also raises the "Welcome back, Gold member" toast.
     */
    @Test
    public void vipDisplayLinkNeedsVipEnabledAndALocationVipMember() throws Exception {
        JsonObject vipData = records.getAsJsonObject("vipMemberData");
        JsonObject vipMember = vipData.getAsJsonObject("Datum").getAsJsonObject("VipMember");

        assertEquals(EMPTY, page(ShopConfig.KEY_VIP_MEMBER_ENABLED).get("vipMemberDisplayLink"));
        vipMember.addProperty("StatusTypeDef", "Vip");
        assertEquals(EMPTY, page().get("vipMemberDisplayLink"));
        vipMember.addProperty("StatusTypeDef", "LocationVip");

        vipData.addProperty("ReturnCode", "API0003");
        assertEquals(records.get("vipMemberDisplayLink"), page().get("vipMemberDisplayLink"));
        assertEquals("Welcome back, Gold member", ShadowToast.getTextOfLatestToast());
        assertEquals(EMPTY, page(ShopConfig.KEY_VIP_MEMBER_ENABLED).get("vipMemberDisplayLink"));

        vipData.addProperty("ReturnCode", "API0002");
        assertEquals(EMPTY, page().get("vipMemberDisplayLink"));
    }

    /**
     * With VIP and member card both off, no present status is requested. With defaults and a
     * NonVip member, only nonVipPresentStatus is filled, and it comes from the
     * nonVipOpenCardPresentStatus record.
     */
    @Test
    public void presentStatusesRequestedFollowTheSettingsAndTheMembersStatus() throws Exception {
        JsonObject page = page(ShopConfig.KEY_VIP_MEMBER_ENABLED, ShopConfig.KEY_MEMBER_CARD_ENABLED);
        assertEquals(EMPTY, page.get("nonVipPresentStatus"));
        assertEquals(EMPTY, page.get("openCardPresentStatus"));
        assertEquals(EMPTY, page.get("birthdayPresentStatus"));

        records.getAsJsonObject("vipMemberData").getAsJsonObject("Datum").getAsJsonObject("VipMember")
                .addProperty("StatusTypeDef", "NonVip");
        page = page();
        assertEquals(present("nonVipOpenCardPresentStatus"), page.get("nonVipPresentStatus"));
        assertEquals(EMPTY, page.get("openCardPresentStatus"));
        assertEquals(EMPTY, page.get("birthdayPresentStatus"));
    }
}
