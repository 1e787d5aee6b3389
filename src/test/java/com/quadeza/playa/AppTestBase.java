package com.quadeza.playa;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.widget.TextView;

import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.stubs.BackendServer;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;
import com.squareup.leakcanary.internal.LeakCanaryInternals;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs each test against a fresh backend stand-in on the port that the app's base-URL setting names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected BackendServer backend;
    /** The main screen that logIn opened. */
    protected ActivityController<NavigationDrawerActivity> mainScreen;

    @Before
    public void startBackend() throws Exception {
        backend = BackendServer.start(8765);
    }

    @After
    public void stopBackend() {
        backend.stop();
        // Each test's application installs LeakCanary again, which it allows once per process.
        LeakCanaryInternals.installedRefWatcher = null;
    }

    /** Idles the main looper until the condition holds (Retrofit answers there), for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("condition not met in time");
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Selects a drawer item as a tap on it does. */
    protected static void select(NavigationDrawerActivity drawer, int item) {
        ((NavigationView) drawer.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that the given one started, or null. */
    protected static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Waits for the latest dialog to show and returns its message text. */
    protected static String dialogMessage() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        return message.getText().toString();
    }

    /** Registers an account on the backend and logs in through the login screen; returns the main screen. */
    protected NavigationDrawerActivity logIn(String email, String password) throws Exception {
        ApiClient.getClient().create(ApiInterface.class).register("Test User", email, "5550100", password).execute();
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        type(account, R.id.edit_email, email);
        type(account, R.id.edit_password, password);
        click(account, R.id.button_login);
        waitFor(account::isFinishing);
        Intent intent = next(account);
        assertEquals(NavigationDrawerActivity.class.getName(), intent.getComponent().getClassName());
        mainScreen = Robolectric.buildActivity(NavigationDrawerActivity.class, intent).setup();
        return mainScreen.get();
    }
}
