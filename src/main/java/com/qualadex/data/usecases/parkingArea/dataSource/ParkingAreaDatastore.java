/*
 * Declares the parking area datastore contract. It has one area lookup that both implementations
 * provide, Disk operations for caching and city reports, and Cloud operations for network lookups
 * and reports. The disk and cloud classes each implement the outer interface together with one
 * nested interface.
 */
package com.qualadex.data.usecases.parkingArea.dataSource;

import com.qualadex.data.net.TomResponse;
import com.qualadex.data.usecases.parkingArea.entities.AreaEntity;
import com.qualadex.data.usecases.parkingArea.entities.CityReportEntity;

import rx.Observable;

public interface ParkingAreaDatastore {

    Observable<AreaEntity> parkingArea(String url, String areaManagerId, double latitude, double longitude);

    interface Disk {
        void storeParkingArea(AreaEntity areaEntity);
        void evictAll();
        Observable<String> getCityFromCoordinates(double latitude, double longitude);
        void put(CityReportEntity city);
        /**
         * Answers true only while a stored area for that id and manager is still inside its
         * freshness window.
         */
        boolean isCached(String areaId, String areaManagerId);
        Observable<Boolean> isCityReported(double latitude, double longitude);
    }

    interface Cloud {
        Observable<AreaEntity> parkingArea(double latitude, double longitude);
        Observable<com.qualadex.data.net.TomResponse> reportParkingArea(String serverUrl, double latitude, double longitude, String municipality);
    }
}
