/*
 * Robolectric tests drive AccountActivity through login, sign-up, forgot and reset password, and
 * guest contact, against the BackendServer that AppTestBase starts for each test. Accounts are
 * created directly through ApiInterface.register before the screen opens. The helpers then type
 * into fields, click, and idle the main looper until Retrofit's answer arrives, and the tests
 * check field errors, dialog and toast texts, and the next started activity. Terms acceptance runs
 * through a real TermsConditionsActivity whose result is fed back to the login screen, and the
 * reset tests read the issued one-time code from the backend.
 */
package com.quadeza.playa;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.stubs.BackendServer;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;
import com.quadeza.playa.views.activities.TermsConditionsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, sign up, forgot/reset password and contact us, from the login screen. */
public class AccountTest extends AppTestBase {

    /**
     * The login test types this address with spaces and a capital letter, then expects
     * LoginManager to hold it in exactly this form.
     */
    private static final String EMAIL = "ann@example.com";

    /**
     * Assigned by openLoginScreen, which each test calls, directly or through requestResetCode,
     * before any helper reads it.
     */
    private AccountActivity account;

    private void openLoginScreen() {
        // setup() takes the activity through create, start and resume, so its views and click
        // listeners are in place.
        account = Robolectric.buildActivity(AccountActivity.class).setup().get();
    }

    private void register(String email, String password) throws Exception {
        // execute() runs the call synchronously, so the account exists before the screen opens.
        // The response is not checked.
        ApiClient.getClient().create(ApiInterface.class).register("Ann", email, "5550100000", password).execute();
    }

    private CharSequence error(int id) {
        // Null when the field has no error, which the validation test uses to prove that later
        // fields were not checked.
        return ((EditText) account.findViewById(id)).getError();
    }

    private void assertMainScreenOpened() throws Exception {
        // The login answer arrives on the main looper, and the screen finishes only after it. The
        // next started intent must then target NavigationDrawerActivity.
        waitFor(account::isFinishing);
        assertEquals(NavigationDrawerActivity.class.getName(), next(account).getComponent().getClassName());
    }

