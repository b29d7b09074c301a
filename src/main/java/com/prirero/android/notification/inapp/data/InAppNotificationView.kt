package com.prirero.android.notification.inapp.data

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior

/** Where an in-app notification shows: the sheet's layout and the bottom-sheet behaviour that moves it. */
class InAppNotificationView(
    val bottomSheetLayout: ViewGroup,
    val bottomSheetBehavior: BottomSheetBehavior<View>
)
