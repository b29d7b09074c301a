/*
 * Builds a named codec for a message class from options and a byte transformer.
 */
package o;

public interface CodecFactory {
	<T> Codec<T> createCodec(String codecName, Class<T> messageClass, MessageOptions options, Transformer<T, byte[]> bytesTransformer);

}
