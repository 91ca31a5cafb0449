/*
 * Converts stored card, vehicle, transaction, cost and notification-preference entities into the
 * model objects handed to callers, keeping no state between calls, so one instance can serve any
 * number of callers. Most single-entity transforms return null for null input, while the
 * transaction transform always returns a status object. The card transform composes the others: it
 * maps reminder intervals and marks the one matching the card's current interval as selected, maps
 * notification preferences and copies the card's email onto them, and maps each vehicle using the
 * card's own number as its id.
 */
package com.qualadex.data.usecases.cards.mapper;

import com.qualadex.data.realm.RealmString;
import com.qualadex.data.usecases.cardSettings.entities.ReminderIntervalEntity;
import com.qualadex.data.usecases.cardSettings.entities.ReminderSettingsEntity;
import com.qualadex.data.usecases.cardSettings.entities.UserVehicleEntity;
import com.qualadex.data.usecases.cards.entities.ActiveTransactionEntity;
import com.qualadex.data.usecases.cards.entities.CardEntity;
import com.qualadex.data.usecases.cards.entities.ClientNotificationPreferencesEntity;
import com.qualadex.data.usecases.cards.entities.VehicleTransactionEntity;
import com.qualadex.data.usecases.park.entities.ParkNotificationEntity;
import com.qualadex.data.usecases.park.entities.status.ParkedSellingPointEntity;
import com.qualadex.data.usecases.park.entities.status.realm.RealmCostEntry;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import settings.ReminderSettingsModel;

import parking.ParkNotificationModel;

import util.StringUtils;

import api.model.Vehicle;
import api.model.VehicleLookupResult;

import parking2.Cost;
import parking2.ParkingListener;
import parking2.ParkingStatus;

import model.ClientNotificationPreferencesModel;
import model.IntervalOption;

public class CardDataMapper {

    /**
     * Feeds the selling point's fields into a new listener's callbacks one after another and
     * returns it; null input yields null rather than an empty listener.
     */
    private ParkingListener transformParkingSellingPoint(ParkedSellingPointEntity parkedSellingPoint) {

        ParkingListener listener = null;

        if (parkedSellingPoint != null) {
            listener = new ParkingListener();
            listener.onAreaSelected(parkedSellingPoint.getArea());
            listener.onDurationSet(parkedSellingPoint.getAreaDomain());
            listener.onStartTimeChanged(parkedSellingPoint.getSaleDescription());
            listener.onStopSelected(parkedSellingPoint.getGebrDoelGeb());
            listener.onLatitudeChanged(parkedSellingPoint.getLatitude());
            listener.onLongitudeChanged(parkedSellingPoint.getLongitude());
            listener.onNprChanged(parkedSellingPoint.getId());
        }

        return listener;
    }

    /**
     * Builds a parking status from a vehicle's transaction. A vehicle with no transaction
     * therefore gets an empty, not-parked status.
     */
    private ParkingStatus transformTransaction(VehicleTransactionEntity transactionEntity) {

        // Created before the null check so the result is never null; the vehicle transform stores
        // it directly, and the repository later reads it through getTechnicalData without a guard.
        ParkingStatus parkingStatus = new ParkingStatus();

        if (transactionEntity != null) {
            parkingStatus = new ParkingStatus();
            parkingStatus.setAreaId(StringUtils.nullToEmpty(transactionEntity.getAreaId()));
            parkingStatus.setStartTime(transactionEntity.getRequestedStart());
            // Parked is an int flag, and any transaction present sets it to 1 whatever its start
            // time.
            parkingStatus.setParked(1);
            parkingStatus.setParkedVehicleLat(transactionEntity.getLatitude());
            parkingStatus.setParkedVehicleLon(transactionEntity.getLongitude());
            // The transaction id is carried in the message field and the starter in the note
            // field, so readers of the status must look there for them.
            parkingStatus.setMessage(StringUtils.nullToEmpty(transactionEntity.getId()));
            parkingStatus.setNote(StringUtils.nullToEmpty(transactionEntity.getStartedBy()));
            parkingStatus.setServerTime(StringUtils.nullToEmpty(transactionEntity.getServerTime()));
        }

        return parkingStatus;
    }

    /**
     * Every entity is mapped with the same card number; a null list gives an empty list, but a
     * null entry becomes a null element because the single transform returns null for it.
     */
    public List<Vehicle> transform(List<UserVehicleEntity> vehicleEntities, String cardnumber) {

        List<Vehicle> vehicles = new ArrayList<>();

        if (vehicleEntities != null) {
            for (UserVehicleEntity entity : vehicleEntities) {
                vehicles.add(transform(entity, cardnumber));
            }
        }

        return vehicles;
    }

