/*
 * Shows one preference fragment at a time under three tabs, replacing the container's fragment
 * whenever a tab is selected, and opens the video screen from the start button. Tab positions map
 * to fragments in the order the tabs are added.
 */
package com.quadeza.playa.views.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quadeza.playa.R;
import com.quadeza.playa.views.fragments.GenderAndTimeFragment;
import com.quadeza.playa.views.fragments.IntensityLevelFragment;
import com.quadeza.playa.views.fragments.WorkoutTypesFragment;

/**
 * Today's workout preferences, one tab per preference fragment, and the button that starts the
 * workout videos.
 */
public class PreferencesActivity extends AppCompatActivity implements TabLayout.OnTabSelectedListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preferences);
        TabLayout tabs = findViewById(R.id.tabs);
        tabs.addTab(tabs.newTab().setText(R.string.label_intensity));
        tabs.addTab(tabs.newTab().setText(R.string.label_workout_types));
        tabs.addTab(tabs.newTab().setText(R.string.label_time));
        // The listener is attached after the tabs exist, so adding the first tab, which selects
        // it, does not also trigger a replace; the first fragment is shown explicitly on the next
        // line.
        tabs.addOnTabSelectedListener(this);
        showTab(0);
        findViewById(R.id.button_start_workout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(PreferencesActivity.this, VideosActivity.class));
            }
        });
    }

    /**
     * One fragment at a time, so the one leaving stores its choices in onPause before the next
     * reads them in onResume.
     */
    private void showTab(int position) {
        // Position 0 is intensity and 1 is workout types; any other position, such as 2, gets the
        // gender and time fragment.
        Fragment fragment = position == 0 ? IntensityLevelFragment.newInstance()
                : position == 1 ? WorkoutTypesFragment.newInstance() : GenderAndTimeFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        showTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }
}
