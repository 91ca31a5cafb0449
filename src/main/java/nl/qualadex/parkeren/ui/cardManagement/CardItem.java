/*
 * Mutable holder for one card's display fields and its vehicles. The presenter fills it field by
 * field, and the pager adapter reads it to build a page. The add-card flag has a getter but no
 * setter here, so it stays false.
 */
package nl.qualadex.parkeren.ui.cardManagement;

import java.util.ArrayList;
import java.util.List;

import api.model.Vehicle;

public class CardItem {
    private boolean addCard;
    private String name;
    private String cardNumber;
    private String licensePlate;
    private boolean active;
    private String extraInfo;

    /**
     * Starts as an empty list, so getVehicles never returns null.
     */
    private List<Vehicle> vehicles = new ArrayList<>();

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getLicensePlate() {
        return licensePlate;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public String getName() {
        return name;
    }


    public List<Vehicle> getVehicles() {
        return this.vehicles;
    }

    public boolean getAddCard() {
        return this.addCard;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setLicensePlate(String licensePlate) {
        this.licensePlate = licensePlate;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setVehicles(List<Vehicle> vehicles) {
        // Copies into the list this item owns instead of keeping the caller's list, so later
        // changes to the argument do not show up here.
        this.vehicles.clear();
        this.vehicles.addAll(vehicles);
    }
}
