/*
 * Shows the user's transactions in a vertical list. On the first onCreateView it binds the views,
 * sets up the RecyclerView and asks a presenter to fetch all transactions. The presenter then
 * calls back with the list, a no-content signal, an error or an unauthorized signal. The inflated
 * view is cached, so a recreated view neither rebinds nor fetches again. An unauthorized response
 * logs the user out and restarts at the account screen.
 */
package com.quadeza.playa.views.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadeza.playa.R;
import com.quadeza.playa.contracts.TransactionsContract;
import com.quadeza.playa.models.Transaction;
import com.quadeza.playa.presenters.TransactionsPresenter;
import com.quadeza.playa.utils.AlertDialogManager;
import com.quadeza.playa.utils.FontUtil;
import com.quadeza.playa.utils.LoginManager;
import com.quadeza.playa.views.activities.AccountActivity;
import com.quadeza.playa.views.adapters.TransactionsListAdapter;

import java.util.List;

public class TransactionFragment extends Fragment implements TransactionsContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.loading_progress)
    ProgressBar progressBar;

    @BindView(R.id.text_message)
    TextView messageTextView;

    /**
     * The cached root view, reused by every later onCreateView call.
     */
    View view;

    private TransactionsContract.Presenter presenter;

    public TransactionFragment() {
    }

    public static TransactionFragment newInstance() {
        return new TransactionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fetch sits inside this guard, so it runs once per fragment instance rather than on
        // every view creation.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_transaction, container, false);
            ButterKnife.bind(this, view);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            messageTextView.setTypeface(FontUtil.setCentaurRegularFont());
            presenter = new TransactionsPresenter(this);
            presenter.getAllTransactions();
        }

        return view;
    }

    @Override
    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void showNetworkError() {
        // Network errors here use an alert dialog, whereas the sign-up and reset screens use a
        // snackbar.
        AlertDialogManager.showAlertDialog(getActivity(), getString(R.string.error_message_network));
    }

    @Override
    public void showAlert(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialogManager.showAlertDialog(getActivity(), message);
    }

    @Override
    public boolean isActive() {
        return isAdded();
    }

    @Override
    public void onTransactionsFetched(List<Transaction> transactions) {
        // Each delivery builds a new adapter, replacing the previous list as a whole.
        TransactionsListAdapter adapter = new TransactionsListAdapter(transactions);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showAlertAndFinish(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        AlertDialogManager.showAlertDialogWithTitleForFinish(getActivity(), message);
    }

    @Override
    public void onUnAuthorizedAccess() {
        // The user is logged out before the account screen opens. finishAffinity then closes this
        // activity and those below it in the task, so Back does not return to the list.
        LoginManager.getInstance().logoutUser();
        getActivity().startActivity(new Intent(getActivity(), AccountActivity.class));
        getActivity().finishAffinity();
    }

    @Override
    public void onNoContentFetched() {
        // This only reveals the message; the list is left as it is.
        messageTextView.setVisibility(View.VISIBLE);
    }
}
