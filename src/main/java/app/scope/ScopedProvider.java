package app.scope;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/** A memoizing {@link Provider} implementation. */
@SuppressWarnings("unchecked") // cast only happens when result comes from the provider
public final class ScopedProvider<T> implements Provider<T> {
    /**
     * Sentinel for "not computed yet", so a provider that returns null still counts as cached.
     */
    private static final Object UNINITIALIZED = new Object();
    private volatile Provider<T> provider;
    private volatile Object cachedValue = UNINITIALIZED;

    private ScopedProvider(Provider<T> provider) {
        this.provider = provider;
    }

    /**
     * Returns a scoped provider that caches values returned by the given provider.
     */
    public static <P extends Provider<T>, T> Provider<T> create(P delegate) {
        // Fails fast on a null delegate instead of on the first get().
        Preconditions.checkNotNull(delegate);
        // Wrapping an already scoped provider would only add a second cache layer.
        return delegate instanceof ScopedProvider
                ? delegate // already scoped
                : new ScopedProvider<T>(delegate); // Scope the provided type.
    }

    /**
     * Rejects a result that differs from a value already cached by a recursive invocation.
     */
    public static Object checkResult(Object result, Object cadToMaster) {
        // A recursive get() made from inside the delegate may already have cached a value; any
        // other result is rejected.
        if (result != UNINITIALIZED && result != cadToMaster) {
            throw new IllegalStateException(
                    "Scoped provider was invoked recursively returning "
                            + "different results: "
                            + result
                            + " & "
                            + cadToMaster
                            + ". This is likely due to a circular dependency.");
        }
        return cadToMaster;
    }

    @Override
    public T get() {
        Object result = cachedValue;
        if (result == UNINITIALIZED) {
            // Double-checked locking: the volatile read above skips the lock once cached, and the
            // re-read here stops two threads calling the delegate.
            synchronized (this) {
                result = cachedValue;
                if (result == UNINITIALIZED) {
                    result = provider.get();
                    cachedValue = checkResult(cachedValue, result);
                    /* Null out reference to provider. */
                    provider = null;
                }
            }
        }
        return (T) result;
    }
}
