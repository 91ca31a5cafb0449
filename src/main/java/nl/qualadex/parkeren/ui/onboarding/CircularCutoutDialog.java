/*
 * Dialog subclass whose protected constructor only forwards the context to Dialog.
 */
package nl.qualadex.parkeren.ui.onboarding;

import android.app.Dialog;
import android.content.Context;

public class CircularCutoutDialog extends Dialog {
    protected CircularCutoutDialog(Context context){
        super(context);

    }
}
