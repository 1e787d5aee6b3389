/*
 * Presenter requests workout locations and intensity levels and saves a preference from a type
 * code, day id and value; the View has a GetApiResponse list callback for each of the two lookups.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.GetApiResponse;

import java.util.List;

/**
 Intensity level contract
 */
public interface IntensityLevelContract {
    interface Presenter extends BasePresenter {
        void getWorkoutLocations();

        void getIntensityLevels();

        void savePreference(int preferenceType, int dayId, int value);
    }

    interface View extends BaseView {
        void showLocations(List<GetApiResponse> locations);

        void showIntensityLevels(List<GetApiResponse> levels);

        boolean isActive();

        void onUnAuthorizedAccess();
    }
}
