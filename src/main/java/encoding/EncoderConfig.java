package encoding;

import com.google.firebase.encoders.b_2;

/**
 * Configuration that accepts encoders for given types.
 *
 * @param <T> the concrete configuration type returned by {@link #registerEncoder}
 */
public interface EncoderConfig<T extends EncoderConfig<T>> {
    /** Registers {@code encoder} for values of type {@code clazz}. */
    <U> T registerEncoder(Class<U> clazz, b_2<? super U> encoder);
}
