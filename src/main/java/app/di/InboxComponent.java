package app.di;

import inbox.InboxActivityInjector;
import nl.qualadex.parkeren.ui.inbox.InboxActivity;
import app.scope.Checks;

/**
 * This graph has no modules and no providers. Only the translator is read from the AppComponent,
 * when an InboxActivity is injected.
 */
public final class InboxComponent implements InboxInjector {
  private final AppComponent component;

  private InboxActivity injectInboxActivity(InboxActivity instance) {
    InboxActivityInjector.setTranslations(instance, Checks.checkNotNullFromComponent(component.translator()));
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

    public Builder component(AppComponent component) {
      this.component = Checks.checkNotNull(component);
      return this;
    }

    /**
     * component() must have been called before this point, or the field is still null when
     * checkRequired runs.
     */
    public InboxInjector build() {
      Checks.checkRequired(component, AppComponent.class);
      return new InboxComponent(component);
    }
  }
}
