/*
 * Marker type joining shared configuration with the opacity settings of AlphaConfiguration.
 */
package o;

public interface SharedAlphaConfiguration extends SharedConfiguration, AlphaConfiguration {

}