	/**
	 * Unlike the vehicle list transform, entries whose transform returns null are dropped, so the
	 * result can be shorter than the input; the list itself must be non-null because its size is
	 * read first.
	 */
	public List<VehicleLookupResult> transformCards(List<CardEntity> cardEntities) {

		List<VehicleLookupResult> cards = new ArrayList<>(cardEntities.size());

		for (CardEntity entity : cardEntities) {

			final VehicleLookupResult transformedCard = transform(entity);

			if (transformedCard != null) {
				cards.add(transformedCard);
			}
		}

		return cards;
	}

    public Vehicle transform(UserVehicleEntity entity, String cardNumber) {

        Vehicle vehicle = null;

        if (entity != null) {
            vehicle = new Vehicle();
            // An explicit card number overrides the one stored on the entity; callers pass null to
            // keep the entity's own number as the vehicle id.
            if (cardNumber == null) vehicle.setVehicleId(entity.getCardNumber());
            else vehicle.setVehicleId(cardNumber);
            vehicle.setBrand(StringUtils.nullToEmpty(entity.getManufacturer()));
            // Integer flags become booleans by equality with 1: guest 1 gives electric true, while
            // 0 or any other value such as 2 gives false; locked maps to inspected the same way.
            vehicle.setElectric(entity.getGuest() == 1);
            vehicle.setColor(StringUtils.nullToEmpty(entity.getColor()));
            vehicle.setModel(StringUtils.nullToEmpty(entity.getEdition()));
            vehicle.setLicensePlate(StringUtils.nullToEmpty(entity.getLicensePlateNumber()));
            vehicle.setBody(StringUtils.nullToEmpty(entity.getCategory()));
            vehicle.setValid(entity.isActive());
            // Never null here, since the transaction transform builds a status even when the
            // vehicle has no transaction.
            vehicle.setTechnicalData(transformTransaction(entity.getTransaction()));
            vehicle.setInspected(entity.getLocked() == 1);
        }

        return vehicle;
    }

    public VehicleLookupResult transform(CardEntity entity) {

        VehicleLookupResult card = null;

        if (entity != null) {
            card = new VehicleLookupResult();
            card.setReference(entity.getName());
            card.setIgnoredNote(entity.getEmailAddress());
            // Options are selected against the card's current interval; for values 15, 30 and 60
            // with a current interval of 30, only the 30 option is selected.
            card.setAttachments(transform(entity.getReminderIntervalEntitys(), entity.getReminderInterval()));
            final ClientNotificationPreferencesModel preferences = transform(entity.getClientNotificationPreferencesEntity());
            // The preferences entity carries no email, so the card's address is copied in after
            // mapping; when the card has no preferences this is skipped and the status stays null.
            if (preferences != null) {
                preferences.setEmailAddress(entity.getEmailAddress());
            }
            // Each vehicle gets this card's number as its id, even if its stored number differs.
            card.setCardVehicles(transform(entity.getCardVehicle(), entity.getCardNumber()));
            card.setStatus(preferences);
            card.setIgnoredIndex(entity.getId());
            card.setMessage(entity.getCardNumber());
            card.setIgnoredText(entity.getAccountName());
            card.setDate(entity.getCookie());
            card.setIgnoredLimit(entity.getTimesParked());
            // Only exactly 1 enables guest parking; 0 or any other value leaves the card inactive.
            int guestParkingEnabled = entity.getGuestParkingEnabled();
            card.setActive(guestParkingEnabled == 1);
        }

        return card;
    }

    /**
     * Only amount and server time are copied; the server time lands in the hint field.
     */
    public Cost transform(ActiveTransactionEntity transactionEntity) {

        Cost cost = null;

        if (transactionEntity != null) {
            cost = new Cost();
            cost.setAmount(transactionEntity.getAmount());
            cost.setHint(StringUtils.nullToEmpty(transactionEntity.getServerTime()));
        }

        return cost;
    }

