package o;

/**
 * Binds to a given AttachmentTarget through a single method.
 */
public interface ViewAttachmentBinder {
    void bind(AttachmentTarget v);
}
