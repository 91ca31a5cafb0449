/*
 * Runs use-case work on a fixed set of background threads built from a ThreadPoolExecutor.
 */
package com.qualadex.data.executor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import executor.ThreadExecutor;

/**
 * A pool of worker threads for the use cases.
 */
public class JobExecutor implements ThreadExecutor {

    /**
     * Three core threads, and tasks beyond those wait in an unbounded queue. A ThreadPoolExecutor
     * grows past its core size only when the queue rejects a task, so work runs at most three at a
     * time.
     */
    private final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(3, 5, 10, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(), runnable -> {
                Thread thread = new Thread(runnable, "job_executor");
                // Daemon threads do not keep the process alive, and all of them carry the same
                // name, "job_executor".
                thread.setDaemon(true);
                return thread;
            });

    @Override
    public void execute(Runnable runnable) {
        threadPoolExecutor.execute(runnable);
    }
}
