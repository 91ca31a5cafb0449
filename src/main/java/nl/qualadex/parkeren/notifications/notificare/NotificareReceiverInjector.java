package nl.qualadex.parkeren.notifications.notificare;

import tagging.TagService;

/**
 * Sets the tag service of the push receiver.
 */
public final class NotificareReceiverInjector {
    public static void inject(NotificareReceiver instance, TagService value) {
        instance.tagService = value;
    }
}
