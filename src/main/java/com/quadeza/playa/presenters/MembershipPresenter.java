/*
 * Drives the membership and payment screens by sending authorized REST requests and passing the
 * results back to a MembershipContract.View. Most public methods follow one pattern. If the device
 * is offline, the view shows a network error. Otherwise the view shows progress, a request is
 * enqueued with the current login token, and the callback drops the result if the view is null or
 * inactive, hides progress, and routes by status code. A 200 with a non-empty body goes to a
 * success callback, and 401 goes to onUnAuthorizedAccess. In most methods, other codes that carry
 * an error body go to showAlert. The only shared state is the view given to the constructor.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quadeza.playa.R;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.contracts.MembershipContract;
import com.quadeza.playa.models.CurrentMembershipPlan;
import com.quadeza.playa.models.MembershipPlans;
import com.quadeza.playa.models.PaymentConfirmationResponse;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MembershipPresenter implements MembershipContract.Presenter {

    /**
     * Set once in the constructor. The main methods read it, and each callback checks it for null
     * and for being active before touching it.
     */
    private MembershipContract.View view;

    public MembershipPresenter(MembershipContract.View view) {
        this.view = view;
    }

    @Override
    public void requestMembershipPlans() {
        // When offline, no request is made and no progress is shown, so the view only receives
        // showNetworkError.
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            // The token is read when the request starts, so each call carries whatever token
            // LoginManager holds at that moment. enqueue runs the request asynchronously, and the
            // anonymous callback handles the outcome.
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                    .create(ApiInterface.class)
                    .getMembershipPlans()
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            // A response that arrives after the view is gone or inactive is
                            // discarded before any UI call, which also skips hideProgress.
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            // Progress is hidden before branching, so every status-code path below
                            // leaves the indicator off.
                            view.hideProgress();
                            // Only exactly 200 counts as success. A 201 or 204 is still a
                            // successful response with no error body, so it matches none of the
                            // branches and the view gets nothing beyond hideProgress.
                            if (response.code() == 200) {
                                if (!TextUtils.isEmpty(response.body())) {
                                    // The body must be a JSON array of plans. Arrays.asList gives
                                    // a fixed-size list, so it is copied into an ArrayList the
                                    // view can add to or remove from. An empty 200 body skips
                                    // delivery entirely.
                                    MembershipPlans[] plans = new Gson().fromJson(response.body(), MembershipPlans[].class);
                                    view.onPlansListFetched(new ArrayList<>(Arrays.asList(plans)));
                                }
                            } else if (response.code() == 401) {
                                view.hideProgress();
                                // 401 means the token was rejected; the view decides what to do
                                // about it.
                                view.onUnAuthorizedAccess();
                            } else if (response.errorBody() != null) {
                                try {
                                    view.hideProgress();
                                    // errorBody().string() reads the raw error text, which the
                                    // view shows unchanged. The body can be read only once. An
                                    // IOException while reading is just printed, so the user sees
                                    // no alert.
                                    view.showAlert(response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            // A transport failure such as a timeout only stops the progress
                            // indicator; no message reaches the view.
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * Same flow as requestMembershipPlans, except that the 200 body is parsed as a single
     * CurrentMembershipPlan object rather than an array.
     */
    @Override
    public void getCurrentMembershipPlan() {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                    .create(ApiInterface.class)
                    .getCurrentMembershipPlan()
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                            if (response.code() == 200) {
                                if (!TextUtils.isEmpty(response.body())) {
                                    CurrentMembershipPlan plan = new Gson().fromJson(response.body(), CurrentMembershipPlan.class);
                                    view.onCurrentPlanFetched(plan);
                                }
                            } else if (response.code() == 401) {
                                view.hideProgress();
                                view.onUnAuthorizedAccess();
                            } else if (response.errorBody() != null) {
                                try {
                                    view.hideProgress();
                                    view.showAlert(response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * Starts a payment for a plan with an optional coupon, the amount to pay and the payment token.
     * The parameters go to makePayment in the order received.
     */
    @Override
    public void initPayment(int planId, String couponCode, int amount, String paymentToken, String platform) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                    .create(ApiInterface.class)
                    .makePayment(planId, couponCode, amount, paymentToken, platform)
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                            if (response.code() == 200) {
                                if (!TextUtils.isEmpty(response.body())) {
                                    // The raw body string goes to paymentSuccess unparsed, so its
                                    // format is interpreted by the view.
                                    view.paymentSuccess(response.body());
                                }
                            } else if (response.code() == 401) {
                                view.onUnAuthorizedAccess();
                            } else if (response.errorBody() != null) {
                                try {
                                    view.showAlert(response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                            // Unlike the other requests in this class, a transport failure here
                            // also shows an alert, using the payment-not-confirmed string
                            // resource.
                            view.showAlert(PlayaApplication.getInstance().getString(R.string.error_payment_not_confirmed));
                        }
                    });

        }
    }

    /**
     * paymentDetails must be non-null when online, because six of its fields are read while
     * building the request. Those fields are created time, id, intent, state, order number and
     * platform, and each is sent as its own parameter.
     */
    @Override
    public void sendPaymentDetails(PaymentConfirmationResponse paymentDetails) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                    .create(ApiInterface.class)
                    .sendPaymentDetails(paymentDetails.getCreatedTime(), paymentDetails.getId(),
                            paymentDetails.getIntent(), paymentDetails.getState(), paymentDetails.getOrderNo(),
                            paymentDetails.getPlatform())
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                            if (response.code() == 200) {
                                if (!TextUtils.isEmpty(response.body())) {
                                    // A confirmed payment reports through the same paymentSuccess
                                    // callback as initPayment, with the server's raw reply.
                                    view.paymentSuccess(response.body());
                                }
                            } else if (response.code() == 401) {
                                view.onUnAuthorizedAccess();
                            } else if (response.errorBody() != null) {
                                try {
                                    view.showAlert(response.errorBody().string());
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                        }
                    });

        }
    }

    /**
     * Only 200 and 401 are acted on. Any other status code ends with hideProgress alone, and no
     * error text is shown.
     */
    @Override
    public void requestForCheckMembership() {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                    .create(ApiInterface.class)
                    .hasMembership()
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                            if(response.code()==200) {
                                if(!TextUtils.isEmpty(response.body())){
                                    // Boolean.valueOf yields true only for the text true in any
                                    // letter case. A body of 1, yes, or the quoted JSON string
                                    // "true" therefore yields false.
                                    boolean hasMembership=Boolean.valueOf(response.body());
                                    view.onMembershipChecked(hasMembership);
                                }
                            }else if(response.code()==401){
                                view.onUnAuthorizedAccess();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            view.hideProgress();
                        }
                    });
        }
    }

    /**
     * No progress indicator is shown or hidden for this request. A transport failure reports
     * nothing to the view beyond the inactive-view check.
     */
    @Override
    public void requestBrainTreeClientToken() {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
        }else{
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken())
                    .create(ApiInterface.class)
                    .getBrainTreeClientToken()
                    .enqueue(new Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                            if(response.code()==200){
                                // On 200 the body is passed as is, with no emptiness check. Status
                                // codes other than 200 and 401 are ignored.
                                view.onBrainTreeTokenReceived(response.body());
                            }
                            else if(response.code()==401){
                                view.onUnAuthorizedAccess();
                            }
                        }
                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                            if (view == null || !view.isActive()) {
                                return;
                            }
                        }
                    });
        }
    }
}
