/*
 * Converts AreaEntity data-layer objects along two separate paths. transform(AreaEntity) builds
 * app-side models (ParkingAreaResponse, ParkingArea, DaySchedule, FareGroup,
 * ParkingTariffFormatter, ParkingSellingPoint), parsing numeric strings and turning int flags into
 * booleans by comparing them with 1. transformRealm(AreaEntity) builds unmanaged Realm objects for
 * storage, keeping the raw strings and flags and turning each map into a key-sorted RealmList of
 * key/value wrappers. The class keeps no state. Its list helpers skip null elements but expect the
 * collections themselves to be non-null.
 */
package com.qualadex.data.usecases.parkingArea.mapper;

import android.graphics.Color;

import app.map.ParkingArea;
import app.map.ParkingAreaResponse;
import app.map.ParkingSellingPoint;
import app.map.DaySchedule;
import app.map.FareGroup;
import app.map.ParkingTariffFormatter;

import com.qualadex.data.usecases.parkingArea.entities.AreaDataEntity;
import com.qualadex.data.usecases.parkingArea.entities.AreaEntity;
import com.qualadex.data.usecases.parkingArea.entities.DayEntity;
import com.qualadex.data.usecases.parkingArea.entities.FareEntity;
import com.qualadex.data.usecases.parkingArea.entities.PartEntity;
import com.qualadex.data.usecases.parkingArea.entities.SellingPointEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmAreaDataEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmAreaEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmDayEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmDayMap;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmFareEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmFareMap;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmPartEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmSellingPointEntity;
import com.qualadex.data.usecases.parkingArea.entities.realmEntities.RealmStringPair;

import util.StringUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Mapper class used to transform data layer entities into [ParkingArea] models
 * and into Realm entities.
 */
public class ParkingAreaDataMapper {

    /**
     * Returns null for a null input, which transformAreaList then drops. A non-null area must
     * carry a non-null selling point list, days map and fares map, because the helpers iterate
     * them directly.
     */
    private ParkingArea transformArea(AreaDataEntity areaDataEntity) {

        ParkingArea parkingArea = null;

        if (areaDataEntity != null) {

            parkingArea = new ParkingArea();
            parkingArea.setId(areaDataEntity.getId());
            parkingArea.setCurrent(areaDataEntity.getCurrent());
            parkingArea.setSellingPointList(transformSellingPointList(areaDataEntity.getSellingPointList()));
            parkingArea.setSchedules(transformDays(areaDataEntity.getDays()));
            parkingArea.setFareGroups(transformFares(areaDataEntity.getFares()));
            parkingArea.setUsageId(areaDataEntity.getUsageId());
            parkingArea.setSpecialFares(areaDataEntity.getSpecialFares());
            parkingArea.setReferenceDayDates(areaDataEntity.getReferenceDayDates());
            // Only the value 1 marks a vignette area; 0, 2 or any other value becomes false.
            parkingArea.setVignetteArea(areaDataEntity.getIsVignetteArea() == 1);
        }

        return parkingArea;
    }

    private List<ParkingArea> transformAreaList(List<AreaDataEntity> areaDataEntityList) {

        // Presized to the input length, but the result can be shorter because null entries are
        // left out; for example, [a, null, b] gives two areas.
        List<ParkingArea> parkingAreaList = new ArrayList<>(areaDataEntityList.size());

        for (AreaDataEntity areaDataEntity: areaDataEntityList) {

            ParkingArea parkingArea = transformArea(areaDataEntity);

            if (parkingArea != null) {
                parkingAreaList.add(parkingArea);
            }
        }

        return parkingAreaList;
    }

    private DaySchedule transformDay(DayEntity dayEntity) {

        DaySchedule daySchedule = null;

        if (dayEntity != null) {

            daySchedule = new DaySchedule();
            daySchedule.setParkingAllowed(dayEntity.getParkingAllowed());
            daySchedule.setDefault(dayEntity.getDefault());
            daySchedule.setCurrent(dayEntity.getCurrent());
            daySchedule.setFareGroupId(dayEntity.getFareCode());
            daySchedule.setStartTime(dayEntity.getStartTime());
            daySchedule.setEndTime(dayEntity.getEndTime());
            daySchedule.setMaxDuration(dayEntity.getMaxDuration());
        }

        return daySchedule;
    }

