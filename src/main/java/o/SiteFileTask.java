/*
 * Builds, when called, a deferred value that runs a PDF processing task into a new output file and
 * then yields the resolved file. The name comes from the given name, or from the document when the
 * name is empty. Progress goes to the listener through RumEventConsumer.
 */
package o;

import android.content.Context;
import android.text.TextUtils;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.kk;

import java.io.File;
import java.util.concurrent.Callable;

public final class SiteFileTask implements Callable {
   private Context context;
   private String fileName;
   private DocumentRef document;
   private PdfProcessorTask task;
   private OutputFiles.ProgressListener listener;

   @Override
   public final Object call() {
      Context appContext = this.context;
      String name = this.fileName;
      DocumentRef documentRef = this.document;
      PdfProcessorTask processorTask = this.task;
      OutputFiles.ProgressListener progressListener = this.listener;
      // without an explicit name, the file is named after the document
      File file = OutputFiles.create(appContext, TextUtils.isEmpty(name) ? kk.a(appContext, documentRef) + ".pdf" : name + ".pdf");
      // Progress items the listener cannot keep up with are dropped, and ignoreElements keeps only
      // completion or error.
      CompletionSignal completion = PdfProcessing.process(processorTask, file).onBackpressureDrop().doOnNext(new RumEventConsumer(progressListener)).ignoreElements();
      // The file is resolved inside a supplier, so it runs only after processing completes.
      Callable valueSupplier = () -> FileResolver.resolve(appContext, file);
      NullChecks.requireNonNull(valueSupplier, "completionValueSupplier is null");
      // Converts the completion into a single value from the supplier and passes it through the
      // assembly hooks.
      return AssemblyHooks.apply(new CompletionToValue(completion, valueSupplier, null));
   }

   public SiteFileTask(Context appContext, String name, DocumentRef documentRef, PdfProcessorTask processorTask, OutputFiles.ProgressListener progressListener) {
      super();
      this.context = appContext;
      this.fileName = name;
      this.document = documentRef;
      this.task = processorTask;
      this.listener = progressListener;
   }
}
