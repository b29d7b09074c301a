/*
 * Declares Marker, an empty class with no members of its own.
 */
package ui;

public class Marker {
}
