package o

/** The kind of build the app is; dev and testlio builds report to the analytics services' dev projects. */
enum class BuildType(private val label: String) {
    DEFAULT("release");

    fun label(): String = label
}
