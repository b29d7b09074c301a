/*
 * Feature settings with a single flag for whether preview is enabled.
 */
package app;

public interface PreviewSettings extends FeatureSettings {
    boolean isPreviewEnabled();
}
