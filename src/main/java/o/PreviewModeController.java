package o;

/** The preview-mode state that o.PreviewModeClickListener toggles; refresh shows the new state. */
public abstract class PreviewModeController {
    public boolean previewMode;
    public OnPreviewModeChangeListener previewModeListener;

    public abstract void refresh();

    public interface OnPreviewModeChangeListener {
        void onPreviewModeChanged(boolean previewMode);
    }
}
