/*
 * Declares access to an opened document: page count and per-page size, rotation, label and text,
 * permission checks, and providers for annotations, bookmarks, forms and embedded files. It also
 * exposes the document's sources, page cache control, and saving to a path or only when modified.
 */
package o;

import android.graphics.RectF;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.utils.Size;

import java.io.IOException;
import java.util.EnumSet;
import java.util.List;

public interface DocumentAccess {
    boolean hasOutline();

    AnnotationProvider getAnnotationProvider();

    BookmarkProvider getBookmarkProvider();

    DocumentSource getDocumentSource();

    List<DocumentSource> getDocumentSources();

    EmbeddedFilesProvider getEmbeddedFilesProvider();

    FormProvider getFormProvider();

    PageBinding getPageBinding();

    int getPageCount();

    String getPageLabel(int i, boolean z);

    int getPageRotation(int i);

    Size getPageSize(int i);

    String getPageText(int i);

    String getPageText(int i, int i2, int i3);

    /**
     * The two ints after the page index match those of the three-argument getPageText, and the
     * boolean is an extra flag.
     */
    List<RectF> getPageTextRects(int i, int i2, int i3, boolean z);

    EnumSet<DocumentPermissions> getPermissions();

    String getTitle();

    String getUid();

    boolean hasPermission(DocumentPermissions documentPermissions);

    void initPageCache();

    void invalidateCache();

    boolean isValidForEditing();

    void save(String str) throws IOException;

    boolean saveIfModified() throws IOException;

    boolean wasModified();
}
