/*
 * Loads a document when the Callable runs. call hands the stored context and source to ik.a with a
 * label each, then returns ob.a applied to m7.a's result. IOException from call propagates to the
 * caller.
 */
package o;

import android.content.Context;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.m7;
import com.pspdfkit.internal.ob;

import java.io.IOException;
import java.util.concurrent.Callable;

public final class DocumentLoadTask implements Callable
{
    private Context context;
    private DocumentSource documentSource;
    
    public DocumentLoadTask(final Context context, final DocumentSource documentSource) {
        this.context = context;
        this.documentSource = documentSource;
    }
    
    @Override
    public final Object call() throws IOException {
        final Context context = this.context;
        final DocumentSource documentSource = this.documentSource;
        ik.a(context, "context");
        ik.a(documentSource, "documentSource");
        return ob.a(m7.a(context, documentSource));
    }
}
