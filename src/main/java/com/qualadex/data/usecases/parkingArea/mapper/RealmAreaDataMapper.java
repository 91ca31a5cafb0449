/*
 * Converts parking-area data in both directions between plain entity objects and their
 * Realm-stored counterparts. The two public entry points, realmTransform(RealmAreaEntity) and
 * transformRealm(AreaEntity), walk the area list and hand each nested part to a private helper:
 * selling points, day schedules keyed by string, fares with their price parts, and
 * string-to-string maps. On the way in, maps become RealmLists of key/value holder objects ordered
 * by key through a TreeSet. On the way out, those lists are rebuilt as HashMaps. Null elements are
 * skipped in both directions, and the mapper has no fields, so conversions share no state.
 */
package com.qualadex.data.usecases.parkingArea.mapper;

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

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class RealmAreaDataMapper {
    /**
     * Copies each non-null stored day into a new DayEntity field by field and keeps list order, so
     * three entries with one null give two days. The list itself must be non-null, because
     * iterating a null list throws NullPointerException.
     */
    private List<DayEntity> realmTransformDay(RealmList<RealmDayEntity> day) {
        List<DayEntity> realmDayEntityList = new ArrayList<>();
        DayEntity dayEntity;
        for (RealmDayEntity realmDayEntity : day) {
            if (realmDayEntity != null) {
                dayEntity = new DayEntity();

                dayEntity.setParkingAllowed(realmDayEntity.getParkingAllowed());
                dayEntity.setDefault(realmDayEntity.getDefault());
                dayEntity.setCurrent(realmDayEntity.getCurrent());
                dayEntity.setStartTime(realmDayEntity.getStartTime());
                dayEntity.setEndTime(realmDayEntity.getEndTime());
                dayEntity.setFareCode(realmDayEntity.getFareCode());
                dayEntity.setMaxDuration(realmDayEntity.getMaxDuration());
                realmDayEntityList.add(dayEntity);
            }
        }

        return realmDayEntityList;
    }

    /**
     * Rebuilds the key-to-days map from stored pairs. Being a HashMap, it drops the key order
     * written by transformRealm, and if two pairs share a key the later one wins.
     */
    private Map<String, List<DayEntity>> realmTransformDayList(RealmList<RealmDayMap> days) {
        Map<String, List<DayEntity>> dayList = new HashMap<>();
        for (RealmDayMap realmDayList : days) {
            if (realmDayList != null) {
                dayList.put(realmDayList.getKey(), realmTransformDay(realmDayList.getDayEntities()));
            }
        }

        return dayList;
    }

    /**
     * A stored pair whose fare is null still yields a map entry, mapped to null, because
     * realmTransform(RealmFareEntity) returns null for null.
     */
    private Map<String, FareEntity> realmTransformFare(RealmList<RealmFareMap> fares) {
        Map<String, FareEntity> fareList = new HashMap<>();

        for (RealmFareMap fare : fares) {
            if (fare != null) {
                fareList.put(fare.getKey(), realmTransform(fare.getFareEntity()));
            }
        }
        return fareList;
    }

    /**
     * Inverse of the part loop in transformRealmFareEnitity, which copies the stored hourAmount
     * into hourPrice. The two sides name that field differently, so both places must change
     * together.
     */
    private List<PartEntity> realmTransformPart(RealmList<RealmPartEntity> parts) {

        PartEntity partEntity;
        List<PartEntity> partEntityList = new ArrayList<>();
        for (RealmPartEntity part : parts) {
            if (part != null) {

                partEntity = new PartEntity();
                partEntity.setAmount(part.getAmount());
                partEntity.setTotalAmount(part.getTotalAmount());
                partEntity.setStepSize(part.getStepSize());
                partEntity.setStartDuration(part.getStartDuration());
                partEntity.setEndDuration(part.getEndDuration());
                partEntity.setHourPrice(part.getHourAmount());
                partEntity.setPriceColor(part.getPriceColor());
                partEntityList.add(partEntity);

            }
        }
        return partEntityList;
    }

    /**
     * Builds the stored form of each non-null area for transformRealm. The area list and every
     * nested collection it reads must be non-null, since each helper iterates its input directly.
     */
    private RealmList<RealmAreaDataEntity> transform(List<AreaDataEntity> areas) {

        RealmList<RealmAreaDataEntity> areaDataList = new RealmList<>();
        RealmAreaDataEntity realmArea;
        for (AreaDataEntity area : areas) {
            if (area != null) {

                realmArea = new RealmAreaDataEntity();
                // The custom primary key is built from the id and the area-manager id.
                // realmTransformAreaList never reads it back, so it exists only on the stored
                // side.
                realmArea.set_custom_primary_key(area.getId() + area.getAreaMangerId());
                realmArea.setId(area.getId());
                realmArea.setCurrent(area.getCurrent());
                realmArea.setAreamangerId(area.getAreaMangerId());
                realmArea.setUsageId(area.getUsageId());
                realmArea.setSellingPointList(transformRealm(area.getSellingPointList()));
                realmArea.setDays(transformRealm(area.getDays()));
                realmArea.setFares(transformRealmFare(area.getFares()));
                realmArea.setSpecialFares(transformStringMap(area.getSpecialFares()));
                realmArea.setReferenceDayDates(transformStringMap(area.getReferenceDayDates()));
                realmArea.setIsVignetteArea(area.getIsVignetteArea());

                areaDataList.add(realmArea);
            }
        }

        return areaDataList;
    }

    /**
     * Copying the keys into a TreeSet stores the pairs in natural string order, so keys "B2" and
     * "A1" are written as A1 then B2 whatever the map's iteration order. A null fare value
     * produces a pair holding a null fare entity.
     */
    private RealmList<RealmFareMap> transformRealmFare(Map<String, FareEntity> fares) {
        RealmList<RealmFareMap> realmFareList = new RealmList<>();

        RealmFareMap realmFare;
        TreeSet<String> faresKeySet = new TreeSet<>(fares.keySet());

        for (String key : faresKeySet) {
            if (key != null) {

                realmFare = new RealmFareMap();
                realmFare.setKey(key);
                realmFare.setFareEntity(transformRealmFareEnitity(fares.get(key)));
                realmFareList.add(realmFare);
            }
        }
        return realmFareList;
    }

    /**
     * Returns null for a null fare. Otherwise it copies the ids and every non-null part into a
     * fresh RealmList, and the fare's part list must be non-null.
     */
    private RealmFareEntity transformRealmFareEnitity(FareEntity fare) {
        RealmFareEntity realmFare = null;
        RealmPartEntity realmPart;

        RealmList<RealmPartEntity> realmPartList = new RealmList<>();

        if (fare != null) {
            realmFare = new RealmFareEntity();
            realmFare.setFareId(fare.getFareId());
            realmFare.setRegulationId(fare.getRegulationId());
            // Only the value 1 becomes true. Any other value, for example 2, becomes false and is
            // read back as 0 by realmTransform(RealmFareEntity).
            realmFare.setComplex(fare.getIsComplex() == 1);


            for (PartEntity part : fare.getPartList()) {
                if (part != null) {
                    realmPart = new RealmPartEntity();
                    realmPart.setAmount(part.getAmount());
                    realmPart.setEndDuration(part.getEndDuration());
                    realmPart.setStartDuration(part.getStartDuration());
                    realmPart.setStepSize(part.getStepSize());
                    realmPart.setTotalAmount(part.getTotalAmount());
                    realmPart.setHourAmount(part.getHourPrice());
                    realmPart.setPriceColor(part.getPriceColor());

                    realmPartList.add(realmPart);
                }
            }

            realmFare.setPartList(realmPartList);
        }
        return realmFare;
    }

    /**
     * Flattens stored key/value pairs back into a HashMap and skips null pairs; a repeated key
     * keeps the last value seen.
     */
    private Map<String, String> transformRealmMap(RealmList<RealmStringPair> map) {
        Map<String, String> realmEntity = new HashMap<>();

        for (RealmStringPair stringPair : map) {
            if (stringPair != null) {
                realmEntity.put(stringPair.getKey(), stringPair.getValue());
            }
        }

        return realmEntity;
    }

    /**
     * Serves both special fares and reference day dates despite the parameter name. Pairs are
     * written in sorted key order, so equal maps produce identical lists.
     */
    private RealmList<RealmStringPair> transformStringMap(Map<String, String> specialFares) {
        RealmList<RealmStringPair> realmSpecialFares = new RealmList<>();

        TreeSet<String> faresKeySet = new TreeSet<>(specialFares.keySet());

        RealmStringPair stringPair;
        for (String key : faresKeySet) {
            if (key != null) {
                stringPair = new RealmStringPair();
                stringPair.setKey(key);
                stringPair.setValue(specialFares.get(key));
                realmSpecialFares.add(stringPair);
            }
        }
        return realmSpecialFares;
    }

    /**
     * Public read entry point: null in gives null out, otherwise the whole area list is converted
     * through realmTransformAreaList.
     */
    public AreaEntity realmTransform(RealmAreaEntity area) {
        AreaEntity areaEntity = null;
        if (area != null) {
            areaEntity = new AreaEntity();
            areaEntity.setAreaList(realmTransformAreaList(area.getAreaList()));
        }
        return areaEntity;
    }

    /**
     * Each nested collection goes through its matching helper. The custom primary key set in
     * transform is not copied, so writing the result back relies on transform deriving it again.
     */
    public List<AreaDataEntity> realmTransformAreaList(RealmList<RealmAreaDataEntity> areas) {

        AreaDataEntity areaDataEntity;
        List<AreaDataEntity> areaDataEntityList = new ArrayList<>();
        for (RealmAreaDataEntity area : areas) {
            if (area != null) {

                areaDataEntity = new AreaDataEntity();

                areaDataEntity.setId(area.getId());
                areaDataEntity.setCurrent(area.getCurrent());
                areaDataEntity.setAreaMangerId(area.getAreamangerId());
                areaDataEntity.setUsageId(area.getUsageId());
                areaDataEntity.setSellingPointList(realmTransform(area.getSellingPointList()));
                areaDataEntity.setDays(realmTransformDayList(area.getDays()));
                areaDataEntity.setFares(realmTransformFare(area.getFares()));
                areaDataEntity.setSpecialFares(transformRealmMap(area.getSpecialFares()));
                areaDataEntity.setReferenceDayDates(transformRealmMap(area.getReferenceDayDates()));
                areaDataEntity.setIsVignetteArea(area.getIsVignetteArea());
                areaDataEntityList.add(areaDataEntity);
            }
        }

        return areaDataEntityList;
    }

    /**
     * Public write entry point: null in gives null out. It creates new Realm objects with new and
     * does not itself write them to a Realm.
     */
    public RealmAreaEntity transformRealm(AreaEntity area) {
        RealmAreaEntity realmArea = null;
        if (area != null) {
            realmArea = new RealmAreaEntity();
            realmArea.setAreaList(transform(area.getAreaList()));
        }
        return realmArea;
    }

    /**
     * Inverse of transformRealmFareEnitity: a null fare gives null, and the boolean complex flag
     * becomes 1 or 0.
     */
    private FareEntity realmTransform(RealmFareEntity fare) {
        FareEntity fareEntity = null;

        if (fare != null) {
            fareEntity = new FareEntity();
            fareEntity.setFareId(fare.getFareId());
            fareEntity.setRegulationId(fare.getRegulationId());
            fareEntity.setPartList(realmTransformPart(fare.getPartList()));
            fareEntity.setIsComplex(fare.isComplex() ? 1 : 0);
        }
        return fareEntity;
    }

    /**
     * Writes one key/list pair per day-map key in sorted order. Each key's list must be non-null,
     * null days inside it are dropped, and an empty list still produces a pair with an empty
     * RealmList.
     */
    private RealmList<RealmDayMap> transformRealm(Map<String, List<DayEntity>> days) {

        RealmList<RealmDayMap> realmDay = new RealmList<>();
        RealmDayMap realmDayMap;
        RealmDayEntity realmDayEntity;
        TreeSet<String> daysKeySet = new TreeSet<>(days.keySet());

        for (String key : daysKeySet) {
            if (key != null) {

                realmDayMap = new RealmDayMap();
                realmDayMap.setKey(key);
                RealmList<RealmDayEntity> dayEntity = new RealmList<>();
                for (DayEntity day : days.get(key)) {
                    if (day != null) {
                        realmDayEntity = new RealmDayEntity();
                        realmDayEntity.setParkingAllowed(day.getParkingAllowed());
                        realmDayEntity.setDefault(day.getDefault());
                        realmDayEntity.setCurrent(day.getCurrent());
                        realmDayEntity.setStartTime(day.getStartTime());
                        realmDayEntity.setEndTime(day.getEndTime());
                        realmDayEntity.setFareCode(day.getFareCode());
                        realmDayEntity.setMaxDuration(day.getMaxDuration());
                        dayEntity.add(realmDayEntity);
                    }
                }
                realmDayMap.setDayEntities(dayEntity);
                realmDay.add(realmDayMap);
            }
        }

        return realmDay;
    }

    /**
     * Copies each non-null stored selling point into a new SellingPointEntity, keeping order. It
     * is the private overload used for areas' selling-point lists.
     */
    private List<SellingPointEntity> realmTransform(RealmList<RealmSellingPointEntity> sellingPoints) {
        SellingPointEntity sellingPointEntity;
        List<SellingPointEntity> sellingPointArrayList = new ArrayList<>();

        for (RealmSellingPointEntity sellingPoint : sellingPoints) {
            if (sellingPoint != null) {
                sellingPointEntity = new SellingPointEntity();
                sellingPointEntity.setId(sellingPoint.getId());
                sellingPointEntity.setDistance(sellingPoint.getDistance());
                sellingPointEntity.setDescription(sellingPoint.getDescription());
                sellingPointEntity.setSelected(sellingPoint.getSelected());
                sellingPointEntity.setLatitude(sellingPoint.getLatitude());
                sellingPointEntity.setLongitude(sellingPoint.getLongitude());
                sellingPointArrayList.add(sellingPointEntity);
            }
        }

        return sellingPointArrayList;
    }

    /**
     * Mirror of the read-side selling-point copy with the same six fields. Any field added on one
     * side must be added here too, or it is lost on the round trip.
     */
    private RealmList<RealmSellingPointEntity> transformRealm(List<SellingPointEntity> sellingPoints) {
        RealmList<RealmSellingPointEntity> realmSellingPointArrayList = new RealmList<>();
        RealmSellingPointEntity sellingPointEntity;

        for (SellingPointEntity sellingPoint : sellingPoints) {
            if (sellingPoint != null) {
                sellingPointEntity = new RealmSellingPointEntity();
                sellingPointEntity.setId(sellingPoint.getId());
                sellingPointEntity.setDistance(sellingPoint.getDistance());
                sellingPointEntity.setDescription(sellingPoint.getDescription());
                sellingPointEntity.setSelected(sellingPoint.getSelected());
                sellingPointEntity.setLatitude(sellingPoint.getLatitude());
                sellingPointEntity.setLongitude(sellingPoint.getLongitude());
                realmSellingPointArrayList.add(sellingPointEntity);
            }
        }

        return realmSellingPointArrayList;
    }
}
