package o

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.ComponentActivity

/**
 * The hidden diagnostics screen in its plainest form: a list of rows, each opening its destination.
 * The decompiled screen (o/DiagnosticsActivity.kt, out of the build: Compose with explicit composer
 * arguments) declares the same class; this file is the only copy in the build.
 */
class DiagnosticsActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "Diagnostics"
        val list = LinearLayout(this).apply { orientation = LinearLayout.VERTICAL }
        list.addView(row("App settings") {
            Intent("android.settings.APPLICATION_DETAILS_SETTINGS", Uri.fromParts("package", packageName, null))
        })
        list.addView(row("Install latest build") {
            Intent(Intent.ACTION_VIEW, Uri.parse("http://install.example/dev"))
        })
        setContentView(ScrollView(this).apply { addView(list) })
    }

    private fun row(title: String, destination: () -> Intent): TextView {
        val padding = (16 * resources.displayMetrics.density).toInt()
        return TextView(this).apply {
            text = title
            setPadding(padding, padding, padding, padding)
            setOnClickListener { startActivityForResult(destination(), 27083) }
        }
    }
}
