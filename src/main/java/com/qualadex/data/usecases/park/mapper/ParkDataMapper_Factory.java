/*
 * Supplies ParkDataMapper instances for injection. create hands out one shared factory, and each
 * get builds a new mapper.
 */
package com.qualadex.data.usecases.park.mapper;

import javax.inject.Provider;

public final class ParkDataMapper_Factory implements Provider<ParkDataMapper> {
    @Override
    public ParkDataMapper get() {
        return newInstance();
    }

    public static ParkDataMapper_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static ParkDataMapper newInstance() {
        return new ParkDataMapper();
    }

    /**
     * The holder class delays building the shared factory until create first touches it.
     */
    private static final class InstanceHolder {
        private static final ParkDataMapper_Factory INSTANCE = new ParkDataMapper_Factory();
    }
}
