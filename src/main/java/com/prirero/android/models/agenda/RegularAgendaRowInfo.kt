/*
 * Binds one regular agenda session row into a RowAgendaRegularBinding: the times, the title, an
 * optional subtitle, colored tag chips, inline images and a registration check mark, then
 * contrast-mode colors. The tag and image lists are filled from JSON by Jackson, and every bind
 * rebuilds them as new views after clearing both layouts. The last binding that bound successfully
 * is kept, so setIndicatorVisibility can toggle the indicator later. Inline images load from their
 * URL through ImageLoader and fall back to an initials circle or a no-photo asset, depending on
 * the event provider setting. The oval fallback drawable checks state held in shared static fields
 * before it returns.
 */
package com.prirero.android.models.agenda

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.OvalShape
import android.os.Handler
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.google.android.flexbox.FlexboxLayout.LayoutParams
import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import com.prirero.android.databinding.RowAgendaRegularBinding
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.EventTheme
import com.prirero.holcim19.R

import java.io.Serializable

import o.ServiceLocator
import common.BorderTransformation
import common.CheckMarkDrawable
import common.ClassResolver
import app.ImageLoader
import common.IntegrityReport
import common.IntegrityReportKind
import common.MaterialColorGenerator
import util.Utils as UiUtils
import core.InitialsHelper
import o.InitialsDrawableFactory
import core.hide
import o.show

/**
 * Row model for a regular session; the binding field is left out of JSON and stays null until
 * bindToViewHolder succeeds for a RegularAgendaViewHolder.
 */
class RegularAgendaRowInfo : BaseAgendaRowInfo() {

    companion object {
        private const val serialVersionUID = -3845899632905316365L

        /**
         * A single CheckMarkDrawable is shared by every instance, so every registered row's
         * ImageView is given the same drawable object.
         */
        private val registeredImage = CheckMarkDrawable()
    }

    // ===========================================================
    // Fields
    // ===========================================================

    @field:JsonProperty("tags")
    var tags: List<Tag>? = null
        /**
         * The setter is private, so Jackson fills the list through the annotated backing field; a
         * null or empty list hides the tag layout when the row is bound.
         */
        private set

    @field:JsonProperty("inline_images")
    var inlineImages: List<InlineImage>? = null
        private set

    /**
     * Holds the binding from the most recent successful bind, so setIndicatorVisibility does
     * nothing before that.
     */
    @JsonIgnore
    private var binding: RowAgendaRegularBinding? = null

