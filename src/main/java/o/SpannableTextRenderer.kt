/*
 * Converts a string into a Spanned and puts it on a TextView. Plugins first rewrite the input,
 * then the text is cut into lines for ParseState, the open block is finalized and inline parsing
 * runs over the collected targets. Post processors then reshape the document, a visitor turns it
 * into text plus spans, and render runs the plugin hooks before and after the text is set.
 */
package o

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.widget.TextView

internal class SpannableTextRenderer(
    private val bufferType: TextView.BufferType,
    private val callback: TextRenderer.Callback?,
    private val config: Config,
    private val monitor: AdvancedRumMonitor,
    private val plugins: List<TextPlugin>,
    private val preserveInput: Boolean
) : TextRenderer() {
    override fun setText(view: TextView, text: String) {
        var input: String? = text
        for (plugin in plugins) {
            input = plugin.processText(input)
        }
        // Null is checked only after every plugin has run, so a plugin may return null as long as
        // a later one returns text.
        if (input == null) {
            throw NullPointerException("input must not be null")
        }
        val parseState = ParseState(config.blockFactories, config.inlineFactory, config.delimiters)
        var start = 0
        while (true) {
            var end = -1

            for (i in start until input.length) {
                val c = input[i]
                if (c == '\n' || c == '\r') {
                    end = i
                    break
                }
            }

            if (end == -1) {
                break
            }

            val line: String = input.substring(start, end)
            parseState.parseLine(line)

            start = end + 1

            // A "\r\n" pair counts as one break: for "a\r\nb", end is 1 and start becomes 3, so
            // the next line is "b" and not an empty line.
            if (start < input.length && '\r' == input[end] && '\n' == input[start]) {
                start = end + 2
            }
        }

        // Parses the text after the last break, or the whole input when there is none; for "a\n",
        // start equals the length, so no empty last line is added.
        if (input.isNotEmpty() && (start == 0 || start < input.length)) {
            parseState.parseLine(input.substring(start))
        }

        // The still-open block must be finalized before inline parsing reads the definitions and
        // targets it collected.
        parseState.finalizeBlock(parseState.openBlock)

        val context = InlineContext(parseState.delimiters, parseState.definitions)
        val appliedMarks = parseState.inlineFactory.create(context)
        for (visitor in parseState.inlineTargets) {
            visitor.parseInlines(appliedMarks)
        }

        var builder: SpanSink = parseState.root.document
        for (spanWriter in config.postProcessors) {
            builder = spanWriter.process(builder)
        }

        var spanned = buildSpanned(builder)
        // When rendering gives empty output, the raw text from before the plugins is shown
        // instead, if preserveInput is set.
        if (TextUtils.isEmpty(spanned) && preserveInput && !TextUtils.isEmpty(text)) {
            spanned = SpannableStringBuilder(text)
        }

        render(view, spanned)
    }

    private fun buildSpanned(sink: SpanSink): Spanned {
        for (plugin in plugins) {
            plugin.beforeRender()
        }
        val sent = monitor.createVisitor()
        sink.accept(sent)
        for (plugin in plugins) {
            plugin.afterRender(sent)
        }
        val event: SpanEvent = sent.result()
        // Every span from the visitor is copied onto a fresh builder with its own start, end and
        // flags.
        val builder = SpanEvent.Builder(event.text)
        for (span in event.spans) {
            builder.setSpan(span.what, span.start, span.end, span.flags)
        }
        return builder
    }

    private fun render(view: TextView, spanned: Spanned) {
        for (plugin in plugins) {
            plugin.beforeSetText(view, spanned)
        }
        if (callback != null) {
            // With a callback set, the callback applies the text and then runs the afterSetText hooks
            callback.setText(view, spanned, bufferType, Runnable {
                for (plugin in plugins) {
                    plugin.afterSetText(view)
                }
            })
            return
        }
        view.setText(spanned, bufferType)
        for (plugin in plugins) {
            plugin.afterSetText(view)
        }
    }
}
