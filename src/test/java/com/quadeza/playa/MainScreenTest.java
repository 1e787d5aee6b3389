/*
 * Robolectric tests of NavigationDrawerActivity after a real login through AppTestBase.logIn,
 * against a per-test BackendServer. Some tests first set up server state through authorised
 * ApiInterface calls such as payments and preferences, using member and api. They then open a
 * drawer screen and wait until its asynchronous load shows in the views. The tests check which
 * fragment fills the container, dialog texts, started intents and what the backend recorded. They
 * cover how membership gates the workout and preference editing, and that a token the server no
 * longer accepts logs the user out.
 */
package com.quadeza.playa;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quadeza.playa.common.ClientPreferenceType;
import com.quadeza.playa.models.Token;
import com.quadeza.playa.models.User;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.stubs.BackendServer;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;
import com.quadeza.playa.views.activities.PreferencesActivity;
import com.quadeza.playa.views.fragments.ChangePasswordFragment;
import com.quadeza.playa.views.fragments.ContactUsFragment;
import com.quadeza.playa.views.fragments.HomeFragment;
import com.quadeza.playa.views.fragments.MembershipFragment;
import com.quadeza.playa.views.fragments.PreferencesFragment;
import com.quadeza.playa.views.fragments.ProfileFragment;
import com.quadeza.playa.views.fragments.TransactionFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and the screens its drawer opens, with sharing, logging out and the end of a session. */
public class MainScreenTest extends AppTestBase {

    /**
     * Every account uses this password, because logIn and member register each email with it.
     */
    private static final String PASSWORD = "secret1";
    /**
     * Expected dialog text whenever an action needs a membership the account lacks.
     */
    private static final String EXPIRED = "Your membership has been expired.";

    @Test
    public void drawerOpensEachScreenSharesAndLogsOut() throws Exception {
        NavigationDrawerActivity a = logIn("nav@x.com", PASSWORD);
        assertTrue(shown(a) instanceof HomeFragment);

        // Parallel to screens below: selecting items[i] must show screens[i]. The list ends on
        // Home to check the return to it.
        int[] items = {R.id.nav_profile, R.id.nav_membership, R.id.nav_preferences, R.id.nav_transactions,
                R.id.nav_change_password, R.id.nav_contact_us, R.id.nav_home};
        Class<?>[] screens = {ProfileFragment.class, MembershipFragment.class, PreferencesFragment.class,
                TransactionFragment.class, ChangePasswordFragment.class, ContactUsFragment.class, HomeFragment.class};
        // select idles the looper, so each fragment transaction has committed before shown reads
        // the container.
        for (int i = 0; i < items.length; i++) {
            select(a, items[i]);
            assertEquals(screens[i], shown(a).getClass());
        }

        select(a, R.id.nav_share);
        Intent chooser = next(a);
        // Sharing goes through a chooser that wraps an ACTION_SEND intent whose text is the store
        // link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quadeza.playa",
                share.getStringExtra(Intent.EXTRA_TEXT));