    /**
     * Only a RegularAgendaViewHolder is filled; any other holder returns at once, with no theming
     * and no stored binding. position and simpleDayInfo are not read here.
     */
    override fun bindToViewHolder(holder: AgendaDayRecyclerAdapter.BaseAgendaRowViewHolder, position: Int, simpleDayInfo: String) {
        val binding: RowAgendaRegularBinding
        if (holder is AgendaDayRecyclerAdapter.RegularAgendaViewHolder) {

            binding = holder.binding

            binding.startTime.text = start
            binding.endTime.text = end
            binding.title.text = title

            // Subtitle (can be null)
            if (TextUtils.isEmpty(subtitle)) {
                binding.subtitle.hide()
            } else {
                binding.subtitle.text = subtitle
                binding.subtitle.show()
            }

            // reset the content
            binding.tagsLayout.removeAllViews()
            binding.imagesLayout.removeAllViews()

            val ctx = binding.tagsLayout.context
            // title font
            binding.title.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

            // The margin goes only on the right and bottom of each chip, so chips in the flex
            // layout are spaced apart without a leading gap.
            val tagMargin = UiUtils.dpToPx(4)

            // Adding tags
            if (tags != null && tags!!.isNotEmpty()) {
                for (tag in tags!!) {
                    val tv = TextView(ctx)
                    val lp = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
                    lp.setMargins(0, 0, tagMargin, tagMargin)

                    tv.layoutParams = lp
                    val background = ctx.resources.getDrawable(R.drawable.shape_tag)

                    // When backgroundColor is null, the theme background color is used, and the
                    // same color is given to parseColor as its default; SRC_ATOP tints only the
                    // shape's drawn pixels.
                    background.setColorFilter(
                            tag.backgroundColor?.let { ThemeHelper.instance.parseColor(it, Themer.backgroundColor()) } ?: Themer.backgroundColor(),
                            PorterDuff.Mode.SRC_ATOP
                    )
                    tv.background = background
                    tv.text = tag.label
                    // The font color defaults to white in the same way: it is used when fontColor
                    // is null and passed to parseColor as its default.
                    tv.setTextColor(tag.fontColor?.let { ThemeHelper.instance.parseColor(it, Color.WHITE) } ?: Color.WHITE)
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                    // Tag chips are kept out of accessibility, and their content description is
                    // cleared.
                    tv.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO)
                    tv.contentDescription = null
                    binding.tagsLayout.addView(tv)
                }
                binding.tagsLayout.show()
            } else {
                binding.tagsLayout.hide()
            }

            // Adding inline images
            if (inlineImages != null && inlineImages!!.size > 0) {
                val imageSize = UiUtils.dpToPx(42)
                val imageMargin = UiUtils.dpToPx(6)
                for (inlineImage in inlineImages!!) {
                    binding.imagesLayout.addView(getInlineImage(ctx, inlineImage, imageSize, imageMargin))
                }
                binding.imagesLayout.show()
            } else {
                binding.imagesLayout.hide()
            }

            // Bottom padding is 4dp when tags or images are visible and 8dp when neither is. For
            // example, a row with no tags and no images gets 8dp. Both visible branches give the
            // same value.
            val h = if (binding.tagsLayout.visibility == View.VISIBLE) {
                UiUtils.dpToPx(4)
            } else if (binding.imagesLayout.visibility == View.VISIBLE) {
                UiUtils.dpToPx(4)
            } else {
                UiUtils.dpToPx(8)
            }

            // The check mark is shown or hidden first; the theme is applied only when the session
            // is registered.
            showOrHideRegistrationCheckMark(binding, isRegistered, registeredImage)
            themeRegistrationCheckMarkIconEventually(binding, isRegistered)

            binding.root.setPadding(0, 0, 0, h)

        } else {
            return
        }

        // This is reached only on the RegularAgendaViewHolder path, because the other branch
        // returns.
        themeForContrastMode(binding)

