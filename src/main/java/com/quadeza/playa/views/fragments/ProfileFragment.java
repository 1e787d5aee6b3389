/*
 * Shows and edits the signed-in user's profile through a ProfileContract presenter. The first
 * onCreateView inflates and binds the layout, sets fonts, puts a "Select State" placeholder at
 * index 0 of the state list, and asks the presenter for the profile. onProfileInfoFetched fills
 * the fields, turns the server date of birth into MM/dd/yyyy, records the state id and requests
 * the states. onStatesFetched then inserts the states after the placeholder and selects the
 * recorded id as a spinner position. Updating reads the fields back, checks them in a fixed order,
 * and sends a User whose state id is the selected spinner position.
 */
package com.quadeza.playa.views.fragments;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.ProfileContract;
import com.quadeza.playa.models.State;
import com.quadeza.playa.models.User;
import com.quadeza.playa.presenters.ProfilePresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.KeyboardUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.adapters.StateSpinnerAdapter;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ProfileFragment extends Fragment implements ProfileContract.View {

    View view;
    @BindView(R.id.edit_name)
    EditText nameEditText;
    @BindView(R.id.edit_address)
    EditText addressEditText;
    @BindView(R.id.edit_city)
    EditText cityEditText;
    @BindView(R.id.edit_zip)
    EditText zipEditText;
    @BindView(R.id.edit_mobile)
    EditText mobileNumberEditText;
    @BindView(R.id.spn_state)
    Spinner stateSpinner;
    @BindView(R.id.text_date_of_birth)
    TextView dateOfBirthTextView;
    @BindView(R.id.gender_radio_group)
    RadioGroup genderRadioGroup;
    @BindView(R.id.radio_male)
    RadioButton maleRadioButton;
    @BindView(R.id.radio_female)
    RadioButton femaleRadioButton;
    @BindView(R.id.button_update)
    Button updateButton;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    private DatePickerDialog dobPickerDialog;
    /**
     * Formats dates chosen in the picker as MM/dd/yyyy with English digits, which matches the
     * display form used for server dates.
     */
    private SimpleDateFormat dateFormatter;

    /**
     * Taken from the profile's state id and applied as the spinner's selected position in
     * onStatesFetched.
     */
    private int stateId;
    /**
     * Index 0 always holds the placeholder, and fetched states are inserted from index 1, so a
     * selected position of 0 means no state was chosen.
     */
    private List<State> stateList = new ArrayList<>();

    private ProfileContract.Presenter presenter;

    public ProfileFragment() {
        // Required empty public constructor
    }

    public static ProfileFragment newInstance() {
        return new ProfileFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the view is cached, the placeholder is added and the profile is requested only
        // on the first call.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_profile, container, false);
            ButterKnife.bind(this, view);
            setFonts();

            dateFormatter = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

            stateList.add(new State(0, "Select State"));

            presenter = new ProfilePresenter(this);
            presenter.requestProfileInfo();
        }
        return view;
    }

    private void setFonts() {
        updateButton.setTypeface(FontUtil.setCentaurRegularFont());
        nameEditText.setTypeface(FontUtil.setCentaurRegularFont());
        dateOfBirthTextView.setTypeface(FontUtil.setCentaurRegularFont());
        addressEditText.setTypeface(FontUtil.setCentaurRegularFont());
        cityEditText.setTypeface(FontUtil.setCentaurRegularFont());
        zipEditText.setTypeface(FontUtil.setCentaurRegularFont());
        mobileNumberEditText.setTypeface(FontUtil.setCentaurRegularFont());
        maleRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
        femaleRadioButton.setTypeface(FontUtil.setCentaurRegularFont());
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
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public void showAlertAndFinish(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }

        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(), message);
    }

    @Override
    public void onProfileInfoFetched(User user) {
        nameEditText.setText(user.getFullName());
        // Places the cursor at the end of the filled-in name.
        nameEditText.setSelection(user.getFullName().length());
        addressEditText.setText(user.getAddress());
        mobileNumberEditText.setText(user.getPhoneNumber());
        cityEditText.setText(user.getCity());
        zipEditText.setText(user.getZipCode());

        // Server dates look like "1990-07-03T00:00:00" and are shown as "07/03/1990", the form
        // of picked dates, since the shown text is what an update sends.
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        SimpleDateFormat displayFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH);

        // Gender code 1 checks male and 2 checks female. Any other code leaves the group
        // unchecked, so an update is refused until the user picks one.
        if (user.getGender() == 1) {
            genderRadioGroup.check(R.id.radio_male);
        } else if (user.getGender() == 2) {
            genderRadioGroup.check(R.id.radio_female);
        }

        // When the profile has no date of birth, the text view keeps its current text.
        if (!TextUtils.isEmpty(user.getDateOfBirth())) {
            Date date = null;
            try {
                // If parsing fails, the exception is caught and date stays null.
                date = serverFormat.parse(user.getDateOfBirth());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // A date in another form is not shown, so the hint asks for one to be picked.
            String dateToDisplay = date == null ? "" : displayFormat.format(date);
            dateOfBirthTextView.setText(dateToDisplay);
        }
        // States are requested only after a profile arrives, so the spinner is populated from this
        // callback.
        presenter.requestStates();
        stateId = user.getStateId();
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onStatesFetched(List<State> states) {

        // Inserting at index 1 keeps the placeholder first.
        stateList.addAll(1, states);

        StateSpinnerAdapter adapter = new StateSpinnerAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, stateList);
        stateSpinner.setAdapter(adapter);
        // The state id is used directly as a position. For example, stateId 5 selects the sixth
        // entry, which is the fifth fetched state after the placeholder, and stateId 0 selects the
        // placeholder.
        stateSpinner.setSelection(stateId);
    }

    @Override
    public void onUnAuthorizedAccess() {
        LoginManager.getInstance().logoutUser();

        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finishAffinity();
    }

    @OnClick(R.id.button_update)
    void onUpdateClicked() {
        // The keyboard is hidden first, so any toast or field error shown by validation is not
        // covered.
        KeyboardUtil.hideKeyboard(getActivity());
        String name = nameEditText.getText().toString().trim();
        String address = addressEditText.getText().toString().trim();
        String mobile = mobileNumberEditText.getText().toString().trim();
        String city = cityEditText.getText().toString().trim();
        String zipCode = zipEditText.getText().toString().trim();
        // The date is not trimmed; it is either empty or the MM/dd/yyyy text set by the profile
        // load or the picker.
        String dob = dateOfBirthTextView.getText().toString();
        String stateName = stateSpinner.getSelectedItem().toString();
        // The selected position is sent as the state id, the same mapping onStatesFetched uses
        // when it selects a position.
        int stateId = stateSpinner.getSelectedItemPosition();
        int gender;

        if (genderRadioGroup.getCheckedRadioButtonId() == R.id.radio_male) {
            gender = 1;
        } else if (genderRadioGroup.getCheckedRadioButtonId() == R.id.radio_female) {
            gender = 2;
        } else {
            // -1 marks that no gender is checked, and isValid rejects it.
            gender = -1;
        }

        if (isValid(name, gender, dob, mobile, address, city, stateId, zipCode)) {
            // The gender code is narrowed to a short for the User constructor.
            presenter.requestUpdate(new User(name, "", (short) gender, stateId, dob, mobile, address, city, stateName, zipCode));
        }
    }

    @OnClick(R.id.text_date_of_birth)
    void onDobClicked(View view) {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog picker = new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar newDate = Calendar.getInstance();
                // Only year, month and day are changed, so newDate keeps the current time of day.
                newDate.set(year, month, day);
                // Check for user above 18 or not
                Calendar eighteenYearsAgo = Calendar.getInstance();
                // A birth date later than the same day 18 years ago is refused. For example, a
                // date one day short of 18 years before today falls after eighteenYearsAgo and
                // triggers the alert.
                eighteenYearsAgo.add(Calendar.YEAR, -18);
                if (eighteenYearsAgo.before(newDate)) {
                    showAlert(getString(R.string.error_message_not_adult));
                    // A refused date leaves the previously shown date unchanged.
                    return;
                }
                dateOfBirthTextView.setText(dateFormatter.format(newDate.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

        // Setting the maximum date to now stops the picker from offering future dates.
        picker.getDatePicker().setMaxDate(System.currentTimeMillis());
        picker.show();
    }

    /**
     * Checks run in a fixed order, and the first failure focuses a field or shows a toast and
     * returns false, so the user sees only one problem at a time.
     */
    private boolean isValid(String name, int gender, String dob, String mobile, String address, String city, int stateId, String zipCode) {
        if (TextUtils.isEmpty(name)) {
            nameEditText.requestFocus();
            nameEditText.setError(getString(R.string.error_empty_name));
            return false;
        } else if (gender == -1) {
            Toast.makeText(getActivity(), "Select your gender.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(dob)) {
            Toast.makeText(getActivity(), "Select your date of birth.", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(mobile)) {
            mobileNumberEditText.requestFocus();
            mobileNumberEditText.setError(getString(R.string.error_empty_phone));
            return false;
        }
        // The mobile number is checked by length only: fewer than 10 characters fails. The "@" in
        // the error text is replaced by the actual length, so a 7-character entry shows 7.
        if (mobile.length() < 10) {
            mobileNumberEditText.requestFocus();
            mobileNumberEditText.setError(getString(R.string.error_empty_wrong_phone).replace("@", String.valueOf(mobile.length())));
            return false;
        } else if (TextUtils.isEmpty(address)) {
            addressEditText.requestFocus();
            addressEditText.setError("Enter your address.");
            return false;
        } else if (TextUtils.isEmpty(city)) {
            cityEditText.requestFocus();
            cityEditText.setError("Enter your city.");
            return false;
        } else if (stateSpinner.getSelectedItemPosition() == 0) {
            Toast.makeText(getActivity(), "Select state name", Toast.LENGTH_SHORT).show();
            return false;
        } else if (TextUtils.isEmpty(zipCode)) {
            zipEditText.requestFocus();
            zipEditText.setError("Enter your zip.");
            return false;
        }

        return true;
    }
}
