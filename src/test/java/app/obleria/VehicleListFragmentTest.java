package app.obleria;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import api.model.Vehicle;
import app.di.AppComponent2;
import app.di.MapComponent;
import injection.BaseView;
import nl.qualadex.parkeren.AndroidApplication;
import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ServerRule;
import nl.qualadex.parkeren.ui.cardManagement.CardManagementActivity;
import nl.qualadex.parkeren.ui.cardManagement.SignedInCards;

/**
 * The map's vehicle chooser (J20), hosted the way MapActivity hosts it: in an activity whose
 * component is the map screen's graph and that listens for the chosen vehicle.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleListFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    public static class Host extends AppCompatActivity implements BaseView<AppComponent2>, VehicleListFragment.Listener {
        private AppComponent2 component;
        Vehicle chosen;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            component = MapComponent.builder().appComponent(((AndroidApplication) getApplication()).getAppComponent()).build();
            super.onCreate(savedInstanceState);
            FrameLayout container = new FrameLayout(this);
            container.setId(View.generateViewId());
            setContentView(container);
            getSupportFragmentManager().beginTransaction().add(container.getId(), new VehicleListFragment()).commitNow();
        }

        @Override
        public AppComponent2 getComponent() {
            return component;
        }

        @Override
        public void onSessionChanged(Vehicle vehicle) {
            chosen = vehicle;
        }

        @Override
        public void onVehiclesChanged() {
        }
    }

    @Test
    public void listsEveryVehicleWithItsRunningSessionAndMakesTheChosenOneActive() throws Exception {
        SignedInCards cards = new SignedInCards(server);
        cards.park(SignedInCards.FUEL_CARD, "AB123C");
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        RecyclerView list = host.findViewById(R.id.vehicle_list_view);
        SignedInCards.waitFor(() -> plates(list).size() == 4);

        // every card's vehicles, in the app's order of the cards
        assertEquals(Set.of("AB123C", "GH456J", "EV003Z", "EV001X"), new HashSet<>(plates(list)));
        // the parked vehicle shows its running time, the others don't
        assertEquals(View.VISIBLE, row(list, "AB123C").findViewById(R.id.select_car_parking_details_time).getVisibility());
        assertEquals(View.GONE, row(list, "GH456J").findViewById(R.id.select_car_parking_details_time).getVisibility());

        row(list, "GH456J").findViewById(R.id.select_car_row_root).performClick();
        SignedInCards.waitFor(() -> host.chosen != null);
        assertEquals("GH456J", host.chosen.getLicensePlate());
        assertEquals("GH456J", SignedInCards.graph().cardRepository().getActiveVehicle().toBlocking().first().getLicensePlate());

        host.findViewById(R.id.management_add_car).performClick();
        ShadowActivity.IntentForResult next = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(CardManagementActivity.class.getName(), next.intent.getComponent().getClassName());
    }

    private static View row(RecyclerView list, String plate) {
        return list.getChildAt(plates(list).indexOf(plate));
    }

    private static List<String> plates(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        List<String> plates = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.select_car_row_title);
            plates.add(title.getText().toString().replace("-", ""));
        }
        return plates;
    }
}
