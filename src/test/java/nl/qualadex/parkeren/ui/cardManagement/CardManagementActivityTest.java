/*
 * Tests the card management screen with two cards signed in through SignedInCards before each
 * test. open builds the activity and waits until the card pager has an adapter and the vehicle
 * list shows plates. The helpers read what the user sees: they lay out the window at 1080×1920 and
 * then read RecyclerView rows and pager pages. The tests cover listing the cards and vehicles,
 * logging out a card whose session is gone, choosing the active vehicle, deleting a guest vehicle,
 * refusing logout while a vehicle is parked, the add chooser, and adding a vehicle. waitFor polls
 * a condition while background work lands.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.CHARGING_CARD;
import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.FUEL_CARD;
import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.graph;
import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.text;
import static nl.qualadex.parkeren.ui.cardManagement.SignedInCards.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import api.model.Vehicle;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.addVehicle.ExtraVehicleAddActivity;
import nl.qualadex.parkeren.ui.login.multiLogin.MultiLoginActivity;

@RunWith(RobolectricTestRunner.class)
public class CardManagementActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    private SignedInCards cards;
    /**
     * Kept so a test can pause, stop, restart and resume the same screen.
     */
    private ActivityController<CardManagementActivity> screen;

    @Before
    public void signIn() {
        // A fresh sign-in for each test, against the server the rule starts for that test.
        cards = new SignedInCards(server);
    }

    @Test
    public void opensWithEveryCardAndTheVehiclesOfTheCardShown() {
        CardManagementActivity activity = open();

        // One pager page per signed-in card.
        assertEquals(2, pager(activity).getAdapter().getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.card_carousel).getVisibility());
        // nothing was added, so no "licence added" banner
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.activity_map_notification_holder)).getChildCount());

        showCard(activity, FUEL_CARD);
        assertEquals(List.of("AB123C", "GH456J"), plates(activity));
        showCard(activity, CHARGING_CARD);
        assertEquals(List.of("EV003Z", "EV001X"), plates(activity));
    }

    @Test
    public void aCardWhoseSessionIsGoneIsLoggedOutOnOpening() throws Exception {
        // the charging card's session ends on the server (logout with its cookie)
        assertEquals(200, cards.call("POST", "api/v2/logout", cards.cookie(CHARGING_CARD), null));

        CardManagementActivity activity = open();

        assertEquals(1, pager(activity).getAdapter().getCount());
        // one card: no carousel to swipe, its vehicles are listed
        assertEquals(View.GONE, activity.findViewById(R.id.card_carousel).getVisibility());
        assertEquals(List.of("AB123C", "GH456J"), plates(activity));
        // The repository has dropped the card as well, not only the pager.
        assertEquals(1, graph().cardRepository().getCards().toBlocking().first().size());
    }

    @Test
    public void tappingAVehicleMakesItTheActiveOneAndCloses() {
        CardManagementActivity activity = open();
        showCard(activity, FUEL_CARD);

        row(activity, "GH456J").findViewById(R.id.management_row_root).performClick();

        // The tap stores the vehicle as active, with the card number as its vehicle id, and then
        // closes the screen.
        waitFor(activity::isFinishing);
        Vehicle active = graph().cardRepository().getActiveVehicle().toBlocking().first();
        assertEquals("GH456J", active.getLicensePlate());
        assertEquals(FUEL_CARD, active.getVehicleId());
    }

    @Test
    public void aGuestVehicleIsDeletedOnTheServerAndTheListReloads() {
        CardManagementActivity activity = open();
        showCard(activity, FUEL_CARD);
        View row = row(activity, "GH456J");
        // the own vehicle can't be deleted, the guest vehicle can
        assertEquals(View.GONE, row(activity, "AB123C").findViewById(R.id.management_row_delete_btn).getVisibility());

        row.findViewById(R.id.management_row_delete_btn).performClick();
        // The row's second button confirms the delete.
        row.findViewById(R.id.text_delete_button).performClick();

        waitFor(() -> stickyText(activity).equals(text("MKB_LicenseRemoved")));
        // stickyText gives "" for a hidden banner, so an empty translation would have passed the
        // wait above without any banner.
        assertFalse(text("MKB_LicenseRemoved").isEmpty());
        waitFor(() -> plates(activity).equals(List.of("AB123C")));
        List<String> onServer = new ArrayList<>();
        for (Vehicle v : graph().cardRepository().getVehicles(FUEL_CARD).toBlocking().first()) {
            onServer.add(v.getLicensePlate());
        }
        assertEquals(List.of("AB123C"), onServer);
    }

    @Test
    public void loggingOutACardIsRefusedWhileItsVehicleIsParkedAndOtherwiseRemovesIt() throws Exception {
        // With this vehicle parked, the fuel card's logout must be refused.
        cards.park(FUEL_CARD, "AB123C");
        CardManagementActivity activity = open();

        page(activity, FUEL_CARD).findViewById(R.id.pageview_card_logout).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertEquals(text("MKB_MapLogoutRunningActionMessage"), dialogText(R.id.custom_popup_text));
        ShadowDialog.getLatestDialog().dismiss();

        // Read before logout, so the server can be asked with the ended session afterwards.
        String oldCookie = cards.cookie(CHARGING_CARD);
        page(activity, CHARGING_CARD).findViewById(R.id.pageview_card_logout).performClick();
        // The title check makes sure the latest dialog is the logout confirmation, not the
        // dismissed refusal dialog.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing()
                && text("MKB_CardLogoutConfirmTitle").equals(dialogText(R.id.custom_popup_title)));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_popup_text_positive_btn).performClick();

        waitFor(() -> pager(activity).getAdapter().getCount() == 1);
        assertEquals(List.of("AB123C", "GH456J"), plates(activity));
        assertEquals(1, graph().cardRepository().getCards().toBlocking().first().size());
        // the session is ended on the server
        assertEquals(403, cards.call("GET", "api/v2/clients/" + CHARGING_CARD + "/vehicles", oldCookie, null));
    }

    @Test
    public void theChooserAddsACardOrAVehicleAndHandsBackTheResult() {
        CardManagementActivity activity = open();
        showCard(activity, FUEL_CARD);
        activity.findViewById(R.id.management_list_add_btn).performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser must be started with request code 669, and the same code is passed on to the
        // login screen below.
        assertEquals(669, toChooser.requestCode);

        CardManagementChooserActivity chooser = Robolectric.buildActivity(CardManagementChooserActivity.class,
                toChooser.intent).setup().get();
        // the fuel card allows guest parking, so a vehicle can be added
        assertEquals(View.VISIBLE, chooser.findViewById(R.id.chooser_add_vehicle_btn).getVisibility());

        chooser.findViewById(R.id.chooser_add_card_btn).performClick();
        ShadowActivity.IntentForResult toLogin = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(MultiLoginActivity.class.getName(), toLogin.intent.getComponent().getClassName());
        assertEquals(669, toLogin.requestCode);

        chooser.findViewById(R.id.chooser_add_vehicle_btn).performClick();
        ShadowActivity.IntentForResult toAdd = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(ExtraVehicleAddActivity.class.getName(), toAdd.intent.getComponent().getClassName());

        Intent added = new Intent().putExtra(ExtraVehicleAddActivity.RESULT_EXTRA_IS_VEHICLE, true);
        // The add screen's result is fed to the chooser, which must finish with RESULT_OK and pass
        // the vehicle flag on.
        shadowOf(chooser).receiveResult(toAdd.intent, Activity.RESULT_OK, added);
        assertTrue(chooser.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(chooser).getResultCode());
        assertTrue(shadowOf(chooser).getResultIntent().getBooleanExtra(ExtraVehicleAddActivity.RESULT_EXTRA_IS_VEHICLE, false));
    }

    @Test
    public void anAddedVehicleIsStoredOnTheServerAndReportedOnReturn() {
        CardManagementActivity activity = open();
        showCard(activity, FUEL_CARD);
        activity.findViewById(R.id.management_list_add_btn).performClick();
        ShadowActivity.IntentForResult toChooser = shadowOf(activity).getNextStartedActivityForResult();
        // Card management is paused and stopped while the add screen runs in front of it.
        screen.pause().stop();

        ExtraVehicleAddActivity add = Robolectric.buildActivity(ExtraVehicleAddActivity.class,
                ExtraVehicleAddActivity.createIntent(activity, FUEL_CARD)).setup().get();
        ((EditText) add.findViewById(R.id.licenseplate_edittext)).setText("xy12zz");
        add.findViewById(R.id.licenseplate_register_btn).performClick();

        waitFor(add::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        List<String> onServer = new ArrayList<>();
        for (Vehicle v : graph().cardRepository().getVehicles(FUEL_CARD).toBlocking().first()) {
            onServer.add(v.getLicensePlate());
        }
        // The list is the failure message, showing what the server holds.
        assertTrue(onServer.toString(), onServer.contains("XY12ZZ"));

        // the chooser hands the result on to card management, which reloads on resuming
        screen.restart();
        shadowOf(activity).receiveResult(toChooser.intent, Activity.RESULT_OK, shadowOf(add).getResultIntent());
        screen.resume();
        assertEquals(text("MKB_LicenseAdded"), stickyText(activity));
        waitFor(() -> plates(activity).contains("XY12ZZ"));
    }

    // ---- what the user sees ----

    private CardManagementActivity open() {
        // setup runs the activity through create, start, resume and visible.
        screen = Robolectric.buildActivity(CardManagementActivity.class).setup();
        CardManagementActivity activity = screen.get();
        // Loading is asynchronous, so the screen counts as open once cards and plates have
        // appeared.
        waitFor(() -> pager(activity).getAdapter() != null && !plates(activity).isEmpty());
        return activity;
    }

    private static ViewPager pager(Activity activity) {
        return activity.findViewById(R.id.card_carousel_viewpager);
    }

    /**
     * Measuring and laying out the window at an exact size makes the RecyclerView and ViewPager
     * create their child views, which the helpers then read.
     */
    private static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The plates in the vehicle list, in order, without dashes. */
    private static List<String> plates(Activity activity) {
        layOut(activity);
        RecyclerView list = activity.findViewById(R.id.management_list);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.management_row_title);
            // Dashes are removed from the shown title, so a plate shown as AB-123-C is compared as
            // AB123C.
            plates.add(title.getText().toString().replace("-", ""));
        }
        return plates;
    }

    private static View row(Activity activity, String plate) {
        List<String> plates = plates(activity);
        // The index in plates equals the child index, because plates reads the children in order.
        int index = plates.indexOf(plate);
        assertTrue(plate + " not in " + plates, index >= 0);
        return ((RecyclerView) activity.findViewById(R.id.management_list)).getChildAt(index);
    }

    /** Swipes the card pager to the card's page. The order of the cards is the app's own. */
    private static void showCard(Activity activity, String card) {
        // Matches on the adapter's card items, not on views, so pages that have no child view yet
        // are found too.
        CardPagerAdapter cards = (CardPagerAdapter) pager(activity).getAdapter();
        for (int i = 0; i < cards.getCount(); i++) {
            if (card.equals(cards.getItem(i).getCardNumber())) {
                pager(activity).setCurrentItem(i);
                return;
            }
        }
        throw new AssertionError("no page for " + card);
    }

    /** The card's page in the pager. */
    private static View page(Activity activity, String card) {
        // Pager children are not in page order, so the page is found by the card number it shows.
        layOut(activity);
        ViewPager pager = pager(activity);
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (card.equals(cardNumber(pager.getChildAt(i)))) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page for " + card);
    }

    private static String cardNumber(View page) {
        return ((TextView) page.findViewById(R.id.pageview_cardnumber)).getText().toString();
    }

    private static String stickyText(Activity activity) {
        View sticky = activity.findViewById(R.id.activity_base_sticky_notification);
        // A hidden banner counts as no text.
        if (sticky.getVisibility() != View.VISIBLE) {
            return "";
        }
        return ((TextView) sticky.findViewById(R.id.notification_layout_text)).getText().toString();
    }

    private static String dialogText(int id) {
        // Always reads from the most recently created dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
