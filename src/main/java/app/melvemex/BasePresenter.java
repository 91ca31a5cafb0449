package app.melvemex;

import executor.PostExecutionThread;
import executor.ThreadExecutor;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

import subscriptions.Subscriptions;

public abstract class BasePresenter {
    private final ThreadExecutor executor;
    protected final PostExecutionThread observeScheduler;
    protected Subscription subscription = Subscriptions.b();

    protected BasePresenter(ThreadExecutor executor, PostExecutionThread observeScheduler) {
        this.executor = executor;
        this.observeScheduler = observeScheduler;
    }

    /**
     * Replaces the stored subscription without ending the previous one, so unsubscribe() reaches
     * only the latest.
     */
    public void subscribe(Subscriber subscriber) {
        subscription = createObservable()
                .P(Schedulers.from(executor))
                .E(observeScheduler.getScheduler())
                .N(subscriber);
    }

    protected abstract Observable createObservable();

    /**
     * Skips the call when already unsubscribed, so repeated calls do nothing more.
     */
    public void unsubscribe() {
        if (!this.subscription.isUnsubscribed()) {
            this.subscription.unsubscribe();
        }
    }
}
