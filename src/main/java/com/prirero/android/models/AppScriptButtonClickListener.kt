/*
 * Runs the script behind a tapped button and reports the outcome through OnResult. When the
 * button's action has a non-empty path and params, the view is disabled and the script flow's
 * first value is awaited in the app scope. A List result becomes new AppScriptButton actions, and
 * a Map result updates the same button's label and icon. Any other click runs appScriptInfo
 * directly without waiting for a result.
 */
package com.prirero.android.models

import android.view.View
import com.fasterxml.jackson.module.kotlin.convertValue
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import o.ServiceLocator
import o.LogFacade
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch

class AppScriptButtonClickListener(
    private val appScriptInfo: AppScriptInfo? = null,
    private val blockInfo: BlockInfo<*, *>? = null,
    private val appScriptButton: AppScriptButton? = null,
    private val viewHolder: BlockCreator.BlockViewHolder? = null,
    private val listener: OnResult? = null
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        try {
            // Both a non-empty path and non-null params are required; otherwise the click falls
            // through to the appScriptInfo branch.
            if (appScriptButton?.action?.getPath().isNullOrEmpty().not() && appScriptButton?.action?.params != null) {
                v.setOnClickListener(this)
                // Disabling the view blocks repeated taps while the script runs.
                v.isEnabled = false
                ServiceLocator.instance.appScope.launch {
                    val launchAppScript = ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Any>(
                        appScriptButton.action
                    ).catch { t ->
                        LogFacade.logError(t)
                        // The catch swallows the error, so firstOrNull then yields null and the
                        // else branch re-enables the view too.
                        listener?.onError(t, viewHolder, blockInfo)
                        v.isEnabled = true
                    }.firstOrNull()
                    if (launchAppScript != null) {
                        val scope = ObjectMapperFactory.getObjectMapper()
                        // A result that is neither a List nor a Map calls no listener, but the
                        // view is still re-enabled.
                        if (launchAppScript is List<*>) {
                            val actions = scope.convertValue<List<AppScriptButton>>(launchAppScript)
                            listener?.onSuccess(
                                viewHolder,
                                appScriptButton,
                                blockInfo,
                                actions
                            )
                        } else if (launchAppScript is Map<*, *>) {
                            // Only String values are applied, so a missing or non-string "label"
                            // or "icon_url" leaves that field unchanged.
                            val value = scope.convertValue<Map<String, Any?>>(launchAppScript)
                            (value["label"] as? String)?.let {
                                appScriptButton.label = it
                            }
                            (value["icon_url"] as? String)?.let {
                                appScriptButton.iconUrl = it
                            }
                            listener?.onSuccess(
                                viewHolder,
                                appScriptButton,
                                blockInfo,
                                emptyList()
                            )
                        }
                        // Re-enabling waits 500 ms after a successful result.
                        v.postDelayed({
                            v.isEnabled =
                                true
                        }, 500)
                    } else {
                        // A script that ends without a result re-enables the view as well.
                        v.isEnabled = true
                    }
                }
            } else {
                // Without appScriptInfo the click does nothing.
                appScriptInfo?.let {
                    ServiceLocator.getAppScriptsExecutor().executeAppScript(appScriptInfo)
                }
            }
        } catch (e: Exception) {
            // Only errors thrown before launch returns reach here; failures inside the coroutine
            // do not.
            LogFacade.logError(e)
        }
    }

    /**
     * Every method has a default, so implementers override only the callbacks they need.
     */
    interface OnResult {
        /** By default a finished script counts as a module action. */
        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>) {
            onAppScriptModuleAction()
        }

        fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?) {}

        fun onAppScriptModuleAction() {}
    }


}
