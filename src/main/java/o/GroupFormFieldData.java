/*
 * Field data for grouped form fields; it adds only an unchecked cast that narrows the inherited
 * element list to GroupedFormField entries.
 */
package o;

import com.pspdfkit.internal.jni.NativeFormField;

import java.util.List;

public final class GroupFormFieldData extends FormFieldData {
    GroupFormFieldData(int index, NativeFormField nativeFormField) {
        super(index, nativeFormField);
        return;
    }

    @Override
    public final List<? extends GroupedFormField> getElements() {
        return (List<? extends GroupedFormField>) super.getElements();
    }
}
