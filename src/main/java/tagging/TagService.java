/*
 * Contract TagActions relies on to add and remove tags, place ids in segments, and register or
 * unregister users, reporting results through callbacks or Observables.
 */
package tagging;

import rx.Observable;

public interface TagService {
    void addTags(TagCallback callback, String... tags);

    void addTags(String... tags);

    Observable<Boolean> unRegisterAllUsers();

    Observable<Boolean> unRegisterUser(String userId);

    void registerUser(String userId, RegistrationCallback callback);

    void removeTag(String tag);

    void addToSegment(String id, String segment);

    interface TagCallback {
        void onSuccess(Boolean result);

        void onError(Throwable error);
    }

    interface RegistrationCallback {
        void onRegistered(String id);
    }
}
