/*
 * Forwards each progress item from a processing stream to an optional listener.
 */
package o;

public final class RumEventConsumer implements ItemConsumer {
   private OutputFiles.ProgressListener listener;

   @Override
   public final void accept(Object item) {
      OutputFiles.ProgressListener progressListener = this.listener;
      // The cast runs before the null check, so an item that is not a Progress throws even with no
      // listener.
      PdfProcessing.Progress progress = (PdfProcessing.Progress) item;
      if (progressListener != null) {
         progressListener.onProgress(progress);
      }

   }

   public RumEventConsumer(OutputFiles.ProgressListener listener) {
      super();
      this.listener = listener;
   }
}
