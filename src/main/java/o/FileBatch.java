/*
 * Holds a file and its list of batch items, starting with the default executor type, an empty list
 * and no file.
 */
package o;

import java.io.File;
import java.util.ArrayList;

public final class FileBatch {
    ExecutorType executor;
    File file;
    ArrayList<BatchItem> items;

    public FileBatch() {
        super();
        this.executor = ExecutorType.DEFAULT;
        this.items = new ArrayList<BatchItem>();
    }
}
