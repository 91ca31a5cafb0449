/*
 * Runs the startup sequence as a chain of asynchronous steps, each starting the next from its
 * callback: load remote config, run the app-update check, refresh cards and look for parked
 * vehicles, check the app version, then fetch privacy consent and move on. A parked vehicle skips
 * the version check and goes straight to consent, and failures in the update, parked-vehicle or
 * consent steps continue the chain instead of stopping it. All view calls go through the nullable
 * view field, which attachView sets and onClear clears after ending the subscriptions.
 */
package nl.qualadex.parkeren.ui.splash;

import re.notifica.util.Log;

import java.util.List;

import appupdate.AppUpdateRepository;
import auth.AuthRepository;
import app.log.AppPreferences;
import app.log.ErrorLogger;
import rx.functions.Func1;
import api.model.VehicleLookupResult;
import app.melvemex.ErrorSubscriber;
import parking3.ParkingService;
import remote.PrivacyConsent;
import settings.RemoteConfig;
import repositories.AppConfigRepository;
import repositories.ConsentRepository;
import repositories.SessionRepository;
import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import startup.ConfigSubscriber;
import startup.VersionCheckSubscriber;

public class SplashPresenterImpl implements SplashPresenter {
    private final AppConfigRepository appConfigRepository;
    private final SessionRepository sessionRepository;
    private final AppUpdateRepository appUpdateRepository;
    private final ConsentRepository consentRepository;
    /**
     * Package-private and not set by the constructor; SplashPresenterInjector fills it, and
     * checkParkedVehicles needs it.
     */
    ParkingService parkingRepository;
    private SplashView view;
    private AuthRepository cookieRepository;
    /**
     * Holds only the parked-vehicle chain; the repositories' own work is ended through their
     * unsubscribe methods in onClear.
     */
    private Subscription subscription;
    /**
     * Set on the first checkPrivacyConsent call and never reset, so consent is fetched at most
     * once per presenter, even though both the startup chain and the update dialog's decline
     * button call it.
     */
    private boolean consentRequested = false;

    public SplashPresenterImpl(AppConfigRepository appConfigRepository, SessionRepository sessionRepository, AppUpdateRepository appUpdateRepository, ConsentRepository consentRepository, AuthRepository cookieRepository) {
        this.appConfigRepository = appConfigRepository;
        this.sessionRepository = sessionRepository;
        this.appUpdateRepository = appUpdateRepository;
        this.consentRepository = consentRepository;
        this.cookieRepository = cookieRepository;
    }

    private void checkAppVersion() {
        // Message, exit and update results end the chain with a view call; only onVersionOk goes
        // on to the consent check.
        appConfigRepository.checkVersion("5.5.2").subscribe(new VersionCheckSubscriber() {
            @Override
            protected void onMessage(String message) {
                if (view != null) {
                    view.showToast(message);
                    view.showLoading();
                }
            }

            @Override
            protected void onExitRequired(String title, String message) {
                if (view != null) {
                    view.showExitDialog(title, message);
                    view.showLoading();
                }
            }

            @Override
            protected void onUpdateRequired(String title, String message) {
                if (view != null) {
                    view.showUpdateDialog(title, message);
                    view.showLoading();
                }
            }

            @Override
            protected void onVersionOk() {
                checkPrivacyConsent();
            }
        });
    }

    private void checkParkedVehicles(){
        // The card cookies are refreshed first and their results dropped by flatMap, which then
        // asks whether any vehicle is parked; subscription happens on Schedulers.io().
        subscription = parkingRepository
                .updateCards(cookieRepository.getCardCookies())
                .flatMap(new Func1<List<VehicleLookupResult>, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(List<VehicleLookupResult> results) {
                        return parkingRepository.hasParkedVehicles();
                    }
                })
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable error) {
                ErrorLogger.log(error);
                error.printStackTrace();
                // A failed refresh or lookup is logged, and startup falls back to the version
                // check as if nothing were parked.
                checkAppVersion();
            }

            @Override
            public void onNext(Boolean hasParkedVehicles) {
                if (hasParkedVehicles){
                    checkPrivacyConsent();
                } else {
                    checkAppVersion();
                }
            }
        });
    }

    private void checkAppUpdate() {
        // The stored version code goes to checkUpdate; both onNext and onError move on to
        // checkParkedVehicles, so the update result never ends the chain.
        final int previousVersion = AppPreferences.getVersionCode();
        Log.d("splash", "onAppUpdate start");
        appUpdateRepository.checkUpdate(previousVersion).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {
                Log.d("splash", "onAppUpdate complete");
            }

            @Override
            public void onError(Throwable e) {
                checkParkedVehicles();
            }

            @Override
            public void onNext(Boolean hadToUpgrade) {
                Log.d("splash", "onAppUpdate done");
                AppPreferences.setVersionCode(137);
                checkParkedVehicles();
            }
        });
    }

    @Override
    public void attachView(SplashView view) {
        this.view = view;
    }

    @Override
    public void proceedToNextScreen() {
        // The run is counted before isFirstRun is read, so the check sees the incremented count.
        AppPreferences.setVersionCode(137);
        AppPreferences.incrementRunCount();
        if (AppPreferences.isFirstRun()) {
            if (view != null) {
                view.openMainScreen();
            }
        } else {
            if (view != null) {
                view.showErrorCode(AppPreferences.getRunCount());
            }
        }
    }

    @Override
    public void onConnectivityChecked(boolean connected) {
        // When offline with a view attached, the retry message replaces the loading message and no
        // config request starts.
        if (view != null) {
            view.showToast("MKB_GeneralLoadingTitle");
            if (!connected) {
                view.showToast("MKB_GeneralCheckNetworkRetry");
                return;
            }
        }
        sessionRepository.unsubscribe();
        sessionRepository.subscribe(new ConfigSubscriber() {
            @Override
            protected void onMessage(String message) {
                if (view != null) {
                    view.showToast(message);
                    view.showLoading();
                }
            }

            @Override
            public void onConfigLoaded(RemoteConfig remoteConfig) {
                // The update check starts before the view call, so it runs even with no view
                // attached.
                checkAppUpdate();
                if (view != null) {
                    view.showLoading();
                }
            }
        });
    }

    @Override
    public void checkPrivacyConsent() {
        if (consentRequested) return; // Already requested
        consentRequested = true;
        consentRepository.subscribe(new ErrorSubscriber<PrivacyConsent>() {
            @Override
            protected void showError(String title) {
                super.showError(title);
                if (view != null) {
                    view.showToast(title);
                    view.showLoading();
                }
            }

            @Override
            public void onNext(PrivacyConsent consent) {
                super.onNext(consent);
                if (view != null) {
                    view.showLoading();
                    // A null consent means there is nothing to show, so startup proceeds at once;
                    // both branches run only while a view is attached.
                    if (consent != null) {
                        view.showPrivacyConsent(consent.getTitle(), consent.getMessage(), consent.getButtonText());
                    } else {
                        proceedToNextScreen();
                    }
                }
            }

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                ErrorLogger.log(e);
                // A failed consent fetch is logged and startup still proceeds; afterwards the
                // view's showConfirm is called.
                proceedToNextScreen();
                if (view != null) {
                    view.showConfirm(null, "MKB_GeneralLoadingMessage");
                }
            }
        });
    }

    @Override
    public void onClear() {
        // Still null when startup never reached checkParkedVehicles.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        appConfigRepository.unsubscribe();
        sessionRepository.unsubscribe();
        appUpdateRepository.unsubscribe();
        consentRepository.unsubscribe();
        view = null;
    }
}
