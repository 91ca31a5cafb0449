/*
 * Callbacks the presenter uses to show the vehicle list and a chosen vehicle.
 */
package app.obleria;

import java.util.List;

import api.model.Vehicle;
import app.mvp.FragmentUi;

public interface VehicleListView extends FragmentUi {

    void showVehicles(List<Vehicle> vehicles);
    void onSessionLoaded(Vehicle vehicle);
}
