/*
 * Shows two radio groups, one for trainer gender and one for session duration, and sends each
 * choice to the presenter as soon as it is made, along with the current day's id. onResume reads
 * the user's preferences from preference storage as JSON and checks the matching buttons. The
 * listeners keep that object up to date, and onPause writes it back as JSON. The presenter calls
 * back through the contract methods to toggle the progress bar, report a network error, add extra
 * options to the duration group, or log the user out. The gender group and its label start hidden,
 * so only the duration choice is visible unless other code shows them.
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
import com.quadeza.playa.contracts.GenderAndTimeContract;
import com.quadeza.playa.models.GetApiResponse;
import com.quadeza.playa.models.UserPreferences;
import com.quadeza.playa.presenters.GenderAndTimePresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;

import java.util.List;

public class GenderAndTimeFragment extends Fragment implements GenderAndTimeContract.View {

    @BindView(R.id.loading_progress)
    ProgressBar progressBar;
    @BindView(R.id.text_gender)
    TextView genderTextView;
    @BindView(R.id.radio_male)
    RadioButton maleRadioButton;
    @BindView(R.id.radio_female)
    RadioButton femaleRadioButton;
    @BindView(R.id.radio_no_care)
    RadioButton doNotCareRadioButton;
    @BindView(R.id.radio_group_gender)
    RadioGroup genderRadioGroup;
    @BindView(R.id.text_time)
    TextView timeTextView;
    @BindView(R.id.radio_group_time)
    RadioGroup durationRadioGroup;
    @BindView(R.id.radio_fifteen_minutes)
    RadioButton fifteenRadioButton;
    @BindView(R.id.radio_thirty_minutes)
    RadioButton thirtyRadioButton;
    @BindView(R.id.radio_forty_five_minutes)
    RadioButton fortyFiveRadioButton;
    @BindView(R.id.radio_one_hour)
    RadioButton oneHourRadioButton;
    /**
     * Inflated root, replaced on every onCreateView call.
     */
    View view;

    private GenderAndTimeContract.Presenter presenter;
    /**
     * Code sent for trainer gender: 1 for male, 2 for female and 3 for no preference. It stays 0
     * until a gender button is checked.
     */
    private int selectedGenderId;
    /**
     * Minutes for the 15, 30 and 45 buttons, but 1 for the one-hour button, so an hour is stored
     * and sent as 1, not 60. onResume maps the same numbers back to buttons.
     */
    private int selectedTimeId;
    /**
     * Null until onResume has read stored JSON, and still null when nothing is stored. The
     * listeners and showSpecializations test for null before using it.
     */
    private UserPreferences userPreferences;
    /**
     * One wrap-content layout shared by every radio button that showSpecializations adds.
     */
    private RadioGroup.LayoutParams params;

    public GenderAndTimeFragment() {
        // Required empty public constructor
    }

    /**
     * Takes no arguments; each instance starts empty and loads the stored preferences in onResume.
     */
    public static GenderAndTimeFragment newInstance() {
        return new GenderAndTimeFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_gender_and_time, container, false);
        // Binding must come before setFonts and the listener setup, because both use the bound
        // fields, which are null until then.
        ButterKnife.bind(this, view);
        setFonts();
        params = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
        // The presenter holds this fragment as its view. It is created after params, so params
        // already exists when the presenter is built.
        presenter = new GenderAndTimePresenter(this);
        // The gender group is hidden from the start. onResume can still check a gender button, and
        // that fires the listener below even while the group is hidden.
        genderRadioGroup.setVisibility(View.GONE);
        genderTextView.setVisibility(View.GONE);
        genderRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Example: tapping the female button gives checkedId R.id.radio_female, so
                // selectedGenderId becomes 2 and 2 is saved. An id outside the three cases leaves
                // the previous value in place.
                switch (checkedId) {
                    case R.id.radio_male:
                        selectedGenderId = 1;
                        break;
                    case R.id.radio_female:
                        selectedGenderId = 2;
                        break;
                    case R.id.radio_no_care:
                        selectedGenderId = 3;
                        break;
                }
                // userPreferences is null when nothing is stored yet; the choice is still sent.
                if (userPreferences != null) {
                    userPreferences.setTrainerGender(selectedGenderId);
                }
                // Runs on every change, including changes made by the check calls in onResume, so
                // restoring stored values sends them to the presenter again.
                presenter.savePreference(ClientPreferenceType.TRAINER_GENDER, Utility.getCurrentDayId(), selectedGenderId);
            }
        });
        durationRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // Example: the one-hour button yields 1 and the 45-minute button yields 45,
                // matching the cases in onResume. A button added by showSpecializations matches no
                // case, so the previous selectedTimeId is sent again unchanged.
                switch (checkedId) {
                    case R.id.radio_fifteen_minutes:
                        selectedTimeId = 15;
                        break;
                    case R.id.radio_one_hour:
                        selectedTimeId = 1;
                        break;
                    case R.id.radio_thirty_minutes:
                        selectedTimeId = 30;
                        break;
                    case R.id.radio_forty_five_minutes:
                        selectedTimeId = 45;
                        break;
                }
                presenter.savePreference(ClientPreferenceType.DURATION, Utility.getCurrentDayId(), selectedTimeId);
                if (userPreferences != null) {
                    userPreferences.setDuration(selectedTimeId);
                }
            }
        });

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // With the empty default, Gson returns null, and the check below then returns early with
        // no button checked.
        String preferencesJson = PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_USER_PREFERENCE, "");
        userPreferences = new Gson().fromJson(preferencesJson, UserPreferences.class);
        if (userPreferences == null) {
            return;
        }
        // Only codes 1 to 3 check a button; any other stored gender, such as 0, leaves the group
        // as it is.
        switch (userPreferences.getTrainerGender()) {
            case 1:
                genderRadioGroup.check(R.id.radio_male);
                break;

            case 2:
                genderRadioGroup.check(R.id.radio_female);
                break;
            case 3:
                genderRadioGroup.check(R.id.radio_no_care);
                break;
        }
        // A stored 1 means one hour. Values other than 1, 15, 30 and 45 check nothing.
        switch (userPreferences.getDuration()) {
            case 1:
                durationRadioGroup.check(R.id.radio_one_hour);
                break;
            case 15:
                durationRadioGroup.check(R.id.radio_fifteen_minutes);
                break;
            case 30:
                durationRadioGroup.check(R.id.radio_thirty_minutes);
                break;
            case 45:
                durationRadioGroup.check(R.id.radio_forty_five_minutes);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Writes whatever is in memory, including edits the listeners made since onResume. If
        // nothing was loaded, Gson writes the JSON literal null, which reads back as null on the
        // next onResume.
        String json = new Gson().toJson(userPreferences);
        PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_USER_PREFERENCE, json);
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
    public void showAlertAndFinish(String message) {

    }

    @Override
    public void showNetworkError() {
        AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.error_message_network));
    }

    /**
     * Adds one radio button per entry to the duration group, using the entry id as the view id. An
     * empty list adds nothing. A non-empty list is appended after any buttons already in the
     * group, so a second call adds its buttons again.
     */
    @Override
    public void showSpecializations(List<GetApiResponse> specializations) {
        if (specializations.isEmpty()) {
            return;
        }

        for (GetApiResponse specialization : specializations) {
            RadioButton radioButton = new RadioButton(getActivity());
            radioButton.setId(specialization.getId());
            radioButton.setText(specialization.getName());
            radioButton.setTypeface(FontUtil.setCentaurRegularFont());
            durationRadioGroup.addView(radioButton, params);

            if (userPreferences != null && specialization.getId() == userPreferences.getBodyPartTypeId()) {
                // Checking a button inside the group fires the duration listener. Because this id
                // is none of the four fixed ones, the previously selected duration is sent again.
                radioButton.setChecked(true);
            }
        }
    }

    @Override
    public boolean isActive() {
        // True only while the fragment is attached to an activity.
        return isAdded();
    }

    @Override
    public void onUnAuthorizedAccess() {
        // Clears the login, opens the account screen, and finishes this activity and those below
        // it with the same affinity, so pressing back cannot return here.
        LoginManager.getInstance().logoutUser();
        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finishAffinity();
    }

    /**
     * Applies the same regular font to both labels and all seven fixed radio buttons. Buttons
     * added later get their font in showSpecializations.
     */
    private void setFonts() {
        genderTextView.setTypeface(FontUtil.setCentaurRegularFont());
        timeTextView.setTypeface(FontUtil.setCentaurRegularFont());
        maleRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        femaleRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        doNotCareRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        fifteenRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        thirtyRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        fortyFiveRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        oneHourRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
    }

}