        select(a, R.id.nav_logout);
        // Logout finishes the activity, clears the LoginManager session and starts the login
        // screen.
        assertTrue(a.isFinishing());
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertLoginScreen(next(a));
    }

    @Test
    public void homeMarksTodayAndWithoutMembershipRefusesWorkout() throws Exception {
        NavigationDrawerActivity a = logIn("home@x.com", PASSWORD);
        int[] days = {R.id.text_sunday, R.id.text_monday, R.id.text_tuesday, R.id.text_wednesday,
                R.id.text_thursday, R.id.text_friday, R.id.text_saturday};
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, matching the days array shifted by
        // one. On a Wednesday it is 4, so only index 3, text_wednesday, may be red.
        int today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        for (int i = 0; i < days.length; i++) {
            Drawable background = a.findViewById(days[i]).getBackground();
            // Only a red ColorDrawable counts as marked. Any other background counts as unmarked.
            boolean red = background instanceof ColorDrawable && ((ColorDrawable) background).getColor() == Color.RED;
            assertEquals("day " + (i + 1), i + 1 == today, red);
        }
        click(a, R.id.text_start_workout);
        assertEquals(EXPIRED, dialogMessage());
        // Refusal starts no activity.
        assertNull(next(a));
    }

    @Test
    public void paidPlanStartsWorkout() throws Exception {
        // Plan 2 with amount 20, paid with a card token.
        NavigationDrawerActivity a = homeWithPlan("paid@x.com", 2, 20);
        click(a, R.id.text_start_workout);
        assertEquals(PreferencesActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void freePlanShowsAdThenStartsWorkout() throws Exception {
        // Amount 0 sends an empty card token. The Advertisement dialog must be answered before the
        // workout screen starts.
        NavigationDrawerActivity a = homeWithPlan("free@x.com", 1, 0);
        click(a, R.id.text_start_workout);
        assertEquals("Advertisement", dialogMessage());
        assertNull(next(a));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the positive button's handler start PreferencesActivity.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(PreferencesActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void profileLoadsUpdatesAndRefusesMinor() throws Exception {
        NavigationDrawerActivity a = logIn("pro@x.com", PASSWORD);
        openProfile(a);
        // These values come from the register call inside logIn.
        assertEquals("Test User", text(a, R.id.edit_name));
        assertEquals("5550100", text(a, R.id.edit_mobile));

        type(a, R.id.edit_name, "Ann Lee");
        type(a, R.id.edit_mobile, "5550100123");
        type(a, R.id.edit_address, "1 Main St");
        type(a, R.id.edit_city, "Springfield");
        type(a, R.id.edit_zip, "12345");
        click(a, R.id.radio_female);
        ((Spinner) a.findViewById(R.id.spn_state)).setSelection(5);
        // Calendar months count from zero, so JULY with 1990 and day 3 displays as "07/03/1990".
        pickDate(a, 1990, Calendar.JULY, 3);
        assertEquals("07/03/1990", text(a, R.id.text_date_of_birth));
        click(a, R.id.button_update);
        assertEquals("Profile updated successfully.", dialogMessage());

        // Reopening reloads the profile from the server, which proves the update was stored.
        openProfile(a);
        assertEquals("Ann Lee", text(a, R.id.edit_name));
        assertEquals("5550100123", text(a, R.id.edit_mobile));
        assertEquals("1 Main St", text(a, R.id.edit_address));
        assertEquals("Springfield", text(a, R.id.edit_city));
        assertEquals("12345", text(a, R.id.edit_zip));
        assertTrue(((RadioButton) a.findViewById(R.id.radio_female)).isChecked());
        assertEquals(5, ((Spinner) a.findViewById(R.id.spn_state)).getSelectedItemPosition());
        assertEquals("07/03/1990", text(a, R.id.text_date_of_birth));
        // The loaded date goes back in the form a picked one does.
        ShadowDialog.getLatestDialog().dismiss();
        // The success dialog from before was dismissed, so dialogMessage waits for the new one
        // instead of returning the old one.
        click(a, R.id.button_update);
        assertEquals("Profile updated successfully.", dialogMessage());

        // January 1 of the year seventeen years back gives someone under eighteen. The date is
        // refused and the field keeps the earlier date.
        pickDate(a, Calendar.getInstance().get(Calendar.YEAR) - 17, Calendar.JANUARY, 1);
        assertEquals(a.getString(R.string.error_message_not_adult), dialogMessage());
        assertEquals("07/03/1990", text(a, R.id.text_date_of_birth));

        // A date of birth in another form leaves the field for a pick.
        ((ProfileFragment) shown(a)).onProfileInfoFetched(new User("Ann Lee", "", (short) 2, 5, "1990-07-03",
                "5550100123", "1 Main St", "Springfield", "", "12345"));
        // "1990-07-03" is not in the MM/dd/yyyy form, so the field is left empty.
        assertEquals("", text(a, R.id.text_date_of_birth));
    }

    @Test
    public void changePasswordValidatesAndShowsServerMessage() throws Exception {
        NavigationDrawerActivity a = logIn("cpw@x.com", PASSWORD);
        select(a, R.id.nav_change_password);
        // The empty current password is flagged before anything else.
        click(a, R.id.button_save);
        assertError(a, R.id.edit_current_password, R.string.error_empty_current_password);
        type(a, R.id.edit_current_password, "wrong12");
        type(a, R.id.edit_new_password, "abc");
        click(a, R.id.button_save);
        // "abc" is too short, and only the new password field is flagged.
        assertError(a, R.id.edit_new_password, R.string.error_min_password);
        type(a, R.id.edit_new_password, "newpass1");
        type(a, R.id.edit_confirm_password, "newpass2");
        click(a, R.id.button_save);
        assertError(a, R.id.edit_confirm_password, R.string.error_mismatch_confirm_password);
        type(a, R.id.edit_confirm_password, "newpass1");
        click(a, R.id.button_save);
        // The server rejects the wrong current password, and the typed value stays in the field.
        assertEquals("The current password is wrong.", dialogMessage());
        assertEquals("wrong12", text(a, R.id.edit_current_password));
    }

    @Test
    public void changedPasswordClearsFieldsAndLogsIn() throws Exception {
        NavigationDrawerActivity a = logIn("cpw2@x.com", PASSWORD);
        select(a, R.id.nav_change_password);
        type(a, R.id.edit_current_password, PASSWORD);
        type(a, R.id.edit_new_password, "newpass1");
        type(a, R.id.edit_confirm_password, "newpass1");
        click(a, R.id.button_save);
        assertEquals("Password changed successfully.", dialogMessage());
        // The three texts joined are empty only if every field was cleared.
        assertEquals("", text(a, R.id.edit_current_password) + text(a, R.id.edit_new_password)
                + text(a, R.id.edit_confirm_password));
        select(a, R.id.nav_logout);
        // logIn's register call is not checked, so the test only passes if the new password opens
        // the main screen.
        logIn("cpw2@x.com", "newpass1");
    }

    @Test
    public void contactUsWhenLoggedInSendsAccountEnquiry() throws Exception {
        NavigationDrawerActivity a = logIn("ask@x.com", PASSWORD);
        select(a, R.id.nav_contact_us);
        assertEquals("Test User", text(a, R.id.edit_name));
        assertEquals("ask@x.com", text(a, R.id.edit_email));
        type(a, R.id.edit_subject, "Billing");
        type(a, R.id.edit_message, "Where is my invoice?");
        click(a, R.id.button_send);
        assertEquals("Thank you for contacting us. We will get back to you soon.", dialogMessage());
        assertEquals("", text(a, R.id.edit_subject) + text(a, R.id.edit_message));
        BackendServer.Enquiry enquiry = backend.enquiries().get(0);
        assertEquals("ask@x.com", enquiry.account);
        // Four fields joined with "|" so one assertion covers them all.
        assertEquals("Test User|ask@x.com|Billing|Where is my invoice?",
                enquiry.fullName + "|" + enquiry.email + "|" + enquiry.subject + "|" + enquiry.message);
    }

    @Test
    public void transactionsShowMessageThenPayments() throws Exception {
        NavigationDrawerActivity a = logIn("txn@x.com", PASSWORD);
        select(a, R.id.nav_transactions);
        // With no payments, the message view becomes visible instead of a list.
        waitFor(() -> a.findViewById(R.id.text_message).getVisibility() == View.VISIBLE);

        // A payment made directly through the API. Selecting the screen again reloads the list
        // from the server.
        api(LoginManager.getInstance().getToken()).makePayment(2, "", 20, "tok_test", "Android").execute();
        select(a, R.id.nav_transactions);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        // Waits until exactly one row has been laid out.
        View row = firstRow(list, 1);
        assertEquals("Invoice no: INV-000001", text(row, R.id.text_invoice_no));
        assertEquals("Plan: Monthly", text(row, R.id.text_plan_name));
        assertEquals(View.GONE, a.findViewById(R.id.text_message).getVisibility());
    }

    @Test
    public void preferencesShowMessageThenTodaysRowsAndEditNeedsMembership() throws Exception {
        NavigationDrawerActivity a = logIn("pref@x.com", PASSWORD);
        select(a, R.id.nav_preferences);
        waitFor(() -> a.findViewById(R.id.text_message).getVisibility() == View.VISIBLE);
        // With no saved preference for today, the message shows and the edit button is hidden.
        assertEquals(View.GONE, a.findViewById(R.id.button_edit).getVisibility());

        // Saves only the intensity for today's day id. The four rows then show it alongside the
        // values for the unset ones.
        api(LoginManager.getInstance().getToken())
                .savePreference(ClientPreferenceType.INTENSITY_LEVEL, Utility.getCurrentDayId(), 2).execute();
        select(a, R.id.nav_preferences);
        RecyclerView list = a.findViewById(R.id.recycler_view);
        firstRow(list, 4);
        String[] rows = {"Intensity level=Medium", "Location=N/A", "Workout type=N/A", "Duration=1 Hour"};
        for (int i = 0; i < rows.length; i++) {
            View row = list.getChildAt(i);
            assertEquals(rows[i], text(row, R.id.text_preference_title) + "=" + text(row, R.id.text_preference_value));
        }
        click(a, R.id.button_edit);
        // Without a membership, editing is refused with the expired text and nothing starts.
        assertEquals(EXPIRED, dialogMessage());
        assertNull(next(a));
    }

    @Test
    public void preferencesStopLoadingWhenTheServerIsDown() throws Exception {
        NavigationDrawerActivity a = logIn("down@x.com", PASSWORD);
        // With the server gone, the failed load must still hide the progress bar.
        backend.stop();
        select(a, R.id.nav_preferences);
        waitFor(() -> a.findViewById(R.id.loading_progress).getVisibility() == View.GONE);
    }

    @Test
    public void preferencesEditWithMembershipOpensPreferences() throws Exception {
        // Membership and today's duration are set before login, so the preferences screen sees
        // both.
        String token = member("pref2@x.com", 2, 20);
        api(token).savePreference(ClientPreferenceType.DURATION, Utility.getCurrentDayId(), 30).execute();
        NavigationDrawerActivity a = logIn("pref2@x.com", PASSWORD);
        select(a, R.id.nav_preferences);
        // The edit button shows for a member with saved preferences.
        waitFor(() -> a.findViewById(R.id.button_edit).getVisibility() == View.VISIBLE);
        click(a, R.id.button_edit);
        assertEquals(PreferencesActivity.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void refusedTokenLogsOutToLoginScreen() throws Exception {
        NavigationDrawerActivity a = logIn("end@x.com", PASSWORD);
        backend.stop();
        // A new backend instance does not know the old token, so the next authorised load is
        // refused and the app logs out.
        backend = BackendServer.start(8765);
        select(a, R.id.nav_preferences);
        waitFor(a::isFinishing);
        assertFalse(LoginManager.getInstance().isLoggedIn());
        assertLoginScreen(next(a));
    }

    // ---- helpers ----

    /** Registers the account and subscribes it to the plan through the backend; returns its token. */
    private String member(String email, int plan, int amount) throws Exception {
        ApiInterface open = ApiClient.getClient().create(ApiInterface.class);
        open.register("Test User", email, "5550100", PASSWORD).execute();
        // getToken's body is a JSON string that Gson maps onto Token.
        String token = new Gson().fromJson(open.getToken(email, PASSWORD).execute().body(), Token.class).getToken();
        // A nonzero amount sends "tok_test" as the card token and zero sends an empty one. The
        // payment must return HTTP 200.
        assertEquals(200, api(token).makePayment(plan, "", amount, amount > 0 ? "tok_test" : "", "Android").execute().code());
        return token;
    }

    /** Subscribes, logs in, lets the Membership screen store the plan as it does, and goes back Home. */
    private NavigationDrawerActivity homeWithPlan(String email, int plan, int amount) throws Exception {
        member(email, plan, amount);
        NavigationDrawerActivity a = logIn(email, PASSWORD);
        select(a, R.id.nav_membership);
        // Waits until the Membership screen has saved KEY_SELECTED_PLAN to preferences, which Home
        // reads when Start workout is tapped.
        waitFor(() -> !PrefUtil.getString(a, AppConstant.KEY_SELECTED_PLAN, "").isEmpty());
        select(a, R.id.nav_home);
        return a;
    }

    private static ApiInterface api(String token) {
        // An authorised client, so the calls carry the given token.
        return ApiClient.getAuthorizeClient(token).create(ApiInterface.class);
    }

    private static Fragment shown(NavigationDrawerActivity a) {
        // The fragment currently placed in the drawer's container.
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    private static void openProfile(NavigationDrawerActivity a) throws Exception {
        select(a, R.id.nav_profile);
        // A state spinner with more than one entry shows that the profile screen's data has
        // loaded.
        waitFor(() -> ((Spinner) a.findViewById(R.id.spn_state)).getCount() > 1);
    }

    private static void pickDate(NavigationDrawerActivity a, int year, int month, int day) {
        click(a, R.id.text_date_of_birth);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Setting the date and pressing the positive button fires the date listener just as a
        // user's pick does.
        picker.updateDate(year, month, day);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits until the list has laid out the given number of rows; returns the first. */
    private static View firstRow(RecyclerView list, int rows) throws Exception {
        waitFor(() -> {
            // Advancing the clock by 50 ms runs the RecyclerView's delayed layout work between
            // checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return list.getChildCount() == rows;
        });
        return list.getChildAt(0);
    }

    private static String text(NavigationDrawerActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void assertError(NavigationDrawerActivity a, int field, int message) {
        TextView view = a.findViewById(field);
        // String.valueOf turns a missing error into "null", so the assertion fails cleanly instead
        // of throwing.
        assertEquals(a.getString(message), String.valueOf(view.getError()));
        // The failing field must also receive focus.
        assertTrue(view.hasFocus());
    }

    private static void assertLoginScreen(Intent intent) {
        assertEquals(AccountActivity.class.getName(), intent.getComponent().getClassName());
        // Builds the login screen from the intent to check that it opens, stays open and shows the
        // login button.
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        assertFalse(account.isFinishing());
        assertNotNull(account.findViewById(R.id.button_login));
    }
}
