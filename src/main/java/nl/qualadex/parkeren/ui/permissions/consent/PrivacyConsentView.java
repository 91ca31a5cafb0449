/*
 * Adds openSplash, which the presenter calls on accepted consent, to the FragmentUi calls it also
 * makes.
 */
package nl.qualadex.parkeren.ui.permissions.consent;

import app.mvp.FragmentUi;

interface PrivacyConsentView extends FragmentUi {
    void openSplash();
}
