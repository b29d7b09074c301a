package core

import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Crash reporting in the form the activation code calls it: [getInstance], its [core] and the
 * core's [Core.controller], which writes a non-fatal error on its [Controller.backgroundWorker].
 * Firebase Crashlytics keeps that core and controller to itself, so the error is handed on to its
 * public [FirebaseCrashlytics.recordException].
 */
class CrashReporter private constructor() {

    val core = Core()

    class Core {
        val controller = Controller()
        val metadata = Metadata()
    }

    class Metadata {
        /** Keeps [value] under [key] with the crash reports that follow. */
        fun setCustomKey(key: String, value: String) {
            FirebaseCrashlytics.getInstance().setCustomKey(key, value)
        }
    }

    class Controller {
        /** Runs the writes one after another, off the caller's thread. */
        val backgroundWorker: ExecutorService = Executors.newSingleThreadExecutor()

        /**
         * Records [error], raised on [thread] at [timestamp] (ms), as a non-fatal error. Crashlytics
         * stamps the time and thread itself.
         */
        fun writeNonFatal(timestamp: Long, error: Throwable, thread: Thread) {
            FirebaseCrashlytics.getInstance().recordException(error)
        }
    }

    companion object {
        private val INSTANCE by lazy { CrashReporter() }

        @JvmStatic
        fun getInstance(): CrashReporter = INSTANCE
    }
}