    /** Waits for an alert other than the given dialog and returns its message. */
    private static String alertAfter(Dialog previous) throws Exception {
        // The reset DialogFragment's own dialog stays the latest one until the alert replaces it.
        // Without the comparison, the wait would end at once on that dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != previous && ShadowDialog.getLatestDialog().isShowing());
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the terms box and answers from the terms screen: accepted, or backed out of. */
    private void answerTerms(boolean accept) {
        click(account, R.id.check_terms_condition);
        // Tapping the box starts TermsConditionsActivity for a result instead of ticking it, so
        // the test builds that activity from the same intent.
        ShadowActivity.IntentForResult started = shadowOf(account).getNextStartedActivityForResult();
        assertEquals(TermsConditionsActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity terms = Robolectric.buildActivity(TermsConditionsActivity.class, started.intent).setup().get();
        if (accept) click(terms, R.id.button_accept); else terms.onBackPressed();
        assertTrue(terms.isFinishing());
        assertEquals(accept ? Activity.RESULT_OK : Activity.RESULT_CANCELED, shadowOf(terms).getResultCode());
        // Delivering the result by hand is what ticks or clears the box on the login screen, as
        // the callers' checkbox assertions show.
        shadowOf(account).receiveResult(started.intent, shadowOf(terms).getResultCode(), null);
    }

    private void openSignUp() {
        TextView newUser = account.findViewById(R.id.text_new_user);
        Spanned text = (Spanned) newUser.getText();
        // Spans are searched from character 10 to the end, and the first one found is treated as
        // the sign-up link.
        ClickableSpan[] links = text.getSpans(10, text.length(), ClickableSpan.class);
        links[0].onClick(newUser);
        // Idling lets the switch to the sign-up form finish before button_sign_up is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(account.findViewById(R.id.button_sign_up));
    }

    private void fillSignUp(String name, String email, String phone, String password) {
        type(account, R.id.edit_name, name);
        type(account, R.id.edit_email, email);
        type(account, R.id.edit_phone, phone);
        type(account, R.id.edit_password, password);
    }

    // ---- log in ----

    @Test
    public void logInStoresSessionAndTodaysPreferencesThenOpensMainScreen() throws Exception {
        register(EMAIL, "secret1");
        openLoginScreen();
        // Login must succeed with this padded, capitalised input even though the account was
        // registered as EMAIL.
        type(account, R.id.edit_email, "  ANN@example.com ");
        type(account, R.id.edit_password, "secret1");
        click(account, R.id.button_login);
        assertMainScreenOpened();
        assertTrue(LoginManager.getInstance().isLoggedIn());
        assertEquals(EMAIL, LoginManager.getInstance().getUserAccountInfo().getEmail());
        // Only checks that today's preferences were stored, not their content.
        assertNotNull(PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_USER_PREFERENCE, null));
    }

    @Test
    public void logInRefusesEmptyFieldsAndTellsOfWrongPassword() throws Exception {
        register(EMAIL, "secret1");
        openLoginScreen();
        // Email is checked first. Once it is filled, the next click flags only the password.
        click(account, R.id.button_login);
        assertEquals(account.getString(R.string.error_empty_email), error(R.id.edit_email));
        type(account, R.id.edit_email, EMAIL);
        click(account, R.id.button_login);
        assertEquals(account.getString(R.string.error_empty_password), error(R.id.edit_password));
        type(account, R.id.edit_password, "wrong-one");
        click(account, R.id.button_login);
        // The wrong password reaches the server, and the refusal shows as a dialog while the
        // screen stays open.
        assertEquals(account.getString(R.string.error_invalid_login), dialogMessage());
        assertFalse(account.isFinishing());
    }

    // ---- sign up ----

    @Test
    public void signUpWithAcceptedTermsRegistersAndLogsIn() throws Exception {
        openLoginScreen();
        openSignUp();
        answerTerms(true);
        assertTrue(((CheckBox) account.findViewById(R.id.check_terms_condition)).isChecked());
        fillSignUp("Ann", EMAIL, "5550100000", "secret1");
        click(account, R.id.button_sign_up);
        assertMainScreenOpened();
        // A successful sign-up shows a toast, copies the registered email and password into the
        // login fields and goes on to log in.
        assertEquals("Registration successful. You can now log in.", ShadowToast.getTextOfLatestToast());
        assertEquals(EMAIL, ((TextView) account.findViewById(R.id.edit_email)).getText().toString());
        assertEquals("secret1", ((TextView) account.findViewById(R.id.edit_password)).getText().toString());
    }

    @Test
    public void signUpValidationStopsAtFirstFaultAndAsksForTerms() throws Exception {
        openLoginScreen();
        openSignUp();
        // Name, email and phone are all faulty. Only the name error appears and email's error
        // stays null, which proves validation stops at the first fault.
        fillSignUp("", "ann@", "12345678", "secret1");
        click(account, R.id.button_sign_up);
        assertEquals(account.getString(R.string.error_empty_name), error(R.id.edit_name));
        assertNull(error(R.id.edit_email));
        type(account, R.id.edit_name, "Ann");
        click(account, R.id.button_sign_up);
        assertEquals(account.getString(R.string.error_invalid_email), error(R.id.edit_email));
        type(account, R.id.edit_email, EMAIL);
        click(account, R.id.button_sign_up);
        // The message reports the digit count it found: "12345678" has 8.
        assertEquals("Phone number needs at least 10 digits, not 8.", error(R.id.edit_phone).toString());
        type(account, R.id.edit_phone, "5550100000");
        // Five characters is below the minimum password length.
        type(account, R.id.edit_password, "12345");
        click(account, R.id.button_sign_up);
        assertEquals(account.getString(R.string.error_min_password), error(R.id.edit_password));
        type(account, R.id.edit_password, "secret1");
        // Backing out of the terms screen leaves the box unticked, so a sign-up with otherwise
        // valid fields ends in the terms toast.
        answerTerms(false);
        assertFalse(((CheckBox) account.findViewById(R.id.check_terms_condition)).isChecked());
        click(account, R.id.button_sign_up);
        assertEquals("Please accept terms and conditions.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void signUpWithRegisteredEmailShowsServerMessage() throws Exception {
        register(EMAIL, "secret1");
        openLoginScreen();
        openSignUp();
        answerTerms(true);
        fillSignUp("Ann", EMAIL, "5550100000", "other12");
        click(account, R.id.button_sign_up);
        assertEquals("An account with this email is already registered.", dialogMessage());
        // After the server refuses, the sign-up form is still shown.
        assertNotNull(account.findViewById(R.id.button_sign_up));
    }

    // ---- forgot / reset password ----

    private DialogFragment openResetDialog() {
        click(account, R.id.button_has_otp);
        // DialogFragment.show commits asynchronously, so pending transactions must run before the
        // tag lookup can find it.
        account.getFragmentManager().executePendingTransactions();
        DialogFragment dialog = (DialogFragment) account.getFragmentManager().findFragmentByTag("Message Detail");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static void fillReset(DialogFragment dialog, String email, String otp, String password) {
        ((TextView) dialog.getDialog().findViewById(R.id.edit_email)).setText(email);
        ((TextView) dialog.getDialog().findViewById(R.id.edit_otp)).setText(otp);
        ((TextView) dialog.getDialog().findViewById(R.id.edit_password)).setText(password);
        // No idling here; callers wait for the outcome through alertAfter.
        dialog.getDialog().findViewById(R.id.button_submit).performClick();
    }

    /** Registers EMAIL, asks for a reset code on the forgot-password screen and returns the message shown. */
    private String requestResetCode() throws Exception {
        // One registration per test is enough, because each test starts with a new backend.
        register(EMAIL, "secret1");
        openLoginScreen();
        click(account, R.id.text_forgot_password);
        type(account, R.id.edit_email, EMAIL);
        click(account, R.id.button_reset);
        String message = dialogMessage();
        // Dismissed so that the later waits for the next dialog do not match this one.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    @Test
    public void resetWithEmailedCodeSetsNewPasswordThatLogsIn() throws Exception {
        assertTrue(requestResetCode().startsWith("A one-time code has been issued"));
        DialogFragment reset = openResetDialog();
        // otpFor returns the code the backend issued for this email in requestResetCode.
        fillReset(reset, EMAIL, backend.otpFor(EMAIL), "fresh22");
        assertEquals("Your password has been reset. You can now log in.", alertAfter(reset.getDialog()));
        // On success the reset fragment is removed and only the alert remains.
        assertFalse(reset.isAdded());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the OK button's handling before login is attempted with the new password.
        shadowOf(Looper.getMainLooper()).idle();
        type(account, R.id.edit_email, EMAIL);
        type(account, R.id.edit_password, "fresh22");
        click(account, R.id.button_login);
        assertMainScreenOpened();
    }

    @Test
    public void resetWithWrongCodeShowsServerMessage() throws Exception {
        requestResetCode();
        DialogFragment reset = openResetDialog();
        // Chooses a six-digit code that is certain to differ from the issued one.
        String wrong = backend.otpFor(EMAIL).equals("000000") ? "000001" : "000000";
        fillReset(reset, EMAIL, wrong, "fresh22");
        assertEquals("The one-time code is not valid.", alertAfter(reset.getDialog()));
        // On a refused code the reset dialog stays open for another try.
        assertTrue(reset.getDialog().isShowing());
    }

    // ---- contact us as a guest ----

    private void fillContact(String subject, String message) {
        type(account, R.id.edit_name, "Guest");
        type(account, R.id.edit_email, "guest@example.com");
        type(account, R.id.edit_subject, subject);
        type(account, R.id.edit_message, message);
        // fillContact always sends as the guest name and address, with only subject and message
        // varying.
        click(account, R.id.button_send);
    }

    @Test
    public void guestEnquiryReachesBackendAndClearsSubjectAndMessage() throws Exception {
        openLoginScreen();
        click(account, R.id.text_contact_us);
        fillContact("Hours", "When are you open?");
        assertEquals("Thank you for contacting us. We will get back to you soon.", dialogMessage());
        BackendServer.Enquiry sent = backend.enquiries().get(0);
        assertEquals("Guest", sent.fullName);
        assertEquals("Hours", sent.subject);
        assertEquals("When are you open?", sent.message);
        // No one is logged in, so the enquiry carries no account.
        assertNull(sent.account);
        assertEquals("", ((TextView) account.findViewById(R.id.edit_subject)).getText().toString());
        assertEquals("", ((TextView) account.findViewById(R.id.edit_message)).getText().toString());
        // Only subject and message are cleared after sending. The name stays.
        assertEquals("Guest", ((TextView) account.findViewById(R.id.edit_name)).getText().toString());
    }

    @Test
    public void emptyMessageFlagsMessageField() {
        openLoginScreen();
        click(account, R.id.text_contact_us);
        // A message of only spaces counts as empty.
        fillContact("Hours", "  ");
        EditText message = account.findViewById(R.id.edit_message);
        // Focus moves to the message field, the filled subject has no error, and nothing reaches
        // the backend.
        assertTrue(message.hasFocus());
        assertEquals(account.getString(R.string.error_empty_message), message.getError());
        assertNull(error(R.id.edit_subject));
        assertTrue(backend.enquiries().isEmpty());
    }
}
