/*
 * Draws a checkable chip: a rounded outline, a fill circle that grows out of the start-side icon
 * position, one centered and ellipsized text line, and an icon that scales in at the end side. The
 * constructor reads styled attributes into paints, drawables, padding and corner radius. onMeasure
 * builds the text layout and totalHeight, and both onDraw and the outline provider read them. A
 * single checkProgress value from 0 to 1 drives every progress-dependent part of onDraw:
 * setChecked and toggle set it directly, and animateChecked tweens it. Before applying the state,
 * setChecked runs a reflective comparison against a cached array in static fields, using the
 * companion's name-decoding helpers.
 */
package o

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.media.AudioTrack
import android.os.Build
import android.os.SystemClock
import android.telephony.cdma.CdmaCellLocation
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewOutlineProvider
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import android.widget.Checkable
import android.widget.ExpandableListView
import android.widget.Toast

class CheckableChipView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr), Checkable {
    /**
     * Shared by fillPaint and strokePaint, so the fill and the outline always use the same color.
     */
    private var color: Int = 0
    /**
     * Copied into textPaint on every draw. Setting it does not invalidate, so a new value shows on
     * the next redraw.
     */
    private var defaultTextColor: Int = 0
    /**
     * Assigned only in onMeasure. onDraw reads it, so drawing before the first measure pass would
     * fail on the uninitialized lateinit.
     */
    private lateinit var textLayout: StaticLayout
    private val interpolator: Interpolator
    private val strokePaint: Paint
    private val textPaint: TextPaint
    private val fillPaint: Paint
    /**
     * Bounds are centered on the origin, so onDraw can translate to the icon's center and scale
     * about (0,0).
     */
    private val thumb: Drawable
    /**
     * Drawn last, on top of everything else, and kept in step with the view's drawable state and
     * hotspot.
     */
    private val trackDrawable: Drawable
    private val padding: Int
    private val cornerRadius: Float
    private var typeface: Typeface = Typeface.DEFAULT
    private var text: CharSequence = ""
    private var showIcon: Boolean = true
    /**
     * Content height, which is padding + text layout height + padding. When the view is taller,
     * onDraw and the outline center this band vertically.
     */
    private var totalHeight: Int = 0
    /**
     * The most recently started tween. animateChecked cancels it before starting another.
     */
    private var animator: ValueAnimator? = null
    /**
     * 0 means unchecked and 1 means checked. The setter invalidates only on a real change, so
     * repeated equal assignments cost no redraw.
     */
    private var checkProgress: Float = 0.0f
        set(value) {
            if (field != value) {
                field = value
                postInvalidateOnAnimation()
            }
        }
    /**
     * 0 means no separate checked color: the text stays defaultTextColor and the thumb keeps its
     * own tint.
     */
    private var selectedTextColor: Int = 0

