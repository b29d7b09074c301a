/*
 * Binds conversation rows into chat bubbles in a RecyclerView, telling apart the user's own
 * messages, other senders' messages, date separators, system notices and call events.
 * onBindViewHolder finds each row's neighbours and passes them to setupViews, which sets the text,
 * the sender heading and whether the time shows. It then calls themeView, which sets bubble
 * placement, colours, spacing and the call button. Binding an unread row starts a mark-as-read app
 * script and flags the row as in progress, so later binds of the same row don't send it again.
 * addMessage keeps the list ordered by timestamp and replaces any row whose messageId is already
 * present.
 */
package com.prirero.android.adapters.recyclerviews

import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.PointF
import android.graphics.Typeface
import android.os.Process
import android.os.SystemClock
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.StyleSpan
import android.text.util.Linkify
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.ExpandableListView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.holcim19.R
import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import androidx.constraintlayout.widget.ConstraintLayout
import o.ConversationViewModel
import o.LogFacade
import core.ReflectionHelper
import o.ServiceLocator
import androidx.core.content.ContextCompat
import o.gone as hide
import o.setVisibleOrGone as setVisible

/**
 * participantsPidAndNames maps a sender pid to a display name; a sender missing from it gets no
 * bold name heading. The contrast helper comes from ServiceLocator unless one is passed in.
 */
