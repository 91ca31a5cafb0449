/*
 * Mutable description of one onboarding page, built with chained setters that each return this.
 * PermissionPagerAdapter reads it directly through its package-private fields. A null skipText,
 * buttonText or info entry makes the adapter hide that part of the page.
 */
package nl.qualadex.parkeren.ui.permissions;

import android.view.View;

public class PermissionPage {
    /**
     * Drawable resource ID for the main image, left at 0 if setIconRes is never called.
     */
    int iconRes;
    String title;
    String subtitle;

    /**
     * Used only when skipText is non-null; the text, not the listener, decides whether the link is
     * shown.
     */
    View.OnClickListener skipListener;
    String skipText;

    View.OnClickListener buttonListener;
    String buttonText;

    /**
     * Optional info rows, one per fixed section of the page layout. Each null entry hides its
     * section.
     */
    PermissionPagerAdapter.PermissionInfo carLocationInfo;
    PermissionPagerAdapter.PermissionInfo chargingPointInfo;
    PermissionPagerAdapter.PermissionInfo parkingStreetInfo;
    PermissionPagerAdapter.PermissionInfo availabilityInfo;

    public PermissionPage setAvailabilityInfo(PermissionPagerAdapter.PermissionInfo availabilityInfo) {
        this.availabilityInfo = availabilityInfo;
        return this;
    }

    public PermissionPage setButtonText(String buttonText) {
        this.buttonText = buttonText;
        return this;
    }

    public PermissionPage setCarLocationInfo(PermissionPagerAdapter.PermissionInfo carLocationInfo) {
        this.carLocationInfo = carLocationInfo;
        return this;
    }

    public PermissionPage setChargingPointInfo(PermissionPagerAdapter.PermissionInfo chargingPointInfo) {
        this.chargingPointInfo = chargingPointInfo;
        return this;
    }

    public PermissionPage setButtonListener(View.OnClickListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public PermissionPage setIconRes(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public PermissionPage setParkingStreetInfo(PermissionPagerAdapter.PermissionInfo parkingStreetInfo) {
        this.parkingStreetInfo = parkingStreetInfo;
        return this;
    }

    public PermissionPage setSkipListener(View.OnClickListener skipListener) {
        this.skipListener = skipListener;
        return this;
    }

    public PermissionPage setSkipText(String skipText) {
        this.skipText = skipText;
        return this;
    }

    public PermissionPage setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public PermissionPage setTitle(String title) {
        this.title = title;
        return this;
    }
}
