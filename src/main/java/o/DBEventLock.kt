/*
 * Mutable record of an id, a string key, a biometrics flag, an attempt count and an optional code.
 */
package o

data class DBEventLock(
    var id: Int,
    var appEIDPID: String,
    var areBiometricsEnabled: Boolean,
    var attempts: Int,
    var code: String?
)
