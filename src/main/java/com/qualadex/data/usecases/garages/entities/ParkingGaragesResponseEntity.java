package com.qualadex.data.usecases.garages.entities;

import g7.a_2;
import g7.c_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around the list of garages.
 */
public class ParkingGaragesResponseEntity {
    @a_2
    @c_2("parking_garages")
    public List<ParkingGarageEntity> parkingGarages = new ArrayList<>();

    public List<ParkingGarageEntity> getParkingGarages() {
        return parkingGarages;
    }

    public void setParkingGarages(List<ParkingGarageEntity> parkingGarages) {
        this.parkingGarages = parkingGarages;
    }
}
