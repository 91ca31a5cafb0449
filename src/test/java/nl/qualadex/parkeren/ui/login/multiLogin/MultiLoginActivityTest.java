/*
 * Drives the card login screen against the test server. The card type toggle changes the shown
 * prefix, and a complete number triggers a server check that picks a password, PIN or activation
 * form. Submitting closes the screen with RESULT_OK once the login succeeds. Tests type only the
 * digits after the prefix and wait with LoginScreens.waitFor, since checks and logins answer off
 * the main thread. Results are then confirmed on the server by plain GETs, using the stored
 * session cookie or the card check.
 */
package nl.qualadex.parkeren.ui.login.multiLogin;

import static nl.qualadex.parkeren.ui.login.LoginScreens.get;
import static nl.qualadex.parkeren.ui.login.LoginScreens.loadTranslations;
import static nl.qualadex.parkeren.ui.login.LoginScreens.loginMethod;
import static nl.qualadex.parkeren.ui.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.URLSpan;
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

import api.model.Vehicle;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.passwordForgot.ForgotPasswordActivity;
import parking3.ParkingService;

@RunWith(RobolectricTestRunner.class)
public class MultiLoginActivityTest {

    /**
     * The first six digits, 306004, are the prefix that the screen shows for fuel cards, so the
     * tests type substring(6), which is 13 digits.
     */
    private static final String FUEL_CARD = "3060041234567890123";
    /**
     * Differs from FUEL_CARD only in its last digit; the server holds it without a password, so
     * the screen offers activation.
     */
    private static final String FUEL_CARD_TO_ACTIVATE = "3060041234567890124";
    private static final String CHARGING_CARD_TO_ACTIVATE = "7077123456789013";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        // The labels, hints and error messages asserted below come from the loaded translations,
        // so these must be in place before any screen opens.
        loadTranslations();
    }

    /**
     * A null intent opens the plain login form with no link to fill in.
     */
    private MultiLoginActivity open(Intent intent) {
        return Robolectric.buildActivity(MultiLoginActivity.class, intent).setup().get();
    }

    private static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Both helpers poll because visibility and text change only after a server answer has been
     * handled.
     */
    private static void waitForVisible(Activity activity, int id) {
        waitFor(() -> view(activity, id).getVisibility() == View.VISIBLE);
    }

    private static void waitForText(Activity activity, int id, String text) {
        waitFor(() -> text(activity, id).equals(text));
    }

    // a complete number is checked with the server: a fuel card asks for its password, a
    // charging card for its PIN.
    @Test
    public void completeCardNumberLeadsToPasswordOrPin() {
        MultiLoginActivity activity = open(null);
        // The fuel card segment is the one selected when the screen opens.
        assertEquals("306004", text(activity, R.id.login_layout_card_prefix));

        // Typing the 13 remaining digits completes the number, and this alone starts the server
        // check; no button is pressed.
        type(activity, R.id.login_layout_pass_edittext, FUEL_CARD.substring(6));
        waitForVisible(activity, R.id.login_layout_password_field);
        assertEquals(View.GONE, view(activity, R.id.login_layout_pincode_view).getVisibility());
        assertEquals("Inloggen", text(activity, R.id.login_layout_action_btn));

        // The right segment switches to charging cards with prefix 7077, and 12 more digits make a
        // 16-digit charging number.
        view(activity, R.id.segmented_button_right_view).performClick();
        assertEquals("7077", text(activity, R.id.login_layout_card_prefix));
        type(activity, R.id.login_layout_pass_edittext, "123456789012");
        waitForVisible(activity, R.id.login_layout_pincode_view);
        assertEquals("Voer uw pincode in", text(activity, R.id.login_layout_auth_subtitle));
    }

    // an empty and a wrong password are shown on the form; the right one logs in, keeps
    // the session cookie, makes the card's own vehicle active and closes with the login result.
    @Test
    public void logInShowsErrorsThenSucceeds() {
        MultiLoginActivity activity = open(null);
        type(activity, R.id.login_layout_pass_edittext, FUEL_CARD.substring(6));
        waitForVisible(activity, R.id.login_layout_password_field);

        // An empty password does not count as an attempt: the wrong password after it still
        // reports 4 left, the same count that the first wrong try gives in the 429 test.
        view(activity, R.id.login_layout_action_btn).performClick();
        waitForText(activity, R.id.login_layout_error_notification, "Vul een wachtwoord in.");

        type(activity, R.id.login_layout_password_field, "geheim99");
        view(activity, R.id.login_layout_action_btn).performClick();
        waitForText(activity, R.id.login_layout_error_notification,
                "Onjuist wachtwoord. U kunt het nog 4 keer proberen.");

        type(activity, R.id.login_layout_password_field, "welkom01");
        view(activity, R.id.login_layout_action_btn).performClick();
        // Finishing is the sign that the login completed; the result intent's boolean extra tells
        // the caller that the result came from a login.
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent()
                .getBooleanExtra("MultiLoginActivity.RESULT_EXTRA_IS_LOGIN", false));

        ParkingService cards = AndroidApplication.getInstance().getAppComponent().cardRepository();
        String cookie = cards.getCardCookie(FUEL_CARD).toBlocking().first();
        // The cookie is read back from the app's repository and sent in a direct GET; an account
        // body that contains the card number shows that the stored session works.
        assertTrue(get(server.server, "api/v2/account", cookie).contains(FUEL_CARD));
        // the device joined the card's push segments
        waitFor(() -> get(server.server, "api/v2/account", cookie).contains("\"device_id\""));
        // AB123C is the fuel card's own vehicle on the server; after login it must be the active
        // one.
        Vehicle active = cards.getActiveVehicle().toBlocking().first();
        assertEquals("AB123C", active.getLicensePlate());
    }

    // Error path: the server's 429 shows its text in a dialog with the phone number as a link,
    // and the dialog stays open.
    @Test
    public void tooManyAttemptsShowsTheMessageWithThePhoneNumberLinked() {
        MultiLoginActivity activity = open(null);
        type(activity, R.id.login_layout_pass_edittext, FUEL_CARD.substring(6));
        waitForVisible(activity, R.id.login_layout_password_field);

        // Attempts 1 to 4 show 4, 3, 2 and 1 tries left. On the fifth, left is 0, so no inline
        // error is awaited, and the server's 429 is expected as a dialog instead.
        for (int attempt = 1; attempt <= 5; attempt++) {
            type(activity, R.id.login_layout_password_field, "fout" + attempt);
            view(activity, R.id.login_layout_action_btn).performClick();
            int left = 5 - attempt;
            if (left > 0) {
                waitForText(activity, R.id.login_layout_error_notification,
                        "Onjuist wachtwoord. U kunt het nog " + left + " keer proberen.");
            }
        }
        // Matching the dialog's text as well as checking that it shows ensures the latest dialog
        // is the one for this error.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_popup_text))
                        .getText().toString().startsWith("Te veel onjuiste pogingen"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Te veel pogingen",
                ((TextView) dialog.findViewById(R.id.custom_popup_title)).getText().toString());
        Spanned message = (Spanned) ((TextView) dialog.findViewById(R.id.custom_popup_text)).getText();
        URLSpan[] links = message.getSpans(0, message.length(), URLSpan.class);
        // The message must contain exactly one link, and it must be a tel: link; the URL is the
        // assertion message when it fails.
        assertEquals(1, links.length);
        assertTrue(links[0].getURL(), links[0].getURL().startsWith("tel:"));
    }

    // a card without a password gets the activation form; a fuel card is activated with its password,
    // a charging card with its PIN, and both are then logged in.
    @Test
    public void activateFuelAndChargingCard() {
        MultiLoginActivity activity = open(null);
        type(activity, R.id.login_layout_pass_edittext, FUEL_CARD_TO_ACTIVATE.substring(6));
        // The repeat field appears only on the activation form, and forgot-password stays hidden
        // because the card has no password yet.
        waitForVisible(activity, R.id.login_layout_password_repeat_field);
        assertEquals(View.GONE, view(activity, R.id.login_layout_forgot_password).getVisibility());
        assertEquals("Kies een wachtwoord", ((EditText) view(activity, R.id.login_layout_password_field)).getHint());
        type(activity, R.id.login_layout_password_field, "nieuw123");
        type(activity, R.id.login_layout_password_repeat_field, "nieuw123");
        view(activity, R.id.login_layout_action_btn).performClick();
        waitFor(activity::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // After activation the card check for the same number names a password, which shows that
        // the server stored it.
        assertTrue(loginMethod(server.server, FUEL_CARD_TO_ACTIVATE).contains("\"password\""));

        MultiLoginActivity charging = open(null);
        view(charging, R.id.segmented_button_right_view).performClick();
        // substring(4) drops the 7077 prefix and leaves 12 digits.
        type(charging, R.id.login_layout_pass_edittext, CHARGING_CARD_TO_ACTIVATE.substring(4));
        waitForVisible(charging, R.id.login_layout_password_repeat_field);
        type(charging, R.id.login_layout_password_field, "4321");
        type(charging, R.id.login_layout_password_repeat_field, "4321");
        view(charging, R.id.login_layout_action_btn).performClick();
        waitFor(charging::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(charging).getResultCode());
        assertTrue(loginMethod(server.server, CHARGING_CARD_TO_ACTIVATE).contains("\"pin\""));
    }

    // a login link fills in the number without its prefix, which starts the check; a link
    // without a valid card number shows the scan error.
    @Test
    public void loginLinkFillsInTheCardNumber() {
        // The link carries the full number, prefix included; the field must show only the 13
        // digits after 306004.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MultiLoginActivity.class)
                .putExtra("nl.qualadex.parkeren.ui.login.EXTRA_DEEPLINK_URI",
                        "parkeren://login?card_number=" + FUEL_CARD);
        MultiLoginActivity activity = open(intent);
        assertEquals(FUEL_CARD.substring(6), text(activity, R.id.login_layout_pass_edittext));
        waitForVisible(activity, R.id.login_layout_password_field);

        Intent broken = new Intent(RuntimeEnvironment.getApplication(), MultiLoginActivity.class)
                .putExtra("nl.qualadex.parkeren.ui.login.EXTRA_DEEPLINK_URI", "parkeren://login?card_number=12ab");
        // A card number with letters, 12ab, must end in the scan error text instead of a check.
        MultiLoginActivity other = open(broken);
        waitForText(other, R.id.login_layout_error_notification, "Deze code bevat geen geldig pasnummer.");
    }

    // the help text names both the phone number and the e-mail address; the phone link calls
    // once the call permission is there; the forgot-password link opens that screen for this card.
    @Test
    public void helpTextAndForgotPasswordLink() {
        // The call permission is granted before the screen opens, so the tel: link can place an
        // ACTION_CALL directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        MultiLoginActivity activity = open(null);
        TextView help = activity.findViewById(R.id.help_description);
        assertEquals("Hulp nodig? Bel 020-1234567 of mail naar klantenservice@example.nl.", help.getText().toString());

        URLSpan[] links = ((Spanned) help.getText()).getSpans(0, help.getText().length(), URLSpan.class);
        URLSpan phone = null;
        // Only a tel: span is kept, and the mail link is skipped; if there were several tel:
        // spans, the last one would win.
        for (URLSpan link : links) {
            if (link.getURL().startsWith("tel:")) {
                phone = link;
            }
        }
        phone.onClick(help);
        // Robolectric records the call intent instead of dialling, so its action and number can be
        // compared.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals(Uri.parse(phone.getURL()), call.getData());

        type(activity, R.id.login_layout_pass_edittext, FUEL_CARD.substring(6));
        waitForVisible(activity, R.id.login_layout_forgot_password);
        view(activity, R.id.login_layout_forgot_password).performClick();
        Intent forgot = shadowOf(activity).getNextStartedActivity();
        assertEquals(ForgotPasswordActivity.class.getName(), forgot.getComponent().getClassName());
        // The forgot-password screen gets the number without its prefix and the prefix as a
        // separate extra.
        assertEquals(FUEL_CARD.substring(6),
                forgot.getStringExtra("nl.qualadex.parkeren.ui.passwordForgot.extra.cardnumber"));
        assertEquals("306004", forgot.getStringExtra("nl.qualadex.parkeren.ui.passwordForgot.extra.prefix"));
    }
}