    private List<DaySchedule> transformDayList(List<DayEntity> dayEntityList) {

        List<DaySchedule> daySchedules = new ArrayList<>(dayEntityList.size());

        for (DayEntity dayEntity: dayEntityList) {

            DaySchedule daySchedule = transformDay(dayEntity);

            if (daySchedule != null) {
                daySchedules.add(daySchedule);
            }
        }

        return daySchedules;
    }

    private Map<String, List<DaySchedule>> transformDays(Map<String, List<DayEntity>> daysMap) {

        Map<String, List<DaySchedule>> result = new HashMap<>();

        for (Map.Entry<String, List<DayEntity>> entry : daysMap.entrySet()) {
            // Keys carry over unchanged, and each value list keeps its order with null days
            // removed; the HashMap result itself has no key order.
            String key = entry.getKey().toString();
            List<DaySchedule> value = transformDayList(entry.getValue());
            result.put(key, value);
        }

        return result;
    }

    private FareGroup transformFare(FareEntity fareEntity) {

        FareGroup fareGroup = null;

        if (fareEntity != null) {

            fareGroup = new FareGroup();
            fareGroup.setFareId(fareEntity.getFareId());
            fareGroup.setRegulationId(fareEntity.getRegulationId());
            // The complex flag is computed once from getIsComplex() == 1 and passed down, so every
            // part of this fare gets the same setting.
            fareGroup.setFarePartList(transformPartList(fareEntity.getPartList(), fareEntity.getIsComplex() == 1));
            fareGroup.setComplex(fareEntity.getIsComplex() == 1);
        }

        return fareGroup;
    }

    private Map<String, FareGroup> transformFares(Map<String, FareEntity> faresMap) {

        Map<String, FareGroup> result = new HashMap<>();

        for (Map.Entry<String, FareEntity> entry : faresMap.entrySet()) {
            String key = entry.getKey().toString();
            // A null fare stays null, and it is stored under its key instead of being dropped,
            // unlike the list helpers.
            FareGroup value = transformFare(entry.getValue());
            result.put(key, value);
        }

        return result;
    }

    /**
     * Parses the part's text fields into numbers: amount with Double.parseDouble, and end
     * duration, start duration and step size with Integer.parseInt. An amount of "1.50" becomes
     * 1.5, and an end duration of "120" becomes 120 parked minutes. A non-numeric string throws
     * NumberFormatException, a null amount throws NullPointerException, and either one aborts the
     * whole mapping.
     */
    private ParkingTariffFormatter transformPart(PartEntity partEntity, boolean isComplexParking) {

        ParkingTariffFormatter parkingTariffFormatter = null;

        if (partEntity != null) {

            parkingTariffFormatter = new ParkingTariffFormatter();
            parkingTariffFormatter.setDayPrice(Double.parseDouble(partEntity.getAmount()));
            // The names cross here: getEndDuration() feeds setParkedMinutes, and
            // getStartDuration() feeds setFreeMinutes.
            parkingTariffFormatter.setParkedMinutes(Integer.parseInt(partEntity.getEndDuration()));
            parkingTariffFormatter.setFreeMinutes(Integer.parseInt(partEntity.getStartDuration()));
            parkingTariffFormatter.setStepSize(Integer.parseInt(partEntity.getStepSize()));
            parkingTariffFormatter.setTotalAmount(partEntity.getTotalAmount());
            parkingTariffFormatter.setHourlyPrice(partEntity.getHourPrice());

            // Only a true flag is written, so for a simple fare the formatter keeps whatever
            // default its complex-pricing setting has.
            if (isComplexParking) parkingTariffFormatter.setComplexPricing(isComplexParking);

            // The formatted hex gets a "#" prefix before parsing; if it returns "FF0000",
            // Color.parseColor("#FF0000") gives an opaque red int. An empty result skips the call
            // and leaves the day limit unset, while text that is not a valid color makes
            // Color.parseColor throw IllegalArgumentException.
            String priceColor = StringUtils.formatColorHex(partEntity.getPriceColor());
            if (!priceColor.isEmpty()) {
                parkingTariffFormatter.setDayLimit(Color.parseColor("#" + priceColor));
            }
        }

        return parkingTariffFormatter;
    }

