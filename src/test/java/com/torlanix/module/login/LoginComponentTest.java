/*
 * Tests the login module's dependency component: the builder's required values and null checks,
 * and the login service it provides. They also cover how LoginMainActivity injects itself and
 * every login screen it shows. Builder tests use LoginComponentImpl.ImplBuilder directly. The
 * other tests set up the activity through Robolectric and read the injected fields of the
 * activity, its presenter and its fragments.
 */
package com.torlanix.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.torlanix.module.base.provider.AnalyticsProvider;
import com.torlanix.module.base.provider.AppConfig;
import com.torlanix.module.base.provider.ConfigProvider;
import com.torlanix.module.base.provider.NetworkProvider;
import com.torlanix.module.base.provider.ServiceProvider;
import com.torlanix.module.base.provider.StorageProvider;
import com.torlanix.module.facebook.FacebookManager;
import com.torlanix.module.login.component.LoginComponent;
import com.torlanix.module.login.component.LoginComponentImpl;
import com.torlanix.module.login.fragment.LoginEmailFragment;
import com.torlanix.module.login.fragment.LoginForgotPasswordFragment;
import com.torlanix.module.login.fragment.LoginPhoneFragment;
import com.torlanix.module.login.fragment.LoginRegisterFragment;
import com.torlanix.module.login.fragment.LoginThirdPartyFragment;
import com.torlanix.module.login.fragment.LoginVerifyFragment;
import com.torlanix.module.login.helper.FragmentHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginComponentTest {

    /**
     * build() throws IllegalStateException naming the first unset value in a fixed order. The loop
     * checks that message, then sets that value. With nothing set the message is
     * "com.torlanix.module.base.provider.NetworkProvider must be set", and after networkProvider
     * it is "java.lang.String must be set". Integer and Boolean each appear twice (maxRetry and
     * timeout, showSocialLogin and enableCache), so only the position in the order tells which one
     * is missing.
     */
    @Test
    public void buildNamesTheFirstUnsetValueInItsOrder() {
        LoginComponent.Builder builder = new LoginComponentImpl.ImplBuilder();
        Class<?>[] order = {NetworkProvider.class, String.class, AnalyticsProvider.class, AppConfig.class,
                ConfigProvider.class, StorageProvider.class, Integer.class, Boolean.class, ServiceProvider.class,
                Integer.class, Boolean.class, Context.class, FacebookManager.class};
        // The setters line up index by index with order, so reordering one array without the other
        // breaks the test.
        Runnable[] setters = {() -> builder.networkProvider(new NetworkProvider()), () -> builder.countryCode("886"),
                () -> builder.analyticsProvider(new AnalyticsProvider()), () -> builder.appConfig(new AppConfig()),
                () -> builder.configProvider(new ConfigProvider()), () -> builder.storageProvider(new StorageProvider()),
                () -> builder.maxRetry(3), () -> builder.showSocialLogin(false), () -> builder.serviceProvider(new ServiceProvider()),
                () -> builder.timeout(20), () -> builder.enableCache(false),
                () -> builder.context(RuntimeEnvironment.getApplication()), () -> builder.facebookManager(new FacebookManager())};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i].getCanonicalName() + " must be set",
                    assertThrows(IllegalStateException.class, builder::build).getMessage());
            setters[i].run();
        }

        // Once every value is set, build() succeeds and inject copies timeout 20 and enableCache
        // false into the screen.
        LoginEmailFragment screen = new LoginEmailFragment();
        builder.build().inject(screen);
        assertEquals(20, screen.apiTimeout);
        assertFalse(screen.cacheEnabled);
    }

    /**
     * Each object setter, including countryCode, throws NullPointerException as soon as it is
     * given null, without waiting for build().
     */
    @Test
    public void objectSettersRejectNull() {
        LoginComponent.Builder builder = new LoginComponentImpl.ImplBuilder();
        assertThrows(NullPointerException.class, () -> builder.appConfig(null));
        assertThrows(NullPointerException.class, () -> builder.storageProvider(null));
        assertThrows(NullPointerException.class, () -> builder.analyticsProvider(null));
        assertThrows(NullPointerException.class, () -> builder.networkProvider(null));
        assertThrows(NullPointerException.class, () -> builder.serviceProvider(null));
        assertThrows(NullPointerException.class, () -> builder.configProvider(null));
        assertThrows(NullPointerException.class, () -> builder.facebookManager(null));
        assertThrows(NullPointerException.class, () -> builder.context(null));
        assertThrows(NullPointerException.class, () -> builder.countryCode(null));
    }

    /**
     * Every provideLoginService call returns a new FacebookLoginProvider, but all of them wrap the
     * one FacebookManager the activity holds.
     */
    @Test
    public void loginServiceIsANewFacebookLoginAroundTheComponentsManager() {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();

        FacebookLoginProvider first = (FacebookLoginProvider) activity.component.provideLoginService();
        FacebookLoginProvider second = (FacebookLoginProvider) activity.component.provideLoginService();
        assertNotSame(first, second);
        assertSame(activity.facebookManager, first.facebookManager);
        assertSame(activity.facebookManager, second.facebookManager);
    }

    /**
     * setup() takes the activity through create, start and resume. By then its fields, its
     * presenter's login service and configProvider, and FragmentHelper's listener are set. The
     * first screen is a LoginEmailFragment whose cache flag is true, unlike the false set in the
     * builder test.
     */
    @Test
    public void openingTheLoginScreenInjectsTheActivityAndShowsTheFirstScreen() {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();

        assertNotNull(activity.userInfoRepository);
        FacebookLoginProvider presenterService = (FacebookLoginProvider) activity.presenter.loginService;
        assertSame(activity.facebookManager, presenterService.facebookManager);
        assertSame(activity.configProvider, activity.presenter.configProvider);
        assertEquals(LoginMainActivity.API_TIMEOUT, activity.apiTimeout);
        assertEquals(LoginMainActivity.MAX_RETRY, activity.maxRetry);
        assertEquals(LoginMainActivity.COUNTRY_CODE, activity.countryCode);
        assertSame(activity, FragmentHelper.getInstance().listener);

        LoginEmailFragment first = (LoginEmailFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals(LoginMainActivity.API_TIMEOUT, first.apiTimeout);
        assertTrue(first.cacheEnabled);
    }

    /**
     * Only phone, forgot-password and register are checked for the country code. All five screens
     * must get the activity's API timeout and an enabled cache.
     */
    @Test
    public void everyScreenGetsTheValuesAndOnlyPhoneForgotPasswordAndRegisterTheCountryCode() {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        LoginPhoneFragment phone = show(activity, new LoginPhoneFragment());
        LoginForgotPasswordFragment forgotPassword = show(activity, new LoginForgotPasswordFragment());
        LoginRegisterFragment register = show(activity, new LoginRegisterFragment());
        LoginThirdPartyFragment thirdParty = show(activity, new LoginThirdPartyFragment());
        LoginVerifyFragment verify = show(activity, new LoginVerifyFragment());

        assertEquals(LoginMainActivity.COUNTRY_CODE, phone.countryCode);
        assertEquals(LoginMainActivity.COUNTRY_CODE, forgotPassword.countryCode);
        assertEquals(LoginMainActivity.COUNTRY_CODE, register.countryCode);
        int[] timeouts = {phone.apiTimeout, forgotPassword.apiTimeout, register.apiTimeout, thirdParty.apiTimeout, verify.apiTimeout};
        boolean[] caches = {phone.cacheEnabled, forgotPassword.cacheEnabled, register.cacheEnabled, thirdParty.cacheEnabled, verify.cacheEnabled};
        for (int i = 0; i < timeouts.length; i++) {
            assertEquals(LoginMainActivity.API_TIMEOUT, timeouts[i]);
            assertTrue(caches[i]);
        }
    }

    /**
     * executePendingTransactions forces the pending fragment transaction to run, so the screen is
     * attached and injected before the test reads its fields.
     */
    private static <T extends Fragment> T show(LoginMainActivity activity, T screen) {
        activity.showFragment(screen, null);
        activity.getSupportFragmentManager().executePendingTransactions();
        return screen;
    }
}
