/*
 * Runs a two-page onboarding screen in a ViewPager. The first page asks for location permission,
 * the second explains map information, and moving past the last page marks the first run as done
 * and opens the map. The skip link and both action buttons advance through onNextPager. The
 * location button first requests the permission and advances only when it is already held or gets
 * granted. Back steps to the previous page until the first one is reached.
 */
package nl.qualadex.parkeren.ui.permissions;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import re.notifica.util.Log;

import app.log.AppPreferences;

import nl.qualadex.parkeren.R;
import nl.qualadex.parkeren.ui.base.BaseActivity;

public class PermissionsActivity extends BaseActivity {

    /**
     * Field initializers run before onCreate, so these listeners exist when setupPages hands them
     * to the pages.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onNextPager();
        }
    };

    private View.OnClickListener locationClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // If permission is already granted, the system dialog is skipped. Otherwise advancing
            // waits for onRequestPermissionsResult.
            if (hasLocationPermission() == true) {
                onNextPager();
            } else {
                requestLocationPermission();
            }
        }
    };

    private void setupPages() {
        PermissionPagerAdapter adapter = new PermissionPagerAdapter(this);

        PermissionPage page1 = new PermissionPage()
                .setIconRes(R.drawable.ic_location_permission)
                .setTitle(translations.getTranslation("MKB_PermissionsLocationTitle"))
                .setSubtitle(translations.getTranslation("MKB_PermissionsLocationSubtitle"))
                .setSkipText(translations.getTranslation("MKB_Skip"))
                .setSkipListener(nextClickListener)
                .setButtonText(translations.getTranslation("MKB_PermissionsLocationButton"))
                .setButtonListener(locationClickListener);

        PermissionPage page2 = new PermissionPage()
                .setIconRes(R.drawable.ic_cars_information)
                .setTitle(translations.getTranslation("MKB_PermissionsInfoTitle"))
                .setSubtitle(translations.getTranslation("MKB_PermissionsInfoSubtitle"))
                .setCarLocationInfo(new PermissionPagerAdapter.PermissionInfo(R.drawable.ic_car_pin, translations.getTranslation("MKB_PermissionsCarLocationInfoTitle"), translations.getTranslation("MKB_PermissionsCarLocationInfoSubtitle")))
                .setParkingStreetInfo(new PermissionPagerAdapter.PermissionInfo(R.drawable.ic_street_parking, translations.getTranslation("MKB_PermissionsStreetInfoTitle"), translations.getTranslation("MKB_PermissionsStreetInfoSubtitle")))
                .setChargingPointInfo(new PermissionPagerAdapter.PermissionInfo(R.drawable.ic_charging_point_marker, translations.getTranslation("MKB_PermissionsChargingPointInfoTitle"), translations.getTranslation("MKB_PermissionsChargingPointInfoSubtitle")))
                .setAvailabilityInfo(new PermissionPagerAdapter.PermissionInfo(R.drawable.ic_onboarding_availability, translations.getTranslation("MKB_PermissionsAvailabilityInfoTitle"), translations.getTranslation("MKB_PermissionsAvailabilityInfoSubtitle")))
                .setButtonText(translations.getTranslation("MKB_PermissionsInfoButton"))
                .setButtonListener(nextClickListener);

        // Added in this order, so index 0 is the location page and index 1, the last, is the
        // information page.
        adapter.addPage(page1);

        adapter.addPage(page2);

        // All pages are added before the adapter is set, since the adapter does not announce later
        // changes.
        mViewPager.setAdapter(adapter);
    }

    @BindView(R.id.permission_layout_viewpager) ViewPager mViewPager;

    protected void requestLocationPermission() {
        if (!hasLocationPermission()) {
            // Fine and coarse location are requested together under request code 88, which
            // onRequestPermissionsResult matches. Only the first result, for fine location, is
            // checked there.
            androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 88);
        }
    }

    protected void onLocationPermissionDenied() {
        // A denial only logs. The user stays on the page and can still skip.
        Log.d("MKB_BASE_ACTIIVTY", "onLocationPermissionDenied");
    }

    protected void onLocationPermissionGranted() {
        Log.d("MKB_BASE_ACTIIVTY", "onLocationPermissionGranted");
        onNextPager();
    }

    protected void onNotificationPermissionDenied() {
        Log.d("MKB_BASE_ACTIIVTY", "onNotificationPermissionDenied");
    }

    protected void onNotificationPermissionGranted() {
        Log.d("MKB_BASE_ACTIIVTY", "onNotificationPermissionGranted");
    }

    @Override
    public void onBackPressed() {
        // On the first page, back leaves the activity as usual; on any later page it returns one
        // page instead.
        if (mViewPager.getCurrentItem() == 0) {
            super.onBackPressed();
        } else {
            onPrevious();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor2(androidx.core.content.ContextCompat.getColor(this, R.color.identity_beige_light));
        setContentView(R.layout.permission_layout);

        // Binding must come before setupPages, which sets the adapter on mViewPager.
        ButterKnife.bind(this);
        setupPages();
    }

    void onNextPager() {
        // The adapter must already be set, which setupPages does in onCreate.
        int totalPages = mViewPager.getAdapter().getCount();
        // With two pages, index 0 moves on to index 1. Index 1 equals 2 - 1, so from there
        // onboarding ends instead.
        if (mViewPager.getCurrentItem() == totalPages - 1) {
            AppPreferences.setFirstRun(false);
            startMapActivityWithFlags(this, true);
        } else {
            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1, true);
        }
    }

    void onPrevious() {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results are routed by the request code used when asking. A result counts as granted only
        // if the first entry is PERMISSION_GRANTED. An empty array, as after an interrupted
        // request, counts as denied.
        switch (requestCode) {
            case 88: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onLocationPermissionGranted();
                } else {
                    onLocationPermissionDenied();
                }

                break;
            }

            case 90: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onNotificationPermissionGranted();
                } else {
                    onNotificationPermissionDenied();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        logScreenView(this, getString(R.string.analytics_screen_permissions));
    }
}
