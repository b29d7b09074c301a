/*
 * A callback that processes a value together with a file and options, and reports a boolean
 * result.
 */
package app;

import java.io.File;

public interface FileProcessor<T> {
    boolean process(T t, File file, ProcessOptions options);
}
