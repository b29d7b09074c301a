/*
 * Base class for overlay providers that supply Android views through getViews. Construction throws
 * InvalidPSPDFKitLicenseException unless uf.j().a() returns true. The items list starts empty.
 */
package o;

import android.view.View;

import com.pspdfkit.exceptions.InvalidPSPDFKitLicenseException;
import com.pspdfkit.internal.uf;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayViewProvider implements OverlayProvider
{
    public final List<Object> items;

    protected OverlayViewProvider() {
        this.items = new ArrayList<Object>();
        if (!uf.j().a()) {
            throw new InvalidPSPDFKitLicenseException("Using the OverlayViewProvider requires the annotations component.");
        }
    }
    
    public abstract List<View> getViews();
}
