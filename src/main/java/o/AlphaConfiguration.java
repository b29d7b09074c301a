/*
 * Configuration exposing a default opacity with its allowed minimum and maximum, while the builder
 * sets only the default.
 */
package o;

public interface AlphaConfiguration extends BaseConfiguration {

    float getDefaultAlpha();

    float getMinAlpha();

    float getMaxAlpha();

    interface Builder<T> extends BaseConfiguration.Builder<T> {

        T setDefaultAlpha(float defaultAlpha);

    }

}
