/*
 * Builds GetParkingGarage use cases from three providers: the repository one feeds the use case,
 * and the two executor ones pass on to BasePresenter. It caches nothing, so callers never share a
 * garage id through it.
 */
package parking.domain;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import garages.ParkingGaragesRepository;

/**
 * Provider that builds a new GetParkingGarage per get().
 */
public final class GetParkingGarageFactory implements Provider<GetParkingGarage> {
  private final Provider<ParkingGaragesRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetParkingGarageFactory(
      Provider<ParkingGaragesRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetParkingGarage get() {
    // All three providers are asked again on every build, in argument order.
    return new GetParkingGarage(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetParkingGarageFactory create(
      Provider<ParkingGaragesRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A static alternative to the constructor that takes the same providers.
    return new GetParkingGarageFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
