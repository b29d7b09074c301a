/*
 * Shares a document by exporting it to a Uri off the main thread and reporting start, progress,
 * errors and the finished Uri to a SharingController. share picks one of three export paths: a
 * processor task built from the options (only when uf.j().m() returns true, with a progress
 * listener), a write task for ob.a or ProcessableDocument instances, or a plain copy inside a
 * callable. The export is subscribed on a scheduler from uf.u() and observed on the Android main
 * thread. As a StateRegistry provider the class also saves its fragment manager's state into a
 * Bundle.
 */
package o;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.kk;
import com.pspdfkit.internal.ob;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.uf;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.operators.single.SingleObserveOn;
import io.reactivex.internal.operators.single.SingleSubscribeOn;

public final class DocumentSharer implements StateRegistry.StateProvider {

    public DocumentSharer(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    @Override
    public final Bundle saveState() {
        FragmentManager fragmentManager = this.fragmentManager;
        Bundle bundle = new Bundle();
        Parcelable parcelable = fragmentManager.saveAllState();
        if (parcelable != null) {
            bundle.putParcelable("android:support:fragments", parcelable);
        }
        return bundle;
    }

    public static SharingController share(SharingController controller, ShareableDocument document, ShareOptions options) {
        ik.a(controller, "controller");
        ik.b(controller.getContext(), "DocumentSharingController must have non-null context.");
        ik.a(document, "document");
        PdfProcessorTask pdfProcessorTask = null;
        // Options yield a processor task only when uf.j().m() is true; otherwise the options can
        // still supply the document name below.
        if (options != null && uf.j().m()) {
            pdfProcessorTask = options.createProcessorTask(document);
        }
        String documentName;
        // A null or empty name in the options falls back to the name kk.a derives from the context
        // and document.
        if (options != null && !TextUtils.isEmpty(options.documentName)) {
            documentName = options.documentName;
        } else {
            documentName = kk.a(controller.getContext(), document);
        }

        AsyncResult shareResult;
        // Without a processor task, ob.a and ProcessableDocument instances are written through
        // PdfProcessorTask.write with no progress listener, while any other document is copied
        // inside a callable, so the copy only runs once the result is subscribed.
        if (pdfProcessorTask == null) {
            Context context = controller.getContext();
            ik.a(context, "context");
            ik.a(document, "document");
            ShareCache.prepare(context);
            if (!(document instanceof ob.a) && !(document instanceof ProcessableDocument)) {
                String name = documentName;
                shareResult = AsyncResult.fromCallable(() -> DocumentExporter.copyDocument(context, name, document));
            } else {
                shareResult = DocumentExporter.processDocument(context, document,
                        PdfProcessorTask.write(document), documentName, null);
            }
        } else {
            // Only this path reports progress, through a SharingProgressListener that wraps the
            // controller.
            shareResult = DocumentExporter.processDocument(controller.getContext(), document,
                    pdfProcessorTask, documentName, new SharingProgressListener(controller));
        }

        // Run the export in the background and deliver the result on the main thread
        TaskScheduler backgroundScheduler = ((t) uf.u()).b(10);
        Checks.requireNonNull(backgroundScheduler, "scheduler is null");
        AsyncResult subscribedResult = AssemblyHooks.onAssembly(new SingleSubscribeOn(shareResult, backgroundScheduler));
        TaskScheduler mainScheduler = AndroidSchedulers.mainThread();
        Checks.requireNonNull(mainScheduler, "scheduler is null");
        controller.onSharingStarted((DisposableHandle) AssemblyHooks.onAssembly(new SingleObserveOn(subscribedResult,
                mainScheduler)).subscribeWith(new ResultObserver() {
            // Any error ends in onSharingError without passing the throwable on; on success the
            // result is cast to a Uri, so a non-Uri result would throw ClassCastException.
            @Override
            public final void onError(Throwable e) {
                controller.onSharingError();
            }

            @Override
            public final void onSuccess(Object result) {
                Uri uri = (Uri) result;
                controller.onSharingFinished(uri);
            }
        }));
        // Returns the same controller it was given, so callers can chain on it.
        return controller;
    }

    public DocumentSharer() {

    }

    /**
     * Stays null after the no-argument constructor; saveState requires it to be non-null.
     */
    public FragmentManager fragmentManager = null;
}
