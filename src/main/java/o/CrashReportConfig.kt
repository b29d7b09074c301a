/*
 * Open holder for remote, local and batch size settings, each null by default.
 */
package o

open class CrashReportConfig {
    open var remote: String? = null
    open var local: String? = null
    open var batchSize: BatchSize? = null
}
