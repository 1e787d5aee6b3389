/*
 * Presenter has two requests, recovering by email and resetting with password, confirmation and a
 * token; View adds only isActive to BaseView.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

/**
 * Contract for forgot password screen
 */
public interface ForgotPasswordContract {

    interface Presenter extends BasePresenter {
        void recoverPassword(String email);

        void resetPassword(String password, String confirmPassword, String token);
    }

    interface View extends BaseView {
        boolean isActive();

    }

}
