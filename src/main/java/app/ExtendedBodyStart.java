/*
 * Declares no members of its own; it only joins a group member type with two settings types.
 */
package app;

public interface ExtendedBodyStart extends SettingsGroup.Member, SecondarySettings, AdditionalSettings {
}
