/*
 * Holds shared constants: a minimum password length and the preference key names that LoginManager
 * and UserPreferenceManager pass to PrefUtil. Changing a key string leaves values saved under the
 * old key unread.
 */
package com.quadeza.playa.utils;

public class AppConstant {

    /**
     * minimum password length
     */
    public static int PASSWORD_MIN_LENGTH = 6;

    public static String KEY_TOKEN = "token";
    public static String KEY_EXPIRATION = "expiration";
    public static String KEY_USER_DATA = "userData";
    public static String KEY_EMAIL = "email";
    public static String KEY_VALUE = "value";
    public static String KEY_LABEL = "label";
    public static String KEY_HAS_MEMBERSHIP = "hasMembership";

    public static String KEY_USER_PREFERENCE = "userPref";

    public static String IS_LOGIN = "isLogin";

    public static final String KEY_SELECTED_PLAN = "selected_plan";

    /**
     * Prefix for a store link used when sharing the app.
     */
    public static final String SHARE_APP_URL = "https://play.google.com/store/apps/details?id=@";

}
