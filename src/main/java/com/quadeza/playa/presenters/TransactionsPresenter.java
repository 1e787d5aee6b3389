/*
 * Fetches the user's transaction history with an authorized request and hands it to a
 * TransactionsContract.View. When offline, a network error is shown. Otherwise progress shows
 * until the callback. The callback ignores an inactive view, parses a non-empty 200 body as a JSON
 * array of Transaction, and reports 204 as no content and 401 as unauthorized access. Any other
 * code, and any transport failure, only hides progress.
 */
package com.quadeza.playa.presenters;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quadeza.playa.contracts.TransactionsContract;
import com.quadeza.playa.models.Transaction;
import com.quadeza.playa.rest.ApiClient;
import com.quadeza.playa.rest.ApiInterface;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.utils.Utility;

import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TransactionsPresenter implements TransactionsContract.Presenter {

    private TransactionsContract.View view;

    public TransactionsPresenter(TransactionsContract.View view) {
        this.view = view;
    }

    @Override
    public void getAllTransactions() {
        if (!Utility.isNetworkConnected()) {
            view.showNetworkError();
        } else {
            view.showProgress();
            // The login token is read when the request starts, so the call uses whatever token is
            // current then.
            ApiInterface apiService = ApiClient.getAuthorizeClient(LoginManager.getInstance().getToken()).create(ApiInterface.class);
            Call<String> call = apiService.getTransactions();
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.hideProgress();
                    if (response.code() == 200) {
                        if (!TextUtils.isEmpty(response.body())) {
                            Transaction[] transactions = new Gson().fromJson(response.body(), Transaction[].class);
                            // Arrays.asList gives a fixed-size list backed by the parsed array, so
                            // the view cannot add or remove entries.
                            view.onTransactionsFetched(Arrays.asList(transactions));
                        }
                    } else if (response.code() == 204) {
                        // A 204 carries no body, so an empty history is reported through this
                        // callback rather than as an empty list.
                        view.onNoContentFetched();
                    } else if (response.code() == 401) {
                        view.onUnAuthorizedAccess();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    if (view == null || !view.isActive()) {
                        return;
                    }
                    view.hideProgress();
                }
            });
        }
    }
}
