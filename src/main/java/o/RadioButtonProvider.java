/*
 * Hands a RadioButtonElement and FormLogger to the FormElementProvider base, fixing its form type
 * as RADIOBUTTON.
 */
package o;

import com.pspdfkit.forms.FormType;

public class RadioButtonProvider extends FormElementProvider {
    RadioButtonProvider(RadioButtonElement activity, FormLogger logger) {
        super(activity, logger);
    }

    @Override
    public final FormType getFormType() {
        return FormType.RADIOBUTTON;
    }
}
