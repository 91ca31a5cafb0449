/*
 * Implements place search on top of the Places client. search sends an autocomplete request,
 * optionally measured from a point and biased to a rectangle, and maps each prediction to a
 * PlaceSuggestion. getDetails fetches only the id and coordinates of one place. Both hand the
 * client's Task to fromTask, which turns its single success into one item followed by completion,
 * and its failure into onError.
 */
package com.qualadex.data.usecases.places.repository;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest;
import com.google.android.libraries.places.api.net.PlacesClient;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import places.PlaceDetails;
import places.PlaceRepository;
import places.PlaceSuggestion;
import rx.Observable;
import rx.Subscriber;

/**
 * Place search through the Places client.
 */
public class PlaceDataRepository implements PlaceRepository {

    private final PlacesClient placesClient;

    public PlaceDataRepository(PlacesClient placesClient) {
        this.placesClient = placesClient;
    }

    @Override
    public Observable<List<PlaceSuggestion>> search(String query, LatLng location, LatLngBounds bounds) {
        FindAutocompletePredictionsRequest.Builder request = FindAutocompletePredictionsRequest.builder().setQuery(query);
        // With an origin, each prediction carries a distance from it; without one,
        // getDistanceMeters returns null.
        if (location != null) request.setOrigin(location);
        // A bias ranks results inside the rectangle first but does not exclude results outside it.
        if (bounds != null) request.setLocationBias(RectangularBounds.newInstance(bounds));
        return fromTask(placesClient.findAutocompletePredictions(request.build())).map(response -> {
            List<PlaceSuggestion> suggestions = new ArrayList<>();
            for (AutocompletePrediction prediction : response.getAutocompletePredictions()) {
                // A null style returns the text without match highlighting, so toString gives
                // plain text.
                suggestions.add(new PlaceSuggestion(prediction.getPlaceId(), prediction.getPrimaryText(null).toString(),
                        prediction.getSecondaryText(null).toString(), prediction.getDistanceMeters()));
            }
            return suggestions;
        });
    }

    @Override
    public Observable<PlaceDetails> getDetails(String placeId) {
        // Only ID and LAT_LNG are requested, so every other field of the returned Place is null.
        return fromTask(placesClient.fetchPlace(FetchPlaceRequest.newInstance(placeId, Arrays.asList(Place.Field.ID, Place.Field.LAT_LNG))))
                .map(response -> {
                    LatLng latLng = response.getPlace().getLatLng();
                    // A place without coordinates yields a Location with both values null rather
                    // than an error.
                    return new PlaceDetails(new PlaceDetails.Location(latLng == null ? null : latLng.latitude,
                            latLng == null ? null : latLng.longitude));
                });
    }

    private static <T> Observable<T> fromTask(final Task<T> task) {
        // The request is already sent when search or getDetails is called; subscribing only
        // attaches listeners, and unsubscribing does not cancel the Task.
        return Observable.create((Subscriber<? super T> subscriber) -> task
                .addOnSuccessListener(result -> {
                    // Emits once and then completes, since a Task produces one result.
                    subscriber.onNext(result);
                    subscriber.onCompleted();
                })
                .addOnFailureListener(subscriber::onError));
    }
}
