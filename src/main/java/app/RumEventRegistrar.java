/*
 * Adds strikethrough support to the rendering pipeline in three steps. The parser gets the
 * strikethrough extension, and the visitor renders each strikethrough node's children. The span
 * factory then turns each such node into a StrikethroughSpan.
 */
package app;

import android.text.style.StrikethroughSpan;

import java.util.Collections;

public final class RumEventRegistrar extends RenderPlugin {
    @Override
    public final void configureSpans(SpanConfig.Builder spansBuilder) {
        spansBuilder.setFactory(
                StrikethroughNode.class,
                new SpanFactory() {
                    @Override
                    public final Object createSpan(RenderConfig context, RenderProps spanType) {
                        return new StrikethroughSpan();
                    }
                }
        );
    }

    @Override
    public final void configureVisitor(NodeVisitor.Builder visitorBuilder) {
        visitorBuilder.on(
                StrikethroughNode.class,
                new NodeVisitor.Handler() {
                    @Override
                    public final void visit(NodeVisitor visitor, SyntaxNode demo) {
                        StrikethroughNode strikethrough = (StrikethroughNode) demo;
                        // The output length is captured before the children are visited. This
                        // makes setSpansForNode cover exactly the text the children appended, from
                        // start to wherever their output ends.
                        int start = visitor.length();
                        visitor.visitChildren((SyntaxNode) strikethrough);
                        visitor.setSpansForNode(strikethrough, start);
                    }
                }
        );
    }

    @Override
    public final void configureParser(ParserConfig.Builder parserBuilder) {
        parserBuilder.setExtensions(Collections.singleton(new StrikethroughExtension()));
    }
}
