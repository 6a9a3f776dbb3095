/*
 * Runs one activity class, named by the activity system property, under Robolectric against a
 * ShopServer built from a JSON shop file. It then prints the activity name, its fragments, every
 * TextView text and the latest toast. Shop settings from system properties are written first. open
 * points the API at the server and pumps the main looper until every text view is filled or ten
 * seconds pass. Try-with-resources closes the server once printing ends.
 */
package com.torlanix;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torlanix.stubs.ShopServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts one activity of the app under Robolectric, against the shop server stand-in on a shop
 * data file, and prints what its screen shows. Not a test; run it as the README says:
 * mvn -q test -Dtest=Launcher -Dactivity=(class name) -Dshop=stubs/shop.json [-Dshop_app=false ...]
 * Each shop setting (ShopConfig's keys) given on the command line is written before the start.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {

    @Test
    public void launch() throws Exception {
        SharedPreferences.Editor settings = ShopConfig.preferences().edit();
        // Each of these keys is copied only when given. parseBoolean turns anything other than a
        // case-insensitive true into false, so -Dshop_app=no sets false.
        for (String key : new String[] {ShopConfig.KEY_SHOP_APP, ShopConfig.KEY_VIP_MEMBER_ENABLED, ShopConfig.KEY_MEMBER_CARD_ENABLED}) {
            if (System.getProperty(key) != null) {
                settings.putBoolean(key, Boolean.parseBoolean(System.getProperty(key)));
            }
        }
        if (System.getProperty(ShopConfig.KEY_SHOP_ID) != null) {
            // parseInt throws NumberFormatException for a shop id that is not a number, which
            // stops the run before the activity starts.
            settings.putInt(ShopConfig.KEY_SHOP_ID, Integer.parseInt(System.getProperty(ShopConfig.KEY_SHOP_ID)));
        }
        // commit writes synchronously, so the values are in the store before the activity reads
        // them.
        settings.commit();
        // An unknown name throws ClassNotFoundException, and a missing property passes null to
        // forName, which throws NullPointerException. A class that is not a FragmentActivity fails
        // at asSubclass with ClassCastException.
        Class<? extends FragmentActivity> activityClass =
                Class.forName(System.getProperty("activity")).asSubclass(FragmentActivity.class);
        // The shop file defaults to stubs/shop.json, relative to the working directory.
        try (ShopServer server = new ShopServer(readShop(System.getProperty("shop", "stubs/shop.json")))) {
            FragmentActivity activity = open(activityClass, server);
            System.out.println("Activity: " + activityClass.getSimpleName());
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                System.out.println("Fragment: " + fragment.getClass().getSimpleName());
            }
            for (String text : texts(activity.getWindow().getDecorView())) {
                System.out.println("Text: " + text);
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            }
        }
    }

    public static JsonObject readShop(String file) throws IOException {
        // Reads the whole file as UTF-8. If the top level is not a JSON object, getAsJsonObject
        // throws IllegalStateException.
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).getAsJsonObject();
    }

    /**
     * Points the shop settings at the server, starts the activity and waits, at most ten seconds,
     * until no text view of it is empty.
     */
    public static <T extends Activity> T open(Class<T> activityClass, ShopServer server) throws InterruptedException {
        // Written before the activity is built, so TorlaNixApiClient's first service() call
        // already uses the server's URL.
        ShopConfig.preferences().edit().putString(ShopConfig.KEY_API_BASE_URL, server.baseUrl()).commit();
        // setup drives create, start, postCreate, resume and visible, so onViewCreated, and any
        // request it starts, has already run by this line.
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        // Polls every 20 ms. Responses arrive as main looper posts, so each idle runs whatever has
        // been posted since the last pass. Example: a page whose single TextView is still empty
        // keeps the loop going until a callback sets its text.
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            // A screen with no TextView at all ends the loop at once, because its list then holds
            // no empty string.
            if (!texts(activity.getWindow().getDecorView()).contains("")) {
                break;
            }
        }
        return activity;
    }

    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // TextView is checked before ViewGroup, so subclasses such as Button count as text; the
        // recursion visits children in index order.
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
