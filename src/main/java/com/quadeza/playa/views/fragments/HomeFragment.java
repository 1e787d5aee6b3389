/*
 * Shows the home screen: a row of weekday labels with today's in red, the app name, a slogan, and
 * a start-workout button. The layout is inflated and bound only once, and later onCreateView calls
 * return the same view. The host activity must implement OnHomeFragmentInteractionListener;
 * onAttach enforces this, and the start-workout handler uses it to request an ad. Starting a
 * workout first checks a stored membership flag, then the stored selected plan. For a free plan it
 * asks the host to show an ad; otherwise it opens the preferences screen.
 */
package com.quadeza.playa.views.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.quadeza.playa.R;
import com.quadeza.playa.models.MembershipPlans;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.views.activities.PreferencesActivity;

import java.util.Calendar;
import java.util.Date;

public class HomeFragment extends Fragment {

    @BindView(R.id.text_sunday)
    TextView sundayTextView;
    @BindView(R.id.text_monday)
    TextView mondayTextView;
    @BindView(R.id.text_tuesday)
    TextView tuesdayTextView;
    @BindView(R.id.text_wednesday)
    TextView wednesdayTextView;
    @BindView(R.id.text_thursday)
    TextView thursdayTextView;
    @BindView(R.id.text_friday)
    TextView fridayTextView;
    @BindView(R.id.text_saturday)
    TextView saturdayTextView;
    @BindView(R.id.text_logo)
    TextView appNameTextView;
    @BindView(R.id.text_slogan)
    TextView sloganTextView;
    @BindView(R.id.text_profile)
    TextView profileTextView;
    @BindView(R.id.text_start_workout)
    TextView startWorkoutTextView;

    View view;
    /**
     * The host activity as listener; set in onAttach and null after onDetach.
     */
    private OnHomeFragmentInteractionListener mListener;
    public HomeFragment() {
        // Required empty public constructor
    }

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the platform action bar, which can be null; in that case the title is left
        // unchanged.
        if (getActivity().getActionBar() != null) {
            getActivity().getActionBar().setTitle(R.string.title_dashboard);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (view == null) {
            // On a later onCreateView, such as a return from the back stack, the cached view comes
            // back without being inflated, bound or highlighted again. The highlighted day
            // therefore stays the one from first creation.
            view = inflater.inflate(R.layout.fragment_home, container, false);
            ButterKnife.bind(this, view);
            setFonts();
            showCurrentDay();
        }

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host lacks the listener, rather than at the first click.
        if (context instanceof OnHomeFragmentInteractionListener) {
            mListener = (OnHomeFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @OnClick(R.id.text_start_workout)
    void onStartWorkoutPressed() {

        // A missing flag counts as no membership, so the alert is shown and nothing else happens.
        boolean hasMembership = PrefUtil.getBoolean(getActivity(), AppConstant.KEY_HAS_MEMBERSHIP, false);
        if (!hasMembership) {
            AlertDialogManager.showAlertDialog(getActivity(), "Your membership has been expired.");
            return;
        }
        // Ignores a click that arrives after onDetach has cleared the listener.
        if (mListener == null) {
            return;
        }

        String planJson = PrefUtil.getString(getActivity(), AppConstant.KEY_SELECTED_PLAN, "");
        // With no stored plan, the preferences screen opens directly.
        if (TextUtils.isEmpty(planJson)) {
            startActivity(new Intent(getActivity(), PreferencesActivity.class));
        } else {
            // A plan with amount 0 is treated as free, and the host shows an ad instead. Any other
            // amount, such as 10, opens the preferences screen, the same as having no plan.
            MembershipPlans plan = new Gson().fromJson(planJson, MembershipPlans.class);
            if (plan.getAmount() == 0) {
                mListener.showAd();
            } else {
                startActivity(new Intent(getActivity(), PreferencesActivity.class));
            }
        }
    }

    /**
     * Implemented by the host activity. showAd is called only from onStartWorkoutPressed, and only
     * for a plan with amount 0.
     */
    public interface OnHomeFragmentInteractionListener {
        void showAd();
    }

    /**
     * Bold for the app name, slogan and day labels; regular for the profile and start-workout
     * labels.
     */
    private void setFonts() {
        appNameTextView.setTypeface(FontUtil.setBoldFont());
        sundayTextView.setTypeface(FontUtil.setBoldFont());
        mondayTextView.setTypeface(FontUtil.setBoldFont());
        tuesdayTextView.setTypeface(FontUtil.setBoldFont());
        sloganTextView.setTypeface(FontUtil.setBoldFont());
        wednesdayTextView.setTypeface(FontUtil.setBoldFont());
        thursdayTextView.setTypeface(FontUtil.setBoldFont());
        fridayTextView.setTypeface(FontUtil.setBoldFont());
        saturdayTextView.setTypeface(FontUtil.setBoldFont());
        profileTextView.setTypeface(FontUtil.setRegularFont());
        startWorkoutTextView.setTypeface(FontUtil.setRegularFont());
    }

    /**
     * Reads today's weekday in the device's default time zone and paints only that label red; the
     * other labels keep their layout background. Example: on a Wednesday DAY_OF_WEEK equals
     * Calendar.WEDNESDAY, and only wednesdayTextView changes.
     */
    void showCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        int day = calendar.get(Calendar.DAY_OF_WEEK);
        switch (day) {

            case Calendar.SUNDAY:
                sundayTextView.setBackgroundColor(Color.RED);
                break;
            case Calendar.MONDAY:
                mondayTextView.setBackgroundColor(Color.RED);
                break;
            case Calendar.TUESDAY:
                tuesdayTextView.setBackgroundColor(Color.RED);
                break;
            case Calendar.WEDNESDAY:
                wednesdayTextView.setBackgroundColor(Color.RED);
                break;
            case Calendar.THURSDAY:
                thursdayTextView.setBackgroundColor(Color.RED);
                break;
            case Calendar.FRIDAY:
                fridayTextView.setBackgroundColor(Color.RED);
                break;
            case Calendar.SATURDAY:
                saturdayTextView.setBackgroundColor(Color.RED);
                break;
        }

    }
}
