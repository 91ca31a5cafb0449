package nl.qualadex.parkeren.ui.map;

import static nl.qualadex.parkeren.ui.map.MapScreenTest.awaitUntil;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.drag;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.sellingPointIds;
import static nl.qualadex.parkeren.ui.map.MapScreenTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.ResultReceiver;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.JobIntentService;

import com.androidmapsextensions.GoogleMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowJobScheduler;

import java.lang.reflect.Method;
import java.time.Duration;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.Map;

import app.sessiondetails.SessionDetailsDialog;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.SignedInCards;
import nl.qualadex.parkeren.ui.passwordset.PasswordSetActivity;

/** Parking from the map: start at a selling point, the current-park panel, stop, the session's details. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {ParkingTest.RunningJobScheduler.class, ParkingTest.HandlerResultReceiver.class})
public class ParkingTest {

    @Rule
    public ServerRule server = new ServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * JobIntentService keeps its scheduler across tests: an earlier test's is shadowed without
     * RunningJobScheduler, and this test's would run the jobs that later tests enqueue.
     */
    @Before
    @After
    public void forgetSchedulers() {
        ReflectionHelpers.<Map<?, ?>>getStaticField(JobIntentService.class, "sClassWorkEnqueuer").clear();
    }

    /** The start button parks the active vehicle; the panel shows its zone, plate, cost and running time. */
    @Test
    public void startingShowsThePanelWithZoneAndRunningTime() {
        new SignedInCards(server);
        MapActivity activity = park(startAt("1002"));

        assertEquals("0363_100", text(activity, R.id.zone_text));
        assertEquals("EV001X", text(activity.findViewById(R.id.license_row), R.id.row_value));
        // the server's cost so far: the first started minute
        assertEquals("€ 0,10", text(activity.findViewById(R.id.amount_row), R.id.row_value));
        // Robolectric's window never tells its views it is visible; a chronometer ticks only then
        activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(150));
        assertTrue(text(activity, R.id.elapsed_time_text).startsWith("00.02:"));
    }

    /** Stopping from the panel gives the details with the time parked and the server's cost. */
    @Test
    public void stoppingFromThePanelShowsTheDetailsWithTheServersCost() {
        new SignedInCards(server);
        MapActivity activity = park(startAt("1002"));

        clock(11, 0, 30);
        activity.findViewById(R.id.stop_button).performClick();
        // the server names who started the session: the stop asks to confirm
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_popup_text_positive_btn).performClick();

        View details = awaitDetails(activity);
        assertEquals("0363_100", text(details.findViewById(R.id.sessionDetailsZone), R.id.detailValue));
        assertTrue(text(details.findViewById(R.id.sessionDetailsDuration), R.id.detailValue).startsWith("01.00:"));
        // 61 started minutes at € 0,10 and € 0,15 transaction costs
        assertEquals("6,25", text(details.findViewById(R.id.sessionDetailsPrice), R.id.detailValue));
        assertEquals("EV001X", text(details.findViewById(R.id.sessionDetailsLicense), R.id.detailValue));
    }

    /** From the parked notification: its Stop action opens the map, which stops the plate (once). */
    @Test
    public void theNotificationsStopActionStopsTheSession() throws Exception {
        SignedInCards cards = new SignedInCards(server);
        cards.park(SignedInCards.FUEL_CARD, "AB123C");

        MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                MapActivity.Companion.stopActionIntent(context, "AB123C")).setup().get();

        View details = awaitDetails(activity);
        assertEquals("AB123C", text(details.findViewById(R.id.sessionDetailsLicense), R.id.detailValue));
        assertEquals("0363_100", text(details.findViewById(R.id.sessionDetailsZone), R.id.detailValue));
        assertEquals(409, cards.call("POST", "api/depart", cards.cookie(SignedInCards.FUEL_CARD), "vehicle_id=AB123C"));

        // the action once more, the car no longer parked: the refusal and the new panel's loader leave no dialog open
        int shown = ShadowDialog.getShownDialogs().size();
        Robolectric.buildActivity(MapActivity.class, MapActivity.Companion.stopActionIntent(context, "AB123C")).setup();
        awaitUntil(() -> ShadowDialog.getShownDialogs().size() >= shown + 2 && ShadowDialog.getShownDialogs()
                .subList(shown, ShadowDialog.getShownDialogs().size()).stream().noneMatch(Dialog::isShowing));
    }

    /** The server refuses a second start of a parked vehicle; its message is shown. */
    @Test
    public void startingTwiceShowsTheServersMessage() {
        new SignedInCards(server);
        MapActivity activity = park(startAt("1002"));

        tap(activity, activity.getGoogleMap(), "1002");
        activity.findViewById(R.id.start_button).performClick();

        awaitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && "Kenteken EV001X staat al geparkeerd."
                .contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.custom_popup_text)).getText()));
    }

    /** A card that must choose a new password is sent to the set-password screen; after it, starting parks. */
    @Test
    public void aCardWithoutAPasswordSetsOneAndThenParks() {
        String card = "3060041234567890125";
        new SignedInCards(server).logIn(card, "welkom02");
        MapActivity activity = startAt("1002");
        activity.findViewById(R.id.start_button).performClick();
        awaitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PasswordSetActivity.class.getName(), started.getComponent().getClassName());
        PasswordSetActivity screen = Robolectric.buildActivity(PasswordSetActivity.class, started).setup().get();
        TextView number = screen.findViewById(R.id.password_set_pass_edittext);
        awaitUntil(() -> card.substring(6).contentEquals(number.getText()));

        setPassword(screen, "nieuw123", "nieuw124");
        assertEquals("De wachtwoorden zijn niet gelijk.", text(screen, R.id.password_set_error_notification));
        setPassword(screen, "kort", "kort");
        awaitUntil(() -> "Het wachtwoord moet minstens 6 tekens lang zijn."
                .equals(text(screen, R.id.password_set_error_notification)));
        setPassword(screen, "nieuw123", "nieuw123");
        awaitUntil(screen::isFinishing);

        park(activity);
        assertEquals("PQ321R", text(activity.findViewById(R.id.license_row), R.id.row_value));
    }

    private static void setPassword(PasswordSetActivity screen, String password, String repeat) {
        ((TextView) screen.findViewById(R.id.password_set_password_field)).setText(password);
        ((TextView) screen.findViewById(R.id.password_set_password_repeat_field)).setText(repeat);
        screen.findViewById(R.id.password_set_action_btn).performClick();
    }

    /** The map opened over the Amsterdam zones, with the selling point's marker tapped. */
    private MapActivity startAt(String sellingPointId) {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class,
                MapActivity.Companion.locationIntent(context, 52.3735, 4.8955)).setup().get();
        awaitUntil(() -> activity.getGoogleMap() != null);
        GoogleMap map = activity.getGoogleMap();
        drag(activity, 0, 10);
        awaitUntil(() -> sellingPointIds(map).contains(sellingPointId));
        tap(activity, map, sellingPointId);
        awaitUntil(() -> activity.findViewById(R.id.bottom_sheet_coordinator).getVisibility() == View.VISIBLE);
        return activity;
    }

    /**
     * Robolectric's job scheduler only records enqueued work; this one also does it at once on a worker
     * thread, as the system's scheduler runs a job without constraints, so the app's services work.
     */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class RunningJobScheduler extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        @Implementation
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            super.enqueue(job, work);
            try {
                Service service = Robolectric.setupService(
                        Class.forName(job.getService().getClassName()).asSubclass(Service.class));
                Method onHandleWork = JobIntentService.class.getDeclaredMethod("onHandleWork", Intent.class);
                onHandleWork.setAccessible(true);
                new Thread(() -> {
                    try {
                        onHandleWork.invoke(service, work.getIntent());
                    } catch (ReflectiveOperationException e) {
                        throw new AssertionError(e);
                    }
                }).start();
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
            return JobScheduler.RESULT_SUCCESS;
        }
    }

    /** Robolectric's result receiver answers on the sender's thread; the real one posts to its handler. */
    @Implements(ResultReceiver.class)
    public static class HandlerResultReceiver {
        @RealObject
        private ResultReceiver real;

        @Implementation
        protected void send(int resultCode, Bundle resultData) {
            Shadow.directlyOn(real, ResultReceiver.class, "send",
                    ClassParameter.from(int.class, resultCode), ClassParameter.from(Bundle.class, resultData));
        }
    }

    /** Sets the server's clock to that time of the test's Monday. */
    private void clock(int hour, int minute, int second) {
        server.server.setClock(ZonedDateTime.of(2026, 12, 14, hour, minute, second, 0, ZoneId.of("Europe/Amsterdam")));
    }

    /** Presses start at 10:00 and waits for the current-park panel. */
    private MapActivity park(MapActivity activity) {
        clock(10, 0, 0);
        activity.findViewById(R.id.start_button).performClick();
        awaitUntil(() -> activity.findViewById(R.id.zone_text) != null
                && !text(activity, R.id.zone_text).isEmpty());
        return activity;
    }

    private static View awaitDetails(MapActivity activity) {
        awaitUntil(() -> activity.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof SessionDetailsDialog && f.getView() != null));
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SessionDetailsDialog).findFirst().get().requireView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
