/*
 * Accepts a file exactly when FileNameMatcher.matches accepts its name; the directory argument is
 * ignored.
 */
package o;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 按文件名过滤的名称过滤器。
 */
public final class NameFilter implements FilenameFilter {
    @Override
    public boolean accept(final File dir, final String name) {
        return FileNameMatcher.matches(name);
    }
}
