/*
 * Drives the intensity-level screen. getIntensityLevels and getWorkoutLocations fetch option
 * lists, and savePreference stores one choice for a weekday, all through the token-bearing
 * Retrofit client. Each method returns early with showNetworkError when
 * Utility.isNetworkConnected() is false, and each callback returns without touching a null or
 * inactive view. List responses with code 200 and a body are parsed by Gson into a GetApiResponse
 * array and handed to the view as a list; 401 goes to onUnAuthorizedAccess and other codes with an
 * error body show it as an alert.
 */
package com.quadeza.playa.presenters;

import com.google.gson.Gson;
import com.quadeza.playa.contracts.IntensityLevelContract;
import com.quadeza.playa.models.GetApiResponse;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class IntensityLevelPresenter implements IntensityLevelContract.Presenter {
    private IntensityLevelContract.View view;

    public IntensityLevelPresenter(IntensityLevelContract.View view) {
        this.view = view;
    }

    @Override
    public void getIntensityLevels() {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        apiInterface.getIntensityLevels().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                // A 200 with a null body skips parsing and, since errorBody is null on a success
                // response, shows nothing after progress is hidden.
                if (response.code() == 200 && response.body()!=null) {
                    // Gson maps the body straight to GetApiResponse[], so the server must send a
                    // JSON array; a malformed body makes fromJson throw inside the callback.
                    GetApiResponse[] intensityLevels = new Gson().fromJson(response.body(), GetApiResponse[].class);
                    view.showIntensityLevels(Arrays.asList(intensityLevels));
                }
                else if(response.code() == 401){
                    view.onUnAuthorizedAccess();
                }
                else if (response.errorBody() != null) {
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
            }
        });
    }

    @Override
    public void getWorkoutLocations() {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        apiInterface.getWorkoutLocations().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                if (response.code() == 200 && response.body()!=null) {
                    // Same parsing as the intensity list: a JSON array of GetApiResponse becomes
                    // the list handed to showLocations.
                    GetApiResponse[] locations = new Gson().fromJson(response.body(), GetApiResponse[].class);
                    view.showLocations(Arrays.asList(locations));
                }
                else if(response.code() == 401){
                    view.onUnAuthorizedAccess();
                }
                else if (response.errorBody() != null) {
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
                if (view == null || !view.isActive()) return;
                    view.hideProgress();
            }
        });
    }

    /**
     * @param preferenceType the kind of preference, one of the ClientPreferenceType codes
     * @param dayId the weekday (Calendar.DAY_OF_WEEK) the preference is for
     * @param value the chosen option's id or code
     */

    @Override
    public void savePreference(int preferenceType, int dayId, int value) {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        apiInterface.savePreference(preferenceType, dayId, value).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                // Only an unsuccessful result enters this block; a 200 with a body counts as saved
                // and shows nothing beyond hidden progress. Worked cases: 401 calls
                // onUnAuthorizedAccess, a 400 with an error body shows it as an alert, and a 200
                // with a null body has no error body, so nothing happens.
                if (response.code() != 200 || response.body() == null) {
                    if(response.code() == 401){
                        view.onUnAuthorizedAccess();
                    }
                    else if (response.errorBody() != null) {
                        try {
                            view.hideProgress();
                            view.showAlert(response.errorBody().string());
                        } catch (IOException e) {
                            // An unreadable error body is logged only, leaving the user without
                            // feedback.
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null || !view.isActive()) return;
                    // A transport failure just hides progress; the preference is not retried.
                    view.hideProgress();
            }
        });
    }
}
