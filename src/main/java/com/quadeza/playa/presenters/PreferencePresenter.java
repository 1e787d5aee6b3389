/*
 * Loads a user's workout preferences for a given day and turns them into labelled rows for a
 * PreferenceContract.View. A 200 body is stored through PrefUtil under KEY_USER_PREFERENCE. It is
 * then parsed into UserPreferences and mapped to four label and value pairs in a fixed order:
 * intensity, location, workout types, time. A 204 reports no content, a 401 reports unauthorized
 * access, and other error bodies appear as alerts. getDurationValue turns the numeric duration
 * into display text.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quadeza.playa.R;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.contracts.PreferenceContract;
import com.quadeza.playa.models.Preference;
import com.quadeza.playa.models.UserPreferences;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PreferencePresenter implements PreferenceContract.Presenter {
    private PreferenceContract.View view;

    public PreferencePresenter(PreferenceContract.View view) {
        this.view = view;
    }

    /**
     * get user preferences
     */
    @Override
    public void getPreference(int dayId) {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            // The current login token is read at call time, and dayId is passed straight to the
            // request.
            ApiInterface apiInterface = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
            Call<String> call = apiInterface.getUserPreferences(dayId);
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.hideProgress();
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(response.body())) {
                            // The raw JSON is stored before parsing, so the stored copy exists
                            // even if building the list below throws.
                            PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_USER_PREFERENCE, response.body());
                            UserPreferences preferences = new Gson().fromJson(response.body(), UserPreferences.class);
                            List<Preference> preferenceList = new ArrayList<>();
                            // Labels come from string resources. The first three values are shown
                            // as the server named them, and only duration is formatted locally.
                            preferenceList.add(new Preference(PlayaApplication.getInstance().getString(R.string.label_intensity), preferences.getIntensityLevelName()));
                            preferenceList.add(new Preference(PlayaApplication.getInstance().getString(R.string.label_location), preferences.getWorkoutLocationName()));
                            preferenceList.add(new Preference(PlayaApplication.getInstance().getString(R.string.label_workout_types), preferences.getWorkoutTypeName()));
                            preferenceList.add(new Preference(PlayaApplication.getInstance().getString(R.string.label_time), getDurationValue(preferences.getDuration())));
                            view.onPreferenceFetched(preferenceList);
                        }
                    } else if (response.code() == 204) {
                        // A 204 has no body to parse, so it is reported through onNoContentFound
                        // instead of an empty list.
                        view.onNoContentFound();
                    } else if (response.code() == 401) {
                        view.hideProgress();
                        view.onUnAuthorizedAccess();
                    } else if (response.errorBody() != null) {
                        try {
                            view.hideProgress();
                            // The error text is read once and shown unchanged; an IOException
                            // while reading is only printed.
                            view.showAlert(response.errorBody().string());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }

                // A failed request only hides progress.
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

    /**
     * Maps duration codes to display text. For example, 30 returns 30 Minutes and 1 returns 1
     * Hour. Any other value, such as 60 or 0, returns N/A.
     */
    private String getDurationValue(int duration) {
        if (duration == 15) {
            return "15 Minutes";
        } else if (duration == 30) {
            return "30 Minutes";
        } else if (duration == 45) {
            return "45 Minutes";
        } else if (duration == 1) {
            return "1 Hour";
        } else {
            return "N/A";
        }
    }

    /**
     * Maps 1, 2 and 3 to Male, Female and Don't care, and any other value to an empty string.
     */
    private String getGenderValue(int gender){
        if (gender==1)
            return  "Male";
        else if (gender==2)
            return "Female";
        else if (gender==3)
            return "Don't care";
        else
            return "";

    }
}
