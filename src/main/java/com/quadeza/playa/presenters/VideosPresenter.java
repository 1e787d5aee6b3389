/*
 * Fetches a list of video URLs for a VideosContract.View. When online, it shows progress and
 * enqueues an authorized request. The callback hides progress and then handles the status: a 200
 * body is parsed as a JSON array of strings for onVideosFetched, a 401 is reported, and any other
 * error body is shown as an alert.
 */
package com.quadeza.playa.presenters;

import com.google.gson.Gson;
import com.quadeza.playa.contracts.VideosContract;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class VideosPresenter implements VideosContract.Presenter {
    private VideosContract.View view;

    public VideosPresenter(VideosContract.View view) {
        this.view = view;
    }

    @Override
    public void getVideoUrls() {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            // The login token is read when the request starts, and the callback runs once the
            // response or failure arrives.
            ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class).getVideoUrls().enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A late result for a closed screen is dropped.
                    if (view == null || !view.isActive())
                        return;

                    view.hideProgress();
                    // The body is checked only for null, not for emptiness. Gson returns null for
                    // an empty string, so a 200 with an empty body passes null to onVideosFetched.
                    if (response.code() == 200 && response.body() != null) {
                        String[] videoUrls = new Gson().fromJson(response.body(), String[].class);
                        view.onVideosFetched(videoUrls);
                    } else if (response.code() == 401) {
                        view.onUnAuthorizedAccess();
                    } else if (response.errorBody() != null) {
                        try {
                            // The error text is read once and shown unchanged; if reading throws,
                            // the exception is only printed.
                            view.showAlert(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (view == null || !view.isActive())
                        return;

                    // A transport failure only hides progress; no alert is shown.
                    view.hideProgress();
                }
            });

        }
    }
}
