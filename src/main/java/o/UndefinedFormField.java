/*
 * Form field that reports FormType.UNDEFINED and otherwise relies entirely on FormFieldBase.
 */
package o;

import com.pspdfkit.forms.FormType;

public final class UndefinedFormField extends FormFieldBase {
    UndefinedFormField(FormFieldData fieldData, FormFieldOwner core) {
        super(fieldData, core);
    }

    @Override
    public final FormType getFormType() {
        return FormType.UNDEFINED;
    }
}
