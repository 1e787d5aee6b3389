package com.quadeza.playa.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.quadeza.playa.R;

/**
 * Shows simple message dialogs with one OK button.
 */
public class AlertDialogManager {

    public static void showAlertDialog(Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .show();
    }

    /**
     * Titled with the app name. The dialog cannot be cancelled, so it closes only through OK,
     * which finishes the activity.
     */
    public static void showAlertDialogWithTitleForFinish(final Activity activity, String message) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        activity.finish();
                    }
                })
                .show();
    }
}
