/*
 * Static helpers that build an AlertDialog from string resources and show it at once; the caller
 * passes the click listeners and so decides what each button does.
 */
package com.talvaria.hspforzheim.ui.controls;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.talvaria.hspforzheim.R;

/**
 * Builds and shows the app's alert dialogs.
 */
public class DialogUtil {

    /**
     * A single-button notice; with a null listener the button only dismisses the dialog.
     */
    public static void createMensaMessageDialog(Context context, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(context)
                .setMessage(R.string.dialog_mensa_message)
                .setPositiveButton(R.string.dialog_mensa_ok, okListener)
                .show();
    }

    /**
     * Retry is the positive button and cancel the negative one, which is how DownloadFailureTest
     * finds and clicks them.
     */
    public static void createNoInternetConnectionDialog(Activity activity,
                                                        DialogInterface.OnClickListener retryListener,
                                                        DialogInterface.OnClickListener cancelListener) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.internet_error_title)
                .setMessage(R.string.internet_error_message)
                .setPositiveButton(R.string.internet_error_retry, retryListener)
                .setNegativeButton(R.string.internet_error_cancel, cancelListener)
                .show();
    }
}
