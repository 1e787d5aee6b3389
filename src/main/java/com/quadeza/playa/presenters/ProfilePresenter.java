/*
 * Loads and updates the user profile and fetches the list of states, reporting each outcome to a
 * ProfileContract.View. requestProfileInfo parses the response into a User. requestStates stores
 * the raw list through PrefUtil and parses it. requestUpdate sends the edited User's fields as
 * separate parameters and shows the server's reply. Each request uses the login token current when
 * it starts, and each callback discards results once the view is null or inactive.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.contracts.ProfileContract;
import com.quadeza.playa.models.State;
import com.quadeza.playa.models.User;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfilePresenter implements ProfileContract.Presenter {
    /**
     * Set once in the constructor and read by all three requests and their callbacks.
     */
    private ProfileContract.View view;

    public ProfilePresenter(ProfileContract.View view) {
        this.view = view;
    }


    @Override
    public void requestProfileInfo() {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiInterface apiService = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
            Call<String> call = apiService.getProfile();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null || !view.isActive()) {
                        return;
                    }

                    // A non-empty 200 body is parsed into a User and handed to the view. Progress
                    // is hidden only in the 401 branch, the error-body branch and onFailure.
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(response.body())) {
                            User userInfo = new Gson().fromJson(response.body(), User.class);
                            view.onProfileInfoFetched(userInfo);
                        }
                    } else if (response.code() == 401) {
                        view.hideProgress();
                        view.onUnAuthorizedAccess();
                    } else if (response.errorBody() != null) {
                        try {
                            view.hideProgress();
                            // Progress is hidden before the error text is read, so the indicator
                            // goes away even if reading the body throws.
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

    @Override
    public void requestStates() {

        // States load only when online. When offline, the method returns without an error or
        // progress. The callbacks call hideProgress without a matching showProgress in this
        // method.
        if (Utility.isNetworkConnected()) {
            ApiInterface apiService = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
            Call<String> call = apiService.getStates();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.hideProgress();
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(response.body())) {
                            // The raw JSON is stored under the key States before parsing, so a
                            // copy of the list is kept alongside what the view receives.
                            PrefUtil.putString(PlayaApplication.getInstance(), "States", response.body());
                            State[] states = new Gson().fromJson(response.body(), State[].class);
                            // Arrays.asList returns a fixed-size list backed by the parsed array.
                            // The view can read or replace items but cannot add or remove them.
                            view.onStatesFetched(Arrays.asList(states));
                        }
                    } else if (response.code() == 401) {
                        // Status codes other than 200 and 401 are ignored here, with no alert.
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

    @Override
    public void requestUpdate(User user) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            ApiInterface apiService = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
            // Each field is sent as its own parameter. getDateOfBirth() must be non-null because
            // toString is called on it, and that text form is what the server receives.
            Call<String> call = apiService.updateProfile(user.getFullName(), user.getGender(), user.getDateOfBirth().toString(),
                    user.getPhoneNumber(), user.getAddress(), user.getCity(), user.getStateId(), user.getZipCode());
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.hideProgress();
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(response.body())) {
                            // On success the server's reply text is shown to the user as an alert
                            // rather than parsed.
                            view.showAlert(response.body());
                        }
                    } else if (response.code() == 401) {
                        view.onUnAuthorizedAccess();
                    } else if (response.errorBody() != null) {
                        try {
                            // Error text is shown unchanged; an IOException while reading it is
                            // only printed.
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
                    // A transport failure only clears progress.
                    view.hideProgress();
                }
            });
        }
    }
}