class ConversationAdapter(
    doc: MessageNavDoc,
    private val viewModel: ConversationViewModel,
    private val participantsPidAndNames: Map<String, String>,
    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.contrastModeHelper(),
) : RecyclerModelAdapter<ConversationRowInfo>(doc) {
    /**
     * Localization key for the text shown in the time slot while a message is still sending.
     */
    private val SENDING_KEY = "newmessage_nav.sending"

    /**
     * Recomputed on every read, and empty when the user event is not initialized; isMessageMine
     * compares against this value, so in that state a row whose senderPid is empty counts as the
     * user's own.
     */
    private val myPid: String
        get() = ServiceLocator.userInfoProvider()
            .takeIf { ServiceLocator.userInfoProvider().isPrireRoEventInitialized }
            ?.event?.pid ?: ""

    /**
     * Every row, whatever its kind, uses the same item_chat layout; the kinds differ only in how
     * themeView styles them.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): ConversationViewHolder {
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_chat, viewGroup, false)
        return ConversationViewHolder(view)
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        // Every holder comes from onCreateViewHolder above.
        val conversationViewHolder = viewHolder as ConversationViewHolder
        // previousData and nextData let the row collapse repeated sender names and repeated times.
        // At the first or last position a blank ConversationRowInfo is used, so the comparisons
        // below still have something to compare against.
        val data = list[position]
        val previousData =
            if (position != 0) list[position - 1] else ConversationRowInfo()
        val nextData =
            if (position != lastPosition) list[position + 1] else ConversationRowInfo()

        setupViews(conversationViewHolder, data, previousData, nextData)

        // distinctSpacing is true when the sender changes or when either this row or the one
        // before it is a notice. themeView uses it to give call-event rows the wider 16dp gap.
        themeView(
            conversationViewHolder, data,
            data.senderPid != previousData.senderPid || (isNotification(data) || isNotification(previousData))

        )
    }

    fun setupViews(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, previousData: ConversationRowInfo, nextData: ConversationRowInfo) {
        // Only rows still marked unread trigger the request. markAsRead switches them to in
        // progress first, so a rebind after scrolling doesn't send it again. An IOException is
        // only reported, and binding carries on.
        if (data.readStatus == UNREAD) {
            try {
                markAsRead(data)
            } catch (e: IOException) {
                LogFacade.report(e)
            }
        }

        // Holders are recycled, so the join button is hidden on every bind; themeView shows it
        // again only for call-start rows that can be joined.
        conversationViewHolder.button.hide()

        val messageMine = isMessageMine(data)
        // True when the sender differs from the previous row's or when the previous row is a
        // notice. Example: messages from A, A, B give true, false, true, so only the first A and
        // the B get a name heading.
        val sameAsPrevious = (data.senderPid != previousData.senderPid ||
                isNotification(previousData))
        val notification = isNotification(data)
        val senderName = participantsPidAndNames[data.senderPid]

        // Only other people's ordinary messages with a known name get a heading. The bold span
        // covers just the name's characters, and a newline puts the body on the next line.
        if (!notification && !messageMine && senderName != null) {
            val spannableStringBuilder = SpannableStringBuilder()

            if (sameAsPrevious) {
                spannableStringBuilder.append(senderName)
                spannableStringBuilder.setSpan(StyleSpan(Typeface.BOLD), 0, senderName.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                spannableStringBuilder.append("\n")
            }
            spannableStringBuilder.append(data.body)

            conversationViewHolder.body.text = spannableStringBuilder
        } else if (isDateNotification(data)) {
            conversationViewHolder.body.text = data.dateLabel
        } else if (isSystemNotification(data)) {
            conversationViewHolder.body.text = data.systemText
        } else {
            conversationViewHolder.body.text = data.body
        }

        if (!notification) {
            if (!data.isSending) {
                conversationViewHolder.time.text = data.time
            } else {
                // While a message is sending, its time slot shows the localized sending label
                // instead of a time.
                var status = ServiceLocator.localization().getString(SENDING_KEY)
                if (status == SENDING_KEY) {
                    status = ServiceLocator.localization().getString(SENDING_KEY)
                }
                conversationViewHolder.time.text = status
            }
        }

        // Shows the time only on the last of a run of rows that share the same time string, or
        // while sending. Example: three messages at 10:02, 10:02, 10:03 hide the time on the first
        // and show it on the second.
        conversationViewHolder.time.setVisible(!notification && (data.time != nextData.time || data.isSending))
    }

    /**
     * Every property that a branch below may change is first reset to a default, because a
     * recycled holder may carry the styling of a different kind of row.
     */
    fun themeView(conversationViewHolder: ConversationViewHolder, data: ConversationRowInfo, distinctSpacing: Boolean) {
        super.themeView(conversationViewHolder, data)

        // The contrast directives come from the base adapter; only the system-notice branch passes
        // them on to Themer.
        val contrastMode = rowDirectives

        val params: ConstraintLayout.LayoutParams = conversationViewHolder.body.layoutParams as ConstraintLayout.LayoutParams
        val chatRowParams: ConstraintLayout.LayoutParams = conversationViewHolder.chatRow.layoutParams as ConstraintLayout.LayoutParams
        // Dips are turned into pixels with the system display density, so 8 and 16 become 16 and
        // 32 pixels at density 2.0.
        val slightSpace = (Resources.getSystem().displayMetrics.density * 8).toInt()
        val space = (Resources.getSystem().displayMetrics.density * 16).toInt()
        // offset equals slightSpace. The also call also sets the row's default top margin to 8dp
        // before any branch changes it.
        val offset = slightSpace.also { chatRowParams.topMargin = it }

        // Clears the icon that call-event rows set, so a recycled holder shows no stale webcam
        // icon.
        conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        conversationViewHolder.body.textSize = 14f
        conversationViewHolder.body.compoundDrawablePadding = (Resources.getSystem().displayMetrics.density * 8).toInt()
        (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0f

        // Notices are centred with smaller 12sp text. Call events also get a normal
        // sender-coloured bubble, a webcam icon on the left, and a top margin of 16dp when
        // distinctSpacing is true, otherwise 8dp.
        if (isNotification(data)) {
            chatRowParams.horizontalBias = 0.5f
            conversationViewHolder.body.textSize = 12f
            if (isChatNotification(data)) {
                chatRowParams.topMargin = if (distinctSpacing) space else offset

                buildConversationMessage(conversationViewHolder, data, chatRowParams)

                // The white icon sits on the user's own bubble and the black icon on other
                // people's, matching the default text colours that buildConversationMessage sets.
                if (isMessageMine(data)) {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_webcam_white, 0, 0, 0
                    )
                } else {
                    conversationViewHolder.body.setCompoundDrawablesWithIntrinsicBounds(
                        R.drawable.ic_webcam_black, 0, 0, 0
                    )
                }

                // The button shows only for call-start rows, and only while the view model reports
                // a live call and the row allows joining.
                conversationViewHolder.button.setVisible(isChatStart(data) && viewModel.isLive && data.canJoin)
                // The click reads a stored timestamp from a static field of a class found by
                // reflection. If that value is set and recent enough against a clock value also
                // fetched by reflection, it reuses a stored result array; otherwise it rebuilds
                // the array from the application context and a value computed from viewModel, then
                // stores both the array and the current time. Any failure in the first lookup
                // surfaces as a RuntimeException, and failures in the later reflective calls are
                // rethrown as their cause.
                conversationViewHolder.button.setOnClickListener {
                    // Reflective check with a cached result; a mismatch ends in an exception
                    val checkResult: Array<Any?>
                    val isCacheValid = try {
                        val cacheClass = ReflectionHelper.findClass(
                            17 - TextUtils.indexOf("", '0'),
                            (TextUtils.indexOf("", "", 0) + 19694).toChar(),
                            93 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)
                        ) as Class<*>
                        val cacheKey = fieldNameTable[6]
                        val cachedAt = cacheClass.getField(decodeFieldName(cacheKey.toShort(), cacheKey, cacheKey.toInt())).getLong(null)
                        cachedAt != -1L && cachedAt + 1980L >= run {
                            val clockClassName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeText(
                                KeyEvent.normalizeMetaState(0), charArrayOf(), charArrayOf(),
                                ExpandableListView.getPackedPositionType(0L).toChar(), charArrayOf(), clockClassName
                            )
                            val clockClass = Class.forName(clockClassName[0] as String)
                            val clockMethodName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeText(
                                -979844661 - Gravity.getAbsoluteGravity(0, 0), charArrayOf(), charArrayOf(),
                                (38215 - (ViewConfiguration.getKeyRepeatTimeout() shr 16)).toChar(), charArrayOf(), clockMethodName
                            )
                            clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                        }
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }

                    if (isCacheValid) {
                        val cacheClass = ReflectionHelper.findClass(
                            18 - (ViewConfiguration.getPressedStateDuration() shr 16),
                            ((ViewConfiguration.getWindowTouchSlop() shr 8) + 19694).toChar(),
                            93 - PointF.length(0f, 0f).compareTo(0f)
                        ) as Class<*>
                        val resultKey = fieldNameTable[31]
                        @Suppress("UNCHECKED_CAST")
                        checkResult = cacheClass.getField(decodeFieldName(resultKey.toShort(), resultKey, resultKey.toInt())).get(null) as Array<Any?>
                    } else {
                        val contextOwnerName = arrayOfNulls<Any>(1)
                        ConversationViewModel.decodeText(
                            Process.getElapsedCpuTime().compareTo(0L) - 1, charArrayOf(), charArrayOf(),
                            ((ViewConfiguration.getEdgeSlop() shr 16) + 36285).toChar(), charArrayOf(), contextOwnerName
                        )
                        val contextOwner = Class.forName(contextOwnerName[0] as String)
                        val contextGetterName = arrayOfNulls<Any>(1)
                        ConversationViewModel.decodeText(
                            View.getDefaultSize(0, 0), charArrayOf(), charArrayOf(),
                            (58515 - (ViewConfiguration.getDoubleTapTimeout() shr 16)).toChar(), charArrayOf(), contextGetterName
                        )
                        // The application context comes from a static getter found by reflection.
                        // If there is none, the handler only clears voidFeature and stops.
                        val context = (contextOwner.getMethod(contextGetterName[0] as String).invoke(null) as Context?)?.applicationContext
                        if (context == null) {
                            viewModel.voidFeature.clear()
                            return@setOnClickListener
                        }

                        val checksum = try {
                            val table = ConversationViewModel.decodeTable
                            val ownerClassName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeBytes(table[25], (-table[32]).toByte(), 37, ownerClassName)
                            val ownerClass = Class.forName(ownerClassName[0] as String)
                            val first = table[25]
                            val methodName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeBytes(first, (first.toInt() or 8).toByte(), (-table[35]).toByte().toInt(), methodName)
                            ownerClass.getMethod(methodName[0] as String, Any::class.java).invoke(null, viewModel) as Int
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        checkResult = try {
                            val ownerKey = memberNameTable[19]
                            val ownerClass = Class.forName(decodeMemberName(ownerKey.toInt(), ownerKey, ownerKey.toInt()))
                            val methodKey = (memberNameTable[19] - 1).toByte()
                            val methodName = decodeMemberName(methodKey.toInt(), methodKey, methodKey.toInt())
                            val table = ConversationViewModel.decodeTable
                            val contextClassName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeBytes(table[9], table[25], table[25].toInt(), contextClassName)
                            @Suppress("UNCHECKED_CAST")
                            ownerClass.getMethod(
                                methodName,
                                Class.forName(contextClassName[0] as String),
                                Int::class.javaPrimitiveType,
                                Int::class.javaPrimitiveType
                            ).invoke(null, context, checksum, 4) as Array<Any?>
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }

                        val resultClass = ReflectionHelper.findClass(
                            Process.getElapsedCpuTime().compareTo(0L) + 17,
                            (19694 - View.MeasureSpec.getMode(0)).toChar(),
                            93 - ExpandableListView.getPackedPositionGroup(0L)
                        ) as Class<*>
                        val resultKey = fieldNameTable[31]
                        resultClass.getField(decodeFieldName(resultKey.toShort(), resultKey, resultKey.toInt())).set(null, checkResult)

                        val now = try {
                            val clockClassName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeText(
                                ExpandableListView.getPackedPositionGroup(0L), charArrayOf(), charArrayOf(),
                                (1 - SystemClock.uptimeMillis().compareTo(0L)).toChar(), charArrayOf(), clockClassName
                            )
                            val clockClass = Class.forName(clockClassName[0] as String)
                            val clockMethodName = arrayOfNulls<Any>(1)
                            ConversationViewModel.decodeText(
                                KeyEvent.getDeadChar(0, 0) - 979844661, charArrayOf(), charArrayOf(),
                                (TextUtils.indexOf("", "") + 38215).toChar(), charArrayOf(), clockMethodName
                            )
                            clockClass.getDeclaredMethod(clockMethodName[0] as String).invoke(null) as Long
                        } catch (e: Exception) {
                            throw RuntimeException()
                        }
                        val timeClass = ReflectionHelper.findClass(
                            17 - MotionEvent.axisFromString(""),
                            (Color.green(0) + 19694).toChar(),
                            TextUtils.indexOf("", "", 0) + 93
                        ) as Class<*>
                        val timeKey = fieldNameTable[6]
                        timeClass.getField(decodeFieldName(timeKey.toShort(), timeKey, timeKey.toInt())).set(null, now)
                    }

                    // Element 1 holds the expected value and element 0 the actual value, each read
                    // from the first slot of an IntArray; the branch below runs only when they
                    // differ.
                    val expected = (checkResult[1] as IntArray)[0]
                    val actual = (checkResult[0] as IntArray)[0]
                    if (actual != expected) {
                        val results = ArrayList<Any?>()
                        val firstResult = try {
                            (ReflectionHelper.findClass(
                                ImageFormat.getBitsPerPixel(0) + 35,
                                (Color.green(0) + 11457).toChar(),
                                (ViewConfiguration.getMaximumDrawingCacheSize() shr 24) + 1134
                            ) as Class<*>).getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java).invoke(null, checkResult)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        results.add(firstResult)
                        val secondResult = try {
                            (ReflectionHelper.findClass(
                                33 - TextUtils.lastIndexOf("", '0'),
                                (11456 - TextUtils.indexOf("", '0', 0, 0)).toChar(),
                                1134 - (ViewConfiguration.getScrollBarFadeDuration() shr 16)
                            ) as Class<*>).getMethod("write", Array<Any>::class.java).invoke(null, checkResult)
                        } catch (e: Throwable) {
                            throw e.cause ?: e
                        }
                        results.add(secondResult)
                        Toast.makeText(null, actual + (null as Int?)!!, 1).show()
                    }
                    // Every click that gets this far ends by clearing the view model's
                    // voidFeature.
                    viewModel.voidFeature.clear()
                }
            } else if (isDateNotification(data)) {
                // Date separators drop the bubble background, take the wider 16dp top margin and
                // centre their time text.
                conversationViewHolder.chatRow.background = null
                chatRowParams.topMargin = space
                (conversationViewHolder.time.layoutParams as? ConstraintLayout.LayoutParams)?.horizontalBias = 0.5f
            } else if (isSystemNotification(data)) {
                // System notices get white text on the notification bubble. Themer then applies
                // the chat_notifications style under the current contrast directives, so its
                // colours take effect after these.
                conversationViewHolder.body.setTextColor(Color.WHITE)
                conversationViewHolder.chatRow.background = ContextCompat.getDrawable(conversationViewHolder.itemView.context, R.drawable.shape_chat_bubble_notification)
                Themer.applyTextView("chat_notifications", conversationViewHolder.body, contrastMode)
            }
        } else {
            // Ordinary messages get only the sender-based bubble; they keep the 8dp default top
            // margin and 14sp text.
            buildConversationMessage(conversationViewHolder, data, chatRowParams)
        }

        // Assigning the params back is what makes the changed margin and bias take effect, since
        // setLayoutParams requests a new layout.
        conversationViewHolder.body.layoutParams = params
        conversationViewHolder.chatRow.layoutParams = chatRowParams

        // Caps the body width at the gallery photo side dimension, converted from the row's own
        // resources.
        val maxImageWidth = getResources(conversationViewHolder)
            .getDimension(R.dimen.rect_gallery_photo_side_mdpi).toInt()
        conversationViewHolder.body.maxWidth = maxImageWidth
    }

    /**
     * Turns web addresses, email addresses, phone numbers and map addresses in the body into
     * links. The user's own messages sit at horizontal bias 1 (right) on the mine bubble, and
     * everyone else's at bias 0 (left). When the contrast appearance is not Default, the bubble is
     * tinted Background2, the text is Foreground1 and links are Primary; otherwise the text is
     * white on own messages and black on others.
     */
    private fun buildConversationMessage(holder: ConversationViewHolder, info: ConversationRowInfo, chatRowParams: ConstraintLayout.LayoutParams) {
        holder.body.autoLinkMask = (Linkify.WEB_URLS or Linkify.EMAIL_ADDRESSES or Linkify.PHONE_NUMBERS or Linkify.MAP_ADDRESSES)
        val hasAppearance = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        if (isMessageMine(info)) {
            holder.chatRow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_mine)?.also { background ->
                if (hasAppearance) {
                    background.setTint(
                        contrastModeHelper.getColor(
                            ContrastModeColor.Background2
                        )
                    )
                }
            }
            val textColor =
                if (hasAppearance) contrastModeHelper.getColor(
                    ContrastModeColor.Foreground1
                )
                else ContextCompat.getColor(holder.itemView.context, R.color.white)
            holder.body.setTextColor(textColor)
            chatRowParams.horizontalBias = 1f

            holder.body.setLinkTextColor(
                if (hasAppearance) contrastModeHelper.getColor(
                    ContrastModeColor.Primary
                )
                else Color.WHITE
            )
        } else {
            holder.chatRow.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.shape_chat_bubble_others)?.also { background ->
                if (hasAppearance) {
                    background.setTint(
                        contrastModeHelper.getColor(
                            ContrastModeColor.Background2
                        )
                    )
                }
            }
            val textColor =
                if (hasAppearance) contrastModeHelper.getColor(
                    ContrastModeColor.Foreground1
                )
                else ContextCompat.getColor(holder.itemView.context, R.color.black)
            holder.body.setTextColor(textColor)
            chatRowParams.horizontalBias = 0f

            holder.body.setLinkTextColor(
                if (hasAppearance) contrastModeHelper.getColor(
                    ContrastModeColor.Primary
                )
                else Color.BLACK
            )
        }
    }

    /**
     * Uses the row view's own context, unlike the density values in themeView, which come from the
     * system resources.
     */
    fun getResources(conversationViewHolder: ConversationViewHolder): Resources {
        return conversationViewHolder.itemView.context.resources
    }

    private fun isMessageMine(data: ConversationRowInfo): Boolean {
        return myPid == data.senderPid
    }

    /**
     * A row is a notice when either field is non-empty; TextUtils.isEmpty treats null the same as
     * an empty string.
     */
    private fun isNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateLabel) ||
                !TextUtils.isEmpty(data.systemText)
    }

    private fun isDateNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.dateLabel)
    }

    private fun isSystemNotification(data: ConversationRowInfo): Boolean {
        return !TextUtils.isEmpty(data.systemText)
    }

    /**
     * These four call types mark call events; the exact strings must match what the rows carry.
     */
    private fun isChatNotification(data: ConversationRowInfo): Boolean {
        return "callstart" == data.callType ||
                "callstop" == data.callType ||
                "calljoin" == data.callType ||
                "callpart" == data.callType
    }

    /**
     * Only call-start rows can show the join button.
     */
    private fun isChatStart(data: ConversationRowInfo): Boolean {
        return "callstart" == data.callType
    }

    /**
     * The status changes to in progress before the script runs and is not set back if the script
     * fails, so the request runs at most once per row object.
     */
    @Throws(IOException::class)
    private fun markAsRead(conversationData: ConversationRowInfo) {
        conversationData.readStatus = IN_PROGRESS

        val messageId = conversationData.messageId
        val conversationId = conversationData.conversationId
        markAsRead(messageId, conversationId)
    }

    /**
     * Packs the ids under the parent_mail and conversation_id keys for the script's
     * messageReadInfo parameter.
     */
    @Throws(IOException::class)
    private fun markAsRead(messageId: String, conversationId: String) {
        val messageReadInfo = HashMap<String, Any>()
        messageReadInfo["parent_mail"] = messageId
        messageReadInfo["conversation_id"] = conversationId

        runMarkMessageReadAppScript(messageReadInfo)
    }

    /**
     * Works on a clone of the action's params, adds messageReadInfo and version 4, then stores the
     * result back on the navDoc's shared action, so each call replaces the previous call's params.
     * Errors from the executor are reported, not thrown.
     */
    private fun runMarkMessageReadAppScript(messageReadInfo: Map<String, Any>) {
        val markMessageAsReadScriptInfo = (navDoc as MessageNavDoc).actions.markMessageAsRead
        val updatedParams = markMessageAsReadScriptInfo.cloneParams()
        updatedParams["messageReadInfo"] = messageReadInfo
        updatedParams["version"] = 4
        markMessageAsReadScriptInfo.params = updatedParams

        try {
            ServiceLocator.appScriptsExecutor().executeAppScript(markMessageAsReadScriptInfo)
        } catch (e: Exception) {
            LogFacade.report(e)
        }
    }

    /**
     * Rows with an empty messageId are ignored. A row whose id is already present replaces the row
     * in place. Otherwise the new row is inserted before the first row with a larger timestamp.
     * Example: timestamps 1, 3, 5 and a new row at 3 give index 2, so equal timestamps go after
     * the existing ones; an empty list gives position 0.
     */
    fun addMessage(newRowInfo: ConversationRowInfo) {
        if (TextUtils.isEmpty(newRowInfo.messageId)) {
            return
        }

        val index: Int = (list.indices.firstOrNull(
            predicate = { list[it].messageId == newRowInfo.messageId }
        ))
            ?: RecyclerView.NO_POSITION

        if (index != RecyclerView.NO_POSITION) {
            replaceItem(newRowInfo, index)
            return
        }

        val position: Int =
            (list.indices.firstOrNull { list[it].timestamp > newRowInfo.timestamp } ?: list.size)
        addItem(position, newRowInfo)
    }

    /**
     * Throws on an empty list, so callers that build a reply need at least one row to be present.
     */
    val lastItem: ConversationRowInfo
        get() {
            if (isEmpty) {
                throw IllegalStateException("Previous message is required to reply!")
            }
            return getItem(lastPosition)
        }

    /**
     * Looks up the four views once per holder. The join label is set at creation, so it doesn't
     * change across rebinds.
     */
    class ConversationViewHolder(view: View) : ViewHolder(view) {
        val chatRow: ConstraintLayout = view.findViewById(R.id.chat_row)
        val body: TextView = view.findViewById(R.id.body)
        val time: TextView = view.findViewById(R.id.time)
        val button: MaterialButton = view.findViewById(R.id.join_video_chat)

        init {
            button.text = ServiceLocator.localization().getString("video_calls.labels.join")
        }
    }

    companion object {
        /**
         * The read and unread values are public for callers. IN_PROGRESS exists only in this
         * adapter and marks a read request already started; UNREAD holds the same string as
         * UNREAD_VALUE.
         */
        protected val TAG: String = "ConversationAdapter"

        const val READ_VALUE = "read"
        const val UNREAD_VALUE = "unread"
        private const val IN_PROGRESS = "in_progress"
        private const val UNREAD = "unread"

        const val MEMBER_NAME_SEED = 240
        const val FIELD_NAME_SEED = 50

        @JvmField
        val memberNameTable = byteArrayOf()

        @JvmField
        val fieldNameTable = byteArrayOf()

        /**
         * Builds a string of lengthSeed * 27 + 4 bytes as a running sum: each next byte adds the
         * next table byte plus 2, starting at index offset * 3 + 4. The bytes are read as
         * ISO-8859-1.
         */
        private fun decodeFieldName(seed: Short, offset: Byte, lengthSeed: Int): String {
            val length = lengthSeed * 27 + 4
            var value = 114 - seed * 49
            val table: ByteArray? = fieldNameTable
            var index = offset * 3 + 4
            val out = ByteArray(length)
            val last = length - 1
            if (table == null) {
                value = value + index + 2
                index++
            }
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                if (pos == last) {
                    return String(out, Charsets.ISO_8859_1)
                }
                pos++
                value = value + table!![index] + 2
                index++
            }
        }

        /**
         * Builds a string of lengthSeed * 3 + 20 bytes as a running sum: each next byte adds the
         * next table byte minus 4, starting at index offset * 19 + 4. The bytes are read as
         * ISO-8859-1.
         */
        private fun decodeMemberName(seed: Int, lengthSeed: Byte, offset: Int): String {
            val length = lengthSeed * 3 + 20
            val table: ByteArray? = memberNameTable
            var value = seed * 38 + 73
            var index = offset * 19 + 4
            val out = ByteArray(length)
            if (table == null) {
                value = value + length - 4
                index++
            }
            var pos = 0
            while (true) {
                out[pos] = value.toByte()
                if (++pos == length) {
                    return String(out, Charsets.ISO_8859_1)
                }
                value = value + table!![index] - 4
                index++
            }
        }
    }
}
