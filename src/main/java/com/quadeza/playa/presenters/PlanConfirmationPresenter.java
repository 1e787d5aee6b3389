/*
 * Applies a coupon code to a plan through an authorized request and reports the outcome to a
 * PlanConfirmationContract.View. When offline, only a network error is shown. When online,
 * progress shows until the callback. The callback drops results for an inactive view, passes a
 * non-empty 200 body to onCodeApplied, calls onUnAuthorised on 401, and shows any other error body
 * as an alert.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.quadeza.playa.contracts.PlanConfirmationContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PlanConfirmationPresenter implements PlanConfirmationContract.Presenter {
    private PlanConfirmationContract.View view;

    public PlanConfirmationPresenter(PlanConfirmationContract.View view) {
        this.view = view;
    }

    @Override
    public void apply(String code, int planId) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiInterface apiService = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
            Call<String> callApply = apiService.applyCoupon(code, planId);
            callApply.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.hideProgress();
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(response.body())) {
                            // The raw response text goes to the view unparsed. An empty 200 body
                            // hides progress and delivers nothing.
                            view.onCodeApplied(response.body());
                        }
                    } else if (response.code() == 401) {
                        view.onUnAuthorised();
                    } else if (response.errorBody() != null) {
                        try {
                            // The error text can be read once; if reading throws, the exception is
                            // only printed and no alert appears.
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
                    // A transport failure clears progress without any message to the user.
                    view.hideProgress();
                }
            });
        }
    }
}
