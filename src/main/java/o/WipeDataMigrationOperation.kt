package o

/**
 * App-wide state of the hidden diagnostics screen: whether its password was entered in this run.
 * [TouchInterceptLayout] sets it after the sign-in dialog and then opens [DiagnosticsActivity]
 * without asking again.
 */
object WipeDataMigrationOperation {
    @Volatile
    var isDiagnosticsSignedIn: Boolean = false
}
