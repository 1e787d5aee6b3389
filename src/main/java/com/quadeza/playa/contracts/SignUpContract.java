/*
 * Presenter registers a user from name, email, password and phone and has a destroyView hook; on
 * success the View gets the message with the email and password.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

/**
 * Contract for Sign Up screen
 */

public interface SignUpContract {

    interface Presenter extends BasePresenter {
        void register(String name, String email, String password, String phone);
        void destroyView();
    }

    interface View extends BaseView {
        boolean isActive();

        void onRegistrationSuccess(String message, String email, String password);
    }
}
