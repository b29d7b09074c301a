package o

/**
 * An action of the scanner screen; [Scan] carries a scanned code.
 */
abstract class ScannerAction
