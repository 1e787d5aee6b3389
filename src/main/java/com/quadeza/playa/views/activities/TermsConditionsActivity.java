/*
 * Shows the terms layout and reports acceptance to the caller only through the activity result.
 */
package com.quadeza.playa.views.activities;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.quadeza.playa.R;

/**
 * Shows the terms and conditions; Accept returns RESULT_OK, backing out returns RESULT_CANCELED.
 */
public class TermsConditionsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_conditions);
        findViewById(R.id.button_accept).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The result must be set before finish so the caller receives it; leaving any
                // other way keeps the default RESULT_CANCELED.
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }
}
