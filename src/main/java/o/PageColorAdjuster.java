/*
 * Passes a stored foreground and background color to a native processor configuration so that page
 * colors are adjusted, limited to stroking colors.
 */
package o;

import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativePageColorOptions;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

import java.util.EnumSet;

public final class PageColorAdjuster implements PdfProcessorTask.read {
    private PdfProcessorTask task;
    private int foregroundColor;
    private int backgroundColor;

    @Override // com.pspdfkit.document.processor.PdfProcessorTask.read
    public final NativeProcessorConfiguration RemoteActionCompatParcelizer(NativeProcessorConfiguration nativeProcessorConfiguration) {
        int i = this.foregroundColor;
        int i2 = this.backgroundColor;
        PdfProcessorTask.IconCompatParcelizer(nativeProcessorConfiguration, i);
        nativeProcessorConfiguration.adjustPageColors(i, i2, EnumSet.of(NativePageColorOptions.STROKING));
        return nativeProcessorConfiguration;
    }

    /**
     * The second argument becomes the foreground color and the third the background color used in
     * the adjustment.
     */
    public PageColorAdjuster(PdfProcessorTask task, int i, int i2) {
        this.task = task;
        this.foregroundColor = i;
        this.backgroundColor = i2;
    }
}
