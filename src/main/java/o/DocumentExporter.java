/*
 * Contract for writing a document out asynchronously: saving to a context-chosen place or to a
 * given stream, or exporting a chosen set of pages, each returns an RxJava Completable whose
 * completion or error reports the outcome, and getDocument exposes the document being exported.
 */
package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;
import io.reactivex.Completable;

public interface DocumentExporter {

    Completable saveDocument(Context context, DocumentSaveSettings saveSettings);

    Completable saveDocument(Context context, OutputStream outputStream, DocumentSaveSettings saveSettings);

    Completable exportPages(Context context, OutputStream outputStream, Set<Integer> pages, DocumentSaveSettings saveSettings);

    ExportableDocument getDocument();

}
