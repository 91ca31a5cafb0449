package app.parkstatus;

import org.joda.time.DateTime;

import parking2.ParkingAction;
import zones.ParkingZone;

/**
 * The park status of the active vehicle as the current-park panel shows it. FilterMapper writes
 * the vehicle's part; start time, place, zone and who started it come from the running action it
 * hands over as owner. Active is the written electric flag (an action runs); the amount is the
 * formatted amount.
 */
public class MapFilterParams {

    /** Used as start and offset while no action is known, so the time parked shows 0. */
    private final DateTime created = new DateTime();

    private boolean electric;
    private int colorArgb;
    private String formattedAmount;
    private String code;
    private String hint;
    private String label;
    private String licensePlate;
    private boolean inspected;
    private ParkingAction owner;
    private String formattedLicensePlate;

    public void setElectric(boolean electric) {
        this.electric = electric;
    }

    public boolean isActive() {
        return electric;
    }

    public void setColorArgb(int colorArgb) {
        this.colorArgb = colorArgb;
    }

    public void setFormattedAmount(String formattedAmount) {
        this.formattedAmount = formattedAmount;
    }

    public String getAmount() {
        return formattedAmount;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public void setInspected(boolean inspected) {
        this.inspected = inspected;
    }

    public void setOwner(ParkingAction owner) {
        this.owner = owner;
    }

    public void setFormattedLicensePlate(String formattedLicensePlate) {
        this.formattedLicensePlate = formattedLicensePlate;
    }

    public double getLatitude() {
        return owner == null ? 0 : owner.getStatus().getLatitude();
    }

    public double getLongitude() {
        return owner == null ? 0 : owner.getStatus().getLongitude();
    }

    /**
     * Who started the action; "" when unknown.
     */
    public String getStartedBy() {
        String startedBy = owner == null ? null : owner.getStatus().getDescription();
        return startedBy == null ? "" : startedBy;
    }

    public ParkingZone getZone() {
        return owner == null ? null : owner.getZone();
    }

    /**
     * Now on the server's clock; getStartTime().getMillis() - getOffsetMillis() is the time parked
     * so far.
     */
    public DateTime getStartTime() {
        return owner == null ? created : owner.getStatus().getStartDateTime();
    }

    /**
     * The start of the action on the server's clock, in milliseconds.
     */
    public long getOffsetMillis() {
        return owner == null ? created.getMillis() : owner.getStatus().getServerOffset();
    }
}
