/*
 * Concrete BaseElement subclass that adds nothing to its parent.
 */
package app;

class DefaultElement extends BaseElement {
}
