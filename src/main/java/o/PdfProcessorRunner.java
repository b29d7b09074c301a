/*
 * Subscribe action that runs a PdfProcessorTask into a file. The task, security options and output
 * file are fixed in the constructor, and each subscribe converts them into native configuration
 * and save options, then hands the emitter, passed through kg.a, to
 * NativeProcessor.asyncGenerateToFile with the output file's absolute path.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeDocumentSaveFlags;
import com.pspdfkit.internal.jni.NativeDocumentSaveOptions;
import com.pspdfkit.internal.jni.NativeDocumentSecurityOptions;
import com.pspdfkit.internal.jni.NativeProcessor;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;
import com.pspdfkit.internal.kg;

import java.io.File;
import java.util.EnumSet;

public final class PdfProcessorRunner implements SubscribeAction {
    private PdfProcessorTask task;
    private SecurityOptions securityOptions;
    private File outputFile;

    @Override
    public final void subscribe(final ResultEmitter emitter) {
        final PdfProcessorRunner pdfProcessorRunner = this;
        final PdfProcessorTask task = pdfProcessorRunner.task;
        final SecurityOptions securityInput = pdfProcessorRunner.securityOptions;
        final File outputFile = pdfProcessorRunner.outputFile;
        final NativeProcessorConfiguration rawConfiguration = task.IconCompatParcelizer();
        // Security settings come from both the task's own field and the options given to the
        // constructor.
        final NativeDocumentSecurityOptions nativeSecurityOptions = kg.a(task.write, securityInput);
        // An empty flag set means no save flags are applied.
        final NativeDocumentSaveOptions saveOptions = new NativeDocumentSaveOptions(nativeSecurityOptions, EnumSet.noneOf(NativeDocumentSaveFlags.class));
        // A null outputFile fails here with NullPointerException, after the native configuration
        // and options have been built.
        NativeProcessor.asyncGenerateToFile(rawConfiguration, kg.a(emitter), saveOptions, outputFile.getAbsolutePath());
    }

    public PdfProcessorRunner(final PdfProcessorTask task, final SecurityOptions securityOptions, final File outputFile) {
        super();
        this.task = task;
        this.securityOptions = securityOptions;
        this.outputFile = outputFile;
    }
}
