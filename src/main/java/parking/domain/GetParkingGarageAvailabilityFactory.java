/*
 * Builds GetParkingGarageAvailability use cases from three providers: the repository one feeds the
 * use case, and the two executor ones pass on to BasePresenter. It keeps no instance, so each
 * get() gives a fresh use case with its own id and subscription.
 */
package parking.domain;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;
import garages.ParkingGaragesRepository;

/**
 * Provider that builds a new GetParkingGarageAvailability per get().
 */
public final class GetParkingGarageAvailabilityFactory implements Provider<GetParkingGarageAvailability> {
  private final Provider<ParkingGaragesRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetParkingGarageAvailabilityFactory(
      Provider<ParkingGaragesRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetParkingGarageAvailability get() {
    // Each provider's get() is called on every build, in argument order. Whether the repository
    // and executors are shared depends on those providers.
    return new GetParkingGarageAvailability(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static GetParkingGarageAvailabilityFactory create(
      Provider<ParkingGaragesRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // A static alternative to the constructor that takes the same three providers.
    return new GetParkingGarageAvailabilityFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
