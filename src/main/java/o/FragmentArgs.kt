package o

import android.os.Bundle

/** A screen's arguments. */
interface FragmentArgs {

    /** Hands a screen's arguments on as the Bundle the screen is opened with. */
    interface Provider {
        fun toBundle(): Bundle
    }
}
