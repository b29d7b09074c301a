package com.prirero.android.appscripts.custom.navigationaction.opendocument

import com.prirero.android.models.AppScriptInfo

/**
 * An app script that the app answers itself instead of the server: getResponse gives the result
 * the script would have returned. appScriptInfo is the script call it stands for, if any.
 */
abstract class CustomAppScriptAction(val appScriptInfo: AppScriptInfo?) {

    abstract fun getResponse(): Map<String, Any?>
}
