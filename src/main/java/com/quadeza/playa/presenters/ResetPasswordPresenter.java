package com.quadeza.playa.presenters;

import com.quadeza.playa.contracts.ResetPasswordContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the reset-password dialog. The reset needs no session, so it uses the plain
 * client.
 */
public class ResetPasswordPresenter implements ResetPasswordContract.Presenter {
    private ResetPasswordContract.View view;

    public ResetPasswordPresenter(ResetPasswordContract.View view) {
        this.view = view;
    }

    /**
     * The dialog passes email, OTP and the new password, in the order the reset endpoint takes
     * them.
     */
    @Override
    public void resetPassword(String email, String otp, String password) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.reset(email, otp, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200) {
                    // The view closes the dialog and shows the server's message.
                    view.onResetSuccess(response.body());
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
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                view.showAlert(t.getMessage());
            }
        });
    }
}
