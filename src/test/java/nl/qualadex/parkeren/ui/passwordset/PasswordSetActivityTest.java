package nl.qualadex.parkeren.ui.passwordset;

import static nl.qualadex.parkeren.ui.login.LoginScreens.loadTranslations;
import static nl.qualadex.parkeren.ui.login.LoginScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import parking3.ParkingService;

@RunWith(RobolectricTestRunner.class)
public class PasswordSetActivityTest {

    private static final String CARD = "3060041234567890123";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void setUp() {
        loadTranslations();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String notification(Activity activity) {
        return ((TextView) activity.findViewById(R.id.password_set_error_notification)).getText().toString();
    }

    // J33: with a logged-in card the number is filled in and locked; a repeat that differs is
    // refused on the screen, a password the server refuses (E11, 400) shows its criteria, and an
    // accepted one closes the screen and is the card's password from then on.
    @Test
    public void setPasswordOfTheActiveCard() {
        ParkingService cards = AndroidApplication.getInstance().getAppComponent().cardRepository();
        cards.authenticateUserCard(CARD, "welkom01").toBlocking().last();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PasswordSetActivity.start(activity);
        PasswordSetActivity screen = Robolectric.buildActivity(PasswordSetActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        EditText number = screen.findViewById(R.id.password_set_pass_edittext);
        waitFor(() -> number.getText().toString().equals(CARD.substring(6)));
        assertFalse(number.isEnabled());

        type(screen, R.id.password_set_password_field, "nieuw123");
        type(screen, R.id.password_set_password_repeat_field, "nieuw124");
        screen.findViewById(R.id.password_set_action_btn).performClick();
        assertEquals("De wachtwoorden zijn niet gelijk.", notification(screen));

        type(screen, R.id.password_set_password_field, "kort");
        type(screen, R.id.password_set_password_repeat_field, "kort");
        screen.findViewById(R.id.password_set_action_btn).performClick();
        waitFor(() -> notification(screen).equals("Het wachtwoord moet minstens 6 tekens lang zijn."));

        type(screen, R.id.password_set_password_field, "nieuw123");
        type(screen, R.id.password_set_password_repeat_field, "nieuw123");
        screen.findViewById(R.id.password_set_action_btn).performClick();
        waitFor(screen::isFinishing);
        assertEquals(CARD, cards.authenticateUserCard(CARD, "nieuw123").toBlocking().last().getId());
    }
}
