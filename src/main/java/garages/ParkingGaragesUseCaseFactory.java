/*
 * Provider of ParkingGaragesUseCase. Each get asks its three providers for the repository, the
 * thread executor and the post-execution thread, and constructs a new use case from them. The
 * static create only wraps the constructor.
 */
package garages;

import javax.inject.Provider;
import executor.PostExecutionThread;
import executor.ThreadExecutor;

/**
 * Provider that builds a new ParkingGaragesUseCase per get().
 */
public final class ParkingGaragesUseCaseFactory implements Provider<ParkingGaragesUseCase> {
  private final Provider<ParkingGaragesRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public ParkingGaragesUseCaseFactory(
      Provider<ParkingGaragesRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    this.repositoryProvider = repositoryProvider;
    this.threadExecutorProvider = threadExecutorProvider;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public ParkingGaragesUseCase get() {
    // A new use case per call matters because the use case keeps the latitude and longitude set by
    // fetch; two callers sharing one would overwrite each other's position. Arguments follow the
    // constructor's order: repository, executor, post-execution thread.
    return new ParkingGaragesUseCase(repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
  }

  public static ParkingGaragesUseCaseFactory create(
      Provider<ParkingGaragesRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new ParkingGaragesUseCaseFactory(repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
