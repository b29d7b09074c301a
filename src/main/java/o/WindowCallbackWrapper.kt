/*
 * Builds a SpannableTextRenderer from plugins added with usePlugin. build registers every plugin,
 * takes them in the registry's order and lets each one set up the config, renderer, visitor and
 * span builders. It then fills defaults and assembles the renderer. The file also declares an
 * abstract contract for item lists: item count, current item, scroll directions, start and end
 * offsets, distance to an index and a target index picked from a fling.
 */
package o

import android.content.Context
import android.widget.TextView
import java.util.ArrayList
import java.util.Collections

/**
 * Text renderer builder
 */
class TextRendererBuilder(private val context: Context) : TextRenderer.Builder {

    val plugins: MutableList<TextPlugin> = ArrayList(3)
    private var callback: TextRenderer.Callback? = null
    private var bufferType = TextView.BufferType.SPANNABLE
    private var preserveInput = true

    override fun build(): TextRenderer {
        // At least one usePlugin call must come before build.
        if (plugins.isEmpty()) {
            throw IllegalStateException("No plugins were added to this builder. Use #usePlugin method to add them")
        }
        val registry = PluginRegistry(plugins)

        for (plugin in registry.plugins) {
            registry.register(plugin)
        }

        // This order decides both the order in which plugins configure the builders and the order
        // in which the renderer later calls their hooks.
        val sortedPlugins = registry.ordered
        val configBuilder = Config.Builder()
        val themeBuilder = DatadogRumMonitor.builder(context)
        val tree = RendererConfig.Builder()
        val rendererVisitor = VisitorSpec.Builder()
        val spansBuilder: SpanFactories.Builder = SpanFactoriesImpl.Builder()

        for (plugin in sortedPlugins) {
            plugin.configureConfig(configBuilder)
            plugin.configureRenderer(tree)
            plugin.configureVisitor(rendererVisitor)
            plugin.configureSpans(spansBuilder)
        }

        val monitor = themeBuilder.build()
        val spanFactories = spansBuilder.build()

        // Defaults for everything the plugins left unset
        val events = {
            tree.theme = monitor

            tree.spanFactories = spanFactories

            if (tree.loader == null) tree.loader = DefaultLoader()
            if (tree.highlighter == null) tree.highlighter = DefaultHighlighter()
            if (tree.linkResolver == null) tree.linkResolver = DefaultLinkResolver()
            if (tree.urlProcessor == null) tree.urlProcessor = UrlProcessors.Default(0.toByte())
            if (tree.sizeResolver == null) tree.sizeResolver = DefaultSizeResolver()
        }
        // theme and spanFactories are always replaced, while the other five values are set only
        // when no plugin supplied one.
        events()

        val rendererConfig = RendererConfig(tree, 0.toByte())
        val visitorFactory = SpanVisitorFactory(rendererVisitor, rendererConfig)
        // The renderer gets an unmodifiable view of the ordered list, so it cannot add or remove
        // plugins.
        return SpannableTextRenderer(
            bufferType,
            callback,
            Config(configBuilder, 0.toByte()),
            visitorFactory,
            Collections.unmodifiableList(sortedPlugins),
            preserveInput)
    }

    /**
     * Duplicates are not checked; returning this lets calls be chained.
     */
    override fun usePlugin(plugin: TextPlugin): TextRenderer.Builder {
        plugins.add(plugin)
        return this
    }
}

abstract class WindowCallbackWrapper {

    abstract fun distanceToIndex(index: Int): Int

    abstract fun canScrollForward(): Boolean

    abstract fun canScrollBackward(): Boolean

    abstract fun currentItem(): ItemInfo

    abstract fun itemCount(): Int

    abstract fun endOffset(): Int

    abstract fun startOffset(): Int

    /**
     * Picks the index to settle on from a fling velocity, a decay spec and a cap on the distance
     * travelled.
     */
    abstract fun targetIndex(velocity: Float, spec: DecaySpec<Float>, maxDistance: Float): Int
}
