/*
 * Supplies ParkingAreaDataMapper objects for injection: create() hands back one shared factory,
 * while get() and newInstance() build a fresh mapper on each call.
 */
package com.qualadex.data.usecases.parkingArea.mapper;

import javax.inject.Provider;

public final class ParkingAreaDataMapper_Factory implements Provider {


    @Override
    public ParkingAreaDataMapper get() {
        return newInstance();
    }

    public static ParkingAreaDataMapper_Factory create() {
        return ParkingAreaDataMapper_Factory.InstanceHolder.INSTANCE;
    }

    public static ParkingAreaDataMapper newInstance() {
        return new ParkingAreaDataMapper();
    }

    /**
     * The holder class delays building the shared factory until create() first touches it.
     */
    private static final class InstanceHolder {
        private static final ParkingAreaDataMapper_Factory INSTANCE = new ParkingAreaDataMapper_Factory();
    }
}
