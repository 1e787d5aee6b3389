package com.quadeza.playa.presenters;

import com.quadeza.playa.contracts.ForgotPasswordContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the forgot-password screen. Recovery needs no session, so it uses the plain
 * client.
 */
public class ForgotPasswordPresenter implements ForgotPasswordContract.Presenter {
    private ForgotPasswordContract.View view;

    public ForgotPasswordPresenter(ForgotPasswordContract.View view) {
        this.view = view;
    }

    /**
     * Asks the server to send a reset code to the address. The server's message is shown, and the
     * screen stays open so the user can go on to enter the code.
     */
    @Override
    public void recoverPassword(String email) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.recover(email).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200) {
                    view.showAlert(response.body());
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

    /**
     * No screen calls this and the API has no endpoint that takes these values, so it does
     * nothing. The reset itself goes through ResetPasswordPresenter.
     */
    @Override
    public void resetPassword(String password, String confirmPassword, String token) {
    }
}
