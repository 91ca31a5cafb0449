// Stand-in for com.google.android.libraries.places.api.model.AutocompletePrediction (Google Places SDK): Google
// Places can't be reached here. One autocomplete hit: its place id, the place's name (primary text), where it lies
// (secondary text) and its distance from the request's origin.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.style.CharacterStyle;

public final class AutocompletePrediction {

    private final String placeId;
    private final String primaryText;
    private final String secondaryText;
    private final Integer distanceMeters;

    private AutocompletePrediction(Builder builder) {
        this.placeId = builder.placeId;
        this.primaryText = builder.primaryText;
        this.secondaryText = builder.secondaryText;
        this.distanceMeters = builder.distanceMeters;
    }

    public static Builder builder(String placeId) {
        return new Builder(placeId);
    }

    public String getPlaceId() {
        return placeId;
    }

    /** The place's name; the stand-in marks no matched parts, so the style is not applied. */
    public SpannableString getPrimaryText(CharacterStyle matchStyle) {
        return new SpannableString(primaryText);
    }

    /** Where the place lies; the stand-in marks no matched parts, so the style is not applied. */
    public SpannableString getSecondaryText(CharacterStyle matchStyle) {
        return new SpannableString(secondaryText);
    }

    /** The distance from the request's origin in metres, or null when the request had no origin. */
    public Integer getDistanceMeters() {
        return distanceMeters;
    }

    public static final class Builder {

        private final String placeId;
        private String primaryText = "";
        private String secondaryText = "";
        private Integer distanceMeters;

        private Builder(String placeId) {
            this.placeId = placeId;
        }

        public Builder setPrimaryText(String primaryText) {
            this.primaryText = primaryText;
            return this;
        }

        public Builder setSecondaryText(String secondaryText) {
            this.secondaryText = secondaryText;
            return this;
        }

        public Builder setDistanceMeters(Integer distanceMeters) {
            this.distanceMeters = distanceMeters;
            return this;
        }

        public AutocompletePrediction build() {
            return new AutocompletePrediction(this);
        }
    }
}
