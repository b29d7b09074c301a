/*
 * A dialog preference of edit-text kind that, on change, writes the new value's string form into
 * the edit-text preference and returns false.
 */
package o;

public final class CustomEditTextPreference extends DialogPreference {
    public CustomEditTextPreference() {
        setKind(PreferenceKinds.Kind.EDIT_TEXT);
    }

    @Override
    public final boolean onPreferenceChange(EditTextPreference editTextPreference, String key, Object obj) {
        editTextPreference.setText(String.valueOf(obj));
        return false;
    }
}
