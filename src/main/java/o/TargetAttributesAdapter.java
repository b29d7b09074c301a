/*
 * Gives TextPlugin implementations empty default hooks, so a subclass overrides only the
 * configuration and lifecycle callbacks it needs.
 */
package o;

import android.text.Spanned;
import android.widget.TextView;

/**
 * This class provides listening points and default implementation for {@link TextPlugin}
 */
public abstract class TargetAttributesAdapter implements TextPlugin {

    @Override
    public void configureTheme(ThemeConfig.Options options) {}

    @Override
    public void configureHandler(DocumentNode.Handler handler) {}

    @Override
    public void setUp(TextPlugin.Setup setup) {}

    /**
     * Final and returns the input unchanged, so no subclass can alter the text at this step; a
     * null input comes back as null.
     */
    @Override
    public final String process(String text) {
        return text;
    }

    @Override
    public void onStart() {}

    @Override
    public void configureVisitor(NodeVisitor.Options options) {}

    @Override
    public void onTextApplied(TextView textView) {}

    @Override
    public void onNode(DocumentNode element) {}

    @Override
    public void onApplyText(TextView textView, Spanned spanned) {}

    @Override
    public void configureSpans(SpanConfig.Options options) {}
}
