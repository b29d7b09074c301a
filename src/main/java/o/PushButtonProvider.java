/*
 * Passes a PushButtonElement and FormLogger to the FormElementProvider base, and getFormType
 * always returns FormType.PUSHBUTTON.
 */
package o;

import com.pspdfkit.forms.FormType;

public class PushButtonProvider extends FormElementProvider {
    PushButtonProvider(PushButtonElement accessibilityservice, FormLogger logger) {
        super(accessibilityservice, logger);
    }

    @Override
    public final FormType getFormType() {
        return FormType.PUSHBUTTON;
    }
}
