package com.quadeza.playa.presenters;

import com.quadeza.playa.contracts.SignUpContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Presenter for the sign-up screen. Registration needs no session, so it uses the plain client.
 */
public class SignUpPresenter implements SignUpContract.Presenter {
    private SignUpContract.View view;

    public SignUpPresenter(SignUpContract.View view) {
        this.view = view;
    }

    /**
     * The screen passes name, email, password, phone. The endpoint takes them as fullname, email,
     * phone, password, so the last two swap places here.
     */
    @Override
    public void register(String name, final String email, final String password, String phone) {
        // When offline, the request is never sent and no progress is shown.
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.register(name, email, phone, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200) {
                    // The account exists now, so the view goes on to sign in with the same
                    // credentials even if the server sent no message.
                    view.onRegistrationSuccess(response.body(), email, password);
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
     * Detaches the view. Responses that arrive later are dropped.
     */
    @Override
    public void destroyView() {
        view = null;
    }
}
