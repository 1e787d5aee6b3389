/*
 * Presenter applies a code to a plan id; View gets the result message, reports whether it is
 * active and handles unauthorized access.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;

public interface PlanConfirmationContract {
    interface Presenter extends BasePresenter {
        void apply(String code, int planId);
    }

    interface View extends BaseView {
        void onCodeApplied(String message);

        boolean isActive();

        void onUnAuthorised();
    }
}
