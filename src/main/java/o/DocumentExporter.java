package o;

import android.content.Context;

import java.io.OutputStream;
import java.util.Set;

/**
 * Save and export operations on the document returned by getDocument; each returns a
 * ViewLoadingTimer.
 */
public interface DocumentExporter {

    ViewLoadingTimer saveDocument(Context context, DocumentSaveSettings saveSettings);

    ViewLoadingTimer saveDocument(Context context, OutputStream outputStream, DocumentSaveSettings saveSettings);

    ViewLoadingTimer exportPages(Context context, OutputStream outputStream, Set<Integer> pages, DocumentSaveSettings saveSettings);

    ExportableDocument getDocument();

}
