package app.log;

import executor.PostExecutionThread;
import rx.Scheduler;
import schedulers.Schedulers2;

/**
 * Follow-up work is delivered on the main thread scheduler.
 */
public class SchedulerProvider implements PostExecutionThread {

    @Override
    public Scheduler getScheduler() {
        return Schedulers2.mainThread();
    }
}