    private List<ParkingTariffFormatter> transformPartList(List<PartEntity> partEntityList,
                                                           boolean isComplexParking) {

        // Null parts are skipped, so the formatter list can be shorter than the part list.
        List<ParkingTariffFormatter> parkingTariffFormatIn = new ArrayList<>(partEntityList.size());

        for (PartEntity partEntity: partEntityList) {

            ParkingTariffFormatter parkingTariffFormatter = transformPart(partEntity, isComplexParking);

            if (parkingTariffFormatter != null) {
                parkingTariffFormatIn.add(parkingTariffFormatter);
            }
        }

        return parkingTariffFormatIn;
    }

    /**
     * The Realm counterpart of transformSellingPointList: it copies the same six fields into new
     * unmanaged RealmSellingPointEntity objects and skips null entries; the input list itself must
     * not be null.
     */
    private RealmList<RealmSellingPointEntity> transformRealm(List<SellingPointEntity> sellingPointEntityList) {

        RealmList<RealmSellingPointEntity> parkingSellingPoints = new RealmList<>() ;
        for (SellingPointEntity sellingPointEntity: sellingPointEntityList) {

            if (sellingPointEntity != null) {

                RealmSellingPointEntity sellingPoint = new RealmSellingPointEntity();

                sellingPoint.setId(sellingPointEntity.getId());
                sellingPoint.setDistance(sellingPointEntity.getDistance());
                sellingPoint.setDescription(sellingPointEntity.getDescription());
                sellingPoint.setSelected(sellingPointEntity.getSelected());
                sellingPoint.setLatitude(sellingPointEntity.getLatitude());
                sellingPoint.setLongitude(sellingPointEntity.getLongitude());

                parkingSellingPoints.add(sellingPoint);
            }
        }

        return parkingSellingPoints;
    }

    /**
     * Null input yields null, which transformSellingPointList drops.
     */
    private ParkingSellingPoint transformSellingPoint(SellingPointEntity sellingPointEntity) {

        ParkingSellingPoint sellingPoint = null;

        if (sellingPointEntity != null) {

            sellingPoint = new ParkingSellingPoint();

            sellingPoint.setId(sellingPointEntity.getId());
            sellingPoint.setDistance(sellingPointEntity.getDistance());
            sellingPoint.setDescription(sellingPointEntity.getDescription());
            sellingPoint.setSelected(sellingPointEntity.getSelected());
            sellingPoint.setLatitude(sellingPointEntity.getLatitude());
            sellingPoint.setLongitude(sellingPointEntity.getLongitude());
        }

        return sellingPoint;
    }

    private List<ParkingSellingPoint> transformSellingPointList(List<SellingPointEntity> sellingPointEntityList) {

        List<ParkingSellingPoint> parkingSellingPoints = new ArrayList<>(sellingPointEntityList.size()) ;

        for (SellingPointEntity sellingPointEntity: sellingPointEntityList) {

            ParkingSellingPoint sellingPoint = transformSellingPoint(sellingPointEntity);

            if (sellingPoint != null) {
                parkingSellingPoints.add(sellingPoint);
            }
        }

        return parkingSellingPoints;
    }

