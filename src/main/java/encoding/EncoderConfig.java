package encoding;

import com.google.firebase.encoders.ObjectEncoder;

/**
 * Configuration that accepts encoders for given types.
 *
 * @param <T> the concrete configuration type returned by {@link #registerEncoder}
 */
public interface EncoderConfig<T extends EncoderConfig<T>> {
    /** Registers {@code encoder} for values of type {@code clazz}. */
    <U> T registerEncoder(Class<U> clazz, ObjectEncoder<? super U> encoder);
}
