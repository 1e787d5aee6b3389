package com.quadeza.playa;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.stubs.CardPaymentStandIn;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.DateUtils;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.views.activities.NavigationDrawerActivity;
import com.quadeza.playa.views.activities.StripePaymentActivity;
import com.quadeza.playa.views.activities.TestCards;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The drawer's Membership screen, its plan confirmation dialog and the card form. */
public class MembershipTest extends AppTestBase {

    /**
     * The form the card shows dates in; assertCard parses the activation date with it and formats
     * the expected expiry, e.g. "2026/12/17" plus 30 days gives "2027/01/16".
     */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("yyyy/MM/dd");
    /**
     * Set by openPlans or logIn and replaced after a recreate; any helper that reads it needs one
     * of those to have run first.
     */
    private NavigationDrawerActivity drawer;

    @Test
    public void paidPlanPaidByCardBecomesTheCurrentPlan() throws Exception {
        RecyclerView plans = openPlans("card@example.com");
        assertEquals(4, plans.getAdapter().getItemCount());
        assertEquals(View.GONE, drawer.findViewById(R.id.top_card).getVisibility());
        row(plans, 1).performClick();
        View dialog = confirmation();
        assertEquals("Validity: 30 Days", text(dialog, R.id.text_validity));
        assertEquals("Amount: 20.00", text(dialog, R.id.text_amount));
        assertEquals("Discount: 0.00", text(dialog, R.id.text_discount));
        assertEquals("Payable amount: 20.00", text(dialog, R.id.text_payable_amount));
        // This service gives every card a token, "tok_" plus the number, e.g.
        // "tok_4242424242424242". use returns the service it replaced, and the finally block puts
        // that back so later tests get it even if an assertion fails.
        CardPaymentStandIn declining = TestCards.use(new CardPaymentStandIn() {
            @Override
            public void createToken(String number, String expiry, String cvc, Callback callback) {
                callback.onToken("tok_" + number);
            }
        });
        try {
            Intent form = continueToCardForm(dialog);
            StripePaymentActivity stripe = payByCard(form);
            assertEquals(Activity.RESULT_OK, shadowOf(stripe).getResultCode());
            // The card form was built apart from the drawer, so its result is not delivered by
            // itself; receiveResult hands it to the drawer under the request made with the form
            // intent.
            shadowOf(drawer).receiveResult(form, Activity.RESULT_OK, shadowOf(stripe).getResultIntent());
        } finally {
            TestCards.use(declining);
        }
        assertCard("Monthly", "20.00", 30);
        // The list is refreshed after the purchase, so the highlight is waited for rather than
        // read at once.
        waitFor(() -> marked(plans, 1));
        assertFalse(marked(plans, 0));
    }

    @Test
    public void freePlanSubscribesAtOnceAndIsListedInTransactions() throws Exception {
        RecyclerView plans = openPlans("free@example.com");
        row(plans, 0).performClick();
        // The click's work is posted to the main looper, so the dialog's absence only means
        // something after idling.
        idle();
        assertNull(drawer.getFragmentManager().findFragmentByTag("Membership Plan"));
        assertTrue(alert().startsWith("Your Free Trial membership is active"));
        String invoice = assertCard("Free Trial", "0.00", 7);
        select(drawer, R.id.nav_transactions);
        RecyclerView list = drawer.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Invoice no: " + invoice, text(row(list, 0), R.id.text_invoice_no));
    }

    /**
     * Applying a coupon shows the discount at once, a second press on the same button takes it off
     * again, and a coupon as large as the price brings the payable amount to zero, which
     * subscribes with no card form.
     */
    @Test
    public void couponLowersPayableRemoveRestoresItAndZeroPayableSubscribes() throws Exception {
        backend.addCoupon("FULL20", 20);
        RecyclerView plans = openPlans("coupon@example.com");
        row(plans, 1).performClick();
        View dialog = confirmation();
        applyCoupon(dialog, "SAVE10");
        waitFor(() -> text(dialog, R.id.text_payable_amount).equals("Payable amount: 10.00"));
        assertEquals("Discount: 10.00", text(dialog, R.id.text_discount));
        // With a coupon applied, the apply button removes it, and the amounts are read back at
        // once without a wait.
        press(dialog, R.id.button_apply);
        assertEquals("Payable amount: 20.00", text(dialog, R.id.text_payable_amount));
        assertEquals("Discount: 0.00", text(dialog, R.id.text_discount));
        applyCoupon(dialog, "FULL20");
        waitFor(() -> text(dialog, R.id.text_payable_amount).equals("Payable amount: 0.00"));
        press(dialog, R.id.button_continue);
        assertNull(next(drawer));
        assertCard("Monthly", "0.00", 30);
    }

    @Test
    public void unknownCouponShowsTheServersMessage() throws Exception {
        RecyclerView plans = openPlans("unknown@example.com");
        row(plans, 1).performClick();
        View dialog = confirmation();
        applyCoupon(dialog, "NOSUCH");
        assertEquals("Invalid coupon code.", alert());
        assertEquals("Payable amount: 20.00", text(dialog, R.id.text_payable_amount));
        assertEquals("Apply", text(dialog, R.id.button_apply));
    }

    @Test
    public void declinedCardMakesNoSubscription() throws Exception {
        RecyclerView plans = openPlans("declined@example.com");
        row(plans, 1).performClick();
        StripePaymentActivity stripe = payByCard(continueToCardForm(confirmation()));
        assertEquals("Your card was declined.", alert());
        assertFalse(stripe.isFinishing());
        assertEquals("false", api().hasMembership().execute().body());
    }