    init {
        interpolator = AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in)
        // 2130969017 is the default style attribute
        val array = context.obtainStyledAttributes(attrs, StyleableAttrs.Chip.attrs,
            2130969017, com.prirero.holcim19.R.style.DefaultFilters)
        val outlinePaint = Paint(Paint.ANTI_ALIAS_FLAG)
        outlinePaint.strokeWidth = TypedArrays.getDimension(array, 11)
        outlinePaint.style = Paint.Style.STROKE
        strokePaint = outlinePaint
        val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
        // defaultTextColor still holds its initial 0 here. onDraw overwrites the paint color
        // before the text is drawn.
        labelPaint.color = defaultTextColor
        labelPaint.textSize = TypedArrays.getDimension(array, 0)
        labelPaint.letterSpacing = array.getFloat(7, 0.0f)
        labelPaint.setTypeface(typeface)
        textPaint = labelPaint
        fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val icon = TypedArrays.getDrawable(array, 8)
        // Example: a 24×24 icon gets the bounds (-12, -12, 12, 12).
        icon.setBounds(-icon.intrinsicWidth / 2, -icon.intrinsicHeight / 2,
            icon.intrinsicWidth / 2, icon.intrinsicHeight / 2)
        thumb = icon
        val foreground = TypedArrays.getDrawable(array, 10)
        // The callback lets the drawable request redraws. verifyDrawable accepts it, so those
        // invalidations are honored.
        foreground.callback = this
        trackDrawable = foreground
        // Padding is mandatory. Without it construction fails before padding is assigned.
        if (!array.hasValue(2)) {
            throw IllegalArgumentException("Attribute not defined in set.")
        }
        padding = array.getDimensionPixelSize(2, 0)
        // The initial state goes through setChecked, so its reflective comparison also runs during
        // construction.
        setChecked(array.getBoolean(3, false))
        val showIconValue = array.getBoolean(12, true)
        // Layout is requested only when the flag actually changes, because the icon width is part
        // of the measured width.
        if (showIcon != showIconValue) {
            showIcon = showIconValue
            requestLayout()
        }
        cornerRadius = array.getDimension(9, 0.0f)
        array.recycle()
        // Together with the outline provider set in onMeasure, this clips all drawing to the
        // rounded rectangle.
        clipToOutline = true
    }

    fun setColor(value: Int) {
        if (color != value) {
            color = value
            fillPaint.color = value
            strokePaint.color = value
            postInvalidateOnAnimation()
        }
    }

    /**
     * mutate() keeps the tint from reaching other drawables that share this drawable's state. No
     * redraw is requested here.
     */
    fun setSelectedTextColor(value: Int) {
        selectedTextColor = value
        if (value != 0) {
            thumb.mutate().setTint(value)
        }
    }

    fun setDefaultTextColor(value: Int) {
        defaultTextColor = value
    }

    fun setTypeface(value: Typeface) {
        if (typeface != value) {
            typeface = value
            textPaint.setTypeface(value)
            postInvalidateOnAnimation()
        }
    }

    /**
     * The text doubles as the content description. A relayout is always requested because both the
     * layout and the width depend on the text.
     */
    fun setText(value: CharSequence) {
        text = value
        contentDescription = value
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Horizontal space that is not text: four paddings, two stroke widths, and the icon width
        // when it is shown. Example: padding 8, stroke 1 and icon 24 give 32 + 2 + 24 = 58.
        val chrome = (padding shl 2) +
            (strokePaint.strokeWidth * 2.0f).toInt() +
            (if (showIcon) thumb.intrinsicWidth else 0)
        // An unspecified width mode gives the text a fixed 1000 pixels to lay out in.
        val availableWidth = when (MeasureSpec.getMode(widthMeasureSpec)) {
            MeasureSpec.AT_MOST, MeasureSpec.EXACTLY -> MeasureSpec.getSize(widthMeasureSpec) - chrome
            else -> 1000
        }
        val sequence = text
        val paint = textPaint
        // Both branches build the same kind of layout: one line, centered alignment, ellipsized at
        // the end, with include-pad on. The builder API needs API 23.
        val layout = if (Build.VERSION.SDK_INT >= 23) {
            StaticLayout.Builder.obtain(sequence, 0, sequence.length, paint, availableWidth)
                .setAlignment(Layout.Alignment.ALIGN_CENTER)
                .setLineSpacing(0.0f, 1.0f)
                .setIncludePad(true)
                .setMaxLines(1)
                .setEllipsize(TextUtils.TruncateAt.END)
                .build()
        } else {
            @Suppress("DEPRECATION")
            StaticLayout(sequence, 0, sequence.length, paint, availableWidth, Layout.Alignment.ALIGN_CENTER,
                1.0f, 0.0f, true, TextUtils.TruncateAt.END, availableWidth)
        }
        textLayout = layout
        totalHeight = padding + textLayout.height + padding
        // The widest line, not the layout width. The layout width is availableWidth because of the
        // centered alignment.
        val textWidth = maxLineWidth(textLayout)
        // Half of the unused text width. Example: availableWidth 200 and textWidth 60 give 70.
        val slack = (availableWidth - textWidth) / 2
        var measuredWidth = chrome + textWidth
        // Narrow text keeps a tight width: 60 < 70 gives chrome + 60. Wider text adds the slack:
        // textWidth 120 gives slack 40, so the width is chrome + 160.
        if (textWidth >= slack) {
            measuredWidth += slack
        }
        // The height never drops below the suggested minimum. The extra space is then filled by
        // centering the content band.
        setMeasuredDimension(measuredWidth, totalHeight.coerceAtLeast(suggestedMinimumHeight))
        // The track covers only the content band, starting at y = 0, because onDraw translates to
        // the band before drawing it.
        trackDrawable.setBounds(0, 0, measuredWidth, totalHeight)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                // The radius is capped at half the band height, so a large cornerRadius yields a
                // pill shape.
                val radius = cornerRadius.coerceAtMost(totalHeight / 2.0f)
                val top = ((view.height - totalHeight) / 2).coerceAtLeast(0)
                outline.setRoundRect(0, top, view.width, top + totalHeight, radius)
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        // Vertical offset that centers the content band. It is clamped at 0 when the band is
        // taller than the view.
        val top = ((height - totalHeight) / 2.0f).coerceAtLeast(0.0f)
        val save = canvas.save()
        canvas.translate(0.0f, top)
        try {
            val strokeWidth = strokePaint.strokeWidth
            val iconRadius = thumb.intrinsicWidth / 2.0f
            val halfStroke = strokeWidth / 2.0f
            // The cap uses the stroke-inset height, so the outline stroke's rounded corners stay
            // inside the band.
            val radius = cornerRadius.coerceAtMost((totalHeight - strokeWidth) / 2.0f)
            val isRtl = layoutDirection == View.LAYOUT_DIRECTION_RTL
            // The outline is drawn only until the chip is fully checked.
            if (checkProgress < 1.0f) {
                canvas.drawRoundRect(halfStroke, halfStroke, width - halfStroke, totalHeight - halfStroke,
                    radius, radius, strokePaint)
            }
            if (showIcon) {
                // The circle starts just large enough to hold the icon plus a stroke and grows to
                // the view width at progress 1. Example: width 200 and startRadius 13 give a
                // radius of 106.5 at progress 0.5.
                val startRadius = strokeWidth + iconRadius
                // The circle is centered where a start-side icon would sit. In RTL the same offset
                // is measured from the right edge.
                val centerOffset = padding + strokeWidth + iconRadius
                canvas.drawCircle(if (isRtl) width - centerOffset else centerOffset, totalHeight / 2.0f,
                    startRadius + (width - startRadius) * checkProgress, fillPaint)
            } else {
                // Without an icon there is nothing to grow out of, so the whole rounded rectangle
                // is filled at every progress value.
                canvas.drawRoundRect(halfStroke, halfStroke, width - halfStroke, totalHeight - halfStroke,
                    radius, radius, fillPaint)
            }
            // The space the centered alignment leaves before the line. Subtracting it moves the
            // text to the left edge of its slot. Example: layout width 200 and line width 60 give
            // 70.
            val textOffset = (textLayout.width - maxLineWidth(textLayout)) / 2
            // the text slides over by the icon width as the chip gets checked
            val iconShift = if (showIcon) {
                // In LTR the shift goes from the full icon width when unchecked to 0 when checked,
                // making room for the end-side icon. RTL runs the other way.
                val progress = if (!isRtl) 1.0f - checkProgress else checkProgress
                thumb.intrinsicWidth * progress
            } else {
                0.0f
            }
            // A blend is used only when a selected color is set and some progress exists.
            // ColorMixer.blend gets both colors and checkProgress.
            textPaint.color = if (selectedTextColor != 0 && checkProgress > 0.0f) {
                ColorMixer.blend(defaultTextColor, selectedTextColor, checkProgress)
            } else {
                defaultTextColor
            }
            val textTop = (totalHeight - textLayout.height) / 2.0f
            val textSave = canvas.save()
            // x = 2·padding + stroke + iconShift − textOffset. Example: padding 8, stroke 1, shift
            // 24 and offset 70 give −21, so the line's first glyph lands at 25.
            canvas.translate(padding * 2.0f + strokeWidth + iconShift - textOffset, textTop)
            try {
                textLayout.draw(canvas)
            } finally {
                canvas.restoreToCount(textSave)
            }
            // The end-side icon appears only once progress is above 0.
            if (showIcon && checkProgress > 0.0f) {
                // The icon center sits inside the right edge by stroke, padding and half the icon.
                // RTL mirrors it to the same distance from the left edge.
                val iconX = width - strokeWidth - padding - iconRadius
                val x = if (isRtl) width - iconX else iconX
                val y = totalHeight / 2.0f
                val iconSave = canvas.save()
                canvas.translate(x, y)
                try {
                    // Scaling about the translated origin grows the centered icon from its own
                    // middle, from nothing at 0 to full size at 1.
                    val scale = checkProgress
                    val scaleSave = canvas.save()
                    canvas.scale(scale, scale, 0.0f, 0.0f)
                    try {
                        thumb.draw(canvas)
                    } finally {
                        canvas.restoreToCount(scaleSave)
                    }
                } finally {
                    canvas.restoreToCount(iconSave)
                }
            }
            // Drawn inside the translated band, so it matches the bounds set in onMeasure.
            trackDrawable.draw(canvas)
        } finally {
            canvas.restoreToCount(save)
        }
    }

    /**
     * Does nothing, and never calls onEnd, when checkProgress already equals the target. Otherwise
     * it tweens from the current value, so reversing midway continues from where it stands: 350 ms
     * toward checked, 200 ms toward unchecked.
     */
    fun animateChecked(checked: Boolean, onEnd: (() -> Unit)?) {
        val target = if (checked) 1.0f else 0.0f
        if (target != checkProgress) {
            animator?.cancel()
            val newAnimator = ValueAnimator.ofFloat(checkProgress, target)
            newAnimator.addUpdateListener { update ->
                checkProgress = update.animatedValue as Float
            }
            newAnimator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    // Snaps to the exact target so that isChecked, which compares with exactly 1,
                    // sees the finished state.
                    checkProgress = target
                    onEnd?.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
            newAnimator.setInterpolator(interpolator)
            newAnimator.setDuration(if (checked) 350L else 200L)
            newAnimator.start()
            animator = newAnimator
        }
    }

    /**
     * Intermediate animation values count as unchecked.
     */
    override fun isChecked(): Boolean {
        return checkProgress == 1.0f
    }

    /**
     * Any nonzero progress, including a mid-animation value, jumps to 0. This does not go through
     * setChecked, so no reflective comparison runs.
     */
    override fun toggle() {
        checkProgress = if (checkProgress == 0.0f) 1.0f else 0.0f
    }

    override fun verifyDrawable(who: Drawable): Boolean {
        // The track drawable counts as this view's own drawable, so its invalidation requests are
        // honored.
        return super.verifyDrawable(who) || who == trackDrawable
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Pressed and focused states reach the track, which draws on top of the chip.
        trackDrawable.setState(drawableState)
    }

    override fun jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState()
        trackDrawable.jumpToCurrentState()
    }

    override fun drawableHotspotChanged(x: Float, y: Float) {
        super.drawableHotspotChanged(x, y)
        // The hotspot is forwarded so that a position-dependent track drawable can follow the
        // touch point.
        trackDrawable.setHotspot(x, y)
    }

    // Integrity check: reuses the cached result unless its timestamp is unset or too old,
    // then applies the checked state.
    override fun setChecked(checked: Boolean) {
        // Decides whether to rebuild the cache. A stored stamp of -1 forces a rebuild; otherwise
        // the cache is rebuilt once a decoded clock method reads more than 1858 beyond the stamp.
        // Any failure becomes a RuntimeException that carries no cause.
        val refresh = try {
            val actionTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
            val cpuTime = android.os.Process.getElapsedCpuTime()
            // The class index, key character and count are built from platform results reduced to
            // their sign, so they track those runtime values.
            val holder = ProtectedClasses.resolve(
                (if (actionTimeout < 0L) -1 else if (actionTimeout == 0L) 0 else 1) + 17,
                (19695 - (if (cpuTime < 0L) -1 else if (cpuTime == 0L) 0 else 1)).toChar(),
                92 - ExpandableListView.getPackedPositionChild(0L)
            ) as Class<*>
            val first = fieldNameKey[31]
            val second = (-fieldNameKey[6]).toByte()
            val stamp = holder.getField(decodeFieldName(first.toShort(), second, second.toShort())).getLong(null)
            if (stamp == -1L) {
                true
            } else {
                val clockShift = (TextUtils.indexOf("", "", 0) + 71).toByte()
                val threadTime = SystemClock.currentThreadTimeMillis()
                val clockName = arrayOfNulls<Any>(1)
                decodeString(clockShift, charArrayOf(),
                    (if (threadTime < -1L) -1 else if (threadTime == -1L) 0 else 1) + 21, clockName)
                val clock = Class.forName(clockName[0] as String)
                val nowName = arrayOfNulls<Any>(1)
                decodeString((54 - TextUtils.getCapsMode("", 0, 0)).toByte(), charArrayOf(),
                    (ViewConfiguration.getEdgeSlop() shr 16) + 15, nowName)
                stamp + 1858L < (clock.getDeclaredMethod(nowName[0] as String).invoke(null) as Long)
            }
        } catch (e: Exception) {
            throw RuntimeException()
        }
        // An early return from this block skips only the comparison. The checked state is still
        // applied at the end.
        run verification@{
            val cache: Array<Any?>?
            if (!refresh) {
                val classIndex = KeyEvent.keyCodeFromString("") + 18
                val degrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                val holder = ProtectedClasses.resolve(
                    classIndex,
                    (19694 - (if (degrees > 0.0) 1 else if (degrees == 0.0) 0 else -1)).toChar(),
                    KeyEvent.keyCodeFromString("") + 93
                ) as Class<*>
                val first = (-fieldNameKey[6]).toByte()
                val second = fieldNameKey[31]
                cache = holder.getField(decodeFieldName(first.toShort(), second, second.toShort()))
                    .get(null) as Array<Any?>?
            } else {
                val providerName = arrayOfNulls<Any>(1)
                decodeString((27 - TextUtils.indexOf("", "", 0)).toByte(), charArrayOf(),
                    View.MeasureSpec.makeMeasureSpec(0, 0) + 26, providerName)
                val provider = Class.forName(providerName[0] as String)
                val getterName = arrayOfNulls<Any>(1)
                decodeString((TextUtils.getTrimmedLength("") + 105).toByte(), charArrayOf(),
                    ExpandableListView.getPackedPositionChild(0L) + 19, getterName)
                // A Context is fetched from a static no-arg method of a decoded class, then
                // reduced to its application context. If none is available the comparison is
                // skipped.
                var context = provider.getMethod(getterName[0] as String).invoke(null) as Context?
                if (context != null) {
                    context = context.applicationContext
                }
                if (context == null) {
                    return@verification
                }
                // The int comes from a static method that takes this view. Reflection failures are
                // rethrown as their underlying cause when one exists.
                val signature = try {
                    val first = lookupKey[25]
                    val second = first
                    val className = arrayOfNulls<Any>(1)
                    decodeLookupName(first.toShort(), second, second.toShort(), className)
                    val owner = Class.forName(className[0] as String)
                    val methodName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupKey[7].toShort(), lookupKey[31], lookupKey[25].toShort(), methodName)
                    owner.getMethod(methodName[0] as String, Any::class.java)
                        .invoke(null, *arrayOf<Any?>(this)) as Int
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The array is produced by a static method taking a Context and two ints, called
                // with the context, the value above, and 4.
                cache = try {
                    val args = arrayOf<Any?>(context, signature, 4)
                    val seed = reflectionKey[8]
                    val owner = Class.forName(
                        decodeReflectionName(seed, (seed - 1).toByte().toInt(), reflectionKey[8].toInt()))
                    val nameFirst = (reflectionKey[8] - 1).toByte()
                    val nameSecond = reflectionKey[8]
                    val methodName = decodeReflectionName(nameFirst, nameSecond.toInt(),
                        (nameSecond - 1).toByte().toInt())
                    val contextTypeName = arrayOfNulls<Any>(1)
                    decodeLookupName(lookupKey[32].toShort(), 37.toByte(), lookupKey[7].toShort(), contextTypeName)
                    val types = arrayOf<Class<*>?>(
                        Class.forName(contextTypeName[0] as String),
                        Int::class.javaPrimitiveType,
                        Int::class.javaPrimitiveType
                    )
                    owner.getMethod(methodName, *types).invoke(null, *args) as Array<Any?>?
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                // The new array and then the current clock reading are written back to static
                // fields. Calls within the 1858 window reuse them.
                val cacheHolder = ProtectedClasses.resolve(
                    18 - View.resolveSizeAndState(0, 0, 0),
                    (ExpandableListView.getPackedPositionGroup(0L) + 19694).toChar(),
                    (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 93
                ) as Class<*>
                val cacheFirst = (-fieldNameKey[6]).toByte()
                val cacheSecond = fieldNameKey[31]
                cacheHolder.getField(decodeFieldName(cacheFirst.toShort(), cacheSecond, cacheSecond.toShort()))
                    .set(null, cache)
                val now = try {
                    val clockName = arrayOfNulls<Any>(1)
                    decodeString((Color.green(0) + 71).toByte(), charArrayOf(),
                        ExpandableListView.getPackedPositionGroup(0L) + 22, clockName)
                    val clock = Class.forName(clockName[0] as String)
                    val nowName = arrayOfNulls<Any>(1)
                    decodeString((KeyEvent.getDeadChar(0, 0) + 54).toByte(), charArrayOf(),
                        View.resolveSizeAndState(0, 0, 0) + 15, nowName)
                    clock.getDeclaredMethod(nowName[0] as String).invoke(null) as Long
                } catch (e: Exception) {
                    throw RuntimeException()
                }
                val stampHolder = ProtectedClasses.resolve(
                    18 - (android.os.Process.myPid() shr 22),
                    (19694 - View.MeasureSpec.getSize(0)).toChar(),
                    ExpandableListView.getPackedPositionType(0L) + 93
                ) as Class<*>
                val stampFirst = fieldNameKey[31]
                val stampSecond = (-fieldNameKey[6]).toByte()
                stampHolder.getField(decodeFieldName(stampFirst.toShort(), stampSecond, stampSecond.toShort()))
                    .set(null, now)
            }
            // Element 1 holds the expected value and element 0 the actual value, each as the first
            // entry of an IntArray.
            val expected = (cache!![1] as IntArray)[0]
            val actual = (cache[0] as IntArray)[0]
            if (actual != expected) {
                val reports = ArrayList<Any?>()
                // On a mismatch the whole array is passed first to one static method and then to a
                // second, before the failing line below.
                val firstReport = try {
                    (ProtectedClasses.resolve(
                        TextUtils.lastIndexOf("", '0') + 35,
                        (11457 - KeyEvent.normalizeMetaState(0)).toChar(),
                        (ViewConfiguration.getKeyRepeatDelay() shr 16) + 1134
                    ) as Class<*>)
                        .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(cache))
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(firstReport)
                val secondReport = try {
                    val uptime = SystemClock.uptimeMillis()
                    val classIndex = 35 - (if (uptime < 0L) -1 else if (uptime == 0L) 0 else 1)
                    val classKey = (11457 - ExpandableListView.getPackedPositionType(0L)).toChar()
                    val maxVolume = AudioTrack.getMaxVolume()
                    (ProtectedClasses.resolve(
                        classIndex,
                        classKey,
                        (if (maxVolume > 0.0f) 1 else if (maxVolume == 0.0f) 0 else -1) + 1133
                    ) as Class<*>)
                        .getMethod("write", Array<Any>::class.java)
                        .invoke(null, *arrayOf<Any?>(cache))
                } catch (e: Throwable) {
                    val cause = e.cause
                    if (cause != null) {
                        throw cause
                    }
                    throw e
                }
                reports.add(secondReport)
                // deliberately fails when the check does not match
                Toast.makeText(null, actual + (null as Int?)!!, Toast.LENGTH_LONG).show()
            }
        }
        // The state is applied without animation, whether or not the comparison ran.
        checkProgress = if (checked) 1.0f else 0.0f
    }

    companion object {
        /**
         * The masked table and key that decodeString reads. initStringTable assigns both when the
         * companion is initialized.
         */
        private var stringTable: CharArray? = null
        private var stringTableKey: Char = '\u0000'

        @JvmField
        val reflectionKey: ByteArray = byteArrayOf()

        @JvmField
        val reflectionKeySize: Int = 64

        @JvmField
        val fieldNameKey: ByteArray = byteArrayOf()

        @JvmField
        val fieldNameKeySize: Int = 110

        private var lookupKey: ByteArray = byteArrayOf()

        @JvmField
        val lookupKeySize: Int = 221

        init {
            initStringTable()
        }

        @JvmStatic
        internal fun initStringTable() {
            stringTable = charArrayOf()
            stringTableKey = '\u6228'
        }

        /**
         * Returns the widest line truncated to an int, or 0 when the layout has no lines.
         */
        private fun maxLineWidth(layout: StaticLayout): Int {
            val lineCount = layout.lineCount
            var widest = 0.0f
            for (line in 0 until lineCount) {
                widest = widest.coerceAtLeast(layout.getLineWidth(line))
            }
            return widest.toInt()
        }

        // Decodes a string by substituting character pairs through a masked table.
        private fun decodeString(shift: Byte, input: CharArray, length: Int, out: Array<Any?>) {
            val state = PairCipherState()
            var table = stringTable
            if (table != null) {
                val size = table.size
                val unmasked = CharArray(size)
                for (index in 0 until size) {
                    unmasked[index] = (table[index].code.toLong() xor 0x46e75d6573ae622dL).toInt().toChar()
                }
                table = unmasked
            }
            val width = (0x46e75d6573ae622dL xor stringTableKey.code.toLong()).toInt().toChar().code
            val result = CharArray(length)
            val pairedLength: Int
            if (length % 2 != 0) {
                pairedLength = length - 1
                result[pairedLength] = (input[pairedLength].code - shift).toChar()
            } else {
                pairedLength = length
            }
            if (pairedLength > 1) {
                state.position = 0
                while (state.position < pairedLength) {
                    state.first = input[state.position].code
                    state.second = input[state.position + 1].code
                    if (state.first == state.second) {
                        result[state.position] = (state.first - shift).toChar()
                        result[state.position + 1] = (state.second - shift).toChar()
                    } else {
                        state.firstRow = state.first / width
                        state.firstColumn = state.first % width
                        state.secondRow = state.second / width
                        state.secondColumn = state.second % width
                        if (state.firstColumn == state.secondColumn) {
                            state.firstRow = (state.firstRow + width - 1) % width
                            state.secondRow = (state.secondRow + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else if (state.firstRow == state.secondRow) {
                            state.firstColumn = (state.firstColumn + width - 1) % width
                            state.secondColumn = (state.secondColumn + width - 1) % width
                            val firstIndex = state.firstRow * width + state.firstColumn
                            val secondIndex = state.secondRow * width + state.secondColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        } else {
                            val firstIndex = state.firstRow * width + state.secondColumn
                            val secondIndex = state.secondRow * width + state.firstColumn
                            result[state.position] = table!![firstIndex]
                            result[state.position + 1] = table[secondIndex]
                        }
                    }
                    state.position += 2
                }
            }
            for (index in 0 until length) {
                result[index] = (result[index].code xor 0x359a).toChar()
            }
            out[0] = String(result)
        }

        // Builds a name one byte at a time from running differences in the key.
        private fun decodeFieldName(first: Short, second: Byte, third: Short): String {
            val length = third * 27 + 4
            var index = 7 - first * 3
            val key: ByteArray? = fieldNameKey
            var value = 114 - second * 49
            val bytes = ByteArray(length)
            var position = -1
            val last = length - 1
            if (key == null) {
                value = value + -last + 2
                index++
                position = -1
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(bytes, Charsets.ISO_8859_1)
                }
                value = value + -key!![index] + 2
                index++
            }
        }

        /**
         * Length is third·37 + 5, the first byte is second·8 + 111, and the index starts at 45 −
         * first·41. Each following byte is the previous value minus the key byte read before the
         * index advanced, plus 6.
         */
        private fun decodeReflectionName(first: Byte, second: Int, third: Int): String {
            var index = 45 - first * 41
            val key: ByteArray? = reflectionKey
            var value = second * 8 + 111
            val length = third * 37 + 5
            val bytes = ByteArray(length)
            val last = length - 1
            var position = 0
            run decode@{
                var step: Int
                if (key == null) {
                    step = index
                } else {
                    bytes[position] = value.toByte()
                    if (position == last) {
                        return@decode
                    }
                    position++
                    step = key[index].toInt()
                }
                while (true) {
                    index++
                    value = value + -step + 6
                    bytes[position] = value.toByte()
                    if (position == last) {
                        break
                    }
                    position++
                    step = key!![index].toInt()
                }
            }
            return String(bytes, Charsets.ISO_8859_1)
        }

        /**
         * Length is third·7 + 16, the first byte is 106 − first, and the index starts at 40 −
         * second. The index advances before each read, and the key byte is added, minus 4. The
         * decoded string is returned through out[0].
         */
        private fun decodeLookupName(first: Short, second: Byte, third: Short, out: Array<Any?>) {
            var index = 40 - second
            var value = 106 - first
            val length = third * 7 + 16
            val key: ByteArray? = lookupKey
            val bytes = ByteArray(length)
            val last = length - 1
            var position: Int
            if (key == null) {
                value = value + index - 4
                position = 0
            } else {
                position = 0
            }
            while (true) {
                bytes[position] = value.toByte()
                if (position == last) {
                    out[0] = String(bytes, Charsets.ISO_8859_1)
                    return
                }
                index++
                val step = key!![index]
                position++
                value = value + step - 4
            }
        }
    }
}
