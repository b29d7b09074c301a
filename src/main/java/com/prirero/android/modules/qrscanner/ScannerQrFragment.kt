/*
 * Shows the user's own QR code with an avatar image on top of it. Once the view exists, the
 * fragment collects the view model's QR state for as long as the view lives, and each emission
 * re-encodes the code string into a bitmap and reloads the avatar URL. withViewModel must be
 * called before the view is created, or nothing is collected. The binding is cleared in
 * onDestroyView, so posted and async callbacks check _binding before touching any view.
 */
package com.prirero.android.modules.qrscanner

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.coroutineScope
import com.google.zxing.BarcodeFormat
import com.google.zxing.WriterException
import com.prirero.android.R
import com.prirero.android.databinding.FragmentScannerQrBinding
import o.LogFacade
import common.BitmapUtils
import o.QrCodeEncoder
import common.QrCodeViewModel
import app.ImageLoader
import o.ScreenNamed

class ScannerQrFragment : Fragment(R.layout.fragment_scanner_qr), ScreenNamed {

    private var _binding: FragmentScannerQrBinding? = null
    /**
     * Throws before onViewCreated or after onDestroyView, which is why deferred code tests
     * _binding instead of reading this.
     */
    private val binding get() = _binding!!

    /**
     * Stays null unless withViewModel is called, and then the collection below silently does
     * nothing.
     */
    private var viewModel: QrCodeViewModel? = null

    fun withViewModel(viewModel: QrCodeViewModel) {
        this.viewModel = viewModel
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentScannerQrBinding.bind(view)

        // This scope is tied to the view's lifecycle, so collection is cancelled when the view is
        // destroyed and restarts with a new view.
        viewLifecycleOwner.lifecycle.coroutineScope.launchWhenCreated {
            val viewState = viewModel?.qrCodeState
            viewState?.collect {
                setQrImage(it.qrCode)
                setQrAvatar(it.avatarUrl)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun getViewName(): String = "scanner/qr"

    internal fun setQrImage(qrCode: String?) {
        // A null code is skipped, so the container keeps the image it already shows.
        qrCode ?: return

        with(binding.qrContainer) {
            // Posted rather than run inline, so the encoding reads the root's measured size on a
            // later main-thread turn; the check covers a view destroyed before the block runs.
            post {
                if (_binding == null) return@post
                try {
                    val qrBitmap = QrCodeEncoder.encodeAsBitmap(qrCode, BarcodeFormat.QR_CODE, getQrImageSize())
                    setImageBitmap(qrBitmap)
                    cornerRadius = 50f
                } catch (e: WriterException) {
                    LogFacade.error(e, "Failed encoding QR")
                } catch (e: IllegalArgumentException) {
                    LogFacade.error(e, "Failed encoding QR")
                }
            }
        }
    }

    internal fun setQrAvatar(qrAvatarUrl: String?) {
        // A null URL leaves the avatar view exactly as it was.
        qrAvatarUrl ?: return

        ImageLoader.loadIntoContext(
            qrAvatarUrl,
            requireContext(),
            listener = object : ImageLoader.ImageLoadListener() {
                override fun onLoadingComplete(resource: Drawable?) {
                    resource ?: return
                    // The load can finish after the view is gone, so views are touched only while
                    // the binding exists.
                    if (_binding == null) return
                    with(binding.qrAvatar) {
                        visibility = View.VISIBLE
                        setImageBitmap(BitmapUtils.toBitmap(resource))
                        borderColor = Color.WHITE
                        borderWidth = 12f
                        isOval = true
                    }
                }

                override fun onLoadingFailed(e: Exception?) {
                    if (_binding == null) return
                    // A failed load hides the avatar entirely instead of leaving an empty frame.
                    binding.qrAvatar.visibility = View.GONE
                }
            }
        )
    }

    /**
     * For example, a root measured at 1080x1920 gives a shorter side of 1080 and a size of 1080 *
     * 0.7 = 756; an unmeasured root gives 0.
     */
    private fun getQrImageSize(): Int {
        // The QR code is sized relative to the smaller side of the root view
        val viewToMeasure = binding.root
        val minSizeForQR = with(viewToMeasure) {
            if (measuredHeight > measuredWidth) {
                measuredWidth
            } else {
                measuredHeight
            }
        }

        return (minSizeForQR * QR_SIZE_PERCENT).toInt()
    }

    companion object {
        /**
         * Fraction of the root view's shorter side that the QR bitmap occupies.
         */
        private const val QR_SIZE_PERCENT = 0.7f
    }
}
