/*
 * Holds basic facts about an opened PDF: file name, permission set, whether it is linearized,
 * whether it was changed, and its version.
 */
package o;

import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.PdfVersion;

import java.util.EnumSet;

public class DocumentInfo {

    public String fileName;

    public EnumSet<DocumentPermissions> permissions;

    public boolean linearized;

    /**
     * Not set by the constructor, so it starts false.
     */
    public boolean modified;

    public PdfVersion version;

    public DocumentInfo(String fileName, EnumSet<DocumentPermissions> permissions, boolean linearized, PdfVersion version) {
        this.fileName = fileName;
        // A null permission set becomes an empty set, so readers never see null here.
        this.permissions = (permissions == null) ? EnumSet.noneOf(DocumentPermissions.class) : permissions;
        this.linearized = linearized;
        // A missing version falls back to PDF 1.7.
        this.version = version == null ? PdfVersion.PDF_1_7 : version;
    }
}
