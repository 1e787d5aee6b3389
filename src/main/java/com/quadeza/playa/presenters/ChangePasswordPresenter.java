/*
 * Drives the change-password screen. changePassword checks connectivity, shows progress, then
 * sends the three fields through a Retrofit client built from the LoginManager token. The
 * asynchronous callback drops the result if the view is null or inactive; otherwise it hides
 * progress and either clears the fields and shows the server's text, or shows the error body as an
 * alert.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.quadeza.playa.contracts.ChangePasswordContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangePasswordPresenter implements ChangePasswordContract.Presenter {
    private ChangePasswordContract.View view;

    public ChangePasswordPresenter(ChangePasswordContract.View view) {
        this.view = view;
    }

    @Override
    public void changePassword(String currentPassword, String newPassword, String confirmPassword) {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        apiInterface.changePassword(currentPassword, newPassword, confirmPassword).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // The callback can arrive after the screen has gone, so an inactive view is left
                // untouched, including its progress indicator.
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200) {
                    // A 200 with an empty or null body only hides progress; the fields are kept.
                    if(!TextUtils.isEmpty(response.body())){
                        view.clearPassword();
                        view.showAlert(response.body());
                    }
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
                // Transport failures only hide progress; no message reaches the user.
                view.hideProgress();
            }
        });
    }
}
