/*
 * Encoder of NavigateResult values that also yields a Glide EncodeStrategy from options.
 */
package o;


public interface EncodeStrategyFactory<T> extends DataEncoder<NavigateResult<T>> {
    com.bumptech.glide.load.EncodeStrategy createEncodeStrategy(EncodeOptions options);
}
