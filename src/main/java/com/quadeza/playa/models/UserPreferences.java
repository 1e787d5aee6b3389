/*
 * Holds a user's workout preferences as ids with display names for intensity level, workout
 * location, workout type and body part, plus trainer gender, duration and a day-off flag. The six
 * int values correspond by name to the six ClientPreferenceType codes. Setters exist only for the
 * ids, trainer gender, duration and day off, so every name field keeps the value given to the
 * constructor.
 */
package com.quadeza.playa.models;

/**
 * Model class to work retrieved the user preferences
 */

public class UserPreferences {
    /**
     * Id and name travel as a pair; setIntensityLevelId changes only the id, so afterwards
     * getIntensityLevelName may describe a different level, and the same holds for location,
     * workout type and body part.
     */
    private int intensityLevelId;
    private String intensityLevelName;
    private int workoutLocationId;
    private String workoutLocationName;
    private int workoutTypeId;
    private String workoutTypeName;
    private int bodyPartTypeId;
    private String bodyPartName;
    /**
     * trainerGender and duration have ids only, with no matching name field.
     */
    private int trainerGender;
    private int duration;
    /**
     * setDayOff only flips this flag and leaves every id as it was.
     */
    private boolean isDayOff;

    public UserPreferences(int intensityLevelId, String intensityLevelName, int workoutLocationId, String workoutLocationName, int workoutTypeId, String workoutTypeName, int bodyPartTypeId, String bodyPartName, int trainerGender, int duration, boolean isDayOff) {
        this.intensityLevelId = intensityLevelId;
        this.intensityLevelName = intensityLevelName;
        this.workoutLocationId = workoutLocationId;
        this.workoutLocationName = workoutLocationName;
        this.workoutTypeId = workoutTypeId;
        this.workoutTypeName = workoutTypeName;
        this.bodyPartTypeId = bodyPartTypeId;
        this.bodyPartName = bodyPartName;
        this.trainerGender = trainerGender;
        this.duration = duration;
        this.isDayOff = isDayOff;
    }

    public void setIntensityLevelId(int intensityLevelId) {
        this.intensityLevelId = intensityLevelId;
    }

    public void setWorkoutLocationId(int workoutLocationId) {
        this.workoutLocationId = workoutLocationId;
    }

    public void setWorkoutTypeId(int workoutTypeId) {
        this.workoutTypeId = workoutTypeId;
    }

    public void setBodyPartTypeId(int bodyPartTypeId) {
        this.bodyPartTypeId = bodyPartTypeId;
    }

    public void setTrainerGender(int trainerGender) {
        this.trainerGender = trainerGender;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setDayOff(boolean dayOff) {
        isDayOff = dayOff;
    }

    public int getIntensityLevelId() {
        return intensityLevelId;
    }

    public int getWorkoutLocationId() {
        return workoutLocationId;
    }

    public int getWorkoutTypeId() {
        return workoutTypeId;
    }

    public int getBodyPartTypeId() {
        return bodyPartTypeId;
    }

    public int getTrainerGender() {
        return trainerGender;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isDayOff() {
        return isDayOff;
    }

    public String getIntensityLevelName() {
        return intensityLevelName;
    }

    public String getWorkoutLocationName() {
        return workoutLocationName;
    }

    public String getWorkoutTypeName() {
        return workoutTypeName;
    }

    public String getBodyPartName() {
        return bodyPartName;
    }
}
