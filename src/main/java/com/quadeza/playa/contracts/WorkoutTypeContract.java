/*
 * Presenter fetches workout types and body parts, each with its own View list callback, and saves
 * a preference as type code, day id and value; unlike other contracts, the unauthorized callback
 * is spelled onUnauthorizedAccess.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.GetApiResponse;

import java.util.List;

/**
 * Workout Type Contract
 */

public interface WorkoutTypeContract {
    interface Presenter extends BasePresenter {
        void getWorkoutTypes();

        void getBodyParts();

        void savePreference(int preferenceType, int dayId, int value);
    }

    interface View extends BaseView {
        boolean isActive();

        void showWorkoutTypes(List<GetApiResponse> workoutTypes);

        void showBodyParts(List<GetApiResponse> bodyParts);

        void onUnauthorizedAccess();
    }
}
