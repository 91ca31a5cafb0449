/*
 * Converts garage entities from the data layer into the domain's ParkingGarage and
 * ParkingGarageDetail objects. Every text field passes through StringUtils.clean before it is set.
 * Numeric flags in the entities become booleans by comparing them with 1. The detail mapping also
 * rebuilds the tariffs as a map keyed by day index 0 to 6. A single opening-times entity is
 * wrapped into a one-element list.
 */
package com.qualadex.data.usecases.garages.mapper;

import com.qualadex.data.common.entities.KeyValueEntity;
import com.qualadex.data.usecases.garages.entities.EntryTimeEntity;
import com.qualadex.data.usecases.garages.entities.OpeningTimesEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageDetailEntity;
import com.qualadex.data.usecases.garages.entities.ParkingGarageEntity;
import com.qualadex.data.usecases.garages.entities.TariffEntity;

import util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import model.KeyValue;

import parking.EntryTime;
import parking.OpeningTimes;
import garages.ParkingGarage;
import parking.ParkingGarageDetail;

public class ParkingGarageDataMapper {

    /**
     * Builds the list garage by garage. Null elements are skipped, so the result can be shorter
     * than the input; the input list itself is dereferenced and must not be null.
     */
    public List<ParkingGarage> transform(List<ParkingGarageEntity> garagesEntities) {
        List<ParkingGarage> garages = new ArrayList<>();
        for (ParkingGarageEntity garageEntity : garagesEntities) {
            if (garageEntity != null) {
                ParkingGarage garage = new ParkingGarage();
                garage.setId(garageEntity.getId());
                garage.setCity(StringUtils.clean(garageEntity.getCity()));
                garage.setName(StringUtils.clean(garageEntity.getName()));
                garage.setStreet(StringUtils.clean(garageEntity.getStreet()));
                garage.setLatitude(garageEntity.getLatitude());
                garage.setLongitude(garageEntity.getLongitude());
                garage.setParkingType(garageEntity.getParkingType());
                garage.setPostalCode(garageEntity.getPostalCode());
                // The flag stays three-valued: 1 gives true, 0 or any other number gives false,
                // and a missing value stays null rather than defaulting to false.
                garage.setParkingPossible(garageEntity.getParkingPossible() != null ? garageEntity.getParkingPossible() == 1 : null);
                garage.setHousenumber(StringUtils.clean(garageEntity.getHousenumber()));
                garages.add(garage);
            }
        }
        return garages;
    }