    /**
     * Transform a {@link AreaEntity} into an {@link ParkingAreaResponse}.
     *
     * @param areaEntity Object to be transformed.
     * @return {@link ParkingAreaResponse} if valid {@link AreaEntity} otherwise null.
     */
    public ParkingAreaResponse transform(AreaEntity areaEntity) {

        // Only the area list is mapped element by element; error code, border flag and server time
        // are copied straight across. getAreaList() must not return null for a non-null
        // AreaEntity.
        ParkingAreaResponse parkingAreaResponse = null;

        if (areaEntity != null) {

            parkingAreaResponse = new ParkingAreaResponse();

            parkingAreaResponse.setErrorCode(areaEntity.getErrorCode());
            parkingAreaResponse.setCloseToBorder(areaEntity.getCloseToBorder());
            parkingAreaResponse.setServerTime(areaEntity.getServerTime());
            parkingAreaResponse.setAreaList(transformAreaList(areaEntity.getAreaList()));
        }

        return parkingAreaResponse;
    }

    /**
     * Transform a {@link AreaEntity} into an {@link RealmAreaEntity}.
     *
     * @param areaEntity Object to be transformed.
     * @return {@link RealmAreaEntity} if valid {@link AreaEntity} otherwise null.
     */
    public RealmAreaEntity transformRealm(AreaEntity areaEntity) {

        // Keeps only the area list; the error code, border flag and server time that
        // transform(AreaEntity) copies are not stored on the Realm entity.
        RealmAreaEntity parkingAreaResponse = null;

        if (areaEntity != null) {

            parkingAreaResponse = new RealmAreaEntity();

            // This resolves to the private transform(List) overload, which builds Realm objects,
            // not to the public transform that builds a ParkingAreaResponse.
            parkingAreaResponse.setAreaList(transform(areaEntity.getAreaList()));
        }

        return parkingAreaResponse;
    }

    /**
     * Turns the days map into one RealmDayMap per key, ordered by the keys' natural String order
     * because they come from a TreeSet; keys "tue" and "mon" come out as "mon", then "tue". Each
     * entry wraps its day list copied into RealmDayEntity objects in the original order, minus
     * null days.
     */
    private RealmList<RealmDayMap> transformRealm(Map<String, List<DayEntity>> days){

        RealmList<RealmDayMap> result = new RealmList<>();
        TreeSet<String> list = new TreeSet<>(days.keySet());
        for (String key: list){

            if (key != null) {

                RealmDayMap realmDayMap = new RealmDayMap();

                realmDayMap.setKey(key);

                RealmList<RealmDayEntity> dayEntities = new RealmList<>();
                // The key must map to a list here, because the loop below iterates it directly.
                List<DayEntity> dayList = days.get(key);
                for (DayEntity day : dayList) {

                    if (day != null) {

                        RealmDayEntity realmDay = new RealmDayEntity();

                        realmDay.setParkingAllowed(day.getParkingAllowed());
                        realmDay.setDefault(day.getDefault());
                        realmDay.setCurrent(day.getCurrent());
                        realmDay.setStartTime(day.getStartTime());
                        realmDay.setEndTime(day.getEndTime());
                        realmDay.setFareCode(day.getFareCode());
                        realmDay.setMaxDuration(day.getMaxDuration());

                        dayEntities.add(realmDay);
                    }
                }
                realmDayMap.setDayEntities(dayEntities);

                result.add(realmDayMap);
            }
        }

        return result;
    }

