/*
 * Sets the panel's overlay to GONE (8), so it also frees its layout space.
 */
package app;

public final class HideViewRunnable implements Runnable {
    private RedactionPanel owner;

    @Override
    public final void run() {
        this.owner.overlayView.setVisibility(8);
    }

    public HideViewRunnable(RedactionPanel panel) {
        this.owner = panel;
    }
}
