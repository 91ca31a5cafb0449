/*
 * Drives the forgot-password screen with intents from ForgotPasswordActivity.createIntent. One
 * test checks the prefilled digits and profile number, the refusal of an empty entry, and the
 * confirmation dialog that closes the screen. The other checks that too few digits are neither
 * filled in nor counted. Translations load before each test, and waitFor polls wherever the
 * screen's answer is not immediate.
 */
package nl.qualadex.parkeren.ui.passwordForgot;

import static nl.qualadex.parkeren.ui.login.LoginScreens.loadTranslations;
import static nl.qualadex.parkeren.ui.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;

@RunWith(RobolectricTestRunner.class)
public class ForgotPasswordActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        loadTranslations();
    }

    // opened from the login screen with the typed digits; an incomplete number is refused on
    // the screen, a complete one is sent and the confirmation closes the screen.
    @Test
    public void requestNewPassword() {
        // Thirteen digits with a count of 13 are filled in. The second test passes the same count
        // with only two digits, and those are not.
        Intent intent = ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication(),
                "1234567890123", "306004", 13, InputType.TYPE_CLASS_NUMBER);
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        EditText number = activity.findViewById(R.id.forgot_password_pass_edittext);
        assertEquals("1234567890123", number.getText().toString());
        assertEquals("306004", ((TextView) activity.findViewById(R.id.forgot_password_profile_number_text)).getText().toString());

        // Clearing the field makes the next submit fail on the screen itself: the error indicator
        // shows, and the notification carries the message asserted next.
        number.setText("");
        activity.findViewById(R.id.forgot_password_layout_btn).performClick();
        waitFor(() -> activity.findViewById(R.id.forgot_password_pass_error).getVisibility() == View.VISIBLE);
        assertEquals("Vul een geldig e-mailadres in.",
                ((TextView) activity.findViewById(R.id.forgot_password_notification)).getText().toString());

        number.setText("1234567890123");
        activity.findViewById(R.id.forgot_password_layout_btn).performClick();
        // Waits for a showing dialog whose text view exists and is non-empty, so the assertion
        // below does not read the dialog before its message is filled in.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.custom_popup_text) != null
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_popup_text)).length() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("U krijgt binnen enkele minuten een bericht.",
                ((TextView) dialog.findViewById(R.id.custom_popup_text)).getText().toString());
        // Pressing the neutral button on the confirmation is what leads the screen to finish.
        dialog.findViewById(R.id.custom_popup_text_neutral_btn).performClick();
        waitFor(activity::isFinishing);
    }

    // digits too few to make a number are not filled in, and the count shows no digits.
    @Test
    public void incompleteNumberIsNeitherFilledInNorCounted() {
        Intent intent = ForgotPasswordActivity.createIntent(RuntimeEnvironment.getApplication(),
                "12", "306004", 13, InputType.TYPE_CLASS_NUMBER);
        ForgotPasswordActivity activity = Robolectric.buildActivity(ForgotPasswordActivity.class, intent).setup().get();
        assertEquals("", ((EditText) activity.findViewById(R.id.forgot_password_pass_edittext)).getText().toString());
        // INVISIBLE, not GONE: the indicator keeps its space in the layout but shows no count.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.forgot_password_pass_indicator).getVisibility());
    }
}
