package com.quadeza.playa.views.activities;

import com.quadeza.playa.stubs.CardPaymentStandIn;

/** Test-side access to StripePaymentActivity's card service. */
public final class TestCards {

    /** Puts the given card service in place and returns the one it replaced. */
    public static CardPaymentStandIn use(CardPaymentStandIn cards) {
        CardPaymentStandIn previous = StripePaymentActivity.cardPayments;
        StripePaymentActivity.cardPayments = cards;
        return previous;
    }
}
