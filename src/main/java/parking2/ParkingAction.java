package parking2;

import zones.ParkingZone;

/**
 * The running parking action of a parked vehicle as the park status panel shows it: its status
 * and the zone it runs in. ActivateCardOnSelect attaches it to the vehicle's ParkingStatus; the
 * readers know it as the vehicle's owner (FilterMapper, ActiveVehiclePresenterImpl), and
 * MapFilterParams reads the panel's start time, place and zone from it.
 */
public class ParkingAction {

    private final ParkingStatus status;
    private final ParkingZone zone;
    private final Settings settings = new Settings();

    public ParkingAction(ParkingStatus status, ParkingZone zone) {
        this.status = status;
        this.zone = zone;
    }

    public ParkingStatus getStatus() {
        return status;
    }

    /**
     * The zone of the action's area, or null when the area was not found around the parked
     * position.
     */
    public ParkingZone getZone() {
        return zone;
    }

    public Settings getSettings() {
        return settings;
    }

    /**
     * How the park status panel shows the action; FilterMapper sets mode 1 when it hands the action
     * to the panel.
     */
    public static class Settings {

        private int mode;

        public void setMode(int mode) {
            this.mode = mode;
        }
    }
}
