// Stand-in for com.google.android.libraries.places.api.Places (Google Places SDK): Google Places can't be reached
// here. The client it creates hands on to Android's Geocoder (Robolectric serves it): autocomplete predictions are
// the geocoder's addresses for the typed text (those inside the location bias first, with their distance from the
// origin), and a place's details are those of an address the client predicted before. A geocoder failure fails the
// task with an ApiException; so does an unknown place id.
package com.google.android.libraries.places.api;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Build;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class Places {

    private static boolean initialized;

    private Places() {
    }

    /** Must come before createClient; the key must not be empty. */
    public static synchronized void initialize(Context context, String apiKey) {
        if (apiKey == null || apiKey.isEmpty()) {
            throw new IllegalArgumentException("Places needs an API key");
        }
        initialized = true;
    }

    public static synchronized boolean isInitialized() {
        return initialized;
    }

    /** Throws IllegalStateException before initialize. */
    public static synchronized PlacesClient createClient(Context context) {
        if (!initialized) {
            throw new IllegalStateException("Places is not initialized");
        }
        // Unlike the real SDK, where place ids name places worldwide, each client made here keeps
        // its own map of the ids it handed out, so an id from one client is unknown to a client
        // from a later createClient call.
        return new GeocoderClient(context.getApplicationContext());
    }

    private static final class GeocoderClient implements PlacesClient {

        private static final int MAX_RESULTS = 5;
        /** CommonStatusCodes.NETWORK_ERROR */
        private static final int NETWORK_ERROR = 7;
        /** CommonStatusCodes.ERROR */
        private static final int ERROR = 13;

        private final Geocoder geocoder;
        private final Map<String, Address> predicted = new HashMap<>();
        private int lastId;

        GeocoderClient(Context context) {
            this.geocoder = new Geocoder(context);
        }

        @Override
        public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
                FindAutocompletePredictionsRequest request) {
            TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
            String query = request.getQuery() == null ? "" : request.getQuery().trim();
            if (query.isEmpty()) {
                source.setResult(FindAutocompletePredictionsResponse.newInstance(
                        Collections.<AutocompletePrediction>emptyList()));
                return source.getTask();
            }
            List<Address> addresses;
            try {
                // Unlike the real SDK, whose tasks complete later off the calling thread, this
                // geocodes on the calling thread, waiting up to 10 seconds, and returns a task
                // that is already complete or failed.
                addresses = geocode(query);
            } catch (IOException e) {
                source.setException(new ApiException(new Status(NETWORK_ERROR, e.getMessage(), null)));
                return source.getTask();
            }
            RectangularBounds bias = request.getLocationBias() instanceof RectangularBounds
                    ? (RectangularBounds) request.getLocationBias() : null;
            List<Address> ordered = new ArrayList<>();
            List<Address> outside = new ArrayList<>();
            for (Address address : addresses) {
                if (!address.hasLatitude() || !address.hasLongitude()) {
                    continue;
                }
                if (bias == null || inside(bias, address)) {
                    ordered.add(address);
                } else {
                    outside.add(address);
                }
            }
            ordered.addAll(outside);
            List<AutocompletePrediction> predictions = new ArrayList<>();
            for (Address address : ordered) {
                String placeId;
                synchronized (predicted) {
                    // A fresh id is counted out for every hit of every request (geocoder-1,
                    // geocoder-2, and on), so the same address found twice gets two ids, unlike
                    // real place ids, which stay the same for a place.
                    placeId = "geocoder-" + (++lastId);
                    predicted.put(placeId, address);
                }
                predictions.add(AutocompletePrediction.builder(placeId)
                        .setPrimaryText(name(address))
                        .setSecondaryText(whereabouts(address))
                        .setDistanceMeters(distance(request.getOrigin(), address))
                        .build());
            }
            source.setResult(FindAutocompletePredictionsResponse.newInstance(predictions));
            return source.getTask();
        }

        @Override
        public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
            TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
            Address address;
            synchronized (predicted) {
                address = predicted.get(request.getPlaceId());
            }
            if (address == null) {
                // Only ids this client predicted are known here, while the real SDK fetches any
                // valid place id.
                source.setException(new ApiException(new Status(ERROR, "unknown place id: " + request.getPlaceId(),
                        null)));
                return source.getTask();
            }
            List<Place.Field> fields = request.getPlaceFields();
            Place.Builder place = Place.builder();
            if (fields.contains(Place.Field.ID)) {
                place.setId(request.getPlaceId());
            }
            if (fields.contains(Place.Field.NAME)) {
                place.setName(name(address));
            }
            if (fields.contains(Place.Field.ADDRESS)) {
                place.setAddress(address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : whereabouts(address));
            }
            if (fields.contains(Place.Field.LAT_LNG)) {
                place.setLatLng(new LatLng(address.getLatitude(), address.getLongitude()));
            }
            source.setResult(FetchPlaceResponse.newInstance(place.build()));
            return source.getTask();
        }

        /** The geocoder's addresses for a name; blocks until it answers. */
        private List<Address> geocode(String query) throws IOException {
            if (!Geocoder.isPresent()) {
                throw new IOException("no geocoder on this device");
            }
            if (Build.VERSION.SDK_INT < 33) {
                @SuppressWarnings("deprecation")
                List<Address> found = geocoder.getFromLocationName(query, MAX_RESULTS);
                return found != null ? found : Collections.<Address>emptyList();
            }
            final CountDownLatch done = new CountDownLatch(1);
            final List<Address> found = new ArrayList<>();
            final String[] error = new String[1];
            geocoder.getFromLocationName(query, MAX_RESULTS, new Geocoder.GeocodeListener() {
                @Override
                public void onGeocode(List<Address> addresses) {
                    synchronized (found) {
                        found.addAll(addresses);
                    }
                    done.countDown();
                }

                @Override
                public void onError(String errorMessage) {
                    error[0] = errorMessage != null ? errorMessage : "geocoder failed";
                    done.countDown();
                }
            });
            try {
                if (!done.await(10, TimeUnit.SECONDS)) {
                    throw new IOException("the geocoder did not answer");
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("interrupted while geocoding", e);
            }
            if (error[0] != null) {
                throw new IOException(error[0]);
            }
            synchronized (found) {
                return new ArrayList<>(found);
            }
        }

        private static boolean inside(RectangularBounds bounds, Address address) {
            double lat = address.getLatitude();
            double lng = address.getLongitude();
            return lat >= bounds.getSouthwest().latitude && lat <= bounds.getNortheast().latitude
                    && lng >= bounds.getSouthwest().longitude && lng <= bounds.getNortheast().longitude;
        }

        /** The place's own name: the feature name, else the first address line, else the locality. */
        private static String name(Address address) {
            if (notEmpty(address.getFeatureName())) {
                return address.getFeatureName();
            }
            if (address.getMaxAddressLineIndex() >= 0 && notEmpty(address.getAddressLine(0))) {
                return address.getAddressLine(0);
            }
            return notEmpty(address.getLocality()) ? address.getLocality() : "";
        }

        /** Where the place lies: the first address line when it says more than the name, else locality and country. */
        private static String whereabouts(Address address) {
            String name = name(address);
            if (address.getMaxAddressLineIndex() >= 0 && notEmpty(address.getAddressLine(0))
                    && !address.getAddressLine(0).equals(name)) {
                return address.getAddressLine(0);
            }
            StringBuilder text = new StringBuilder();
            for (String part : new String[] {address.getLocality(), address.getCountryName()}) {
                if (notEmpty(part) && !part.equals(name)) {
                    if (text.length() > 0) {
                        text.append(", ");
                    }
                    text.append(part);
                }
            }
            return text.toString();
        }

        private static Integer distance(LatLng origin, Address address) {
            if (origin == null) {
                return null;
            }
            float[] result = new float[1];
            Location.distanceBetween(origin.latitude, origin.longitude, address.getLatitude(), address.getLongitude(),
                    result);
            return Math.round(result[0]);
        }

        private static boolean notEmpty(String s) {
            return s != null && !s.isEmpty();
        }
    }
}
