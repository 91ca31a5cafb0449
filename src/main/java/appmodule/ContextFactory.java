/*
 * Provider whose get() returns the module's Application as a Context. It throws if the module
 * hands back null, and holds no state except the module.
 */
package appmodule;

import android.content.Context;

import javax.inject.Provider;
import dagger.internal.Preconditions;

/**
 * The application context, through AppModule.provideContext.
 */
public final class ContextFactory implements Provider<Context> {
  private final AppModule module;

  public ContextFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return Preconditions.checkNotNullFromProvides(module.provideContext());
  }

  public static ContextFactory create(AppModule module) {
    return new ContextFactory(module);
  }
}
