/*
 * Runnable that shows a dialog with the stored title and message and a single OK button that has
 * no click listener.
 */
package jp.co.ixvomex.ad.util;

import android.app.Activity;
import android.app.AlertDialog;

// ダイアログ表示
final class MyHelpersAlertDialogTask implements Runnable {
    Activity activity;
    String title;
    String message;

    @Override
    public final void run() {
        // The class has no constructor, so its fields must be assigned before the task runs; with
        // no activity set, run shows nothing.
        if (activity != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
            alertDialog.setTitle(title);
            alertDialog.setMessage(message);
            alertDialog.setPositiveButton("OK", null);
            AlertDialog alertDialog1 = alertDialog.create();
            alertDialog1.show();
        }
    }
}
