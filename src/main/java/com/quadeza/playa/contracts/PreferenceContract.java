/*
 * Presenter asks for the preferences of one day id; the View receives them as a Preference list,
 * or a separate callback when no content is found.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.Preference;

import java.util.List;

public interface PreferenceContract {
    interface Presenter extends BasePresenter {
        void getPreference(int dayId);
    }

    interface View extends BaseView {
        boolean isActive();

        void onPreferenceFetched(List<Preference> preferences);

        void onNoContentFound();

        void onUnAuthorizedAccess();
    }
}
