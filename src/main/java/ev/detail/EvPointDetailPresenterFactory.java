/*
 * Provider that builds a fresh EvPointDetailPresenter on each get, using a monitoring repository
 * and a detail use case drawn from their own providers. This factory never hands out the same
 * presenter twice. The static create only wraps the constructor.
 */
package ev.detail;

import javax.inject.Provider;
import app.ev.search.GetPointDetailUseCase;
import com.qualadex.data.monitoring.MonitoringDataRepository;

/**
 * Provider that builds a new EvPointDetailPresenter per get().
 */
public final class EvPointDetailPresenterFactory implements Provider<EvPointDetailPresenter> {
  private final Provider<MonitoringDataRepository> monitoringDataRepositoryProvider;

  private final Provider<GetPointDetailUseCase> getPointDetailUseCaseProvider;

  public EvPointDetailPresenterFactory(
      Provider<MonitoringDataRepository> monitoringDataRepositoryProvider,
      Provider<GetPointDetailUseCase> getPointDetailUseCaseProvider) {
    this.monitoringDataRepositoryProvider = monitoringDataRepositoryProvider;
    this.getPointDetailUseCaseProvider = getPointDetailUseCaseProvider;
  }

  @Override
  public EvPointDetailPresenter get() {
    // The providers are asked on every call, so whether the repository and use case are shared
    // depends on how those providers are bound.
    return new EvPointDetailPresenter(monitoringDataRepositoryProvider.get(), getPointDetailUseCaseProvider.get());
  }

  public static EvPointDetailPresenterFactory create(
      Provider<MonitoringDataRepository> monitoringDataRepositoryProvider,
      Provider<GetPointDetailUseCase> getPointDetailUseCaseProvider) {
    return new EvPointDetailPresenterFactory(monitoringDataRepositoryProvider, getPointDetailUseCaseProvider);
  }
}
