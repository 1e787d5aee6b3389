/*
 * Presenter fetches profile info and the state list and sends an updated User; the View receives
 * the profile as a User and states as a State list, and handles unauthorized access.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.State;
import com.quadeza.playa.models.User;

import java.util.List;

public interface ProfileContract {
    interface Presenter extends BasePresenter {
        void requestProfileInfo();

        void requestStates();

        void requestUpdate(User user);

    }

    interface View extends BaseView {
        boolean isActive();

        void onProfileInfoFetched(User profile);

        void onUnAuthorizedAccess();

        void onStatesFetched(List<State> states);
    }
}
