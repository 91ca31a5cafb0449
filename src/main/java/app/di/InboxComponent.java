/*
 * Gives an InboxActivity its translations from the app component's preferences and nothing else,
 * so there are no modules, providers or initialize step. The Builder only requires an app
 * component, and build throws IllegalStateException without one.
 */
package app.di;

import inbox.InboxActivityInjector;
import nl.qualadex.parkeren.ui.inbox.InboxActivity;
import dagger.internal.Preconditions;

public final class InboxComponent implements InboxInjector {
  private final AppComponent component;

  private InboxActivity injectInboxActivity(InboxActivity instance) {
    // appPreferences is fetched on each injection; a null result throws NullPointerException.
    InboxActivityInjector.setTranslations(instance, Preconditions.checkNotNullFromComponent(component.appPreferences()));
    return instance;
  }

  @Override
  public void injectInbox(InboxActivity inboxActivity) {
    injectInboxActivity(inboxActivity);
  }

  private InboxComponent(AppComponent componentParam) {

    this.component = componentParam;
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private AppComponent component;

    private Builder() {
    }

    public Builder appComponent(AppComponent component) {
      this.component = Preconditions.checkNotNull(component);
      return this;
    }

    public InboxInjector build() {
      Preconditions.checkBuilderRequirement(component, AppComponent.class);
      return new InboxComponent(component);
    }
  }
}
