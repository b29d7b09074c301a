/*
 * Adds page content to a native processor configuration. It first passes the configuration and
 * page index to a static PdfProcessorTask helper. It then merges the descriptor's content into
 * that page as auto-rotated content, using the descriptor's bounds, z-position and rotation and
 * the stored blend mode.
 */
package o;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeBlendMode;
import com.pspdfkit.internal.jni.NativeItemZPosition;
import com.pspdfkit.internal.jni.NativeProcessorConfiguration;

public final class AutoRotatedContentModifier implements PdfProcessorTask.read {
    private PdfProcessorTask task;
    private int pageIndex;
    private DataDescriptor descriptor;
    private BlendMode blendMode;

    public AutoRotatedContentModifier(PdfProcessorTask task1, int pageIndex, DataDescriptor descriptor, BlendMode blendMode) {
        task = task1;
        this.pageIndex = pageIndex;
        this.descriptor = descriptor;
        this.blendMode = blendMode;
    }

    @Override
    public final NativeProcessorConfiguration RemoteActionCompatParcelizer(NativeProcessorConfiguration configuration) {
        final int pageIndex = this.pageIndex;
        final DataDescriptor descriptor = this.descriptor;
        BlendMode blendMode = this.blendMode;

        PdfProcessorTask.IconCompatParcelizer(configuration, pageIndex);
        // Both enum conversions go by ordinal, so each Java enum must list its constants in the
        // same order as its native counterpart. For example, the third BlendMode constant becomes
        // the third NativeBlendMode constant.
        configuration.mergeAutoRotatedContentFromDataDescriptor(pageIndex, descriptor.getContent(), descriptor.bounds, NativeItemZPosition.values()[descriptor.zPosition.ordinal()], descriptor.rotation, NativeBlendMode.values()[blendMode.ordinal()]);
        return configuration;
    }
}
