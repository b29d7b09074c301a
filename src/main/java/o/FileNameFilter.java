/*
 * Accepts entries whose bare name FileNameMatcher.matches accepts; the directory is ignored.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

final public class FileNameFilter implements FilenameFilter {

    @Override
    final public boolean accept(File file, String str) {
        return FileNameMatcher.matches(str);
    }
}
