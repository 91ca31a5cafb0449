package parking2;

import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.ISODateTimeFormat;

import api.model.Vehicle;
import parking.ParkNotificationModel;

/**
 * A vehicle's running parking action, the technical data of a Vehicle. CardDataMapper and
 * ParkDataMapper write the fields; every reader is derived from them. parked is 1 while an action
 * runs and 0 otherwise, so a new, empty status is the status of a vehicle that is not parked.
 * Start and server times are ISO-8601 with an offset, e.g. "2024-05-01T10:00:00+02:00".
 */
public class ParkingStatus {

    private String areaId;
    private String startTime;
    private int parked;
    private double parkedVehicleLat;
    private double parkedVehicleLon;
    /** The transaction id. */
    private String message;
    /** Who started the action. */
    private String note;
    private String serverTime;
    /** Server clock minus device clock, measured when the server time was set. */
    private long clockSkew;
    private String requestedStop;
    private int sellingPoint;
    private Cost cost;
    private String forcedEndtime;
    private int npr;
    private List<ParkNotificationModel> notifications;
    private ParkingAction owner;
    /** The vehicle whose status this is; set by the vehicle itself. */
    private Vehicle vehicle;

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setParked(int parked) {
        this.parked = parked;
    }

    public void setParkedVehicleLat(double parkedVehicleLat) {
        this.parkedVehicleLat = parkedVehicleLat;
    }

    public void setParkedVehicleLon(double parkedVehicleLon) {
        this.parkedVehicleLon = parkedVehicleLon;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The transaction id of the running action.
     */
    public String getMessage() {
        return message;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setServerTime(String serverTime) {
        this.serverTime = serverTime;
        DateTime server = parse(serverTime);
        clockSkew = server == null ? 0 : server.getMillis() - System.currentTimeMillis();
    }

    public void setRequestedStop(String requestedStop) {
        this.requestedStop = requestedStop;
    }

    public void setSellingPoint(int sellingPoint) {
        this.sellingPoint = sellingPoint;
    }

    public void setCost(Cost cost) {
        this.cost = cost;
    }

    public Cost getCost() {
        return cost;
    }

    public void setForcedEndtime(String forcedEndtime) {
        this.forcedEndtime = forcedEndtime;
    }

    public void setNpr(int npr) {
        this.npr = npr;
    }

    public void setNotifications(List<ParkNotificationModel> notifications) {
        this.notifications = notifications;
    }

    /**
     * The running action with its zone, once ActivateCardOnSelect has looked it up; null before.
     */
    public ParkingAction getOwner() {
        return owner;
    }

    public void setOwner(ParkingAction owner) {
        this.owner = owner;
    }

    public void setVehicle(Vehicle vehicle) {
        this.vehicle = vehicle;
    }

    public boolean isParked() {
        return parked == 1;
    }

    /**
     * Parked, and the action has started by the server's clock.
     */
    public boolean isParkedNow() {
        DateTime start = getParkingStart();
        return isParked() && (start == null || !start.isAfter(serverNow()));
    }

    /**
     * A parking action is running.
     */
    public boolean isActive() {
        return isParked();
    }

    /**
     * Whether the action runs: the detail fields of the park status panel are filled only then.
     */
    public boolean getElectric() {
        return isParked();
    }

    /**
     * The vehicle is refused (its card marks it not valid).
     */
    public boolean isInvalid() {
        return vehicle != null && !vehicle.isValid();
    }

    public String getPlate() {
        return vehicle == null ? null : vehicle.getLicensePlate();
    }

    public String getLicensePlate() {
        return getPlate();
    }

    public boolean getInspected() {
        return vehicle != null && vehicle.isInspected();
    }

    public String getCode() {
        return cost == null ? null : cost.getCode();
    }

    public String getHint() {
        return cost == null ? null : cost.getHint();
    }

    public String getLabel() {
        return cost == null ? null : cost.getLabel();
    }

    /**
     * The start time as sent.
     */
    public String getStart() {
        return startTime;
    }

    public double getLatitude() {
        return parkedVehicleLat;
    }

    public double getLongitude() {
        return parkedVehicleLon;
    }

    /**
     * Who started the action.
     */
    public String getDescription() {
        return note;
    }

    /**
     * The start, or null when there is none or it can't be read.
     */
    public DateTime getParkingStart() {
        return parse(startTime);
    }

    /**
     * The server time of this status, the end of the span it reports; null when unknown.
     */
    public DateTime getParkingEnd() {
        return parse(serverTime);
    }

    /**
     * Now on the server's clock. getStartDateTime().getMillis() - getServerOffset() is the time
     * parked so far.
     */
    public DateTime getStartDateTime() {
        return serverNow();
    }

    /**
     * The start on the server's clock in milliseconds (now when the start is unknown), the point
     * the time parked is counted from.
     */
    public long getServerOffset() {
        DateTime start = getParkingStart();
        return start == null ? serverNow().getMillis() : start.getMillis();
    }

    /**
     * The start as a moment of the day: "today 10:05", "yesterday 23:40", or "28-04-2024 09:00"
     * further back, in the device's time zone. An unknown start gives "".
     */
    public String getFormattedDuration(String today, String yesterday) {
        DateTime start = getParkingStart();
        if (start == null) {
            return "";
        }
        DateTime local = start.toDateTime(org.joda.time.DateTimeZone.getDefault());
        LocalDate day = local.toLocalDate();
        LocalDate now = LocalDate.now();
        String time = local.toString(DateTimeFormat.forPattern("HH:mm"));
        if (day.equals(now)) {
            return today + " " + time;
        }
        if (day.equals(now.minusDays(1))) {
            return yesterday + " " + time;
        }
        return local.toString(DateTimeFormat.forPattern("dd-MM-yyyy")) + " " + time;
    }

    private DateTime serverNow() {
        return new DateTime(System.currentTimeMillis() + clockSkew);
    }

    private static DateTime parse(String time) {
        if (time == null || time.isEmpty()) {
            return null;
        }
        try {
            return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(time);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
