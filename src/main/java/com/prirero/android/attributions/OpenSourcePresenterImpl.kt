package com.prirero.android.attributions

import android.content.Context
import android.text.TextUtils
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.attributions.data.Component
import com.prirero.android.attributions.data.ComponentLicense
import com.prirero.android.utils.ObjectMapperFactory
import common.ViewUtils.Localizer
import java.io.IOException
import o.LogFacade

/**
 * Shows the components listed in the asset [ASSET]; a tap on one shows its licence in place of the
 * list, and back returns to the list before it closes the screen.
 */
class OpenSourcePresenterImpl(
    private val context: Context,
    private val view: OpenSourceContract.OpenSourceView,
) : OpenSourceContract.OpenSourcePresenter {

    private var componentLicenses: List<ComponentLicense> = emptyList()
    private var detailShown = false

    override fun viewReady() {
        componentLicenses = loadComponentLicenses()
        view.initAdapter(componentLicenses)
        showList()
    }

    override fun fossItemClicked(item: Component) {
        val componentLicense = componentLicenses.firstOrNull { it.component == item } ?: return
        detailShown = true
        view.hideFossList()
        view.displayToolbarTitle(item.projectName)
        view.displayFossDetail(detailHtml(componentLicense))
    }

    override fun backButtonClicked() {
        if (detailShown) {
            showList()
        } else {
            view.dismissView()
        }
    }

    override fun closeButtonClicked() {
        view.dismissView()
    }

    private fun showList() {
        detailShown = false
        view.hideFossDetail()
        view.displayToolbarTitle(Localizer.getTranslations().translate(TITLE_KEY))
        view.displayFossList()
    }

    private fun loadComponentLicenses(): List<ComponentLicense> = try {
        context.assets.open(ASSET).use {
            ObjectMapperFactory.getObjectMapper().readValue(it, object : TypeReference<List<ComponentLicense>>() {})
        }
    } catch (e: IOException) {
        LogFacade.warn(TAG, "Unable to read $ASSET")
        emptyList()
    }

    private fun detailHtml(componentLicense: ComponentLicense): String {
        val component = componentLicense.component
        return "<html><body><h3>${TextUtils.htmlEncode(component.projectName)}</h3>" +
            "<p><a href=\"${TextUtils.htmlEncode(component.projectUrl)}\">${TextUtils.htmlEncode(component.projectUrl)}</a></p>" +
            "<p><a href=\"${TextUtils.htmlEncode(componentLicense.licenseUrl)}\">${TextUtils.htmlEncode(componentLicense.licenseName)}</a></p>" +
            "</body></html>"
    }

    companion object {
        private const val TAG = "OpenSourcePresenter"
        const val ASSET = "open_source_licenses.json"
        private const val TITLE_KEY = "general.open_source_libraries"
    }
}
