/*
 * Fills and styles a meeting block from a MeetingContent: title, location, date, time range, a
 * status badge and participant avatars. setupBlockView resolves a timezone from the loaded event's
 * settings, formats the start and end seconds in it, and hides any text view whose value comes out
 * null or empty. It maps the status string to a MeetingStatusType to pick a tint and icon, and
 * builds a fresh AvatarStackView. Participants without an image URL get initials at once; the rest
 * load asynchronously and are added by the loader callback after the stack is already in the
 * right-hand container. themeBlockView styles the text views and background separately from setup.
 */
package com.prirero.android.modules.meeting

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import com.prirero.holcim19.R

import o.AvatarStackView
import common.BitmapUtils
import common.EventLoaderProvider
import app.ImageLoader
import o.ImageLayerView
import o.MainApplication

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import java.util.concurrent.TimeUnit

class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.MeetingViewHolder>() {
    /**
     * Looks up the child views once when the holder is built; because the fields are non-null, a
     * missing id in the inflated layout throws at construction.
     */
    class MeetingViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        val titleTextView: TextView = blockViewGroup.findViewById(R.id.titleTextView)
        val locationTextView: TextView = blockViewGroup.findViewById(R.id.locationTextView)
        val dateTextView: TextView = blockViewGroup.findViewById(R.id.dateTextView)
        val timeTextView: TextView = blockViewGroup.findViewById(R.id.timeTextView)
        val statusImageView: ImageView = blockViewGroup.findViewById(R.id.statusImageView)
        val rightLinearLayout: LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        companion object {

            // Null or empty text makes the view INVISIBLE rather than GONE, so it still takes its
            // space and keeps whatever text it had before.
            fun setTextOrHide(titleText: String?, textView: TextView) {
                if (!titleText.isNullOrEmpty()) {
                    textView.visibility = View.VISIBLE
                    textView.text = titleText
                } else {
                    textView.visibility = View.INVISIBLE
                }
            }
        }
    }

    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()
        val c = MainApplication.getInstance()
        val timezone = getTimezone()
        with(blockContent) {
            viewHolder.titleTextView.text = title
            // This circle is the background that setBackgroundTintAndImageDrawable later tints
            // with the status color.
            viewHolder.statusImageView.background = c.resources.getDrawable(R.drawable.circle, null)
            // The title is used only when meetingLocation is a map whose "title" entry is a
            // String: {"title": "Room A"} gives "Room A", while {"title": 5} or a non-map value
            // gives null.
            val meetingLocationTitle = (meetingLocation as? Map<*, *>)?.getOrDefault("title", "")
                    ?.let { it as? String }

            // An empty or missing map title falls back to location; if both are null or empty, the
            // location view goes invisible.
            MeetingViewHolder.setTextOrHide(
                meetingLocationTitle?.takeIf { it.isNotEmpty() } ?: location,
                viewHolder.locationTextView
            )
            MeetingViewHolder.setTextOrHide(
                getDateFormatted(this, timezone),
                viewHolder.dateTextView
            )
            MeetingViewHolder.setTextOrHide(
                getStartAndEndTimeFormatted(this, timezone),
                viewHolder.timeTextView
            )
            // Matching ignores case, so "Yes" maps to YES; a null or unrecognised status falls
            // back to UNKNOWN.
            updateStatusImage(MeetingStatusType.values().firstOrNull { it.value.equals(status, true) } ?: MeetingStatusType.UNKNOWN)
            // A new AvatarStackView is built on each setup and replaces whatever the right container
            // held.
            addParticipantsAvatar(AvatarStackView(c), participants)
        }
        return this
    }

    /**
     * Uses the device zone when no event is loaded or when the event's "date" settings set
     * timezone to "device". In every other case, including a missing or non-string setting, it
     * uses the event's own timeZone.
     */
    private fun getTimezone(): DateTimeZone {
        val eventLoader = EventLoaderProvider.getEventLoader()
        if (eventLoader.event == null) return DateTimeZone.getDefault()
        val event = eventLoader.event!!
        val timeZoneStringMap: Map<*, *>? = event.eventSettings["date"] as? Map<*, *>
        val timeZoneString = timeZoneStringMap?.get("timezone") as? String
        return if (timeZoneString == "device") DateTimeZone.getDefault() else event.timeZone
    }

    /**
     * Picks a tint color and an icon for each status; MAYBE and UNKNOWN share the same pair.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun updateStatusImage(statusType: MeetingStatusType) {
        when (statusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(
                2131099798,
                R.drawable.ic_check
            )
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(
                2131100043,
                R.drawable.ic_cross
            )
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(
                2131099796,
                R.drawable.ic_question_mark
            )
            MeetingStatusType.UNKNOWN -> setBackgroundTintAndImageDrawable(
                2131099796,
                R.drawable.ic_question_mark
            )
        }
    }

    /**
     * Both resources are resolved through the application instance's resources, not the view's
     * context; the tint replaces any earlier tint, so a rebind with a new status recolors the same
     * circle.
     */
    fun setBackgroundTintAndImageDrawable(
        @ColorRes backgroundColorResource: Int,
        @DrawableRes imageDrawableRes: Int
    ) {

        val c = MainApplication.getInstance()
        viewHolder.statusImageView.backgroundTintList =
            ColorStateList.valueOf(c.resources.getColor(backgroundColorResource))
        viewHolder.statusImageView.setImageDrawable(
            c.resources.getDrawable(
                imageDrawableRes,
                null
            )
        )
    }

    /**
     * Both times are epoch seconds and must be positive, else null hides the view. Example in UTC:
     * start 3600 and end 7200 give "01:00 - 02:00". Only hour and minute are shown, so an end on a
     * later day carries no date.
     */
    fun getStartAndEndTimeFormatted(
        blockContent: MeetingContent,
        timeZone: DateTimeZone
    ): String? {
        return if (blockContent.startTime > 0L && blockContent.endTime > 0L) {
            val startDate = DateTime(TimeUnit.SECONDS.toMillis(blockContent.startTime), timeZone)
            val endDate = DateTime(TimeUnit.SECONDS.toMillis(blockContent.endTime), timeZone)

            "${formatTime(
                startDate.hourOfDay,
                startDate.minuteOfHour
            )} - ${formatTime(endDate.hourOfDay, endDate.minuteOfHour)}"
        } else null
    }

    /**
     * Example in UTC with an English default locale: startTime 86400 prints "Fri 02 January",
     * while 0 or a negative value returns null.
     */
    fun getDateFormatted(blockContent: MeetingContent, timeZone: DateTimeZone): String? {
        return if (blockContent.startTime > 0L) {
            val startDate = DateTime(TimeUnit.SECONDS.toMillis(blockContent.startTime), timeZone)
            DateTimeFormat.forPattern("EEE dd MMMM").print(startDate)

        } else null
    }

    /**
     * Zero-pads both parts, so (9, 5) gives "09:05"; formatting uses the default locale.
     */
    fun formatTime(hour: Int, minute: Int): String {
        return String.format("%02d:%02d", hour, minute)
    }

    /**
     * Initials are added synchronously in list order, and loaded images are added as each load
     * completes, so the final avatar order can differ from the participant list.
     */
    fun addParticipantsAvatar(
        avatarImageView: AvatarStackView,
        participants: List<MeetingParticipant>
    ) {
        participants.forEach { participant ->
            if (participant.imageUrl.isNullOrBlank()) {
                avatarImageView.addInitials(getNameAndLastNameInitials(participant))
            } else {
                ImageLoader.loadImage(
                    participant.imageUrl,
                    avatarImageView.context,
                    listener = object : ImageLoader.LoadingListener() {
                        override fun onLoadingFailed(e: Exception?) {
                            // On a failed load only the first letter of name is used, or "?" if
                            // name is empty, unlike the two-letter initials of
                            // getNameAndLastNameInitials.
                            avatarImageView.addInitials(participant.name.take(1).ifEmpty { "?" })
                        }

                        override fun onLoadingComplete(drawable: Drawable) {
                            val bitmap = BitmapUtils.toBitmap(drawable)
                            // The count is raised before the check, so once four images are in,
                            // the fifth completed load calls onAvatarLimitExceeded instead of
                            // adding a view.
                            avatarImageView.avatarCount++
                            val avatarsMax = 4
                            if (avatarImageView.avatarCount > avatarsMax) {
                                avatarImageView.onAvatarLimitExceeded()
                            } else {
                                val roundedImage =
                                    ImageLayerView(avatarImageView.viewContext)
                                // The generated id is what gets recorded as lastAvatarId below.
                                roundedImage.id = View.generateViewId()
                                roundedImage.scaleType = ImageView.ScaleType.CENTER_CROP
                                roundedImage.layoutParams =
                                    avatarImageView.createAvatarLayoutParams()
                                roundedImage.cornerRadius = 30.0f
                                roundedImage.borderWidth = 2.0f
                                roundedImage.borderColor = Color.WHITE
                                // Mutate the background only once
                                if (!roundedImage.backgroundMutated) {
                                    // The view was just created, so the flag is false here and the
                                    // refresh runs once for each image.
                                    roundedImage.backgroundMutated = true
                                    roundedImage.refreshBackgroundDrawable(true)
                                    roundedImage.invalidate()
                                }
                                roundedImage.setTileModeX(Shader.TileMode.CLAMP)
                                roundedImage.setTileModeY(Shader.TileMode.CLAMP)
                                roundedImage.isOval = true
                                avatarImageView.lastAvatarId = roundedImage.id
                                roundedImage.setImageBitmap(bitmap)
                                avatarImageView.addView(roundedImage)
                            }
                        }
                    }
                )
            }
        }

        // Runs before the image loads finish. Later images attach to the same AvatarStackView, which is
        // already in the container.
        updateParticipantsContainerLayout(avatarImageView)
    }

    /**
     * Clearing first keeps a rebind from stacking a second AvatarStackView next to the old one.
     */
    fun updateParticipantsContainerLayout(avatarImageView: AvatarStackView) {
        viewHolder.rightLinearLayout.apply {
            removeAllViews()
            addView(avatarImageView)
        }
    }

    /**
     * Example: name "ann", lastName "lee" gives "AL"; a blank lastName with fullName "ann lee"
     * gives "A"; all blank gives "?".
     */
    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        return if (participant.name.isNotBlank() && participant.lastName.isNotBlank()) {
            "" + participant.name[0].uppercaseChar() + participant.lastName[0].uppercaseChar()
        } else if (participant.fullName.isNotBlank()) {
            participant.fullName[0].uppercaseChar().toString()
        } else {
            "?"
        }
    }

    /**
     * All four text views are themed with the "title" directive key and Foreground1, and the block
     * background gets Background3.
     */
    override fun themeBlockView(): MeetingBlockCreator {
        Themer.applyTextView(
            "title",
            viewHolder.titleTextView,
            getBlockDirectives(),
            ContrastModeColor.Foreground1
        )
        // Bolds the typeface that applyTextView left on the title view; only the title is bolded.
        viewHolder.titleTextView.apply {  setTypeface(this.typeface, Typeface.BOLD)  }
        Themer.applyTextView(
            "title",
            viewHolder.locationTextView,
            getBlockDirectives(),
            ContrastModeColor.Foreground1
        )
        Themer.applyTextView(
            "title",
            viewHolder.dateTextView,
            getBlockDirectives(),
            ContrastModeColor.Foreground1
        )
        Themer.applyTextView(
            "title",
            viewHolder.timeTextView,
            getBlockDirectives(),
            ContrastModeColor.Foreground1
        )

        Themer.applyBackgroundView(viewHolder.blockView, getBlockDirectives(), ContrastModeColor.Background3)
        return this
    }
}
