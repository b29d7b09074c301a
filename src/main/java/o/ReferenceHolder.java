/*
 * Gives access to a held value and a way to release it.
 */
package o;

public interface ReferenceHolder {
    HeldValue getValue();

    void release();
}
