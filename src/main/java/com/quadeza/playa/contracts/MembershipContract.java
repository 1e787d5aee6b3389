/*
 * Contract for membership and payment: the Presenter checks membership, fetches the current plan
 * and the plan list, requests a Braintree client token and starts or confirms a payment, while the
 * View gets a matching callback for each result, such as the token string or the plan list.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.CurrentMembershipPlan;
import com.quadeza.playa.models.MembershipPlans;
import com.quadeza.playa.models.PaymentConfirmationResponse;

import java.util.List;

public interface MembershipContract {

    interface Presenter extends BasePresenter {
        void requestForCheckMembership();

        void getCurrentMembershipPlan();

        void requestMembershipPlans();

        void sendPaymentDetails(PaymentConfirmationResponse paymentConfirmationResponse);

        void requestBrainTreeClientToken();

        /**
         * amount is an int here, while MembershipPlans holds its amount as a double.
         */
        void initPayment(int planId, String couponCode, int amount, String paymentToken, String platform);

    }
    interface View extends BaseView {
        void onMembershipChecked(boolean isMembershipActive);

        boolean isActive();

        void onPlansListFetched(List<MembershipPlans> membershipPlans);

        void paymentSuccess(String message);

        void onUnAuthorizedAccess();

        void onBrainTreeTokenReceived(String token);

        void onCurrentPlanFetched(CurrentMembershipPlan currentMembershipPlan);
    }
}
