/*
 * Confirms a paid plan before payment by showing its name, validity, price, discount and payable
 * total, and lets the user apply or remove one coupon. As the view for PlanConfirmationPresenter,
 * Apply validates the code and asks the presenter. onCodeApplied then lowers payableAmount and
 * turns the button into Remove. Continue hands couponCode and payableAmount to the
 * PlanConfirmationCallback and closes the dialog. setPlan and setPlanConfirmationCallback must be
 * called before it is shown.
 */
package com.quadeza.playa.views.fragments;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.PlanConfirmationContract;
import com.quadeza.playa.models.MembershipPlans;
import com.quadeza.playa.presenters.PlanConfirmationPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.Utility;

public class PlanConfirmationDialogFragment extends DialogFragment implements PlanConfirmationContract.View {
    @BindView(R.id.edit_coupon_code)
    EditText couponCodeEditText;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.button_apply)
    Button applyButton;
    @BindView(R.id.button_continue)
    Button continueButton;
    @BindView(R.id.confirmation_message)
    TextView confirmationMessage;

    @BindView(R.id.text_validity)
    TextView validityTextView;
    @BindView(R.id.text_amount)
    TextView amountTextView;
    @BindView(R.id.text_payable_amount)
    TextView payableAmountTextView;
    @BindView(R.id.text_discount)
    TextView discountTextView;
    private PlanConfirmationContract.Presenter presenter;
    /**
     * Called with no null check by Continue and by an unauthorised result, so it must be set
     * first.
     */
    private PlanConfirmationCallback callback;
    /**
     * Empty until a coupon is applied, and empty again after Remove; passed to the callback as is.
     */
    private String couponCode = "";
    private MembershipPlans plan;
    /**
     * Int total handed to the callback. It starts at the plan amount cast to int and is clamped to
     * 0 after a coupon.
     */
    private int payableAmount = 0;

    public static PlanConfirmationDialogFragment newInstance() {
        return new PlanConfirmationDialogFragment();
    }

    public void setPlanConfirmationCallback(PlanConfirmationCallback callback) {
        this.callback = callback;
    }

    public void setPlan(MembershipPlans plan) {
        this.plan = plan;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // The plan and the callback come only from the setters, so a dialog that the system
        // recreates has neither and is closed.
        if (plan == null) {
            setShowsDialog(false);
            dismiss();
            return null;
        }
        // Transparent window background, so only the inflated layout's own shape shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = inflater.inflate(R.layout.fragment_plan_confirmation, container, false);
        ButterKnife.bind(this, view);
        setFont();
        setCancelable(true);
        presenter = new PlanConfirmationPresenter(this);
        // Each resource's "@" placeholder is replaced with the plan's value, and the discount
        // starts at 0.
        confirmationMessage.setText(getString(R.string.message_plan_confirmation).replace("@", plan.getName()));
        validityTextView.setText(getString(R.string.validity).replace("@",
                Utility.formatDays(plan.getValidity())));
        amountTextView.setText(getString(R.string.amount).replace("@",
                Utility.formatNumber(plan.getAmount())));
        discountTextView.setText(getString(R.string.discount).replace("@",
                Utility.formatNumber(0.0)));
        payableAmountTextView.setText(getString(R.string.payable).replace("@",
                Utility.formatNumber(plan.getAmount())));
        payableAmount = (int) plan.getAmount();
        // A plan whose amount truncates to 0 or less, such as 0.5, disables Apply and the field,
        // leaving nothing to discount.
        if (payableAmount <= 0) {
            disableViews(applyButton, couponCodeEditText);
        }
        return view;
    }

    @OnClick(R.id.button_apply)
    void onApplyClicked() {
        // The button's label sets the mode. Apply sends the trimmed code to the presenter after
        // isValid, Remove restores the plan's own figures, and a label matching neither does
        // nothing.
        if (applyButton.getText().equals(getString(R.string.label_button_apply)))
        {
            couponCode = couponCodeEditText.getText().toString().trim();
            if (isValid(couponCode))
                presenter.apply(couponCode, plan.getId());
        }
        else if (applyButton.getText().equals(getString(R.string.label_button_remove))) {
            // Remove resets couponCode, the payable total and the discount, then re-enables the
            // field that onCodeApplied disabled.
            couponCodeEditText.getText().clear();
            couponCode = "";
            Toast.makeText(getActivity(), "Coupon removed!", Toast.LENGTH_SHORT).show();
            payableAmount = (int) plan.getAmount();
            payableAmountTextView.setText(getString(R.string.payable).replace("@",
                    Utility.formatNumber(plan.getAmount())));
            discountTextView.setText(getString(R.string.discount).replace("@",
                    Utility.formatNumber(0.0)));
            applyButton.setText(getString(R.string.label_button_apply));
            enableViews(couponCodeEditText);
        }
    }

    @OnClick(R.id.button_close)
    void onCloseClicked() {
        dismiss();
    }

    private void setFont() {
        applyButton.setTypeface(FontUtil.setCentaurRegularFont());
        continueButton.setTypeface(FontUtil.setCentaurRegularFont());
        couponCodeEditText.setTypeface(FontUtil.setCentaurRegularFont());
        confirmationMessage.setTypeface(FontUtil.setCentaurRegularFont());
        validityTextView.setTypeface(FontUtil.setCentaurRegularFont());
        amountTextView.setTypeface(FontUtil.setCentaurRegularFont());
        payableAmountTextView.setTypeface(FontUtil.setCentaurRegularFont());
        discountTextView.setTypeface(FontUtil.setCentaurRegularFont());
    }

    private boolean isValid(String couponCode) {
        // An empty trimmed code focuses the field, shows an error on it and blocks the request.
        if (TextUtils.isEmpty(couponCode)) {
            couponCodeEditText.requestFocus();
            couponCodeEditText.setError(getString(R.string.error_empty_coupon_code));
            return false;
        }
        return true;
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
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT)
                .show();
    }

    @Override
    public void showAlert(String message) {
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
        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(),message);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onCodeApplied(String discountAmount) {
        Toast.makeText(getActivity(), "Coupon Applied!", Toast.LENGTH_SHORT).show();
        // The discount text is parsed as a double, and a non-numeric string makes Double.valueOf
        // throw NumberFormatException.
        double discount = Double.valueOf(discountAmount);
        // Price and discount are truncated separately, so a plan of 100.0 with a discount of 30.75
        // gives 100 - 30 = 70.
        payableAmount = (int )plan.getAmount() - (int)discount;
        // A discount at or above the price clamps the total to 0 and shows the full price as the
        // discount; 50 with a discount of 80 shows a discount of 50 and 0 to pay. Both branches
        // lock the field and switch the button to Remove.
        if (payableAmount <=0 ) {
            payableAmount = 0;
            discountTextView.setText(getString(R.string.discount).replace("@",
                    Utility.formatNumber(plan.getAmount())));
            disableViews(couponCodeEditText );
            applyButton.setText(getString(R.string.label_button_remove));
            payableAmountTextView.setText(getString(R.string.payable).replace("@",
                    Utility.formatNumber(payableAmount)));
        }
        else {
            discountTextView.setText(getString(R.string.discount).replace("@",
                    Utility.formatNumber(discount)));
            disableViews(couponCodeEditText );
            applyButton.setText(getString(R.string.label_button_remove));
            payableAmountTextView.setText(getString(R.string.payable).replace("@",
                    Utility.formatNumber(payableAmount)));
        }
    }

    @Override
    public void onUnAuthorised() {
        // Forwards to the host, which logs the user out.
        callback.onUnAuthorised();
    }

    @OnClick(R.id.button_continue)
    void onContinueClicked() {
        // Sends whatever couponCode and payableAmount hold now, so a total of 0 leads the host
        // straight to initPayment.
        callback.onCouponApplied(couponCode, payableAmount);
        dismiss();
    }

    /**
     * MembershipFragment implements this. onCouponApplied receives the coupon, which may be empty,
     * and the final int total.
     */
    public interface PlanConfirmationCallback {
        void onCouponApplied(String code, int amount);

        void onUnAuthorised();
    }

    /**
     * Varargs let a single call toggle several controls at once.
     */
    private void enableViews(View... views) {
        for (View v: views) {
            v.setEnabled(true);
        }
    }

    private void disableViews(View... views) {
        for (View v: views) {
            v.setEnabled(false);
        }
    }


}
