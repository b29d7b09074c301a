package o;

import javax.annotation.CheckForNull;

/**
 * A strategy to convert instance of class F to class T
 */
public interface Converter<F, T> {
    /**
     * This is the only abstract method, so a lambda can implement it; equals comes from Object.
     */
    T apply(F from);

    /**
     * Compares the specified object with this converter for equality.
     */
    @Override
    boolean equals(@CheckForNull Object object);
}
