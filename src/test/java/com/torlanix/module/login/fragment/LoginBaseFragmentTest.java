/*
 * Tests what every login screen inherits from LoginBaseFragment. Screens forward showFragment to
 * FragmentHelper's listener, and stopping cancels SessionManager's subscription. The file also
 * checks the Taiwan country-code test and the shared accessors. FragmentHelper and SessionManager
 * are singletons shared across tests, so each test sets the fields it relies on first.
 */
package com.torlanix.module.login.fragment;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.torlanix.module.login.LoginMainActivity;
import com.torlanix.module.login.helper.FragmentHelper;
import com.torlanix.module.login.helper.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Subscription;
import rx.subscriptions.Subscriptions;

@RunWith(RobolectricTestRunner.class)
public class LoginBaseFragmentTest {

    /**
     * A screen's showFragment goes through FragmentHelper's listener to the activity. With the
     * listener null the request is dropped and the phone screen stays. A newly set-up
     * LoginMainActivity makes itself the listener again.
     */
    @Test
    public void aScreenAsksTheActivityToShowTheNextOneUnlessNoOneListens() {
        LoginMainActivity activity = Robolectric.buildActivity(LoginMainActivity.class).setup().get();
        LoginEmailFragment email = (LoginEmailFragment) activity.getSupportFragmentManager().getFragments().get(0);

        LoginPhoneFragment phone = new LoginPhoneFragment();
        email.showFragment(phone);
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(phone, activity.getSupportFragmentManager().getFragments().get(0));

        FragmentHelper.getInstance().listener = null;
        phone.showFragment(new LoginVerifyFragment());
        activity.getSupportFragmentManager().executePendingTransactions();
        assertSame(phone, activity.getSupportFragmentManager().getFragments().get(0));
    }

    /**
     * Stopping with no subscription must not throw. A pending subscription survives setup and is
     * unsubscribed only when the activity stops.
     */
    @Test
    public void aStoppingScreenCancelsThePendingSession() {
        SessionManager.getInstance().subscription = null;
        Robolectric.buildActivity(LoginMainActivity.class).setup().pause().stop();

        Subscription session = Subscriptions.empty();
        SessionManager.getInstance().subscription = session;
        ActivityController<LoginMainActivity> controller = Robolectric.buildActivity(LoginMainActivity.class).setup();
        assertFalse(session.isUnsubscribed());
        controller.pause().stop();
        assertTrue(session.isUnsubscribed());
    }

    /**
     * Only the exact string "886" counts as Taiwan; "+886", a full number and null all count as
     * not Taiwan. Each accessor returns the same object on every call, and getSessionManager
     * returns the SessionManager singleton.
     */
    @Test
    public void onlyExactly886IsATaiwanNumber() {
        assertFalse(LoginBaseFragment.isNotTaiwanNumber("886"));
        assertTrue(LoginBaseFragment.isNotTaiwanNumber("+886"));
        assertTrue(LoginBaseFragment.isNotTaiwanNumber("886912345678"));
        assertTrue(LoginBaseFragment.isNotTaiwanNumber(null));
        assertSame(LoginBaseFragment.getConfigHelper(), LoginBaseFragment.getConfigHelper());
        assertSame(LoginBaseFragment.getSessionManager(), SessionManager.getInstance());
        assertSame(LoginBaseFragment.getPreferences(), LoginBaseFragment.getPreferences());
    }
}
