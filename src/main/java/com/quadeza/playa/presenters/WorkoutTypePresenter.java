/*
 * Loads workout types and body parts from the server and saves one preference value, reporting
 * each outcome to a WorkoutTypeContract.View. Each method checks connectivity, shows progress,
 * builds an authorized API client from the stored token and enqueues the request. Its callback
 * does nothing once the view is null or inactive. Otherwise it hides progress and routes by
 * status: 200 with a body is parsed as a JSON array of GetApiResponse, 401 goes to
 * onUnauthorizedAccess, and any other error body is shown as alert text. A transport failure only
 * hides progress.
 */
package com.quadeza.playa.presenters;

import com.google.gson.Gson;
import com.quadeza.playa.contracts.WorkoutTypeContract;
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

public class WorkoutTypePresenter implements WorkoutTypeContract.Presenter {
    /**
     * Never cleared here, which is why every callback tests it for null and isActive before
     * touching it.
     */
    private WorkoutTypeContract.View view;

    public WorkoutTypePresenter(WorkoutTypeContract.View view) {
        this.view = view;
    }

    @Override
    public void getWorkoutTypes() {
        // Returning before showProgress means no progress indicator is left to hide on the offline
        // path.
        if (!Utility.isNetworkConnected()) {
            this.view.showNetworkError();
            return;
        }
        view.showProgress();

        // The token is read from storage on each request, so a token saved later through
        // LoginManager.updateNewKeys is used by the next call.
        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        Call<String> call = apiInterface.getWorkoutTypes();
        call.enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                if (view != null && view.isActive()) {
                    view.hideProgress();

                    // A 200 with a null body falls through the chain; Retrofit gives successful
                    // responses no error body, so only hideProgress runs.
                    if (response.code() == 200 && response.body() != null) {
                        // The body must be a JSON array, e.g. two objects in brackets yield a
                        // two-element list handed to the view.
                        GetApiResponse[] workoutTypes = new Gson().fromJson(response.body(), GetApiResponse[].class);
                        view.showWorkoutTypes(Arrays.asList(workoutTypes));

                    } else if (response.code() == 401) {
                        view.onUnauthorizedAccess();

                    } else if (response.errorBody() != null) {
                        // Reading the error body can fail with IOException, in which case the
                        // trace is printed and no alert appears.
                        try {
                            view.showAlert(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Reached on network or conversion errors, never on an HTTP error status, which
                // goes to onResponse.
                if (view != null && view.isActive()) {
                    view.hideProgress();
                }
            }
        });
    }

    @Override
    public void getBodyParts() {
        if (!Utility.isNetworkConnected()) {
            this.view.showNetworkError();
            return;
        }
        view.showProgress();

        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        Call<String> call = apiInterface.getBodyParts();
        call.enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                if (view != null && view.isActive()) {
                    view.hideProgress();

                    if (response.code() == 200 && response.body() != null) {
                        GetApiResponse[] bodyParts = new Gson().fromJson(response.body(), GetApiResponse[].class);
                        view.showBodyParts(Arrays.asList(bodyParts));

                    } else if (response.code() == 401) {
                        view.onUnauthorizedAccess();

                    } else if (response.errorBody() != null) {
                        try {
                            view.showAlert(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view != null && view.isActive()) {
                    view.hideProgress();

                }
            }
        });
    }

    @Override
    public void savePreference(final int preferenceType, int dayId, int value) {
        if (!Utility.isNetworkConnected()) {
            this.view.showNetworkError();
            return;
        }
        view.showProgress();

        ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
        // Sent as form fields, e.g. (1, 3, 5) gives PreferenceType=1, DayId=3, Value=5.
        Call<String> call = apiInterface.savePreference(preferenceType, dayId, value);
        call.enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                if (view != null && view.isActive()) {
                    view.hideProgress();

                    // A successful save produces no view callback besides the hideProgress above.
                    if (response.code() == 200 && response.body() != null) {

                    } else if (response.code() == 401) {
                        view.onUnauthorizedAccess();

                    } else if (response.errorBody() != null) {
                        try {
                            view.hideProgress();
                            view.showAlert(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                if (view != null && view.isActive()) {
                    view.hideProgress();
                }
            }
        });

    }
}
