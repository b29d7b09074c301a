/*
 * Makes the panel's popup visible and animates it over 250 ms from transparent, zero height and
 * half width, pushed down by the anchor's height, to full size in its place.
 */
package app;

public final class AnimateInRunnable implements Runnable {
    private RedactionPanel owner;

    @Override
    public final void run() {
        RedactionPanel panel = this.owner;
        panel.popupView.setVisibility(0);
        panel.popupView.setScaleY(0.0f);
        panel.popupView.setScaleX(0.5f);
        panel.popupView.setAlpha(0.0f);
        panel.popupView.setTranslationY((float) panel.anchorView.getHeight());
        // The pivot is the popup's bottom-right corner, so the growth starts there.
        panel.popupView.setPivotY((float) panel.popupView.getHeight());
        panel.popupView.setPivotX((float) panel.popupView.getWidth());
        panel.popupView.animate().setDuration(250).scaleY(1.0f).scaleX(1.0f).alpha(1.0f).translationY(0.0f).withStartAction(null).withEndAction(null);
    }

    public AnimateInRunnable(RedactionPanel panel) {
        this.owner = panel;
    }
}
