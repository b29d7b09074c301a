/*
 * Marker type with no methods of its own; it only extends the group member type.
 */
package app;

public interface HeadersEndMarker extends SettingsGroup.Member {
}
