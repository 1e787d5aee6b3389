/*
 * Presenter sends full name, email, subject and message; View adds isActive, clear and an
 * unauthorized-access callback to the BaseView methods.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

/**
 * Contact us contract
 */

public interface ContactUsContract {
    interface Presenter extends BasePresenter {
        void send(String fullName, String email, String subject, String message);
    }

    interface View extends BaseView {
        boolean isActive();

        void clear();

        void onUnAuthorizedAccess();
    }
}
