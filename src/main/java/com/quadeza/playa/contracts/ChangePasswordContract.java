/*
 * Pairs a Presenter taking the old, new and confirmation passwords with a View offering isActive
 * and clearPassword beyond BaseView.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

/**
 * Change Password contract
 */

public interface ChangePasswordContract {
    interface Presenter extends BasePresenter {
        void changePassword(String oldPassword, String newPassword, String confirmNewPassword);
    }

    interface View extends BaseView {
        boolean isActive();

        void clearPassword();
    }
}
