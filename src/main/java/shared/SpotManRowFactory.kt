/*
 * Turns a row navigation document and its row info into a concrete menu row, chosen by the
 * document's render type; any type not listed yields null. Item and profile rows render each nav
 * event target as a template against the row's raw data. Sync rows render their title and image
 * templates the same way and stamp the given time.
 */
package shared

import o.TemplateRenderer
import com.prirero.android.models.navdoc.RowNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.spotmanmenu.rows.HeaderRow
import com.prirero.android.spotmanmenu.rows.ItemRow
import com.prirero.android.spotmanmenu.rows.ProfileRow
import com.prirero.android.spotmanmenu.rows.Row
import com.prirero.android.spotmanmenu.rows.SyncRow
import com.prirero.android.ui.inflaters.rowinfo.BaseRowInfo
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

object SpotManRowFactory {
    /**
     * The pattern gives a 24-hour time with seconds, for example 14:05:09.
     */
    private val timeFormatter: DateTimeFormatter = DateTimeFormat.forPattern("HH:mm:ss")

    @JvmStatic
    fun createRow(info: BaseRowInfo, doc: RowNavDoc, time: DateTime): Row? {
        return when (doc.rowRenderType) {
            // The header and section header types both produce an identical HeaderRow.
            RowRenderType.SpotManHeaderRow -> HeaderRow(info.title, doc.id, doc.rowThemeOverride)
            RowRenderType.SpotManSectionHeaderRow -> HeaderRow(info.title, doc.id, doc.rowThemeOverride)
            RowRenderType.SpotManItemRow -> ItemRow(info.title, info.badge, info.img,
                    doc.id, doc.navEventSpecs.map { TemplateRenderer.render(it.target, info.rawData) },
                    doc.rowThemeOverride)
            // The subtitle and the photo-disabling flag come from the data source params. A
            // missing data source or a missing key falls back to "" and false. A value of another
            // type makes the cast throw.
            RowRenderType.SpotManProfileRow -> ProfileRow(info.title,
                    info.backgroundImage,
                    doc.dataSource?.params.orEmpty().getOrDefault("subtitle", "") as kotlin.String,
                    info.img,
                    doc.dataSource?.params.orEmpty().getOrDefault("disable_user_photo", false) as Boolean,
                    info.badge, doc.id,
                    doc.navEventSpecs.map { TemplateRenderer.render(it.target, info.rawData) },
                    doc.rowThemeOverride)
            // The new profile type builds exactly the same ProfileRow as SpotManProfileRow.
            RowRenderType.SpotManNewProfileRow -> ProfileRow(info.title,
                    info.backgroundImage,
                    doc.dataSource?.params.orEmpty().getOrDefault("subtitle", "") as kotlin.String,
                    info.img,
                    doc.dataSource?.params.orEmpty().getOrDefault("disable_user_photo", false) as Boolean,
                    info.badge, doc.id,
                    doc.navEventSpecs.map { TemplateRenderer.render(it.target, info.rawData) },
                    doc.rowThemeOverride)
            // The title and image templates are read from the mustacheTemplates keys synced_title
            // and syncing_img, and either is null when its key is absent. The time argument is
            // printed with timeFormatter.
            RowRenderType.SyncRow -> SyncRow(
                    TemplateRenderer.render(doc.mustacheTemplates["synced_title"] as String?, info.rawData),
                    TemplateRenderer.render(doc.mustacheTemplates["syncing_img"] as String?, info.rawData),
                    timeFormatter.print(time),
                    doc.id, doc.rowThemeOverride)
            else -> null
        }
    }
}
