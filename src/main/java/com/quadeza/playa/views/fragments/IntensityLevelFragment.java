/*
 * Lets the user pick an intensity level and a workout location from two radio groups filled with
 * presenter data, and records each pick both remotely and locally. onCreateView binds the views
 * and asks the presenter for intensity levels. showIntensityLevels builds one button per level and
 * then asks for locations, which arrive in showLocations, so the location group is filled only
 * after a non-empty level list. onResume loads userPreferences from stored JSON, and each click
 * updates that object and calls presenter.savePreference for the current day. onPause writes the
 * object back as JSON.
 */
package com.quadeza.playa.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.quadeza.playa.R;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.common.ClientPreferenceType;
import com.quadeza.playa.contracts.IntensityLevelContract;
import com.quadeza.playa.models.GetApiResponse;
import com.quadeza.playa.models.UserPreferences;
import com.quadeza.playa.presenters.IntensityLevelPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;

import java.util.List;

public class IntensityLevelFragment extends Fragment implements IntensityLevelContract.View {

    private OnFragmentInteractionListener mListener;

    @BindView(R.id.radio_group_intensity_level)
    RadioGroup intensityRadioGroup;
    @BindView(R.id.radio_group_location)
    RadioGroup locationsRadioGroup;
    @BindView(R.id.text_intensity_level)
    TextView intensityLevelTextView;
    @BindView(R.id.text_location)
    TextView locationTextView;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    /**
     * One WRAP_CONTENT layout shared by every radio button added to either group; it is created in
     * onCreateView before the presenter is asked for any list.
     */
    private RadioGroup.LayoutParams params;
    /**
     * Holds the server id of the chosen location, because each location button's view id is set to
     * that id in showLocations.
     */
    private int selectedLocationId;
    View view;
    /**
     * In-memory copy of the stored preferences, replaced on every onResume and written back on
     * every onPause; while it is null, clicks still reach the presenter but nothing is kept
     * locally.
     */
    private UserPreferences userPreferences;

    private IntensityLevelContract.Presenter presenter;

    /**
     * Shared by all location buttons. A RadioButton is checked before its click listener runs, so
     * getCheckedRadioButtonId returns the clicked button's id, which is the location's server id;
     * a location with id 4 sends 4 to savePreference under WORKOUT_LOCATION with today's day id.
     */
    View.OnClickListener locationRadioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectedLocationId = locationsRadioGroup.getCheckedRadioButtonId();
            if (userPreferences != null) {
                userPreferences.setWorkoutLocationId(selectedLocationId);
            }
            presenter.savePreference(ClientPreferenceType.WORKOUT_LOCATION,
                    Utility.getCurrentDayId(), selectedLocationId);
        }
    };

    public static IntensityLevelFragment newInstance() {
        return new IntensityLevelFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_intensity_level, container, false);
        ButterKnife.bind(this, view);

        intensityLevelTextView.setTypeface(FontUtil.setCentaurRegularFont());
        locationTextView.setTypeface(FontUtil.setCentaurRegularFont());

        params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT,
                RadioGroup.LayoutParams.WRAP_CONTENT);
        // The presenter is created with this view before the first request, so its callbacks into
        // showIntensityLevels and the other view methods reach the views bound just above.
        presenter = new IntensityLevelPresenter(this);
        presenter.getIntensityLevels();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preferences are reloaded on every resume. If nothing is stored, Gson returns null for
        // the empty string, and the null checks in showIntensityLevels, showLocations and the
        // click listeners leave every button unchecked and still send the choice.
        String preferencesJson = PrefUtil.getString(PlayaApplication.getInstance(),
                AppConstant.KEY_USER_PREFERENCE, "");
        userPreferences = new Gson().fromJson(preferencesJson, UserPreferences.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Serialises whatever userPreferences holds at pause time, including picks made since the
        // last resume; the next onResume reads this JSON back.
        String preferencesJson = new Gson().toJson(userPreferences);
        PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_USER_PREFERENCE, preferencesJson);
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showAlert(String message) {

    }

    @Override
    public void showNetworkError() {
        AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.error_message_network));
    }

    @Override
    public void showAlertAndFinish(String message) {

    }

    @Override
    public void showIntensityLevels(List<GetApiResponse> intensityLevels) {

        // An empty level list adds no buttons and never requests locations, so the location group
        // also stays empty.
        if (!intensityLevels.isEmpty()) {
            for (final GetApiResponse intensityLevel : intensityLevels) {
                final RadioButton radioButton = new RadioButton(getActivity());
                // The view id is the server id, which is what the click listener reads back
                // through getCheckedRadioButtonId and what the preselection below compares
                // against.
                radioButton.setId(intensityLevel.getId());
                radioButton.setText(intensityLevel.getName());
                radioButton.setTypeface(FontUtil.setCentaurRegularFont());

                radioButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int id = intensityRadioGroup.getCheckedRadioButtonId();
                        if (userPreferences != null) {
                            userPreferences.setIntensityLevelId(id);
                        }
                        presenter.savePreference(ClientPreferenceType.INTENSITY_LEVEL,
                                Utility.getCurrentDayId(), id);
                    }
                });

                intensityRadioGroup.addView(radioButton, params);

                // Preselects the stored level; when userPreferences is null at the time the list
                // arrives, every button is left unchecked.
                if (userPreferences != null && (intensityLevel.getId() == userPreferences.getIntensityLevelId()))
                    radioButton.setChecked(true);
                else
                    radioButton.setChecked(false);
            }

            // Locations are requested only here, after the level buttons exist, so the two lists
            // load one after the other.
            presenter.getWorkoutLocations();
        }
    }

    @Override
    public void showLocations(List<GetApiResponse> locations) {
        if (!locations.isEmpty()) {
            for (final GetApiResponse location : locations) {
                final RadioButton radioButton = new RadioButton(getActivity());
                radioButton.setOnClickListener(locationRadioClickListener);
                radioButton.setId(location.getId());
                radioButton.setText(location.getName());
                radioButton.setTypeface(FontUtil.setCentaurRegularFont());
                locationsRadioGroup.addView(radioButton, params);
                // Same matching as for levels, compared against the stored workout location id.
                if (userPreferences != null && (location.getId() == userPreferences.getWorkoutLocationId()))
                    radioButton.setChecked(true);
                else
                    radioButton.setChecked(false);
            }

        }
    }

    @Override
    public void onUnAuthorizedAccess() {

        // Clears the login, opens the account screen and, through finishAffinity, closes this
        // activity together with the activities below it in the same task.
        LoginManager.getInstance().logoutUser();
        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finishAffinity();
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is added to an activity.
        return isAdded();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
