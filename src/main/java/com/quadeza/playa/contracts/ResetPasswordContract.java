/*
 * Presenter resets a password from email, otp and new password; View receives a success message
 * and reports whether it is active.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

public interface ResetPasswordContract {

    interface Presenter extends BasePresenter {
        void resetPassword(String email, String otp, String password);
    }

    interface View extends BaseView {
        void onResetSuccess(String message);

        boolean isActive();
    }
}
