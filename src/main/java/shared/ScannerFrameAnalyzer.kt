/*
 * Forwards each camera frame to the scanner fragment's image processing and asks for no specific
 * target resolution.
 */
package shared

import android.util.Size
import com.prirero.android.modules.qrscanner.ScannerCameraFragment

class ScannerFrameAnalyzer(private val fragment: ScannerCameraFragment) : FrameAnalysis.Analyzer {


    override fun analyze(mode: CameraFrame) {
        ScannerCameraFragment.lambdaProcessImage(fragment, mode)
    }

    override fun getTargetResolution(): Size? = null
}
