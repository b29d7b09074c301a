/*
 * Registry of value encoders per class; registering returns the registry's own type, so calls can
 * chain.
 */
package o;

import com.google.firebase.encoders.ValueEncoder;

public interface EncoderRegistry<T extends EncoderRegistry<T>> {
	<U> T registerEncoder(Class<U> messageClass, ValueEncoder<? super U> codecProvider);

}
