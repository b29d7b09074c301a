package shared

/**
 * Start-up of a component that the system starts on its own (a scheduled job). The system creates
 * the Application first, and MainApplication.onCreate builds the app-wide graph, so the graph such
 * a component reads is in place by then.
 */
object Bootstrap {
    @JvmStatic
    fun init() {
    }
}
