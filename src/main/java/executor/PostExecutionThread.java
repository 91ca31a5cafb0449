package executor;

import rx.Scheduler;

/**
 * The thread on which a use case's results are delivered.
 */
public interface PostExecutionThread {
    Scheduler getScheduler();
}