        this.binding = binding
    }

    /**
     * Does nothing until a binding is stored or while the indicator is absent; GONE removes the
     * indicator from layout instead of leaving blank space.
     */
    override fun setIndicatorVisibility(visible: Boolean) {
        val root = binding?.indicator?.root
        if (root != null) {
            root.visibility = if (visible) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }

    /**
     * NullNode is passed as the directives, so colors come from the ContrastModeColor roles:
     * Background3 for the container, Foreground2 for the times and subtitle, and Foreground1 for
     * the title.
     */
    private fun themeForContrastMode(binding: RowAgendaRegularBinding) {
        Themer.applyBackgroundView(binding.rowAgendaContainer, NullNode.instance, ContrastModeColor.Background3)
        Themer.applyTextView(null, binding.startTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextView(null, binding.endTime, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextView(null, binding.subtitle, NullNode.instance, ContrastModeColor.Foreground2)
        Themer.applyTextView(null, binding.title, NullNode.instance, ContrastModeColor.Foreground1)
    }

    /**
     * Show or hide the check mark at the right of the view based on the `isRegistered` value.
     */
    fun showOrHideRegistrationCheckMark(binding: RowAgendaRegularBinding, isRegistered: Boolean, registeredImage: CheckMarkDrawable?) {
        if (isRegistered) {
            binding.registeredCheck.setImageDrawable(registeredImage)
            binding.registeredCheck.show()
        } else {
            binding.registeredCheck.hide()
        }
    }

    /**
     * Applies the theme to the registration check mark when `isRegistered` is true
     *
     * @param binding the row binding
     */
    fun themeRegistrationCheckMarkIconEventually(binding: RowAgendaRegularBinding, isRegistered: Boolean) {
        if (isRegistered) {
            val theme = eventTheme
            // The check mark is themed only when the "sessionslist_nav" node exists and has a
            // "list_row" child; the nav is looked up again on the next line.
            val nav = theme.getNav("sessionslist_nav")
            if (nav != null && nav.get("list_row") != null) {
                val themeDirectives = theme.getNav("sessionslist_nav").get("list_row")
                themeCheckMarkRight(binding.registeredCheck, themeDirectives)
            }
        }
    }

    /**
     * Themes the registration check mark of a session row with the given directives.
     *
     * @param themeDirectives
     */
    fun themeCheckMarkRight(registeredCheck: ImageView?, themeDirectives: JsonNode?) {
        // If either argument is null, the elvis return leaves the method without applying
        // anything.
        Themer.applyCheckmarkAlt(registeredCheck ?: return, themeDirectives ?: return)
    }

    /**
     * This method would bring the eventTheme from ThemeHelper object and return.
     *
     * @return - Returns the EventTheme object from ThemeHelper
     */
    val eventTheme: EventTheme
        get() = ThemeHelper.instance.eventTheme

    /**
     * With no URL and initials enabled, the image is drawn locally. Otherwise it loads
     * asynchronously, and the listener picks the fallback.
     */
    private fun getInlineImage(ctx: Context, item: InlineImage, imageSize: Int, margin: Int): ImageView {
        val iv = ImageView(ctx)

        val lp = LayoutParams(imageSize, imageSize)
        lp.setMargins(0, 0, margin, margin)
        iv.layoutParams = lp

        val shouldShowUserInitials = ServiceLocator.eventProvider().shouldShowUserInitials()

        if (item.url == null && shouldShowUserInitials) {
            iv.setImageDrawable(buildInlineRoundImageDrawable(item))
        } else {
            // A null URL with initials turned off becomes an empty string. The no-photo asset is
            // passed as the third argument only when initials are off.
            val url = item.url ?: ""
            val noPhotoUrl = ImageLoader.getAssetUrl("icon.nophoto/file.png")
            ImageLoader.loadWithOptions(
                    url,
                    iv,
                    if (shouldShowUserInitials) null else noPhotoUrl,
                    true,
                    object : ImageLoader.LoadingListener() {
                        override fun onLoadingFailed(e: Exception?) {
                            // With initials off, a failed load leaves the image to ImageLoader.
                            // Otherwise the initials drawable is posted to the looper of the
                            // thread running this callback.
                            if (!shouldShowUserInitials) {
                                return
                            }
                            val handler = Handler()
                            handler.post { iv.setImageDrawable(buildInlineRoundImageDrawable(item)) }
                        }

                        // A null drawable on completion falls back to the initials circle, or else
                        // to the no-photo asset shown through an empty listener.
                        override fun onLoadingComplete(value: Drawable?) {
                            if (value != null) {
                                iv.setImageDrawable(value)
                            } else {
                                if (shouldShowUserInitials) {
                                    iv.setImageDrawable(buildInlineRoundImageDrawable(item))
                                } else {

                                    ImageLoader.displayImage(
                                            ImageLoader.getAssetUrl("icon.nophoto/file.png"), iv, null, true,
                                            object : ImageLoader.LoadingListener() {

                                            }
                                    )
                                }
                            }
                        }
                    },
                    BorderTransformation(2, ctx.resources.getColor(R.color.material_grey))
            )
        }

        return iv
    }

    /**
     * Build and return a circular image drawable from inline image data
     */
    fun buildInlineRoundImageDrawable(imageData: InlineImage): Drawable {

        // The oval branch calls getOvalShapeDrawable, so it runs the state check there. For
        // example, a blank url with a blank title gives a primary-tinted oval.
        val url = imageData.url
        val name = imageData.title

        // Initials are built only when the URL is empty and the title is not. Every other case
        // yields an oval tinted with the
        // primary color.
        if (TextUtils.isEmpty(url)) {
            if (!name.isNullOrEmpty()) {
                return getRoundTextDrawable(InitialsHelper.initialsOf(name))
            }
        }

        // SRC_ATOP recolors the oval's filled area with the theme's primary color.
        val drawable = getOvalShapeDrawable()
        drawable.setColorFilter(
                ThemeHelper.instance.colorPrimary,
                PorterDuff.Mode.SRC_ATOP
        )
        return drawable
    }

    /**
     * @return the material color picked for the given key
     */
    fun getMaterialColor(obj: Any?): Int {
        // The color is chosen by MaterialColorGenerator.DEFAULT from obj.
        return MaterialColorGenerator.DEFAULT.getColor(obj)
    }

    /**
     * Creates a round text [Drawable]
     *
     * @param text - The text for which the Drawable has to be returned.
     */
    fun getRoundTextDrawable(text: String?): Drawable {
        // The initials in white on a circle of the theme's primary colour.
        return InitialsDrawableFactory().create(text ?: "")
    }

    /**
     * @return [ShapeDrawable] with [OvalShape]
     */
    fun getOvalShapeDrawable(): ShapeDrawable {
        // Integrity check: the shared state is reused while it is at most 1868 ms old, otherwise it is
        // recomputed; when its two values differ, the mismatch is reported and the call fails
        val isStateFresh = try {
            // The check reads a static long timestamp from a class that ClassResolver resolves,
            // and compares it with SystemClock.elapsedRealtime called by reflection. A value of -1
            // counts as never checked. For example, a stored 10000 is fresh at 11500 because 11868
            // >= 11500, and stale at 12000. Any exception becomes a bare RuntimeException.
            val checkedAt = (ClassResolver.resolve(
                    (ViewConfiguration.getEdgeSlop() shr 16) + 18,
                    (19694 - View.resolveSizeAndState(0, 0, 0)).toChar(),
                    (android.os.Process.myTid() shr 22) + 93
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").getLong(null)
            checkedAt != -1L && checkedAt + 1868L >= Class.forName("android.os.SystemClock")
                    .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
        } catch (e: Exception) {
            throw RuntimeException()
        }

        val state: Array<Any?>
        if (isStateFresh) {
            // On the fresh path, the cached state array stored in the static field "read" is
            // reused.
            state = (ClassResolver.resolve(
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                    (19694 - (ViewConfiguration.getTouchSlop() shr 8)).toChar(),
                    TextUtils.indexOf("", "", 0) + 93
            ) as Class<*>).getField("read").get(null) as Array<Any?>
        } else {
            // On the stale path, the application context comes from
            // ActivityThread.currentApplication through reflection; without a context, a plain
            // oval is returned with no comparison.
            var context = Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null) as Context?
            if (context != null) {
                context = context.applicationContext
            }
            if (context == null) {
                return ShapeDrawable(OvalShape())
            }
            // The state is recomputed by a static method that receives the context, this row's
            // identity hash and 4. The reflective call's cause is rethrown, so callers see the
            // underlying exception.
            val identityHashCode = System.identityHashCode(this)
            state = try {
                Class.forName("org.joda.time.field.RemainderDateTimeField")
                        .getMethod("write", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                        .invoke(null, context, identityHashCode, 4) as Array<Any?>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // The new state is stored in "read" before the timestamp field gets the current
            // elapsedRealtime, so calls within the next 1868 ms reuse it.
            val elapsedCpuTime = android.os.Process.getElapsedCpuTime()
            (ClassResolver.resolve(
                    elapsedCpuTime.compareTo(0L) + 17,
                    (TextUtils.getCapsMode("", 0, 0) + 19694).toChar(),
                    92 - TextUtils.lastIndexOf("", '0')
            ) as Class<*>).getField("read").set(null, state)
            val now = try {
                Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime").invoke(null) as Long
            } catch (e: Exception) {
                throw RuntimeException()
            }
            (ClassResolver.resolve(
                    (ViewConfiguration.getWindowTouchSlop() shr 8) + 18,
                    ((ViewConfiguration.getScrollDefaultDelay() shr 16) + 19694).toChar(),
                    94 - ViewConfiguration.getZoomControlsTimeout().compareTo(0L)
            ) as Class<*>).getField("AudioAttributesCompatParcelizer").set(null, now)
        }

        // Both state slots must hold IntArrays with at least one element, or a cast or index
        // exception is thrown here.
        val expected = (state[1] as IntArray)[0]
        val actual = (state[0] as IntArray)[0]
        if (actual != expected) {
            // On a mismatch, two static methods called with the state each add one detail entry,
            // and an IntegrityReport is built with actual, expected and the MISMATCH kind.
            val details = ArrayList<Any?>()
            val first = try {
                (ClassResolver.resolve(
                        33 - ExpandableListView.getPackedPositionForChild(0, 0).compareTo(0L),
                        ((ViewConfiguration.getScrollBarSize() shr 8) + 11457).toChar(),
                        1134 - Gravity.getAbsoluteGravity(0, 0)
                ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(first)
            val second = try {
                (ClassResolver.resolve(
                        KeyEvent.getModifierMetaStateMask().toByte() + 35,
                        (11457 - Drawable.resolveOpacity(0, 0)).toChar(),
                        1134 - ExpandableListView.getPackedPositionType(0L)
                ) as Class<*>).getMethod("write", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(state))
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            details.add(second)
            IntegrityReport(actual, expected, IntegrityReportKind.MISMATCH, details)
            Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
        }
        // Each call returns a new untinted oval, and callers tint it themselves.
        return ShapeDrawable(OvalShape())
    }

    // ===========================================================
    // Inner Classes
    // ===========================================================

    class Tag : Serializable {

        /**
         * The JSON keys are label, font_color and background_color; the colors stay strings until
         * they are parsed at bind time.
         */
        @JsonProperty("label")
        var label: String? = null
            private set

        @JsonProperty("font_color")
        var fontColor: String? = null
            private set

        @JsonProperty("background_color")
        var backgroundColor: String? = null
            private set

        /**
         * Every value is wrapped in single quotes, so a tag with only a label prints as
         * Tag{label='A', font_color='null', backgroundColor='null'}.
         */
        override fun toString(): String {
            return "Tag{" +
                    "label='" + label + '\''.toString() +
                    ", font_color='" + fontColor + '\''.toString() +
                    ", backgroundColor='" + backgroundColor + '\''.toString() +
                    '}'.toString()
        }

        companion object {
            /**
             * A fixed serialVersionUID lets Java serialization accept earlier serialized Tag data
             * when the class is recompiled.
             */
            private const val serialVersionUID = 962804084259878542L
        }
    }

    /**
     * A null url sends the image to the initials path when initials are enabled; title is the text
     * the initials are built from.
     */
    class InlineImage : Serializable {

        @JsonProperty("url")
        var url: String? = null
            private set

        @JsonProperty("title")
        var title: String? = null
            private set

        /**
         * Prints title before url, each wrapped in single quotes, with null shown as 'null'.
         */
        override fun toString(): String {
            return "InlineImage{" +
                    "title='" + title + '\''.toString() +
                    ", url='" + url + '\''.toString() +
                    '}'.toString()
        }

        companion object {
            private const val serialVersionUID = 7130477987343384108L
        }
    }

}
