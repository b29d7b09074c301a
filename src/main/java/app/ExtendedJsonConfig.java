/*
 * Adds no members, giving a distinct JsonConfig subtype usable wherever JsonConfig is expected.
 */
package app;

public interface ExtendedJsonConfig extends JsonConfig {

}
