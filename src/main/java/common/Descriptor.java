/*
 * Declares four string accessors that an implementer supplies.
 */
package common;

public interface Descriptor {
    String name();

    String value();

    String label();

    String write();
}
