/*
 * Declares no members of its own; it is LineEndsProvider.Writer under a separate name.
 */
package o;

public interface LineEndsEditor extends LineEndsProvider.Writer {
}
