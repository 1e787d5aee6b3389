/*
 * Drives the main screen from the drawer menu. Each selection closes the drawer, then either acts
 * at once (share, logout) or swaps a new fragment into the container without a back stack, so Back
 * leaves the activity instead of stepping through past screens. Share and logout return false so
 * the drawer does not mark them checked. Home is chosen only on a fresh start; after recreation
 * the fragment manager restores the fragment that was shown.
 */
package com.quadeza.playa.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.quadeza.playa.R;
import com.quadeza.playa.stubs.AdStandIn;
import com.quadeza.playa.utils.AppConstant;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.views.fragments.ChangePasswordFragment;
import com.quadeza.playa.views.fragments.ContactUsFragment;
import com.quadeza.playa.views.fragments.HomeFragment;
import com.quadeza.playa.views.fragments.MembershipFragment;
import com.quadeza.playa.views.fragments.PreferencesFragment;
import com.quadeza.playa.views.fragments.ProfileFragment;
import com.quadeza.playa.views.fragments.TransactionFragment;

/**
 * Main screen: a drawer that opens each logged-in screen, with Home first.
 */
public class NavigationDrawerActivity extends AppCompatActivity implements HomeFragment.OnHomeFragmentInteractionListener,
        NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout drawerLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navigation_drawer);
        drawerLayout = findViewById(R.id.drawer_layout);
        // The same string serves as both the open and the close description for accessibility.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.app_name, R.string.app_name);
        drawerLayout.addDrawerListener(toggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Calling syncState after wiring the listener sets the indicator to match the drawer's
        // current open or closed state.
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        if (savedInstanceState == null) {
            // setChecked returns the item itself, so the item is marked and passed straight to the
            // handler in one step.
            onNavigationItemSelected(navigationView.getMenu().findItem(R.id.nav_home).setChecked(true));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up button in the action bar opens the drawer; any other item goes to the default
        // handling.
        if (item.getItemId() == android.R.id.home) {
            drawerLayout.openDrawer(GravityCompat.START);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        drawerLayout.closeDrawer(GravityCompat.START);
        int id = item.getItemId();
        if (id == R.id.nav_share) {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("text/plain");
            // Every "@" in the URL template is replaced by this app's package name.
            share.putExtra(Intent.EXTRA_TEXT, AppConstant.SHARE_APP_URL.replace("@", getPackageName()));
            startActivity(Intent.createChooser(share, item.getTitle()));
            return false;
        }
        if (id == R.id.nav_logout) {
            // finish removes this activity, so Back from the login screen does not return to a
            // signed-in screen.
            LoginManager.getInstance().logoutUser();
            startActivity(new Intent(this, AccountActivity.class));
            finish();
            return false;
        }
        Fragment fragment;
        if (id == R.id.nav_profile) {
            fragment = ProfileFragment.newInstance();
        } else if (id == R.id.nav_membership) {
            fragment = MembershipFragment.newInstance();
        } else if (id == R.id.nav_preferences) {
            fragment = PreferencesFragment.newInstance();
        } else if (id == R.id.nav_transactions) {
            fragment = TransactionFragment.newInstance();
        } else if (id == R.id.nav_change_password) {
            fragment = ChangePasswordFragment.newInstance();
        } else if (id == R.id.nav_contact_us) {
            fragment = ContactUsFragment.newInstance();
        } else {
            fragment = HomeFragment.newInstance();
        }
        setTitle(item.getTitle());
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
        return true;
    }

    @Override
    public void showAd() {
        // PreferencesActivity is started only from the close callback, so preferences open after
        // the ad is dismissed.
        AdStandIn.show(this, new AdStandIn.OnAdClosedListener() {
            @Override
            public void onAdClosed() {
                startActivity(new Intent(NavigationDrawerActivity.this, PreferencesActivity.class));
            }
        });
    }
}
