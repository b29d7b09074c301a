package app

/**
 * Represents a TPL UI error: a UI error code and the i18n key associated with it.
 */
public class TPLError public constructor(
  @JvmField public val uiErrorCode: Int,
  @JvmField public val i18nKey: String,
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is TPLError) return false

    if (uiErrorCode != other.uiErrorCode) return false
    if (i18nKey != other.i18nKey) return false

    return true
  }

  override fun hashCode(): Int {
    var result = uiErrorCode
    result = 31 * result + i18nKey.hashCode()
    return result
  }

  override fun toString(): String =
      "TPLError(uiErrorCode=$uiErrorCode$i18nKey)"
}
