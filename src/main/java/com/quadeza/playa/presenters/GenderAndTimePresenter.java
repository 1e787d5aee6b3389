/*
 * Drives the gender and workout-time screen. getSpecialization loads the specialization list and
 * savePreference stores one choice for a weekday, both through the token-bearing Retrofit client.
 * Each checks connectivity first, shows progress, and in its asynchronous callback returns early
 * for a null or inactive view before hiding progress. A successful list body is parsed with Gson
 * as a JSON array of GetApiResponse and passed to the view; 401 goes to onUnAuthorizedAccess and
 * other error bodies to an alert.
 */
package com.quadeza.playa.presenters;

import com.google.gson.Gson;
import com.quadeza.playa.contracts.GenderAndTimeContract;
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

public class GenderAndTimePresenter implements GenderAndTimeContract.Presenter {
    private GenderAndTimeContract.View view;

    public GenderAndTimePresenter(GenderAndTimeContract.View view) {
        this.view = view;
    }

    @Override
    public void getTimeForWorkout() {
    }

    @Override
    public void getSpecialization() {
        if(!Utility.isNetworkConnected()){
            view.showNetworkError();
            return;
        }
        view.showProgress();
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);

        apiInterface.getWorkoutSpecializations().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (view == null || !view.isActive()) return;
                view.hideProgress();
                // Retrofit leaves body() null for non-2xx codes, so the null check also guards the
                // parse; a 200 with a null body falls to the errorBody branch, where errorBody is
                // null on success, so nothing is shown.
                if (response.code() == 200 && response.body()!=null) {
                    GetApiResponse[] specializations = new Gson().fromJson(response.body(), GetApiResponse[].class);

                   // Arrays.asList wraps the parsed array in a fixed-size list, so the view cannot
                   // add or remove items from it.
                   view.showSpecializations(Arrays.asList(specializations));
                }
                else if(response.code() == 401){
                    view.onUnAuthorizedAccess();
                }
                else if (response.errorBody() != null) {
                    try {
                        view.showAlert(response.errorBody().string());
                    } catch (IOException e) {
                        // Only a stack trace is logged if the error body cannot be read.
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
                // A 401 goes to onUnAuthorizedAccess, other failures with an error body to an alert
                if ((response.code() != 200 || response.body() == null) && response.code() != 401
                        && response.errorBody() != null) {
                    try {
                        view.hideProgress();
                        view.showAlert(response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else if (response.code() == 401) {
                    view.onUnAuthorizedAccess();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view == null || !view.isActive()) return;
                // A failed save hides progress and shows no message.
                view.hideProgress();
            }
        });
    }
}