    /**
     * The backend stops before the card form's success result reaches the drawer, so the purchase
     * cannot be recorded and the app reports the payment as not confirmed.
     */
    @Test
    public void paymentLostOnTheWayIsReported() throws Exception {
        RecyclerView plans = openPlans("lost@example.com");
        row(plans, 1).performClick();
        Intent form = continueToCardForm(confirmation());
        backend.stop();
        shadowOf(drawer).receiveResult(form, Activity.RESULT_OK, new Intent().putExtra(AppConstant.KEY_TOKEN, "tok_lost"));
        assertEquals(drawer.getString(R.string.error_payment_not_confirmed), alert());
    }

    @Test
    public void confirmationRecreatedBySystemIsClosed() throws Exception {
        RecyclerView plans = openPlans("turn@example.com");
        row(plans, 1).performClick();
        confirmation();
        // recreate gives a new activity instance, so drawer is reassigned before any helper reads
        // it.
        drawer = mainScreen.recreate().get();
        idle();
        assertNull(drawer.getFragmentManager().findFragmentByTag("Membership Plan"));
    }

    @Test
    public void datesInAnotherFormAreShownAsGiven() {
        assertEquals("2026/12/17", DateUtils.formatDate("2026-12-17T08:30:00"));
        assertEquals("2026-12-17", DateUtils.formatDate("2026-12-17"));
    }

    @Test
    public void memberWithPaidPlanSeesItsCardAndIsToldSubscribedAlready() throws Exception {
        drawer = logIn("member@example.com", "secret1");
        // Pays for plan 3 straight through the API before the screen opens, so the Membership
        // screen loads an account that already holds a paid plan.
        assertEquals(200, api().makePayment(3, "", 50, "tok_test", "Android").execute().code());
        select(drawer, R.id.nav_membership);
        RecyclerView plans = drawer.findViewById(R.id.recycler_view);
        assertCard("Quarterly", "50.00", 90);
        waitFor(() -> plans.getAdapter() != null);
        assertTrue(marked(plans, 2));
        assertFalse(marked(plans, 3));
        row(plans, 3).performClick();
        idle();
        assertEquals("You have subscribed already!", alert());
        assertNull(drawer.getFragmentManager().findFragmentByTag("Membership Plan"));
    }

    // ---- helpers ----

    private static void idle() {
        // Runs every task queued on the paused main looper, such as work posted by click handlers
        // and replies delivered to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ApiInterface api() {
        return ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
    }

    private RecyclerView openPlans(String email) throws Exception {
        drawer = logIn(email, "secret1");
        select(drawer, R.id.nav_membership);
        RecyclerView plans = drawer.findViewById(R.id.recycler_view);
        waitFor(() -> plans.getAdapter() != null);
        return plans;
    }

    /** Lays the list out as the screen does and returns the row's view. */
    private static View row(RecyclerView list, int position) {
        // Without a measure and layout pass the RecyclerView creates no view holders. A position
        // that is not laid out gives a null holder, and the next line then throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private boolean marked(RecyclerView plans, int position) {
        // The current plan's row is painted with the accent color; any other drawable or color
        // counts as not marked.
        Drawable background = row(plans, position).getBackground();
        return background instanceof ColorDrawable
                && ((ColorDrawable) background).getColor() == ContextCompat.getColor(drawer, R.color.colorAccent);
    }

    private static void press(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    private View confirmation() throws Exception {
        waitFor(() -> drawer.getFragmentManager().findFragmentByTag("Membership Plan") != null);
        return ((DialogFragment) drawer.getFragmentManager().findFragmentByTag("Membership Plan")).getView();
    }

    private static void applyCoupon(View dialog, String code) {
        ((TextView) dialog.findViewById(R.id.edit_coupon_code)).setText(code);
        press(dialog, R.id.button_apply);
    }

    private static String alert() throws Exception {
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        return dialogMessage();
    }

    private Intent continueToCardForm(View dialog) {
        press(dialog, R.id.button_continue);
        Intent form = next(drawer);
        assertEquals(StripePaymentActivity.class.getName(), form.getComponent().getClassName());
        return form;
    }

    private static StripePaymentActivity payByCard(Intent form) {
        // setup takes the form through create, start and resume so its fields exist to type into;
        // the card service in place decides what the pay button leads to.
        StripePaymentActivity stripe = Robolectric.buildActivity(StripePaymentActivity.class, form).setup().get();
        type(stripe, R.id.edit_card_number, "4242424242424242");
        type(stripe, R.id.edit_card_expiry, "12/30");
        type(stripe, R.id.edit_card_cvc, "123");
        click(stripe, R.id.button_pay);
        return stripe;
    }

    /** Waits for the current plan card and checks it; returns the invoice number shown. */
    private String assertCard(String plan, String amount, int days) throws Exception {
        View card = drawer.findViewById(R.id.top_card);
        // A visible card for another plan does not end the wait; the visibility and the expected
        // plan name must both hold.
        waitFor(() -> card.getVisibility() == View.VISIBLE && text(card, R.id.text_plan_name).equals(plan));
        assertEquals(amount, text(card, R.id.text_amount));
        assertEquals("Invoice Number", text(card, R.id.text_label_transaction_id));
        // The activation date is read off the card, so the check does not depend on the day the
        // test runs; a 30-day plan activated on 2026/12/17 must expire on 2027/01/16.
        String start = text(card, R.id.text_activation_date).replace("Activated on: ", "");
        assertEquals("Expires on: " + LocalDate.parse(start, SHOWN).plusDays(days).format(SHOWN),
                text(card, R.id.text_expiration_date));
        String invoice = text(card, R.id.text_transaction_id);
        assertTrue(invoice.startsWith("INV-"));
        return invoice;
    }
}
