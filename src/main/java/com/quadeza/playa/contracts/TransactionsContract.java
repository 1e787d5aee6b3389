/*
 * Presenter fetches all transactions; the View receives a Transaction list, a separate callback
 * when none come back, and an unauthorized-access hook.
 */
package com.quadeza.playa.contracts;

import com.quadeza.playa.BasePresenter;
import com.quadeza.playa.BaseView;
import com.quadeza.playa.models.Transaction;

import java.util.List;

public interface TransactionsContract {
    interface Presenter extends BasePresenter {
        void getAllTransactions();
    }

    interface View extends BaseView {
        void onTransactionsFetched(List<Transaction> transactions);

        boolean isActive();

        void onNoContentFetched();

        void onUnAuthorizedAccess();

    }
}
