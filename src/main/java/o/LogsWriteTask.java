/*
 * Writes a FileContent to a new file made by OutputFiles.create under the content's file name. It
 * then resolves that file against the context and wraps the result with FileStatusWriter.
 */
package o;

import android.content.Context;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public final class LogsWriteTask implements Callable {
    private Context context;
    private FileContent writer;

    @Override
    public final Object call() throws IOException {
        Context appContext = this.context;
        FileContent content = this.writer;
        File file = OutputFiles.create(appContext, content.getFileName());
        // An IOException from opening or writing the file propagates out of call.
        content.writeToStream(new BufferedOutputStream(new FileOutputStream(file)));
        return FileStatusWriter.wrap(FileResolver.resolve(appContext, file));
    }

    public LogsWriteTask(Context appContext, FileContent content) {
        this.context = appContext;
        this.writer = content;
    }
}
