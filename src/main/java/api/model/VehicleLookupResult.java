package api.model;

import java.util.ArrayList;
import java.util.List;

import model.ClientNotificationPreferencesModel;
import model.IntervalOption;

/**
 * A card (account) with its vehicles and notification settings, as CardDataMapper builds it: the
 * message is the card number, the reference the card's name and the date its login cookie.
 */
public class VehicleLookupResult {

    private String reference;
    private String ignoredNote;
    private List<IntervalOption> attachments;
    private Vehicle cardVehicles;
    private ClientNotificationPreferencesModel status;
    private int ignoredIndex;
    private String message;
    private String ignoredText;
    private String date;
    private int ignoredLimit;
    private boolean active;
    private List<Vehicle> vehicles = new ArrayList<>();
    private int count;

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    /**
     * The card's e-mail address.
     */
    public void setIgnoredNote(String ignoredNote) {
        this.ignoredNote = ignoredNote;
    }

    /**
     * The reminder interval options, the card's own one selected.
     */
    public List<IntervalOption> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<IntervalOption> attachments) {
        this.attachments = attachments;
    }

    /**
     * The card's own vehicle.
     */
    public void setCardVehicles(Vehicle cardVehicles) {
        this.cardVehicles = cardVehicles;
    }

    /**
     * The card's own vehicle, whose tag is its plate; null when the card has none.
     */
    public Vehicle getDetails() {
        return cardVehicles;
    }

    public ClientNotificationPreferencesModel getStatus() {
        return status;
    }

    public void setStatus(ClientNotificationPreferencesModel status) {
        this.status = status;
    }

    /**
     * The card's numeric id.
     */
    public void setIgnoredIndex(int ignoredIndex) {
        this.ignoredIndex = ignoredIndex;
    }

    /**
     * The card number.
     */
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * The card number, the id the card is tagged with.
     */
    public String getId() {
        return message;
    }

    /**
     * The account name.
     */
    public void setIgnoredText(String ignoredText) {
        this.ignoredText = ignoredText;
    }

    /**
     * The card's login cookie.
     */
    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    /**
     * How often the card has parked.
     */
    public void setIgnoredLimit(int ignoredLimit) {
        this.ignoredLimit = ignoredLimit;
    }

    /**
     * Guest parking is enabled for the card.
     */
    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public List<Vehicle> getVehicles() {
        return vehicles;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        this.vehicles = vehicles;
    }

    /**
     * How many of the card's vehicles are parked, as counted by the card loaders.
     */
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public boolean hasCount() {
        return count > 0;
    }
}
