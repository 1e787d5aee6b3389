/*
 * Shows the user's membership and lets them buy a plan, acting as the view for MembershipPresenter
 * and as the callback for the plan grid and the confirmation dialog. On first view creation it
 * requests a client token and a membership check. onMembershipChecked then loads either the
 * current plan, which once shown and stored as JSON loads the plan list, or the plan list alone. A
 * plan click blocks a second paid subscription, pays for a free plan at once, or opens
 * PlanConfirmationDialogFragment. That dialog's result either pays zero or opens the card screen,
 * whose token returns through onActivityResult to initPayment, reusing selectedPlan, couponCode
 * and payableAmount set earlier.
 */
package com.quadeza.playa.views.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quadeza.playa.R;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.contracts.MembershipContract;
import com.quadeza.playa.models.CurrentMembershipPlan;
import com.quadeza.playa.models.MembershipPlans;
import com.quadeza.playa.presenters.MembershipPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.DateUtils;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.GridSpacingItemDecoration;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.StripePaymentActivity;
import com.quadeza.playa.views.adapters.PlanListAdapter;

import java.util.List;

public class MembershipFragment extends Fragment implements MembershipContract.View,
        PlanListAdapter.PlanListCallback, PlanConfirmationDialogFragment.PlanConfirmationCallback {
    /**
     * Request code that onActivityResult matches for the card payment screen started from
     * onCouponApplied.
     */
    private static final int REQUEST_CODE_PAYMENT = 1;
    private static final int REQUEST_CODE_DROP_IN_UI = 1;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.text_plan_name)
    TextView planNameTextView;
    @BindView(R.id.text_amount)
    TextView amountTextView;
    @BindView(R.id.text_label_transaction_id)
    TextView transactionIdLabelTextView;
    @BindView(R.id.text_transaction_id)
    TextView transactionIdTextView;
    @BindView(R.id.text_activation_date)
    TextView activationDateTextView;
    @BindView(R.id.text_expiration_date)
    TextView expirationDateTextView;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.top_card)
    CardView topCardView;
    @BindView(R.id.text_stripe_payment_message)
    TextView stripeTextView;
    @BindView(R.id.image_stripe_logo)
    ImageView stripeLogoImageView;
    /**
     * Root view kept across onCreateView calls, so the layout, bindings and presenter requests are
     * made once per fragment instance.
     */
    View view;
    private MembershipPresenter presenter;
    private String brainTreeClientToken;
    private String couponCode;
    /**
     * Total to charge as an int: set from the plan amount cast to int on click (49.99 becomes 49),
     * then replaced by the dialog's post-coupon figure.
     */
    private int payableAmount;
    private int selectedPosition;
    /**
     * Plan from the last grid click; onCouponApplied and onActivityResult read its id, so a plan
     * must have been clicked before either runs.
     */
    private MembershipPlans selectedPlan;
    private String nonce;
    private String orderNo;

    public static MembershipFragment newInstance() {
        return new MembershipFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // When the fragment comes back from the back stack, the cached view is returned as is.
        // This avoids a second bind, a second item decoration and repeated network requests.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_membership, container, false);
            ButterKnife.bind(this, view);
            setFonts();
            recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
            int spanCount = 2;
            // spanCount repeats the two columns given to the layout manager above, and the spacing
            // is 10dp converted to pixels.
            recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, Utility.dpToPx(10), true));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            // The presenter must exist before the two requests below, because their answers arrive
            // on this fragment's callbacks.
            presenter = new MembershipPresenter(this);
            presenter.requestBrainTreeClientToken();
            // The membership check drives the rest of the loading; see onMembershipChecked.
            presenter.requestForCheckMembership();
        }
        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only a successful result for the payment request is handled, and a cancelled payment
        // does nothing. The token extra is sent with the coupon and amount that onCouponApplied
        // stored.
        if (requestCode == REQUEST_CODE_PAYMENT && resultCode == Activity.RESULT_OK) {
            String stripeToken = intent.getStringExtra(AppConstant.KEY_TOKEN);
            presenter.initPayment(selectedPlan.getId(), couponCode, payableAmount, stripeToken, "Android");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // Anchored to the activity's content root, so it needs the fragment to be attached.
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showAlert(String message) {
        // Null or empty messages are dropped without showing anything.
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void showAlertAndFinish(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(), message);
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity, which every getActivity() call
        // here depends on.
        return isAdded();
    }

    @Override
    public void onPlansListFetched(List<MembershipPlans> plans) {
        // The adapter is replaced on each fetch. Nested scrolling is off so the grid does not
        // scroll on its own inside a scrolling parent, and the payment logo and message appear
        // only once plans are listed.
        PlanListAdapter adapter = new PlanListAdapter(plans, this);
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(false);
        stripeLogoImageView.setVisibility(View.VISIBLE);
        stripeTextView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUnAuthorizedAccess() {
        // Clears the session, opens AccountActivity and finishes the host activity so Back does
        // not return here.
        LoginManager.getInstance().logoutUser();
        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finish();
    }

    @Override
    public void paymentSuccess(String message) {
        // The membership flag is set before the current plan arrives. onCurrentPlanFetched then
        // fills the top card and reloads the plan list.
        presenter.getCurrentMembershipPlan();
        PrefUtil.putBoolean(PlayaApplication.getInstance(), AppConstant.KEY_HAS_MEMBERSHIP, true);
        topCardView.setVisibility(View.VISIBLE);
        showAlert(message);
    }

    @Override
    public void onCurrentPlanFetched(CurrentMembershipPlan currentMembershipPlan) {
        // The plan is stored as JSON for onPlanClicked, which reads it back as MembershipPlans and
        // checks only its amount.
        String json = new Gson().toJson(currentMembershipPlan);
        PrefUtil.putString(getActivity(), AppConstant.KEY_SELECTED_PLAN, json);
        transactionIdLabelTextView.setText("Invoice Number");
        transactionIdTextView.setText(setSpannableString(currentMembershipPlan.getInvoiceNumber()));
        planNameTextView.setText(setSpannableString(currentMembershipPlan.getMembershipPlanName()));
        // The "@" in each template is replaced by the formatted date. The two-argument
        // setSpannableString then styles just that date at the end of the string.
        String startDate = getString(R.string.start_date).replace("@", DateUtils.formatDate(currentMembershipPlan.getStartDate()));
        String endDate = getString(R.string.end_date).replace("@", DateUtils.formatDate(currentMembershipPlan.getEndDate()));
        expirationDateTextView.setText(setSpannableString(endDate, DateUtils.formatDate(currentMembershipPlan.getEndDate())));
        activationDateTextView.setText(setSpannableString(startDate, DateUtils.formatDate(currentMembershipPlan.getStartDate())));
        amountTextView.setText(setSpannableString(Utility.formatNumber(currentMembershipPlan.getAmount())));
        // The plans are requested only after the current plan is shown, so an active member also
        // sees the grid.
        presenter.requestMembershipPlans();
    }

    @Override
    public void onMembershipChecked(boolean isMembershipActive) {
        // Stores the flag that onPlanClicked reads. Active members fetch the current plan first,
        // which in turn requests the plans; others get the plans directly with the top card
        // hidden.
        PrefUtil.putBoolean(PlayaApplication.getInstance(), AppConstant.KEY_HAS_MEMBERSHIP, isMembershipActive);
        if (isMembershipActive) {
            presenter.getCurrentMembershipPlan();
            topCardView.setVisibility(View.VISIBLE);
        } else {
            presenter.requestMembershipPlans();
            topCardView.setVisibility(View.GONE);
        }

    }

    @Override
    public void onBrainTreeTokenReceived(String clientToken) {
        brainTreeClientToken = clientToken;
    }

    @Override
    public void onPlanClicked(MembershipPlans selectedPlan, int selectedPosition) {
        this.selectedPlan = selectedPlan;
        this.selectedPosition = selectedPosition;
        payableAmount = (int) this.selectedPlan.getAmount();
        // With membership held: missing stored JSON ends the click silently, a stored plan with a
        // non-zero amount shows an alert and stops, and a stored free plan lets the click go on.
        if (PrefUtil.getBoolean(PlayaApplication.getInstance(), AppConstant.KEY_HAS_MEMBERSHIP, false)) {
            String json = PrefUtil.getString(getActivity(), AppConstant.KEY_SELECTED_PLAN, "");
            if (TextUtils.isEmpty(json))
                return;
            MembershipPlans plan = new Gson().fromJson(json, MembershipPlans.class);
            if (plan.getAmount() != 0) {
                showAlert("You have subscribed already!");
                return;
            }
        }
        // Free plans skip the dialog and the card screen; payment starts at once with no coupon, a
        // zero amount and an empty token.
        if (selectedPlan.getAmount() == 0) {
            presenter.initPayment(selectedPlan.getId(), "", 0, "", "Android");
            return;
        }
        // Paid plans go through the dialog, which answers through onCouponApplied or
        // onUnAuthorised. It uses the activity's framework fragment manager because it extends
        // android.app.DialogFragment.
        PlanConfirmationDialogFragment dialogFragment = PlanConfirmationDialogFragment.newInstance();
        dialogFragment.setPlanConfirmationCallback(this);
        dialogFragment.setPlan(this.selectedPlan);
        dialogFragment.show(getActivity().getFragmentManager(), "Membership Plan");
    }

    private void setFonts() {
        transactionIdLabelTextView.setTypeface(FontUtil.setCentaurRegularFont());
        transactionIdTextView.setTypeface(FontUtil.setCentaurRegularFont());
        planNameTextView.setTypeface(FontUtil.setCentaurRegularFont());
        expirationDateTextView.setTypeface(FontUtil.setCentaurRegularFont());
        activationDateTextView.setTypeface(FontUtil.setCentaurRegularFont());
        amountTextView.setTypeface(FontUtil.setCentaurRegularFont());
        stripeTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }

    @Override
    public void onCouponApplied(String coupon, int amount) {
        payableAmount = amount;
        couponCode = coupon;
        // A coupon that covers the whole price pays at once with an empty token. Otherwise the
        // card screen opens and the flow resumes in onActivityResult.
        if (amount == 0) {
            presenter.initPayment(selectedPlan.getId(), couponCode, 0, "", "Android");
            return;
        }
        startActivityForResult(StripePaymentActivity.getStartIntent(getActivity()), REQUEST_CODE_PAYMENT);
    }

    @Override
    public void onUnAuthorised() {
        // The dialog's unauthorised signal takes the same logout path.
        onUnAuthorizedAccess();
    }

    /**
     * Bolds and colours the last subText.length() characters, assuming wholeText ends with
     * subText. For example, "Ends on 5 Jan" (13 chars) with "5 Jan" (5) styles the range 8 to 13.
     * A subText longer than wholeText gives a negative start, which setSpan rejects with an
     * exception.
     */
    private SpannableStringBuilder setSpannableString(String wholeText, String subText) {
        SpannableStringBuilder sb = new SpannableStringBuilder(wholeText);
        sb.setSpan(new StyleSpan(Typeface.BOLD), wholeText.length() - subText.length(), wholeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)), wholeText.length() - subText.length(), wholeText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

    /**
     * Styles the whole text bold in the primary dark colour; an empty string gives a zero-length
     * span.
     */
    private SpannableStringBuilder setSpannableString(String text) {
        SpannableStringBuilder sb = new SpannableStringBuilder(text);
        sb.setSpan(new StyleSpan(Typeface.BOLD), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.colorPrimaryDark)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sb;
    }

}
