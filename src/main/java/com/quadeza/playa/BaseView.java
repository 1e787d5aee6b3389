package com.quadeza.playa;

/**
 * This will be used by all other view interfaces
 */
public interface BaseView {
    /**
     * Every contract's View extends this, so each screen must implement all five methods.
     */
    void showProgress();

    void hideProgress();

    void showAlert(String message);

    void showAlertAndFinish(String message);

    void showNetworkError();
}
