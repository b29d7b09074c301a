/*
 * Exposes a name and a File for implementers to supply.
 */
package o;

import java.io.File;

public interface FileLocator {

    String getName();

    File getFile();
}
