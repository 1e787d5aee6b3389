/*
 * Routes the signed-out flow through one container. A stored session skips straight to the main
 * screen. Otherwise login is the root fragment and each other screen is pushed onto the back stack
 * above it, so Back returns to login. Sign-up success pops back and hands the new credentials to
 * the same login fragment instance.
 */
package com.quadeza.playa.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.quadeza.playa.R;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.views.fragments.ContactUsFragment;
import com.quadeza.playa.views.fragments.ForgotPasswordFragment;
import com.quadeza.playa.views.fragments.LoginFragment;
import com.quadeza.playa.views.fragments.SignUpFragment;

/**
 * Launcher. Hosts login, sign-up, forgot-password and contact-us; with a stored session it opens the
 * main screen instead.
 */
public class AccountActivity extends AppCompatActivity implements LoginFragment.OnLoginFragmentInteractionListener,
        SignUpFragment.OnSignUpFragmentInteractionListener {

    private LoginFragment loginFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // finish() keeps Back from returning here, and the return skips inflating a layout for a
        // screen that is closing.
        if (LoginManager.getInstance().isLoggedIn()) {
            startActivity(new Intent(this, NavigationDrawerActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_container);
        // Kept in a field because onSignUpSuccess writes into this instance later.
        loginFragment = LoginFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, loginFragment).commit();
    }

    private void open(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment)
                .addToBackStack(null).commit();
    }

    @Override
    public void openContactUs() {
        open(ContactUsFragment.newInstance());
    }

    @Override
    public void openForgotPassword() {
        open(ForgotPasswordFragment.newInstance());
    }

    @Override
    public void openSignUp() {
        open(SignUpFragment.newInstance());
    }

    @Override
    public void onSignUpSuccess(String userName, String password) {
        // The immediate pop puts the login fragment back before its credentials are set; a plain
        // popBackStack would only schedule the pop.
        getSupportFragmentManager().popBackStackImmediate();
        loginFragment.setCredentials(userName, password);
    }

    @Override
    public void onRegisteredAlreadyClicked() {
        getSupportFragmentManager().popBackStack();
    }
}
