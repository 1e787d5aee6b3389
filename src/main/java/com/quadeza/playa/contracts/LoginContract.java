/*
 * Presenter covers requesting a token from user name and password, fetching preferences for a day
 * id and fetching account info; the View has one success callback per request plus an
 * unauthorized-access hook.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.AccountInfo;

/**
 * Contract for login screen
 */
public interface LoginContract {

    interface Presenter extends BasePresenter {
        void requestToken(String userName, String password);

        void requestUserPreferences(int dayId);

        void requestForAccountInfo();
    }

    interface View extends BaseView {
        boolean isActive();

        void onLoginSuccess();

        void onPreferenceFetched();

        void onAccountInfoFetched(AccountInfo accountInfo);

        void onUnAuthorizedAccess();
    }

}
