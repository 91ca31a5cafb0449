/*
 * Nothing is kept between calls, so two injections through this factory never receive the same
 * view model object.
 */
package app.di2;

import javax.inject.Provider;
import dagger.internal.Preconditions;
import app.filter.MapFilterViewModel;

/**
 * Supplies a new MapFilterViewModel per get(), through MapModule.provideMapFilterViewModel.
 */
public final class MapFilterViewModelFactory implements Provider<MapFilterViewModel> {
  private final MapModule module;

  public MapFilterViewModelFactory(MapModule module) {
    this.module = module;
  }

  @Override
  public MapFilterViewModel get() {
    // The null check cannot trip, since the module method returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(module.provideMapFilterViewModel());
  }

  public static MapFilterViewModelFactory create(MapModule module) {
    return new MapFilterViewModelFactory(module);
  }
}
