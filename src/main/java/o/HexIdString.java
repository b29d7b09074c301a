/*
 * Declares a public subclass of InspectorInfoModifier that adds no members.
 */
package o;

public class HexIdString extends InspectorInfoModifier {
}
