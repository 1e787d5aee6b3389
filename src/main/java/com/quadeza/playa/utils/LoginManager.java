/*
 * Keeps the login session in preferences through PrefUtil behind a lazily created singleton. It
 * stores token and expiration strings, a logged-in flag, and the account info as Gson JSON. Every
 * getter reads storage afresh, so values written by UserPreferenceManager under the same keys are
 * seen here too.
 */
package com.quadeza.playa.utils;

import com.google.gson.Gson;
import com.quadeza.playa.application.PlayaApplication;
import com.quadeza.playa.models.AccountInfo;
import com.quadeza.playa.rest.ApiClient;

public class LoginManager {

    /**
     * Volatile so the double-checked creation in getInstance publishes a fully built instance to
     * other threads.
     */
    private static volatile LoginManager instance = null;

    private LoginManager() {
        PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_TOKEN, "");
        PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_EXPIRATION, "");
    }

    public static LoginManager getInstance() {
        if (instance == null) {
            synchronized (LoginManager.class) {
                if (instance == null) {
                    instance = new LoginManager();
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
     * Removes the session keys, blanks the token, drops the cached authorized client so the next
     * request is built with the new token, then returns whatever PrefUtil.clear reports.
     */
    public boolean logoutUser() {

        PrefUtil.remove(PlayaApplication.getInstance(), AppConstant.IS_LOGIN);
        PrefUtil.remove(PlayaApplication.getInstance(), AppConstant.KEY_USER_DATA);
        PrefUtil.remove(PlayaApplication.getInstance(), AppConstant.KEY_SELECTED_PLAN);
        updateNewKeys("", "");
        ApiClient.destroyAuthClient();
        return PrefUtil.clear(PlayaApplication.getInstance());
    }

    public AccountInfo getUserAccountInfo() {
        // With nothing stored, the empty default reaches Gson, which returns null for empty input,
        // so callers get null rather than an empty object.
        return new Gson().fromJson(PrefUtil.getString(PlayaApplication.getInstance(), AppConstant.KEY_USER_DATA, ""), AccountInfo.class);
    }
}
