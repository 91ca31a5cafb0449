/*
 * Builds a one-button alert dialog holding a message.
 */
package ui;

import android.app.Dialog;
import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * A message with one button that closes it.
 */
public final class InfoDialog {

    private InfoDialog() {
    }

    public static Dialog create(Context context, String message, String buttonText) {
        // The dialog is only created, not shown, so the caller must call show(); the null listener
        // leaves the button to just close it.
        return new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(buttonText, null)
                .create();
    }
}
