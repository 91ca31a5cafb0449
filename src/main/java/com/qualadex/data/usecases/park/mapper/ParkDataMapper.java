/*
 * Converts park responses from the data layer into the models the rest of the app uses: a
 * start-park response becomes a ParkModel, a stop-park response becomes a StopParkModel, and a
 * parking status becomes a ParkingStatus. Each public transform returns null for null input.
 * Otherwise it builds a fresh model and hands nested costs and notification lists to private
 * helpers. The class has no fields, so one instance can serve any number of calls.
 */
package com.qualadex.data.usecases.park.mapper;

import com.qualadex.data.usecases.park.entities.ParkNotificationEntity;
import com.qualadex.data.usecases.park.entities.ParkResponseEntity;
import com.qualadex.data.usecases.park.entities.StopParkResponseEntity;
import com.qualadex.data.usecases.park.entities.status.CostEntity;
import com.qualadex.data.usecases.park.entities.status.ParkStatusEntity;
import com.qualadex.data.usecases.park.entities.status.realm.RealmCostEntry;

import io.realm.RealmList;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import parking.ParkModel;
import parking.ParkNotificationModel;
import parking.StopParkModel;

import parking2.Cost;
import parking2.ParkingStatus;

public class ParkDataMapper {

    /**
     * Copies the fields one to one. The costs value is passed on as given, while the status
     * mapping rebuilds its Cost through transformCost.
     */
    public ParkModel transform(ParkResponseEntity parkResponseEntity) {
        ParkModel parkModel = null;
        if (parkResponseEntity != null) {
            parkModel = new ParkModel();
            parkModel.setAreaId(parkResponseEntity.getAreaId());
            parkModel.setForcedEndtimeN(parkResponseEntity.getForcedEndtimeN());
            parkModel.setForcedEndtime(parkResponseEntity.getForcedEndtime());
            parkModel.setServerTime(parkResponseEntity.getServerTime());
            parkModel.setRightId(parkResponseEntity.getRightId());
            parkModel.setStartTime(parkResponseEntity.getStartTime());
            parkModel.setAreaManagerId(parkResponseEntity.getAreaManagerId());
            parkModel.setAmountIncTransactionCosts(parkResponseEntity.getAmountIncTransactionCosts());
            parkModel.setTransactionCosts(parkResponseEntity.getTransactionCosts());
            parkModel.setVehicleId(parkResponseEntity.getVehicleId());
            parkModel.setCosts(parkResponseEntity.getCosts());
            // As in the status mapping, skipped when null, so transform(List) is never called
            // with a missing list.
            if (parkResponseEntity.getNotifications() != null) {
                parkModel.setNotifications(transform(parkResponseEntity.getNotifications()));
            }
        }
        return parkModel;
    }

    /**
     * Amount, amount with transaction costs and VAT are copied as given. The end time arrives as
     * text and is turned into epoch milliseconds.
     */
    public StopParkModel transform(StopParkResponseEntity parkresponseEntity) {
        StopParkModel model = null;
        if (parkresponseEntity != null) {
            model = new StopParkModel();
            model.setAmount(parkresponseEntity.getAmount());
            model.setAmountIncTransactionCosts(parkresponseEntity.getAmountIncTransactionCosts());
            // The pattern expects exactly three fraction digits and a numeric offset such as +0100
            // for Z. It is built on each call, so no SimpleDateFormat state is shared between
            // calls.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
            if (parkresponseEntity.getEndTime() != null) {
                try {
                    // replaceFirst keeps the first three fraction digits and drops the rest, so a
                    // fraction of .1234567 becomes .123 and fits SSS. On a ParseException the end
                    // time is left unset and the model is still returned.
                    model.setEndTimeMillis(sdf.parse(parkresponseEntity.getEndTime().replaceFirst("(\\.\\d{3})\\d*", "$1")).getTime());
                } catch (ParseException | NullPointerException e) {
                    e.printStackTrace();
                }
            }
            model.setVat(parkresponseEntity.getVat());
        }
        return model;
    }

