/*
 * Declares the one method a component implements to fill an InboxActivity's dependencies.
 */
package app.di;

import nl.qualadex.parkeren.ui.inbox.InboxActivity;

public interface InboxInjector {

    void injectInbox(InboxActivity instance);
}
