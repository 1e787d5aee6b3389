// Stand-in for an interstitial ad service: it shows a plain placeholder in place of an ad and
// reports when the user closes it. It fetches and shows no real ads.
package com.quadeza.playa.stubs;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

public class AdStandIn {

    public interface OnAdClosedListener {
        void onAdClosed();
    }

    public static AlertDialog show(Context context, final OnAdClosedListener listener) {
        return new AlertDialog.Builder(context)
                .setTitle("Ad")
                .setMessage("Advertisement")
                .setPositiveButton("Close", null)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        listener.onAdClosed();
                    }
                })
                .show();
    }
}
