/*
 * Sends the contact form through one Retrofit call and reports the outcome to the view. When
 * LoginManager reports a logged-in user the token-bearing client is used, otherwise the plain
 * client, so the form works with or without a session. Results arriving for a null or inactive
 * view are ignored. A 200 with text clears the form and shows that text, 401 goes to
 * onUnAuthorizedAccess, and other codes show the error body.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.quadeza.playa.contracts.ContactUsContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsPresenter implements ContactUsContract.Presenter {
    private ContactUsContract.View view;

    public ContactUsPresenter(ContactUsContract.View view) {
        this.view = view;
    }

    @Override
    public void send(String name, String email, String subject, String message) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
            return;
        }
        view.showProgress();
        String token = LoginManager.getInstance().getToken();
        // The token is read before the login check, so it may be whatever LoginManager holds for a
        // signed-out user, but it is only used on the logged-in branch.
        ApiInterface apiInterface = LoginManager.getInstance().isLoggedIn() ? ApiClient.getAuthorizeClient(token).create(ApiInterface.class) : ApiClient.getClient().create(ApiInterface.class);
        apiInterface.contact(name, email, subject, message).enqueue(
                new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        if (view == null || !view.isActive()) return;
                        view.hideProgress();
                        if (response.code() == 200) {
                            if(!TextUtils.isEmpty(response.body())){
                                view.clear();
                                view.showAlert(response.body());
                            }
                        } else if (response.code() == 401){
                            view.onUnAuthorizedAccess();
                        }else if (response.errorBody() != null) {
                            try {
                                view.showAlert(response.errorBody().string());
                            } catch (IOException e) {
                                // A failed read of the error body is only logged; the user sees no
                                // message.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (view == null || !view.isActive()) return;
                        // A transport failure hides progress without any alert.
                        view.hideProgress();
                    }
                }
        );
    }
}
