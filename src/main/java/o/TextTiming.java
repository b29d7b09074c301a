/*
 * Timing variant that also carries a text string, settable through setText.
 */
package o;

import androidx.annotation.NonNull;

public final class TextTiming extends Timing {

    public String text;


    public final void setText(@NonNull String text) {

        this.text = text;

    }

}
