package o

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

class ThemeHolder {
    init {
        HashMap<Any, Any>()
    }
}

@Composable
fun AppTheme(
    observe: Boolean = false,
    content: @Composable () -> Unit,
) {
    // Bit 0 of defaults means observe was not passed, so it falls back to false.
    // When observe is true, two providers are supplied instead of one.
    val providers = if(observe) {
        arrayOf(
            isIdle.RemoteActionCompatParcelizer() provides getServerOffsetMillis(),
            isIdle.IconCompatParcelizer() provides ThreadPoolExecutorExtKt(0.toByte()),
        )
    } else {
        //Pass regular composition locals
        arrayOf(
            onStateNotSaved.write() provides onStartSync.getDefaultViewModelCreationExtras()
        )
    }
    CompositionLocalProvider(
        *providers,
    ) {
        MaterialTheme(
            MaterialTheme.colors.copy(
                primary = (isIdle.IconCompatParcelizer().current as onStopAction).IconCompatParcelizer(),
            ),
            content = content,
        )
    }
}
