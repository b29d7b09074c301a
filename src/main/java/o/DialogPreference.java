package o;

/**
 * Writes a value into an EditTextPreference property unless an expected value is set and differs.
 * When set, keyOverride replaces the caller's property name and valueString replaces the value's
 * text.
 */
public abstract class DialogPreference {
  private String keyOverride;

  private String summary;

  private Object expectedValue;

  private String valueString;

  public final void setKeyOverride(String keyOverride) {
    this.keyOverride = keyOverride;
  }

  public final String getSummary() {
    return summary;
  }

  public final void setSummary(String summary) {
    this.summary = summary;
  }

  /**
   * Returns true when the write was skipped, e.g. expectedValue "on" with rawValue "off"; a null
   * expectedValue accepts anything, while a set one never matches a null rawValue.
   */
  public boolean persistValue(EditTextPreference options, String target, Object rawValue) {
    boolean doesntMatch;
    if ((expectedValue != null && !expectedValue.equals(rawValue))) {
      doesntMatch = true;
    } else {
      String propName;
      if (keyOverride != null) {
        propName = keyOverride;
      } else {
        propName = target;
      }
      options.setProperty(propName, valueString != null ? valueString : String.valueOf(rawValue));
      doesntMatch = false;
    }
    return doesntMatch;
  }
}