    /**
     * Returns null for a null entity. Otherwise it copies the scalar fields first, then builds the
     * details, tariffs and opening times; each is guarded by its own null check.
     */
    public ParkingGarageDetail transform(ParkingGarageDetailEntity garageDetailEntity) {
        if (garageDetailEntity != null) {
            ParkingGarageDetail garageDetail = new ParkingGarageDetail();
            garageDetail.setId(garageDetailEntity.getId());
            garageDetail.setCity(StringUtils.clean(garageDetailEntity.getCity()));
            // Operator name and logo are left unset when the entity has no operator, so both can
            // be null on the result.
            if (garageDetailEntity.getOperator()!=null) {
                garageDetail.setOperatorName(StringUtils.clean(garageDetailEntity.getOperator().getDisplayName()));
                garageDetail.setOperatorLogo(StringUtils.clean(garageDetailEntity.getOperator().getLogo()));
            }
            garageDetail.setName(StringUtils.clean(garageDetailEntity.getName()));
            garageDetail.setStreet(StringUtils.clean(garageDetailEntity.getStreet()));
            garageDetail.setLatitude(garageDetailEntity.getLatitude());
            garageDetail.setLongitude(garageDetailEntity.getLongitude());
            garageDetail.setParkingType(garageDetailEntity.getParkingType());
            garageDetail.setHousenumber(StringUtils.clean(garageDetailEntity.getHousenumber()));
            // Unlike parkingPossible, this flag and the two flags on the opening times collapse to
            // false for any value other than 1.
            garageDetail.setAlwaysOpen(garageDetailEntity.getAlwaysOpen()==1);
            garageDetail.setAvailableCapacity(garageDetailEntity.getAvailableCapacity());
            garageDetail.setCapacity(garageDetailEntity.getCapacity());
            // Details is set even when the entity has none, so callers receive an empty list
            // instead of null.
            List<KeyValue> details = new ArrayList<>();
            if (garageDetailEntity.getDetails()!=null) {
                for (KeyValueEntity detail : garageDetailEntity.getDetails()) {
                    KeyValue keyValue = new KeyValue();
                    keyValue.setKey(StringUtils.clean(detail.getKey()));
                    keyValue.setValue(StringUtils.clean(detail.getValue()));
                    details.add(keyValue);
                }
            }
            garageDetail.setDetails(details);

            if (garageDetailEntity.getTariffs() != null) {
                // Pre-filling keys 0 to 6 with empty lists guarantees all seven keys exist. For
                // example, if only get3() returns ["a", "b"], the map holds key 3 with those two
                // entries and keys 0-2 and 4-6 with empty lists. Tariffs stay unset when the
                // entity has none.
                Map<Integer, List<String>> tariffs = new HashMap<>(7);
                for (int i = 0; i < 7; i++) {
                    tariffs.put(i, new ArrayList<>());
                }
                TariffEntity tariffsJson = garageDetailEntity.getTariffs();
                // Each accessor is checked separately because any single day's list may be null;
                // addAll copies its entries into the prepared list.
                if (tariffsJson.get0() != null) tariffs.get(0).addAll(tariffsJson.get0());
                if (tariffsJson.get1() != null) tariffs.get(1).addAll(tariffsJson.get1());
                if (tariffsJson.get2() != null) tariffs.get(2).addAll(tariffsJson.get2());
                if (tariffsJson.get3() != null) tariffs.get(3).addAll(tariffsJson.get3());
                if (tariffsJson.get4() != null) tariffs.get(4).addAll(tariffsJson.get4());
                if (tariffsJson.get5() != null) tariffs.get(5).addAll(tariffsJson.get5());
                if (tariffsJson.get6() != null) tariffs.get(6).addAll(tariffsJson.get6());
                garageDetail.setTariffs(tariffs);
            }

            // The entity holds one opening-times block, so the resulting list always has exactly
            // one element when opening times are present.
            if (garageDetailEntity.getOpeningTimes() != null) {
                List<OpeningTimes> openings = new ArrayList<>();
                OpeningTimesEntity openingTimesEntity = garageDetailEntity.getOpeningTimes();
                OpeningTimes o = new OpeningTimes();
                o.setPeriodName(StringUtils.clean(openingTimesEntity.getPeriodName()));
                o.setOpenAllYear(openingTimesEntity.isOpenAllYear()==1);
                o.setExitPossibleAllDay(openingTimesEntity.isExitPossibleAllDay()==1);
                if (openingTimesEntity.getEntryTimes() != null) {
                    List<EntryTime> entryTimes = new ArrayList<>();
                    for (EntryTimeEntity e : openingTimesEntity.getEntryTimes()) {
                        // Null entry times are dropped. The days value is copied as is, while the
                        // two time strings are cleaned.
                        if (e != null) {
                            EntryTime entryTime = new EntryTime();
                            entryTime.setDays(e.getDays());
                            entryTime.setEnterFrom(StringUtils.clean(e.getEnterFrom()));
                            entryTime.setEnterUntil(StringUtils.clean(e.getEnterUntil()));
                            entryTimes.add(entryTime);
                        }
                    }
                    o.setEntryTimes(entryTimes);
                }
                openings.add(o);
                garageDetail.setOpeningTimes(openings);
            }

            return garageDetail;
        } else {
            return null;
        }
    }
}
