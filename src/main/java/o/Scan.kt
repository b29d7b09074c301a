/*
 * A scanner action that carries the code text read by a scan.
 */
package o

data class Scan(
    val scannedCode: String
) : ScannerAction()