    public ParkingStatus transform(ParkStatusEntity parkStatusEntity) {
        ParkingStatus parkingStatus = null;
        if (parkStatusEntity != null) {
            parkingStatus = new ParkingStatus();
            parkingStatus.setAreaId(parkStatusEntity.getAreaId());
            parkingStatus.setServerTime(parkStatusEntity.getServerTime());
            parkingStatus.setRequestedStop(parkStatusEntity.getRequestedStop());
            parkingStatus.setStartTime(parkStatusEntity.getStartTime());
            parkingStatus.setSellingPoint(parkStatusEntity.getFictionalSellingpoint());
            // transformCost returns null when the entity has no cost, so the status then carries a
            // null cost.
            parkingStatus.setCost(transformCost(parkStatusEntity.getCost()));
            parkingStatus.setParked(parkStatusEntity.getParked());
            parkingStatus.setForcedEndtime(parkStatusEntity.getForcedEndtime());
            parkingStatus.setNpr(parkStatusEntity.getNpr());
            if (parkStatusEntity.getLocation() != null) {
                // Double.parseDouble throws NumberFormatException for text that is not a number,
                // and that exception escapes this method. A missing location object is the only
                // case that is skipped.
                parkingStatus.setParkedVehicleLat(Double.parseDouble(parkStatusEntity.getLocation().getLatitude()));
                parkingStatus.setParkedVehicleLon(Double.parseDouble(parkStatusEntity.getLocation().getLongitude()));
            }
            // The helper loops over the list directly and would throw on null, so the list is
            // checked first.
            if (parkStatusEntity.getNotifications() != null) {
                parkingStatus.setNotifications(transformNotifications(parkStatusEntity.getNotifications()));
            }
        }
        return parkingStatus;

    }

    private RealmCostEntry realmTransformCost(Cost cost) {
        RealmCostEntry realmCostEntry = null;
        if (cost != null) {
            realmCostEntry = new RealmCostEntry();
            realmCostEntry.setStartTime(cost.getLabel());
            realmCostEntry.setAmount(cost.getAmount());
            realmCostEntry.setEndTime(cost.getCurrency());
            realmCostEntry.setEndTimeAdjusted(cost.getMinutes());
            realmCostEntry.setTransactionCosts(cost.getRate());
            realmCostEntry.setAmountIncTransactionCosts(cost.getDescription());
            realmCostEntry.setVAT(cost.getCode());
        }
        return realmCostEntry;
    }

    private RealmList<ParkNotificationEntity> realmTransformNotification(List<ParkNotificationModel> parkNotificationModelList) {
        RealmList<ParkNotificationEntity> realmParkNotifications = new RealmList<>();
        for (ParkNotificationModel parkNotification : parkNotificationModelList) {
            if (parkNotification != null) {
                ParkNotificationEntity parkNotificationEntity = new ParkNotificationEntity();
                parkNotificationEntity.setMessage(parkNotification.getMessage());
                parkNotificationEntity.setTime(parkNotification.getTime());
                realmParkNotifications.add(parkNotificationEntity);
            }
        }
        return realmParkNotifications;
    }

    /**
     * Builds a parking2 Cost from the stored entity and returns null for null input. Each setter
     * takes the entity getter written beside it, so a field change on either side means updating
     * that pairing here.
     */
    private Cost transformCost(CostEntity costEntity) {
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
     * Null elements are skipped, so the result can be shorter than the input, and an empty input
     * gives an empty list. A null list throws, which is why callers check first.
     */
    private List<ParkNotificationModel> transform(List<ParkNotificationEntity> parkNotifications) {
        List<ParkNotificationModel> parkNotificationModels = new ArrayList<>();
        for (ParkNotificationEntity parkNotification : parkNotifications) {
            if (parkNotification != null) {
                ParkNotificationModel pnm = new ParkNotificationModel();
                pnm.setMessage(parkNotification.getMessage());
                pnm.setTime(parkNotification.getTime());
                parkNotificationModels.add(pnm);
            }
        }
        return parkNotificationModels;
    }

    /**
     * Uses the same element rule as transform(List): null entries are dropped, and message and
     * time are copied into a new model for each entry.
     */
    private List<ParkNotificationModel> transformNotifications(List<ParkNotificationEntity> parkNotifications) {
        List<ParkNotificationModel> parkNotificationModels = new ArrayList<>();
        for (ParkNotificationEntity parkNotification : parkNotifications) {
            if (parkNotification != null) {
                ParkNotificationModel pnm = new ParkNotificationModel();
                pnm.setTime(parkNotification.getTime());
                pnm.setMessage(parkNotification.getMessage());
                parkNotificationModels.add(pnm);
            }
        }
        return parkNotificationModels;
    }
}
