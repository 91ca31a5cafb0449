/*
 * Stores the module and four providers, and on each get() resolves all four and passes them to
 * MapModule.provideFilterActions, which builds a new FilterPresenter every call. So each get()
 * yields a distinct presenter, and whether two presenters share a view model depends only on what
 * mapFilterViewModelProvider returns.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.filter.FilterActions;
import app.filter.MapFilterViewModel;
import app.filter2.MapFilterUseCase;
import app.filter2.ResetMapFilterUseCase;
import app.filter2.SetMapFilterUseCase;

/**
 * Supplies the filter dialog's presenter through MapModule.provideFilterActions.
 */
public final class FilterActionsFactory implements Provider<FilterActions> {
  private final MapModule module;

  private final Provider<MapFilterUseCase> mapFilterUseCaseProvider;

  private final Provider<SetMapFilterUseCase> setMapFilterUseCaseProvider;

  private final Provider<ResetMapFilterUseCase> resetMapFilterUseCaseProvider;

  private final Provider<MapFilterViewModel> mapFilterViewModelProvider;

  public FilterActionsFactory(
      MapModule module,
      Provider<MapFilterUseCase> mapFilterUseCaseProvider,
      Provider<SetMapFilterUseCase> setMapFilterUseCaseProvider,
      Provider<ResetMapFilterUseCase> resetMapFilterUseCaseProvider,
      Provider<MapFilterViewModel> mapFilterViewModelProvider) {
    this.module = module;
    this.mapFilterUseCaseProvider = mapFilterUseCaseProvider;
    this.setMapFilterUseCaseProvider = setMapFilterUseCaseProvider;
    this.resetMapFilterUseCaseProvider = resetMapFilterUseCaseProvider;
    this.mapFilterViewModelProvider = mapFilterViewModelProvider;
  }

  @Override
  public FilterActions get() {
    // Arguments are evaluated left to right, so the three use case providers run before the view
    // model provider; if one throws, no presenter is built. The null check cannot trip, since
    // provideFilterActions returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(module.provideFilterActions(
        mapFilterUseCaseProvider.get(),
        setMapFilterUseCaseProvider.get(),
        resetMapFilterUseCaseProvider.get(),
        mapFilterViewModelProvider.get()));
  }

  /**
   * Static form of the constructor, forwarding the five arguments in the same order.
   */
  public static FilterActionsFactory create(
      MapModule module,
      Provider<MapFilterUseCase> mapFilterUseCaseProvider,
      Provider<SetMapFilterUseCase> setMapFilterUseCaseProvider,
      Provider<ResetMapFilterUseCase> resetMapFilterUseCaseProvider,
      Provider<MapFilterViewModel> mapFilterViewModelProvider) {
    return new FilterActionsFactory(module, mapFilterUseCaseProvider, setMapFilterUseCaseProvider, resetMapFilterUseCaseProvider, mapFilterViewModelProvider);
  }
}
