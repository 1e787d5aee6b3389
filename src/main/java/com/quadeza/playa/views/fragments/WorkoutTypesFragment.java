/*
 * Shows two server-supplied lists, workout types and body parts, as radio buttons and records the
 * user's pick for each. onCreateView binds the layout and asks the presenter for workout types,
 * and the presenter calls back through the contract methods to toggle progress, report errors or
 * hand over lists. Stored preferences are read in onResume and written back in onPause. The click
 * listeners update that same in-memory object in between, so a saved choice pre-checks its button
 * when a list is shown and is also sent to the presenter.
 */
package com.quadeza.playa.views.fragments;

import android.content.Intent;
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
import com.quadeza.playa.contracts.WorkoutTypeContract;
import com.quadeza.playa.models.GetApiResponse;
import com.quadeza.playa.models.UserPreferences;
import com.quadeza.playa.presenters.WorkoutTypePresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;

import java.util.List;

public class WorkoutTypesFragment extends Fragment implements WorkoutTypeContract.View {
    @BindView(R.id.text_workout_types)
    TextView workoutTypeTextView;
    @BindView(R.id.radio_group_workout_types)
    RadioGroup typesRadioGroup;
    @BindView(R.id.text_body_parts)
    TextView bodyPartTextView;
    @BindView(R.id.radio_group_body_parts)
    RadioGroup bodyPartRadioGroup;

    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    /**
     * Root of the inflated layout, kept after onCreateView returns it.
     */
    View view;

    private WorkoutTypeContract.Presenter presenter;
    /**
     * One wrap-content layout shared by every radio button added to either group; it is created in
     * onCreateView, so the list callbacks rely on that having run.
     */
    private RadioGroup.LayoutParams params;

    /**
     * Null when nothing is stored, because Gson returns null for the empty default string; this is
     * why every read or change of it is guarded by a null check.
     */
    private UserPreferences userPreferences;
    private int selectedWorkoutTypeId;
    private int selectedBodyPartId;

    public static WorkoutTypesFragment newInstance() {
        return new WorkoutTypesFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_workout_types, container, false);
        ButterKnife.bind(this, view);

        workoutTypeTextView.setTypeface(FontUtil.setCentaurRegularFont());
        bodyPartTextView.setTypeface(FontUtil.setCentaurRegularFont());
        // The body-part label starts hidden and nothing in this class makes it visible again.
        bodyPartTextView.setVisibility(View.GONE);
        params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);

        presenter = new WorkoutTypePresenter(this);
        // The presenter is tied to this view and asked for workout types as soon as the bound
        // views exist.
        presenter.getWorkoutTypes();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        String preferencesJson = PrefUtil.getString(PlayaApplication.getInstance(),
                AppConstant.KEY_USER_PREFERENCE, "");

        // Replaces any earlier object on each resume, so changes made before a pause survive only
        // through the save in onPause.
        userPreferences = new Gson().fromJson(preferencesJson, UserPreferences.class);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Saved on every pause so selections made through the click listeners are kept across
        // screens.
        String preferencesJson = new Gson().toJson(userPreferences);
        PrefUtil.putString(PlayaApplication.getInstance(),
                AppConstant.KEY_USER_PREFERENCE, preferencesJson);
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
    public void showNetworkError() {
        AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.error_message_network));
    }
    @Override
    public boolean isActive() {
        // Reports whether the fragment is attached to an activity, letting callers avoid touching
        // views or getActivity() after detach.
        return isAdded();
    }

    @Override
    public void showAlertAndFinish(String message) {

    }

    @Override
    public void showAlert(String message) {

    }

    @Override
    public void showWorkoutTypes(List<GetApiResponse> workoutTypes) {
        // An empty list leaves the group as it was, with no buttons added.
        if (workoutTypes.isEmpty()) return;

        for (GetApiResponse workoutType : workoutTypes) {
            RadioButton radioButton = new RadioButton(getActivity());
            // The item's id doubles as the button's view id, and the click listener reads it back
            // as the selected workout type.
            radioButton.setId(workoutType.getId());
            radioButton.setOnClickListener(workoutTypeRadioClickListener);
            radioButton.setText(workoutType.getName());
            radioButton.setTypeface(FontUtil.setCentaurRegularFont());
            typesRadioGroup.addView(radioButton, params);

            // The button is checked only after it is added, so the RadioGroup sees the change. For
            // example, a stored workoutTypeId of 3 with items 1, 2 and 3 checks only the third
            // button.
            if (userPreferences != null && workoutType.getId() == userPreferences.getWorkoutTypeId()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    public void showBodyParts(List<GetApiResponse> bodyParts) {
        if (bodyParts.isEmpty()) return;

        for (GetApiResponse bodyPart : bodyParts) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setOnClickListener(bodyPartRadioClickListener);
            // As with workout types, the body-part id becomes the view id that
            // bodyPartRadioClickListener reads back.
            radioButton.setId(bodyPart.getId());
            radioButton.setText(bodyPart.getName());

            radioButton.setTypeface(FontUtil.setCentaurRegularFont());
            bodyPartRadioGroup.addView(radioButton, params);

            if (userPreferences != null && bodyPart.getId() == userPreferences.getBodyPartTypeId()) {
                radioButton.setChecked(true);
            } else {
                radioButton.setChecked(false);
            }
        }
    }

    @Override
    public void onUnauthorizedAccess() {
        LoginManager.getInstance().logoutUser();
        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        // finishAffinity closes this activity and those below it in the task, so Back cannot
        // return to the signed-in screens.
        getActivity().finishAffinity();
    }

    View.OnClickListener workoutTypeRadioClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            // The clicked button's view id is the workout type id assigned in showWorkoutTypes.
            selectedWorkoutTypeId = view.getId();
            if (userPreferences != null) {
                userPreferences.setWorkoutTypeId(selectedWorkoutTypeId);
            }
            // The choice is sent with the current day's id, so the presenter receives the
            // preference kind, the day and the selected id together.
            presenter.savePreference(ClientPreferenceType.WORKOUT_TYPE, Utility.getCurrentDayId(),
                    selectedWorkoutTypeId);
        }
    };

    View.OnClickListener bodyPartRadioClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            selectedBodyPartId = view.getId();
            if (userPreferences != null) {
                userPreferences.setBodyPartTypeId(selectedBodyPartId);
            }
            // The same day id is passed with the body-part choice, which is stored locally first
            // when preferences exist.
            presenter.savePreference(ClientPreferenceType.BODY_PART, Utility.getCurrentDayId(),
                    selectedBodyPartId);
        }
    };
}
