/*
 * Presenter fetches specializations and workout times and saves one preference as a type code, day
 * id and value; the View receives specializations as a GetApiResponse list and handles
 * unauthorized access.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.GetApiResponse;

import java.util.List;

/**
 * Contract to get gender and time
 */
public interface GenderAndTimeContract {
    interface Presenter extends BasePresenter {
        void getSpecialization();

        void getTimeForWorkout();

        void savePreference(int preferenceType, int dayId, int value);
    }

    interface View extends BaseView {
        void showSpecializations(List<GetApiResponse> specializations);

        boolean isActive();

        void onUnAuthorizedAccess();
    }
}
