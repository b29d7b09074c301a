package o;

/** What SubmitOnEditorAction marks as submitted. */
public interface EditorActionTarget {
    boolean isSubmitted();

    void setSubmitted(boolean submitted);
}
