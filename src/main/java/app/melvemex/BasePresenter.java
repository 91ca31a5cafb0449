/*
 * Runs an Observable supplied by a subclass on a worker built from the injected ThreadExecutor and
 * delivers its events on the PostExecutionThread scheduler. It keeps the resulting Subscription so
 * that a later unsubscribe call can cancel it.
 */
package app.melvemex;

import executor.PostExecutionThread;
import executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import rx.subscriptions.Subscriptions;

public abstract class BasePresenter {
    private final ThreadExecutor executor;
    protected final PostExecutionThread observeScheduler;
    /**
     * Starts as an empty subscription, so calling unsubscribe before any subscribe never
     * dereferences null.
     */
    protected Subscription subscription = Subscriptions.empty();

    protected BasePresenter(ThreadExecutor executor, PostExecutionThread observeScheduler) {
        this.executor = executor;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Each call replaces the stored subscription without cancelling the previous one.
     */
    public void subscribe(Subscriber subscriber) {
        subscription = createObservable()
                .subscribeOn(Schedulers.from(executor))
                .observeOn(observeScheduler.getScheduler())
                .subscribe(subscriber);
    }

    protected abstract Observable createObservable();

    public void unsubscribe() {
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }
}
