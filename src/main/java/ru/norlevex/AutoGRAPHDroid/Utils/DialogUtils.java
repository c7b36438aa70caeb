/*
 * Creates AlertDialogs with a title, message and icon. showDialog adds an OK button with a no-op
 * listener class and shows the dialog straight away.
 */
package ru.norlevex.AutoGRAPHDroid.Utils;

import android.app.AlertDialog;
import android.content.Context;

import unnamed.NoOpDialogClickListener;

public class DialogUtils {

    public static void showDialog(Context context, String title, String text, int icon){
        AlertDialog dialog = getAlertDialog(context, title, text, icon);
        dialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", new NoOpDialogClickListener());
        dialog.show();
    }

    /**
     * Returns the dialog unshown and with no buttons, so the caller adds any buttons and calls
     * show itself.
     */
    public static AlertDialog getAlertDialog(Context context, String title, String text, int icon){
        AlertDialog.Builder dlgAlert = new AlertDialog.Builder(context);
        AlertDialog dialog = dlgAlert.create();
        dialog.setTitle(title);
        dialog.setMessage(text);
        dialog.setIcon(icon);

        return dialog;
    }
}
