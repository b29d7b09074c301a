/*
 * A plain Dialog subclass taking a theme, constructible only inside this module.
 */
package com.prirero.android.legalrequirements.policy

import android.app.Dialog
import android.content.Context

class PolicyDialogOnCreateDialog internal constructor(context: Context, themeResId: Int) : Dialog(context, themeResId)
