/*
 * Wraps another setSmoothScrollingEnabled.write and passes an optional path, File and Callable
 * source of InputStream into each result it builds.
 */
package o

import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable

class FileFetcherFactory(
    private val path: String?,
    private val file: File?,
    private val callable: Callable<InputStream>?,
    private val delegate: setSmoothScrollingEnabled.write
) : setSmoothScrollingEnabled.write {

    override fun write(args: setSmoothScrollingEnabled.AudioAttributesCompatParcelizer): setSmoothScrollingEnabled {
        // The delegate runs with the same args, and its result goes in last, next to the stored
        // path, file and callable, any of which may be null.
        return onInitializeAccessibilityEvent(
            args.write,
            path,
            file,
            callable,
            args.RemoteActionCompatParcelizer.AudioAttributesCompatParcelizer,
            delegate.write(args)
        )
    }
}
