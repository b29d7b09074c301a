/*
 * Callback that, given a Holder.State, sets its document to the stored attributes, hands the
 * attributes and PDF configuration to each of its items, makes the holder each item's hide
 * listener, and finally passes Holder.State::bindView to holder.listeners.a.
 */
package o;

import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.di;
import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.je;
import com.pspdfkit.internal.ld;

public final class ConfigApplier implements je.a {
    private PdfConfiguration configuration;
    private Holder holder;
    private Attributes attributes;

    @Override
    public final void apply(Object obj) {
        Holder holder = this.holder;
        Attributes attributes = this.attributes;
        PdfConfiguration pdfConfiguration = this.configuration;
        // obj must be a Holder.State, or the cast throws ClassCastException.
        Holder.State state = (Holder.State) obj;
        ik.a(holder, "onHideListener");
        state.document = attributes;
        for (di item : state.items) {
            // attributes is cast to ld here, so the instance passed to the constructor must also
            // be an ld.
            item.a((ld) attributes, pdfConfiguration);
            item.setOnHideListener(holder);
        }
        holder.listeners.a(Holder.State::bindView);
    }

    public ConfigApplier(Holder holder, Attributes attributes, PdfConfiguration pdfConfiguration) {
        this.holder = holder;
        this.attributes = attributes;
        this.configuration = pdfConfiguration;
    }
}
