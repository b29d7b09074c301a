package o

/**
 * The scanner's tab: scanning codes, or showing the user's own code.
 */
enum class ScanTab {
    Scan,
    QR
}
