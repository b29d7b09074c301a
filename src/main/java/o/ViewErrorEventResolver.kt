/*
 * Renders raw HTML found inside parsed markdown nodes. configure registers the tag handlers,
 * creates the HTML parser and builds the renderer. configureVisitor feeds the raw text of
 * HtmlBlock and HtmlInline nodes to that parser, and afterRender runs the renderer over the
 * visitor. configure must therefore run first: before it, visits fail on the uninitialized
 * htmlParser and afterRender fails its null check.
 */
package o

import java.util.Collections

class ViewErrorEventResolver : AbstractPlugin() {

    internal lateinit var htmlParser: HtmlParser

    /**
     * Passed to the parser factory; HtmlTagText supplies the text for br, img and iframe tags.
     */
    private val tagText: HtmlTagText = HtmlTagText()
    private val rendererBuilder: HtmlRendererImpl.Builder = HtmlRendererImpl.Builder()

    private var renderer: HtmlRenderer? = null

    override fun configure(
        registry: RendererConfiguration.Builder
    ) {
        with(rendererBuilder) {
            addHandler(
                ImageHandler(
                    ImageSizeParser(CssInlineStyleParser.Default())
                )
            )
            addHandler(LinkHandler())
            addHandler(BlockquoteHandler())
            addHandler(SubScriptHandler())
            addHandler(SuperScriptHandler())
            addHandler(StrongEmphasisHandler())
            addHandler(StrikeHandler())
            addHandler(UnderlineHandler())
            addHandler(ListHandler())
            addHandler(EmphasisHandler())
            addHandler(HeadingHandler())
        }
        htmlParser = HtmlParserFactory.create(tagText)

        renderer = with(rendererBuilder) {
            // The builder is a field that can be built only once, so a second configure call on
            // this plugin throws IllegalStateException.
            check(!built) { "Builder has been already built" }
            built = true

            // Eleven handlers are always added above, so the no-op branch is not reached here.
            if (handlers.isNotEmpty()) {
                HtmlRendererImpl(false, Collections.unmodifiableMap(handlers))
            } else {
                NoOpHtmlRenderer()
            }
        }
    }

    override fun afterRender(event: Visitor) {
        checkNotNull(renderer) { "Unexpected state, html-renderer is not defined" }
            .render(event, htmlParser)
    }

    // Raw HTML found in either node type is handed to the HTML parser
    override fun configureVisitor(builder: Visitor.Builder) {
        builder
            .on(
                HtmlBlock::class.java,
                object : Visitor.NodeVisitor() {
                    override fun visit(
                        event: Visitor,
                        original: Node?
                    ) {
                        (original as HtmlBlock).selector
                            ?.let {
                                // Nodes whose text is null are skipped; the parsed output goes
                                // into the visitor's builder.
                                htmlParser.parse(event.builder(), it)
                            }
                    }
                }
            )
            .on(
                HtmlInline::class.java,
                object : Visitor.NodeVisitor() {
                    override fun visit(
                        event: Visitor,
                        original: Node?
                    ) {
                        (original as HtmlInline).username
                            ?.let {
                                htmlParser.parse(event.builder(), it)
                            }
                    }
                }
            )
    }
}
