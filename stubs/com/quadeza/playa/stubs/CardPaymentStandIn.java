// Stand-in for the card-payment service that turns a card into a payment token. It takes no
// payment and answers every card as declined (unpaid).
package com.quadeza.playa.stubs;

public class CardPaymentStandIn {

    public interface Callback {
        void onToken(String token);

        void onDeclined(String message);
    }

    public void createToken(String cardNumber, String expiry, String cvc, Callback callback) {
        callback.onDeclined("Your card was declined.");
    }
}
