/*
 * Duplicates LoginManager's session storage with the same PrefUtil keys, so either class reads
 * what the other writes. Its logoutUser clears the flag, user data, token and expiration. Unlike
 * LoginManager, it does not remove the selected plan, drop the API client or clear preferences.
 */
package com.quadeza.playa.utils;

import com.google.gson.Gson;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.models.AccountInfo;

public class UserPreferenceManager {

    /**
     * Volatile for the same double-checked creation pattern used in getInstance below.
     */
    private static volatile UserPreferenceManager instance = null;

    private UserPreferenceManager() {
        PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_TOKEN, "");
        PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_EXPIRATION, "");
    }

    public static UserPreferenceManager getInstance() {
        if (instance == null) {
            synchronized (UserPreferenceManager.class) {
                if (instance == null) {
                    instance = new UserPreferenceManager();
                }
            }
        }
        return instance;
    }

    public void updateNewKeys(String token, String expiration) {
        PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_TOKEN, token);
        PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_EXPIRATION, expiration);
    }

    public String getToken() {
        return PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_TOKEN, "");
    }

    public String getExpiration() {
        return PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_EXPIRATION, "");
    }


    public boolean isLoggedIn() {
        return PrefUtil.getBoolean(PlayaApplication.getInstance(), AppConstant.IS_LOGIN, false);
    }

    public void createLoginSession(AccountInfo info) {
        PrefUtil.putBoolean(PlayaApplication.getInstance(), AppConstant.IS_LOGIN, true);
        PrefUtil.putString(PlayaApplication.getInstance(), AppConstant.KEY_USER_DATA, new Gson().toJson(info));
    }

    /**
     * Returns nothing and leaves the cached authorized client in place, so a client built with the
     * old token may still be reused.
     */
    public void logoutUser() {

        PrefUtil.remove(PlayaApplication.getInstance(), AppConstant.IS_LOGIN);
        PrefUtil.remove(PlayaApplication.getInstance(), AppConstant.KEY_USER_DATA);
        updateNewKeys("", "");
    }

    /**
     * Returns null when no user data has been stored, because Gson maps the empty default string
     * to null.
     */
    public AccountInfo getUserAccountInfo() {
        return new Gson().fromJson(PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_USER_DATA, ""), AccountInfo.class);
    }
}
