/*
 * Packs in-app notification content, style, script action and duration into a Bundle under the
 * keys PrireRoActivity defines, so the receiver of the broadcast can read them back.
 */
@file:JvmName("ShowInAppMessageFunctionKt")

package com.prirero.android.functions

import android.os.Bundle
import com.prirero.android.PrireRoActivity
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notification.inapp.data.InAppNotificationContent
import com.prirero.android.notification.inapp.data.InAppNotificationStyle
import androidx.core.os.bundleOf

/**
 * The duration goes in as a plain Int of seconds and the other three as objects, so bundleOf
 * throws unless each is a type a Bundle can hold.
 */
internal fun createBundle(
    content: InAppNotificationContent,
    style: InAppNotificationStyle,
    action: AppScriptInfo,
    durationInSec: Int,
): Bundle = bundleOf(
    PrireRoActivity.EXTRA_IN_APP_CONTENT to content,
    PrireRoActivity.EXTRA_IN_APP_STYLE to style,
    PrireRoActivity.EXTRA_IN_APP_ACTION to action,
    PrireRoActivity.EXTRA_IN_APP_DURATION to durationInSec,
)
