/*
 * Binds a feed comment's content to its views: the avatar or a generated initials badge, the
 * author name, a details line of time, company and position, the text with an expand button,
 * media, attachments, the contextual menu, footer and moderator toolbar. setupBlockView fills the
 * views and themeBlockView styles them, and both call the superclass first. FeedCommentViewHolder
 * looks up the views once. Its profile-image getter checks state on every read: it resolves
 * classes and members by reflection, keeps the result and a timestamp in static fields, and throws
 * when two stored counts differ.
 */
package com.prirero.android.modules.feed

import android.content.Context
import android.graphics.Color
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Process
import android.os.SystemClock
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.modules.feed.data.CommentContent
import com.prirero.holcim19.R
import app.ImageLoader
import o.ServiceLocator
import core.ClassResolver
import core.IndexCounter
import o.InitialsDrawableFactory
import core.InitialsHelper
import core.IntegrityViolation

/**
 * Block creator for top-level comment blocks, typed on CommentContent and its own view holder.
 */
class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    /**
     * Requires blockContent to be set and blockInfo to be a CommentBlockInfo, since both are
     * force-unwrapped or cast; returns this so calls can be chained.
     */
    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()

        // Clears any earlier avatar so it does not stay visible while the new one loads or hide
        // the initials background behind it.
        viewHolder.ivProfile.setImageDrawable(null)
        val avatarUrl: String = blockContent!!.avatarUrl

        // Initials replace the image load when the URL points to the no-photo placeholder and the
        // event provider asks for initials; otherwise initials are used only if loading fails.
        if (avatarUrl.contains("icon.nophoto/file.png") && ServiceLocator.eventProvider().shouldShowUserInitials()) {
            showUserInitials()
        } else {
            ImageLoader.load(avatarUrl,
                    viewHolder.ivProfile,
                    object : ImageLoader.AppImageLoadingListener() {
                        override fun onLoadingFailed(e: Exception?) {
                            showUserInitials()
                        }
                    })
        }

        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)

        // Joins time, company and position in that order, skipping empty parts.
        val builder = StringBuilder()

        if (!TextUtils.isEmpty(blockContent!!.time)) builder.append(blockContent!!.time)

        if (!(TextUtils.isEmpty(blockContent!!.time) || TextUtils.isEmpty(blockContent!!.company))) {
            builder.append("")
        }

        if (!TextUtils.isEmpty(blockContent!!.company)) builder.append(blockContent!!.company)

        if ((!TextUtils.isEmpty(blockContent!!.company) || !TextUtils.isEmpty(blockContent!!.time))
                && !TextUtils.isEmpty(blockContent!!.position)) {
            builder.append("")
        }

        if (!TextUtils.isEmpty(blockContent!!.position)) builder.append(blockContent!!.position)

        // Hides the details line when all three parts are empty, so no blank row takes up space.
        viewHolder.tvUserDetails.visibility = if (TextUtils.isEmpty(builder)) View.GONE else View.VISIBLE
        viewHolder.tvUserDetails.text = builder
        viewHolder.btnExpand.text = ServiceLocator.translations().translate("feed.text_expand")

        // The expand state comes from the content's isShowFullText flag, so it follows the data
        // rather than the view.
        placeText(
                blockContent!!.message,
                viewHolder.tvComment,
                viewHolder.btnExpand,
                viewHolder.llAttachments,
                blockContent!!.isShowFullText)

        setupVideoView()

        FeedHelper.setupImageOrVideo(blockContent!!.commentImageUrl,
                viewHolder.imageLayout,
                viewHolder.imageView,
                blockContent!!.isVideoContent,
                viewHolder.videoUrlWithPath,
                blockContent?.videoId,
                blockContent!!.imageAspectRatio
                )
        addAttachments(viewHolder.llAttachments, blockContent!!.attachments)

        // A blockInfo of any other type throws ClassCastException here.
        val embeddedBlockData = (blockInfo!! as CommentBlockInfo).embeddedBlockData

        setupContextualMenu(viewHolder.contextualMenuIcon, embeddedBlockData.actions.feedContextualMenu)
        setupSupplementaryImage(viewHolder.supplementaryImage)
        setupFooter(embeddedBlockData, viewHolder.llFooterBlock)
        setupModeratorToolbar(viewHolder.moderatorFooter, embeddedBlockData.actions.moderatorActions)

        applyBottomPadding()

        // The profile listener is built from the feed-profile action. An IllegalArgumentException
        // from building it is swallowed, and then no listener is attached, not even the
        // contextual-menu one in the same block.
        try {
            val appScriptButtonClickListener = AppScriptButtonClickListener(
                    embeddedBlockData.actions.getFeedProfile())

            viewHolder.ivProfile.setOnClickListener(appScriptButtonClickListener)
            viewHolder.tvUserDetails.setOnClickListener(appScriptButtonClickListener)
            viewHolder.tvPaxName.setOnClickListener(appScriptButtonClickListener)
            viewHolder.contextualMenuIcon.setOnClickListener { v ->
                showContextualMenu(v!!, embeddedBlockData.actions.feedContextualMenu)
            }
        } catch (ignored: IllegalArgumentException) {
        }

        return this
    }

    /**
     * Does nothing when blockContent, its title or the computed initials are null. The badge is
     * set as the background, which the image view shows because its drawable was cleared.
     */
    private fun showUserInitials() {
        blockContent?.run {
            titleText?.let { title ->
                val initials = InitialsHelper.initialsOf(title)
                if (initials != null) {
                    viewHolder.ivProfile.setBackground(InitialsDrawableFactory().create(initials))
                }
            }
        }
    }

    override fun themeBlockView(): CommentBlockCreator {
        super.themeBlockView()
        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        // mainLayout must be non-null. NullNode is passed in place of style data, together with
        // ContrastModeColor.Background3.
        Themer.applyBackgroundView(viewHolder.mainLayout!!,
                NullNode.getInstance(),
                ContrastModeColor.Background3)
        return this
    }

    /**
     * Holds the views of one comment block, found once at construction.
     */
    class FeedCommentViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView) {

        /**
         * Reuses the superclass title view as the author name view; it must already be non-null
         * here.
         */
        val tvPaxName: TextView = titleView!!
        val tvUserDetails: TextView = blockView.findViewById(R.id.tvInfo)
        val tvComment: TextView
        val btnExpand: TextView

        // Verifies the stored check state (recomputing it when it is missing or stale) before returning the view
        val ivProfile: ImageView
            get() {
                // Becomes true only when a stored check timestamp exists and is recent enough,
                // letting the stored state be reused.
                var reuseCached = false
                try {
                    val uptimeMillis = SystemClock.uptimeMillis()
                    // With positive uptime the first argument is 16. With a key-repeat timeout
                    // below 65536 the shift gives 0, so the char is 11524. Color.argb(0, 0, 0, 0)
                    // is 0, so the last argument is 77.
                    val holderClass = ClassResolver.resolve(17
                            - (if (uptimeMillis < 0L) -1 else if (uptimeMillis == 0L) 0 else 1),
                            ((ViewConfiguration.getKeyRepeatTimeout() shr 16) + 11524).toChar(),
                            77 - Color.argb(0, 0, 0, 0)) as Class<*>
                    val offset = (-fieldNameBytes[15]).toByte()
                    val base = (fieldNameBytes[9] - 1).toByte()
                    // Reads the static long that holds the time of the last check; -1 means no
                    // check has been stored.
                    val lastCheck = holderClass.getField(decodeName(offset.toShort(), base, base.toInt())).getLong(null)
                    if (lastCheck != -1L) {
                        val timeSourceName = arrayOfNulls<Any>(1)
                        decodeChars(true, intArrayOf(), byteArrayOf(), timeSourceName)
                        val timeSourceClass = Class.forName(timeSourceName[0] as String)
                        val timeMethodName = arrayOfNulls<Any>(1)
                        decodeChars(false, intArrayOf(), byteArrayOf(), timeMethodName)
                        // Reuses the cached state when the stored time plus 1960 is at least the
                        // current value from the reflectively found time source.
                        if (lastCheck + 1960L >= (timeSourceClass.getDeclaredMethod(timeMethodName[0] as String)
                                        .invoke(null) as Long)) {
                            reuseCached = true
                        }
                    }
                } catch (e: Exception) {
                    // Any reflection failure in the freshness test becomes a RuntimeException
                    // without a cause.
                    throw RuntimeException()
                }

                val checkState: Array<*>
                if (reuseCached) {
                    val position = TextUtils.lastIndexOf("", '0', 0) + 17
                    val length = PointF.length(0.0f, 0.0f)
                    val holderClass = ClassResolver.resolve(position,
                            (11524 - (if (length > 0.0f) 1 else if (length == 0.0f) 0 else -1)).toChar(),
                            76 - TextUtils.indexOf("", '0', 0)) as Class<*>
                    // nameKey is 27, so the offset argument is 22 and the length key is 27 and
                    // 0x74, which is 16. That gives decodeName a four-byte name starting after
                    // position 3.
                    val key = nameKey
                    checkState = holderClass.getField(decodeName((key - 5).toByte().toShort(), 41.toByte(),
                            (key and 0x74).toByte().toInt())).get(null) as Array<*>
                } else {
                    // Recomputes the state. It first gets a context from a static method and moves
                    // to its application context when there is one.
                    val contextHolderName = arrayOfNulls<Any>(1)
                    decodeChars(false, intArrayOf(), byteArrayOf(), contextHolderName)
                    val contextHolderClass = Class.forName(contextHolderName[0] as String)
                    val contextMethodName = arrayOfNulls<Any>(1)
                    decodeChars(true, intArrayOf(), byteArrayOf(), contextMethodName)
                    var context = contextHolderClass.getMethod(contextMethodName[0] as String).invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    // Without a context no check runs and the view is returned as is.
                    if (context == null) {
                        return field
                    }

                    // Derives an int from this holder through a static method taking Object.
                    val checkValue = try {
                        val arguments = arrayOf<Any?>(this)
                        val first = (classNameBytes!![5] + 1).toByte()
                        val second = (-classNameBytes!![5]).toByte()
                        val checkClassName = arrayOfNulls<Any>(1)
                        decodeClassName(first.toShort(), second.toShort(), (second - 1).toByte(), checkClassName)
                        val checkClass = Class.forName(checkClassName[0] as String)
                        val third = (-classNameBytes!![5]).toByte()
                        val fourth = (third - 1).toByte()
                        val checkMethodName = arrayOfNulls<Any>(1)
                        decodeClassName(third.toShort(), fourth.toShort(), fourth, checkMethodName)
                        checkClass.getMethod(checkMethodName[0] as String, Any::class.java).invoke(null, *arguments) as Int
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }

                    // Calls a static method with the context and the int just computed; it returns
                    // the state array compared below.
                    checkState = try {
                        val arguments = arrayOfNulls<Any>(2)
                        arguments[1] = checkValue
                        arguments[0] = context
                        val complexToFloat = TypedValue.complexToFloat(0)
                        val complexToFloat1 = TypedValue.complexToFloat(0)
                        val holderClass = ClassResolver.resolve((if (complexToFloat > 0.0f) 1
                                else if (complexToFloat == 0.0f) 0 else -1) + 16,
                                ((if (complexToFloat1 > 0.0f) 1 else if (complexToFloat1 == 0.0f) 0 else -1) + 11524).toChar(),
                                (ViewConfiguration.getMinimumFlingVelocity() shr 16) + 77) as Class<*>
                        val key = (fieldNameBytes[9] - 1).toByte()
                        holderClass.getMethod(decodeName(key.toShort(), (key.toInt() or 0x2e).toByte(),
                                fieldNameBytes[14].toInt()), Context::class.java, Int::class.javaPrimitiveType)
                                .invoke(null, *arguments) as Array<*>
                    } catch (e: Throwable) {
                        val cause = e.cause
                        if (cause != null) {
                            throw cause
                        }
                        throw e
                    }

                    val uptimeMillis = SystemClock.uptimeMillis()
                    val stateHolderClass = ClassResolver.resolve((if (uptimeMillis < 0L) -1
                            else if (uptimeMillis == 0L) 0 else 1) + 15,
                            (Gravity.getAbsoluteGravity(0, 0) + 11524).toChar(),
                            77 - (ViewConfiguration.getJumpTapTimeout() shr 16)) as Class<*>
                    // Stores the new state in the same static field the cached branch reads, using
                    // the same key arithmetic.
                    val key = nameKey
                    stateHolderClass.getField(decodeName((key - 5).toByte().toShort(), 41.toByte(),
                            (key and 0x74).toByte().toInt())).set(null, checkState)

                    // Reads the current time from the same reflectively found source as the
                    // freshness test.
                    val now = try {
                        val timeSourceName = arrayOfNulls<Any>(1)
                        decodeChars(true, intArrayOf(), byteArrayOf(), timeSourceName)
                        val timeSourceClass = Class.forName(timeSourceName[0] as String)
                        val timeMethodName = arrayOfNulls<Any>(1)
                        decodeChars(false, intArrayOf(), byteArrayOf(), timeMethodName)
                        timeSourceClass.getDeclaredMethod(timeMethodName[0] as String).invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    val timestamp: Long = now
                    // For thread ids below 2^22 the first argument is 16, the value used in the
                    // freshness read.
                    val timeHolderClass = ClassResolver.resolve((Process.myTid() shr 22) + 16,
                            (TextUtils.indexOf("", '0', 0, 0) + 11525).toChar(),
                            77 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)) as Class<*>
                    val bytes = fieldNameBytes
                    val offset = (-bytes[15]).toByte()
                    val base = (bytes[9] - 1).toByte()
                    // Writes the timestamp to the field the freshness test reads, since offset and
                    // base come from the same fieldNameBytes entries. The next read within the
                    // window then reuses the state.
                    timeHolderClass.getField(decodeName(offset.toShort(), base, base.toInt())).set(null, timestamp)
                }

                // Element 1 holds the expected count and element 0 the actual one, each as the
                // first slot of an IntArray.
                val expected = (checkState[1] as IntArray)[0]
                val actual = (checkState[0] as IntArray)[0]
                if (actual != expected) {
                    // Constructs an IntegrityViolation with both counts and 512.
                    IntegrityViolation(actual, expected, 512)
                    val values = IntArray(actual)
                    val last = actual - 1
                    values[last] = 1
                    // For a positive count n, n times n minus 1 is even, so the index works out to
                    // -1 and the array access throws before any toast is made.
                    Toast.makeText(null, values[actual * last % 2 - 1], 1).show()
                }
                // Returns the backing field set in init, whatever the check decided.
                return field
            }

        val contextualMenuIcon: ImageView

        /**
         * Assigns the view properties declared without initializers. This includes the backing
         * field returned by the ivProfile getter.
         */
        init {
            tvComment = blockView.findViewById(R.id.tvComment)
            btnExpand = blockView.findViewById(R.id.btnExpand)
            ivProfile = blockView.findViewById(R.id.ivProfile)
            contextualMenuIcon = blockView.findViewById(R.id.ivContextualMenu)

        }

        override val blockTitleId: Int
            get() = R.id.tvName

        companion object {
            /**
             * Filled by initCharTable when the companion is initialized, and read by decodeChars.
             */
            private var charTable: CharArray? = null

            @JvmField
            val fieldNameBytes = byteArrayOf()

            @JvmField
            val nameKey = 27

            /**
             * Source bytes for decodeClassName; its sixth entry supplies the getter's offset and
             * length arguments.
             */
            private var classNameBytes: ByteArray? = byteArrayOf()

            @JvmField
            val checkSeed = 53

            init {
                initCharTable()
            }

            // Builds a string from the char table, a slice of it selected and transformed by the given parameters
            private fun decodeChars(reverse: Boolean, params: IntArray, flags: ByteArray?, out: Array<Any?>) {
                // Serves as the shared loop index for the flag, reverse and shift passes.
                val counter = IndexCounter()
                // params needs at least four entries: start, length, shift and rotation.
                val start = params[0]
                val length = params[1]
                val shift = params[2]
                val rotation = params[3]
                var table = charTable
                if (table != null) {
                    val size = table.size
                    val decoded = CharArray(size)
                    for (i in 0 until size) {
                        // XORs each table char with the long constant; only the low 16 bits
                        // survive the conversion to Char.
                        decoded[i] = (table[i].code.toLong() xor -0x4a92178df40bf166L).toInt().toChar()
                    }
                    table = decoded
                }
                var chars = CharArray(length)
                // Copies length chars starting at start; the range must lie inside the table.
                System.arraycopy(table, start, chars, 0, length)
                if (flags != null) {
                    val result = CharArray(length)
                    counter.index = 0
                    var previous = '\u0000'
                    // Each output char is twice the input plus its flag bit, minus the previous
                    // output char, so each step depends on the one before.
                    while (counter.index < length) {
                        if (flags[counter.index] == 1.toByte()) {
                            result[counter.index] = ((chars[counter.index].code shl 1) + 1 - previous.code).toChar()
                        } else {
                            result[counter.index] = ((chars[counter.index].code shl 1) - previous.code).toChar()
                        }
                        previous = result[counter.index]
                        counter.index++
                    }
                    chars = result
                }
                // Rotates left by rotation positions: with length 5 and rotation 2, "abcde"
                // becomes "cdeab".
                if (rotation > 0) {
                    val copy = CharArray(length)
                    System.arraycopy(chars, 0, copy, 0, length)
                    val split = length - rotation
                    System.arraycopy(copy, 0, chars, split, rotation)
                    System.arraycopy(copy, rotation, chars, 0, split)
                }
                // Reversal runs after rotation, so swapping these passes would give a different
                // string.
                if (reverse) {
                    val result = CharArray(length)
                    counter.index = 0
                    while (counter.index < length) {
                        result[counter.index] = chars[length - counter.index - 1]
                        counter.index++
                    }
                    chars = result
                }
                // Subtracts the shift from every char after all other passes.
                if (shift > 0) {
                    counter.index = 0
                    while (counter.index < length) {
                        chars[counter.index] = (chars[counter.index].code - params[2]).toChar()
                        counter.index++
                    }
                }
                out[0] = String(chars)
            }

            // Builds a field or method name from the running differences stored in fieldNameBytes
            private fun decodeName(offset: Short, base: Byte, lengthKey: Int): String {
                // The first byte is base plus 73, and the name is 20 minus lengthKey bytes long.
                // Reading starts after index 25 minus offset.
                var value = base + 73
                val bytes: ByteArray? = fieldNameBytes
                var position = 25 - offset
                val length = 20 - lengthKey
                val result = ByteArray(length)
                var index: Int
                if (bytes == null) {
                    value = -position + length
                    index = 0
                } else {
                    index = 0
                }
                // Writes the current value, stops at the last byte, then subtracts the next source
                // byte. Each byte is the previous one minus a stored difference, and the bytes are
                // read as ISO-8859-1.
                while (true) {
                    val next = index + 1
                    result[index] = value.toByte()
                    if (next == length) {
                        return String(result, Charsets.ISO_8859_1)
                    }
                    position++
                    val current = bytes!![position]
                    index = next
                    value = -current + value
                }
            }

            internal fun initCharTable() {
                charTable = charArrayOf()
            }

            // Builds a class or method name from the running differences stored in classNameBytes
            private fun decodeClassName(offset: Short, base: Short, lengthKey: Byte, out: Array<Any?>) {
                // The first byte is base plus 105, the length is lengthKey times 2 plus 16, and
                // reading starts at 19 minus offset times 15; lengthKey 0 gives 16 bytes.
                var value = base + 105
                val length = lengthKey * 2 + 16
                val bytes = classNameBytes
                var position = 19 - offset * 15
                val result = ByteArray(length)
                var index = -1
                val last = length - 1
                if (bytes == null) {
                    value = value + position++ + 2
                }
                // Each following byte is the previous one plus the next source byte plus 2, read
                // as ISO-8859-1, and the result goes in out[0].
                while (true) {
                    index++
                    result[index] = value.toByte()
                    if (index == last) {
                        out[0] = String(result, Charsets.ISO_8859_1)
                        return
                    }
                    val current = bytes!![position]
                    position++
                    value = value + current + 2
                }
            }
        }
    }
}