    /**
     * Each source value lands in a differently named Cost field: start time in label, end time in
     * currency, adjusted end time in minutes, transaction costs in rate, the inclusive amount in
     * description and VAT in code.
     */
    private Cost transformCost(RealmCostEntry costEntity) {

        Cost cost = null;

        if (costEntity != null) {
            cost = new Cost();
            cost.setLabel(costEntity.getStartTime());
            cost.setAmount(costEntity.getAmount());
            cost.setCurrency(costEntity.getEndTime());
            cost.setMinutes(costEntity.getEndTimeAdjusted());
            cost.setRate(costEntity.getTransactionCosts());
            cost.setDescription(costEntity.getAmountIncTransactionCosts());
            cost.setCode(costEntity.getVAT());
        }

        return cost;
    }

    /**
     * Copies message and time for each non-null entry in input order; the list itself must be
     * non-null because it is iterated directly.
     */
    private List<ParkNotificationModel> transformParkingNotifications(RealmList<ParkNotificationEntity> parkNotifications) {

        final List<ParkNotificationModel> notifications = new ArrayList<>();

        for (ParkNotificationEntity entity : parkNotifications) {

            if (entity != null) {
                final ParkNotificationModel notification = new ParkNotificationModel();
                notification.setMessage(entity.getMessage());
                notification.setTime(entity.getTime());

                notifications.add(notification);
            }
        }

        return notifications;
    }

    /**
     * Null entries are skipped, and every option whose value equals currentInterval is selected,
     * so duplicate values would all be selected and no match leaves none selected.
     */
    private List<IntervalOption> transform(List<ReminderIntervalEntity> reminderIntervalEntitys, int currentInterval) {

        final List<IntervalOption> options = new ArrayList<>();

        if (reminderIntervalEntitys != null) {
            for (ReminderIntervalEntity interval : reminderIntervalEntitys) {
                if (interval != null) {
                    // Not null here, because the single transform returns null only for a null
                    // interval, which was excluded just above.
                    final IntervalOption option = transform(interval);
                    option.setSelected(interval.getValue() == currentInterval);
                    options.add(option);
                }
            }
        }

        return options;
    }

    /**
     * Each of the three channel lists is read as a set of tokens: a null list leaves both flags at
     * the model's defaults, while a present list first resets both to false and then turns push or
     * email on for each case-insensitive match. For example push and EMAIL turn both on, an empty
     * list turns both off, and unknown tokens are ignored.
     */
    public ClientNotificationPreferencesModel transform(ClientNotificationPreferencesEntity entity) {

        ClientNotificationPreferencesModel preferences = null;

        if (entity != null) {
            preferences = new ClientNotificationPreferencesModel();

            if (entity.getParkingExpires() != null) {
                preferences.setParkingExpiresPush(false);
                preferences.setParkingExpiresEmail(false);
                for (RealmString s : entity.getParkingExpires()) {
                    if (s.getString().equalsIgnoreCase("push")) {
                        preferences.setParkingExpiresPush(true);
                    }
                    if (s.getString().equalsIgnoreCase("email")) {
                        preferences.setParkingExpiresEmail(true);
                    }
                }
            }
            if (entity.getStillParked() != null) {
                preferences.setStillParkedPush(false);
                preferences.setStillParkedEmail(false);
                for (RealmString s : entity.getStillParked()) {
                    if (s.getString().equalsIgnoreCase("push")) {
                        preferences.setStillParkedPush(true);
                    }
                    if (s.getString().equalsIgnoreCase("email")) {
                        preferences.setStillParkedEmail(true);
                    }
                }
            }
            if (entity.getTariffChanged() != null) {
                preferences.setTariffChangedPush(false);
                preferences.setTariffChangedEmail(false);
                for (RealmString s : entity.getTariffChanged()) {
                    if (s.getString().equalsIgnoreCase("push")) {
                        preferences.setTariffChangedPush(true);
                    }
                    if (s.getString().equalsIgnoreCase("email")) {
                        preferences.setTariffChangedEmail(true);
                    }
                }

            }
        }

        return preferences;
    }

    /**
     * Copies the enabled flag and reminder time; null input gives null.
     */
    public ReminderSettingsModel transform(ReminderSettingsEntity entity) {

        ReminderSettingsModel preferences = null;

        if (entity != null) {
            preferences = new ReminderSettingsModel();
            preferences.setEnabled(entity.isEnabled());
            preferences.setReminderTime(entity.getReminderTime());
        }

        return preferences;
    }

    public IntervalOption transform(ReminderIntervalEntity entity) {

        IntervalOption option = null;

        if (entity != null) {
            option = new IntervalOption();
            option.setLabel(entity.getLabel());
            option.setValue(entity.getValue());
        }

        return option;
    }
}
