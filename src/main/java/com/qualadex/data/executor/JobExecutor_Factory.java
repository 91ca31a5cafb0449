package com.qualadex.data.executor;

import javax.inject.Provider;

/**
 * Provider that builds a new JobExecutor per get().
 */
public final class JobExecutor_Factory implements Provider<JobExecutor> {
  @Override
  public JobExecutor get() {
    return new JobExecutor();
  }

  public static JobExecutor_Factory create() {
    return new JobExecutor_Factory();
  }
}
