package o

import android.content.Context
import android.view.View

/**
 * The clapping view that o/Claps.kt hosts in its AndroidView (ClipDisabler turns off its parent's
 * clipping); the members Claps.kt sets on it come with that file.
 */
class ClappingView(context: Context) : View(context)
