package o

import android.os.Bundle

/** The arguments that an activation page hands on to the page it opens. */
class ActivationArgs(@JvmField val arguments: Bundle) {

    companion object {
        /** A copy of [args]' Bundle, so the page opened gets its own. */
        @JvmStatic
        fun createBundle(args: ActivationArgs): Bundle = Bundle(args.arguments)
    }
}