    /**
     * Builds one RealmAreaDataEntity per non-null area, pulling in the Realm forms of its selling
     * points, days, fares and the two string maps. Unlike transformArea, the vignette value is
     * stored as the raw int rather than compared with 1.
     */
    private RealmList<RealmAreaDataEntity> transform(List<AreaDataEntity> areaDataEntities){

        RealmList<RealmAreaDataEntity> result = new RealmList<>();
        for (AreaDataEntity item: areaDataEntities){

            if (item != null) {

                RealmAreaDataEntity realmItem = new RealmAreaDataEntity();

                // The custom primary key is computed from both getId() and getAreaMangerId()
                // joined with +, so changing either value alone gives a different key.
                realmItem.set_custom_primary_key(item.getId() + item.getAreaMangerId());
                realmItem.setId(item.getId());
                realmItem.setCurrent(item.getCurrent());
                realmItem.setAreamangerId(item.getAreaMangerId());
                realmItem.setUsageId(item.getUsageId());
                realmItem.setSellingPointList(transformRealm(item.getSellingPointList()));
                realmItem.setDays(transformRealm(item.getDays()));
                realmItem.setFares(transformRealmFare(item.getFares()));
                realmItem.setSpecialFares(transformStringMap(item.getSpecialFares()));
                realmItem.setReferenceDayDates(transformStringMap(item.getReferenceDayDates()));

                result.add(realmItem);

                // Set after the item is added; the unmanaged list holds this same object, so the
                // value still reaches the entry in result.
                realmItem.setIsVignetteArea(item.getIsVignetteArea());
            }
        }

        return result;
    }

    /**
     * Flattens a String map into RealmStringPair entries sorted by key; for {"b":"2","a":"1"} the
     * list is (a,1), then (b,2). Values are copied unchanged, including null ones.
     */
    private RealmList<RealmStringPair> transformStringMap(Map<String, String> map){

        RealmList<RealmStringPair> result = new RealmList<>();
        TreeSet<String> list = new TreeSet<>(map.keySet());
        for (String key: list){

            if (key != null) {

                RealmStringPair realmStringPair = new RealmStringPair();
                realmStringPair.setKey(key);
                realmStringPair.setValue(map.get(key));

                result.add(realmStringPair);
            }
        }

        return result;
    }

    /**
     * Uses the same sorted walk over keys as transformStringMap, but each value goes through
     * transformRealmFareEnitity; a null fare still produces a RealmFareMap entry whose fare entity
     * is null.
     */
    private RealmList<RealmFareMap> transformRealmFare(Map<String, FareEntity> map){

        RealmList<RealmFareMap> result = new RealmList<>();
        TreeSet<String> list = new TreeSet<>(map.keySet());
        for (String key: list){

            if (key != null) {

                RealmFareMap realmFareMap = new RealmFareMap();
                realmFareMap.setKey(key);
                realmFareMap.setFareEntity(transformRealmFareEnitity(map.get(key)));

                result.add(realmFareMap);
            }
        }

        return result;
    }

    /**
     * Copies the fare and its parts into Realm form without parsing: amount, durations and step
     * size stay as the strings given, so, unlike transformPart, nothing here throws on a
     * non-numeric value. The complex flag becomes a boolean by the same == 1 rule, and
     * getHourPrice feeds setHourAmount.
     */
    private RealmFareEntity transformRealmFareEnitity(FareEntity fareEntity){

        RealmFareEntity realmFareEntity = null;

        if (fareEntity != null) {

            realmFareEntity = new RealmFareEntity();
            realmFareEntity.setFareId(fareEntity.getFareId());
            realmFareEntity.setRegulationId(fareEntity.getRegulationId());
            realmFareEntity.setComplex(fareEntity.getIsComplex() == 1);

            RealmList<RealmPartEntity> parts = new RealmList<>();
            // getPartList() must be non-null; null parts inside it are skipped.
            List<PartEntity> partList = fareEntity.getPartList();
            for (PartEntity part: partList){

                if (part != null) {
                    RealmPartEntity newRealmPartEntity = new RealmPartEntity();
                    newRealmPartEntity.setAmount(part.getAmount());
                    newRealmPartEntity.setEndDuration(part.getEndDuration());
                    newRealmPartEntity.setStartDuration(part.getStartDuration());
                    newRealmPartEntity.setStepSize(part.getStepSize());
                    newRealmPartEntity.setTotalAmount(part.getTotalAmount());
                    newRealmPartEntity.setHourAmount(part.getHourPrice());
                    newRealmPartEntity.setPriceColor(part.getPriceColor());

                    parts.add(newRealmPartEntity);
                }
            }

            realmFareEntity.setPartList(parts);
        }

        return realmFareEntity;
    }
}
