/*
 * Shows the member's preferences for the current day and lets a member open an editing screen. The
 * root view is inflated, bound and given a presenter only once, then reused. Each onResume asks
 * the presenter for the preferences of Utility.getCurrentDayId(). The presenter reports back
 * through the PreferenceContract.View callbacks: progress, errors, a fetched list, no content, or
 * unauthorized access. The edit button opens PreferencesActivity only when the stored membership
 * flag is true.
 */
package com.quadeza.playa.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.PreferenceContract;
import com.quadeza.playa.models.Preference;
import com.quadeza.playa.presenters.PreferencePresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.PrefUtil;
import com.quadeza.playa.utils.SimpleDividerItemDecoration;
import com.quadeza.playa.utils.Utility;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.activities.PreferencesActivity;
import com.quadeza.playa.views.adapters.PreferenceListAdapter;

import java.util.List;

public class PreferencesFragment extends Fragment implements PreferenceContract.View {

    /**
     * Caches the inflated layout so that later onCreateView calls return the same bound views and
     * keep the same presenter.
     */
    View view;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.button_edit)
    Button editButton;
    @BindView(R.id.text_message)
    TextView messageTextView;
    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    private PreferenceContract.Presenter presenter;

    public PreferencesFragment() {

    }

    public static PreferencesFragment newInstance() {
        return new PreferencesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On a later call the cached view is returned as it is, so binding, list setup and
        // presenter creation happen only once for each fragment instance.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_preferences, container, false);
            ButterKnife.bind(this, view);
            editButton.setTypeface(FontUtil.setCentaurRegularFont());
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            recyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity()));
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            presenter = new PreferencePresenter(this);

        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs again every time the fragment resumes, so returning from PreferencesActivity
        // reloads the list. The presenter already exists here because onCreateView comes before
        // onResume.
        presenter.getPreference(Utility.getCurrentDayId());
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

        // The snackbar is attached to the activity's content view rather than to this fragment's
        // layout.
        Snackbar.make(getActivity().findViewById(android.R.id.content), getString(R.string.error_message_network), Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showAlert(String message) {

        // A null or empty message shows nothing.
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
    public boolean isActive() {
        // Returns true only while the fragment is added to an activity.
        return isAdded();
    }

    @Override
    public void onUnAuthorizedAccess() {
        // The user is logged out before AccountActivity starts, and finishAffinity then closes
        // this activity along with the activities below it in the task.
        LoginManager.getInstance().logoutUser();

        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finishAffinity();
    }

    @Override
    public void onPreferenceFetched(List<Preference> list) {
        // Each fetch builds a new adapter, which replaces any earlier list. The edit button
        // becomes visible only after a list has arrived.
        PreferenceListAdapter adapter = new PreferenceListAdapter(list);
        recyclerView.setAdapter(adapter);
        editButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNoContentFound() {
        // Nothing in this class hides the message again.
        messageTextView.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.button_edit)
    void onEditClicked() {
        // The flag defaults to false, so a user with no stored value is treated as having no
        // membership and sees the alert.
        if (!PrefUtil.getBoolean(getActivity(), AppConstant.KEY_HAS_MEMBERSHIP, false)) {
            AlertDialogManager.showAlertDialog(getActivity(), "Your membership has been expired.");
            return;
        }
        startActivity(new Intent(getActivity(), PreferencesActivity.class));
    }
}
