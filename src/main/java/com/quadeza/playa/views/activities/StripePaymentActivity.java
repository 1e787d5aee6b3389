/*
 * Collects card number, expiry and CVC, and on Pay hands the raw text to cardPayments with this
 * activity as the callback. A token ends the screen with RESULT_OK and the token extra. A decline
 * shows the message and leaves the form open for another try.
 */
package com.quadeza.playa.views.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import com.quadeza.playa.R;
import com.quadeza.playa.stubs.CardPaymentStandIn;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.AppConstant;

/**
 * Card form. The card service turns the card into a token, which is returned with RESULT_OK under
 * AppConstant.KEY_TOKEN; a declined card is told to the user and nothing is returned.
 */
public class StripePaymentActivity extends AppCompatActivity implements CardPaymentStandIn.Callback {

    /**
     * Static, so every instance of this screen shares one cardPayments object.
     */
    static CardPaymentStandIn cardPayments = new CardPaymentStandIn();

    private EditText cardNumberEditText;
    private EditText expiryEditText;
    private EditText cvcEditText;

    /**
     * The token comes back only through setResult, so callers need startActivityForResult to
     * receive it.
     */
    public static Intent getStartIntent(Context context) {
        return new Intent(context, StripePaymentActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stripe_payment);
        cardNumberEditText = findViewById(R.id.edit_card_number);
        expiryEditText = findViewById(R.id.edit_card_expiry);
        cvcEditText = findViewById(R.id.edit_card_cvc);
        findViewById(R.id.button_pay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cardPayments.createToken(cardNumberEditText.getText().toString(), expiryEditText.getText().toString(),
                        cvcEditText.getText().toString(), StripePaymentActivity.this);
            }
        });
    }

    @Override
    public void onToken(String token) {
        setResult(Activity.RESULT_OK, new Intent().putExtra(AppConstant.KEY_TOKEN, token));
        finish();
    }

    @Override
    public void onDeclined(String message) {
        // No result is set here, so leaving after a decline gives the caller the default
        // RESULT_CANCELED with no token.
        AlertDialogManager.showAlertDialog(this, message);
    }
}
