/*
 * Builds RxJava callbacks that tag a user through TagService after login, password reset and
 * registration. Login handling removes two tags, adds the lookup result's tag and puts its id into
 * three segments. This is done either fire-and-forget or inside an Observable that completes once
 * the TagService callback reports success. Registration tagging first asks ParkingService whether
 * an active vehicle exists and tags only when none does.
 */
package tagging;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;

import api.model.VehicleLookupResult;

import parking3.ParkingService;

import rx.Observable;
import rx.Subscriber;

public class TagActions {
    /**
     * Both callers check the result, details, id and tag for null first, so getId is non-null
     * here.
     */
    private static void applyLoginTags(TagService tags, VehicleLookupResult vehicleLookupResult) {
        tags.removeTag("RegiosOpgehaald");
        tags.removeTag("Geregistreerd");
        tags.addToSegment(vehicleLookupResult.getId(), "Ingelogd");
        tags.addToSegment(vehicleLookupResult.getId(), "NuIngelogd");
        tags.addToSegment(vehicleLookupResult.getId(), "AutoToevoegen");
    }

    public static Action1<VehicleLookupResult> createLoginAction(final TagService tags) {
        return new Action1<VehicleLookupResult>() {
            @Override
            public void call(VehicleLookupResult vehicleLookupResult) {
                // Any missing piece turns the action into a silent no-op.
                if (vehicleLookupResult == null || vehicleLookupResult.getDetails() == null || vehicleLookupResult.getId() == null || vehicleLookupResult.getDetails().getTag() == null) {
                    return;
                }

                // Here tags are added before the removals and segments; createAddTagsFunc applies
                // them afterwards instead.
                tags.addTags(vehicleLookupResult.getDetails().getTag(), vehicleLookupResult.getId());
                applyLoginTags(tags, vehicleLookupResult);
            }
        };
    }

    public static Func1<VehicleLookupResult, Observable<Boolean>> createAddTagsFunc(final TagService tags) {
        return new Func1<VehicleLookupResult, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> call(final VehicleLookupResult vehicleLookupResult) {
                // The tagging runs again on each subscription, not when this function is called.
                return Observable.create(new Observable.OnSubscribe<Boolean>() {
                    @Override
                    public void call(final Subscriber<? super Boolean> subscriber) {
                        // With missing fields the subscriber completes without any tagging.
                        if (vehicleLookupResult == null || vehicleLookupResult.getDetails() == null || vehicleLookupResult.getId() == null || vehicleLookupResult.getDetails().getTag() == null) {
                            if (!subscriber.isUnsubscribed()) {
                                subscriber.onCompleted();
                            }
                            return;
                        }

                        applyLoginTags(tags, vehicleLookupResult);
                        // Emits no onNext. Success only completes and drops the Boolean result,
                        // while failure is forwarded as onError.
                        tags.addTags(new TagService.TagCallback() {
                            @Override
                            public void onSuccess(Boolean result) {
                                // Each terminal call is guarded so that an unsubscribed subscriber
                                // receives nothing.
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onCompleted();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (!subscriber.isUnsubscribed()) {
                                    subscriber.onError(error);
                                }
                            }
                        }, vehicleLookupResult.getDetails().getTag(), vehicleLookupResult.getId());
                    }
                });
            }
        };
    }

    public static Action1<? super Boolean> createPasswordResetAction(final TagService tags) {
        return new Action1<Boolean>() {
            @Override
            public void call(Boolean isSuccess) {
                // Tags regardless of isSuccess, including false or null.
                tags.addTags("WachtwoordReset");
            }
        };
    }

    public static Action0 createRegistrationAction(final ParkingService parking, final TagService tags) {
        return new Action0() {
            @Override
            public void call() {
                // Subscribes each time the action runs. The filter keeps only false, so tagging
                // happens only when there is no active vehicle. The inner empty Observable emits
                // nothing, so the success handler never runs and only errors are printed.
                parking
                    .hasActiveVehicle()
                    .filter(new Func1<Boolean, Boolean>() {
                        @Override
                        public Boolean call(Boolean hasActiveVehicle) {
                            return !hasActiveVehicle;
                        }
                    })
                    .flatMap(new Func1<Boolean, Observable<Void>>() {
                        @Override
                        public Observable<Void> call(Boolean hasActiveVehicle) {
                            tags.addTags("RegiosOpgehaald");
                            return Observable.empty();
                        }
                    })
                    .subscribe(ignored -> { }, Throwable::printStackTrace);
            }
        };
    }
}
