/*
 * Integer codes 1 to 6, one per kind of client preference, as static int fields.
 */
package com.quadeza.playa.common;

/**
 * Type of the client/user preference
 */
public class ClientPreferenceType {
    public static int INTENSITY_LEVEL = 1;
    public static int WORKOUT_LOCATION = 2;
    public static int WORKOUT_TYPE = 3;
    public static int BODY_PART = 4;
    public static int TRAINER_GENDER = 5;
    public static int DURATION = 6;
}
