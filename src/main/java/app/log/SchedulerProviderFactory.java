/*
 * A javax.inject Provider whose get() builds a new SchedulerProvider on every call. The factory
 * itself is a single shared instance.
 */
package app.log;

import javax.inject.Provider;

public final class SchedulerProviderFactory implements Provider<SchedulerProvider> {
  public static SchedulerProviderFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static SchedulerProvider newSchedulerProvider() {
    return new SchedulerProvider();
  }

  @Override
  public SchedulerProvider get() {
    return newSchedulerProvider();
  }

  /**
   * Class initialization creates INSTANCE once, on the first getInstance call.
   */
  private static final class SingletonHolder {
    private static final SchedulerProviderFactory INSTANCE = new SchedulerProviderFactory();
  }
}
