/*
 * Handles sign-in and the data fetched right after it. The constructor logs out the current
 * LoginManager session, so each new presenter starts signed out. requestToken uses the plain
 * client to exchange credentials for a token, stores it through LoginManager.updateNewKeys and
 * calls onLoginSuccess. requestUserPreferences and requestForAccountInfo read the token
 * LoginManager holds when they are called, so they belong after a successful requestToken; the
 * first writes preference JSON to PrefUtil under KEY_USER_PREFERENCE, the second creates the login
 * session and stores the membership flag. Each callback ignores results for a null or inactive
 * view.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quadeza.playa.R;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.contracts.LoginContract;
import com.quadeza.playa.models.AccountInfo;
import com.quadeza.playa.models.Token;
import com.quadeza.playa.models.UserPreferences;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginPresenter implements LoginContract.Presenter{
    private LoginContract.View view;

    public LoginPresenter(LoginContract.View view){
        this.view = view;
        LoginManager loginManager  = LoginManager.getInstance();
        if(loginManager!=null){
            loginManager.logoutUser();
        }
    }
    @Override
    public void requestToken(String userName, String password) {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        view.showProgress();
        // The plain client is used because no token exists yet at this step.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        apiInterface.getToken(userName, password).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200) {
                    // A 200 with an empty body neither stores keys nor reports success; only
                    // progress is hidden.
                    if(!TextUtils.isEmpty(response.body())){
                        Token token = new Gson().fromJson(response.body(), Token.class);

                        // The token and its expiration are stored together, so later authorized
                        // calls read this token from LoginManager.
                        LoginManager.getInstance().updateNewKeys(token.getToken(), token.getExpiration());
                        view.onLoginSuccess();
                    }
                } else if (response.code() == 401){
                    // Wrong credentials clear any partial session before the localized
                    // invalid-login message is shown.
                    LoginManager.getInstance().logoutUser();
                    view.showAlert(PlayaApplication.getInstance().getString(R.string.error_invalid_login));
                } else if (response.errorBody() != null) {
                    try {
                        view.hideProgress();
                        view.showAlert(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                        // If the error body cannot be read, the exception message is shown with a
                        // call label, so the user still gets an alert.
                        view.showAlert("Request Token Call\n" + e.getMessage());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                // Unlike the other callbacks in these presenters, a transport failure here is
                // shown to the user with the throwable's message.
                view.showAlert("Request Token Call\n" + t.getMessage());
            }
        });
    }


    /**
     * Fetches the user's preferences and stores them in shared prefs as {@link UserPreferences} JSON.
     * @param dayId is the weekday (Calendar.DAY_OF_WEEK) whose preferences will be fetched.
     */

    @Override
    public void requestUserPreferences(final int dayId) {

        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);

        apiInterface.getUserPreferences(dayId).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // On 200 and 204 this callback does not hide progress; only the 401 and error-body
                // paths call hideProgress.
                if (view == null || !view.isActive()) return;

                if (response.code() == 200) {
                    if(!TextUtils.isEmpty(response.body())){
                        // The raw body is stored unparsed, so readers of KEY_USER_PREFERENCE parse
                        // the server's JSON directly.
                        PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_USER_PREFERENCE, response.body());
                        view.onPreferenceFetched();
                    }
                } else if (response.code() == 204) {// no preferences, store defaults
                    // Placeholder values of zeros, N/A text and false are serialized with Gson, so
                    // a value is stored under the key whether or not the server had preferences.
                    final UserPreferences userPreferences  = new UserPreferences(0,
                            "N/A",0,
                            "N/A",0,
                            "N/A",0,
                            "N/A",0,1,false);
                    String json = new Gson().toJson(userPreferences);
                    PrefUtil.putString(PlayaApplication.getInstance(),AppConstant.KEY_USER_PREFERENCE,json);
                    view.onPreferenceFetched();
                } else if (response.code() == 401){
                    // A 401 here logs out and tells the view through its unauthorized handling.
                    view.hideProgress();
                    // Logging out before notifying the view means the view's unauthorized handling
                    // sees no session.
                    LoginManager.getInstance().logoutUser();
                    view.onUnAuthorizedAccess();
                } else if (response.errorBody() != null) {
                    try {
                        view.hideProgress();
                        view.showAlert(response.errorBody().string());
                    } catch (IOException e) {
                        // A failed read of the error body is only logged here, with no alert.
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
            }
        });
    }

    /**
     * Fetches the account info, creates the login session from it and stores the membership state in shared prefs.
     */
    @Override
    public void requestForAccountInfo() {
        if(!Utility.isNetworkConnected()){
            // Without a network this method returns silently, showing no error.
            return;
        }
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);

        apiInterface.getAccountInfo().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200) {
                    if(!TextUtils.isEmpty(response.body())){
                        AccountInfo accountInfo = new Gson().fromJson(response.body(), AccountInfo.class);
                        LoginManager.getInstance().createLoginSession(accountInfo);
                        // The membership flag is written after the session is created and before
                        // the view is notified, so onAccountInfoFetched can read it from prefs.
                        PrefUtil.putBoolean(PlayaApplication.getInstance(),AppConstant.KEY_HAS_MEMBERSHIP, accountInfo.hasValidMembership());
                        view.onAccountInfoFetched(accountInfo);
                    }
                } else if (response.code() == 401){
                    view.onUnAuthorizedAccess();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null || !view.isActive()) return;
                // Transport failures only hide progress, so the account info is simply not
                // delivered.
                view.hideProgress();
            }
        });
    }
}
