package common;

/**
 * The properties of a navigation event: the nav document shown, the document it is about, the
 * target it leads to, and whether the user asked not to be tracked.
 */
public class BaseProperty extends BaseEventProperties {

    private static final long serialVersionUID = 1L;

    private String navDocId;
    private String documentId;
    private String documentType;
    private String target;
    private boolean doNotTrack;

    public String getNavDocId() {
        return navDocId;
    }

    public void setNavDocId(String navDocId) {
        this.navDocId = navDocId;
    }

    public String getDocumentId() {
        return documentId;
    }

    public void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    public String getDocumentType() {
        return documentType;
    }

    public void setDocumentType(String documentType) {
        this.documentType = documentType;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public boolean isDoNotTrack() {
        return doNotTrack;
    }

    public void setDoNotTrack(boolean doNotTrack) {
        this.doNotTrack = doNotTrack;
    }
}
