/*
 * Wraps Realm work as an RxJava Observable that does nothing until subscribed and then opens, uses
 * and closes its own default Realm for each subscription.
 */
package com.qualadex.data.realm.rx;

import io.realm.Realm;
import io.realm.RealmResults;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * Runs a function against the default Realm inside a write transaction when subscribed, emits its
 * result (which may be null), completes, and closes the Realm afterwards.
 */
public final class RealmObservable {

    /**
     * Never instantiated, because only the static methods are used.
     */
    private RealmObservable() {
    }

    public static <T> Observable<T> object(final Func1<Realm, T> function) {
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> subscriber) {
                final Realm realm = Realm.getDefaultInstance();
                try {
                    T result;
                    // If a RuntimeException occurs, the transaction is cancelled before the
                    // exception is rethrown, so the outer catch turns it into onError and the
                    // Realm is never closed mid-write.
                    realm.beginTransaction();
                    try {
                        result = function.call(realm);
                        realm.commitTransaction();
                    } catch (RuntimeException e) {
                        realm.cancelTransaction();
                        throw e;
                    }
                    // Skips delivery when the subscriber has already left, while the transaction
                    // is still committed.
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onNext(result);
                        subscriber.onCompleted();
                    }
                } catch (RuntimeException e) {
                    if (!subscriber.isUnsubscribed()) {
                        subscriber.onError(e);
                    }
                } finally {
                    // Runs after onNext and onCompleted return, so managed objects in the result
                    // are usable only while those callbacks run.
                    realm.close();
                }
            }
        });
    }

    /**
     * Goes through object, so the query also runs inside a write transaction.
     */
    public static <T> Observable<RealmResults<T>> results(final Func1<Realm, RealmResults<T>> function) {
        return object(function);
    }
}
