package com.prirero.android.modules.qrscanner

import android.os.Bundle
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewpager.widget.ViewPager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.prirero.android.databinding.FragmentScannerNavBinding
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import common.ViewUtils.Localizer
import kotlinx.coroutines.launch
import o.CollapseEvent
import o.DismissEvent
import o.ExpandEvent
import o.LogFacade
import o.NavView
import o.ScannerDependencies
import o.ScannerState
import o.ScannerViewModel
import o.SelectScreenEvent

/**
 * The scanner screen ("scanner_nav"): the camera, the scanner's tabs and the bottom sheet.
 * The camera runs behind the tab pages (the scan overlay and the user's own code); a scan result
 * is shown in the sheet: its header card when collapsed, its nav when expanded.
 */
class ScannerNavFragment : NavFragment<ScannerNavDoc, NavView>(R.layout.fragment_scanner_nav) {

    private val viewModel: ScannerViewModel by viewModels { ScannerViewModel.Factory(this, arguments) }

    private var binding: FragmentScannerNavBinding? = null
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private var scanResult: ScanResult? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The child screens take the view model before their own onCreate, also when restored.
        childFragmentManager.addFragmentOnAttachListener { _, child ->
            when (child) {
                is ScannerCameraFragment -> child.withViewModel(viewModel)
                is ScannerOverlayFragment -> child.withViewModel(viewModel)
                is ScannerQrFragment -> child.withViewModel(viewModel)
            }
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentScannerNavBinding.bind(view).also { this.binding = it }
        val screens = viewModel.uiState.value.screens
        setTitle(viewModel.uiState.value.title ?: "")

        binding.offlineBanner.visibility =
            if (ScannerDependencies.viewEventMapper().isOnline()) View.GONE else View.VISIBLE

        if (screens.contains(ScannerScreen.Scan) && childFragmentManager.findFragmentById(R.id.cameraContainer) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.cameraContainer, ScannerCameraFragment())
                .commit()
        }

        binding.pager.adapter = ScreensAdapter(screens)
        binding.tabs.setupWithViewPager(binding.pager)
        binding.tabs.visibility = if (screens.size > 1) View.VISIBLE else View.GONE
        binding.pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                viewModel.onEvent(SelectScreenEvent(position))
            }
        })
        viewModel.onEvent(SelectScreenEvent(binding.pager.currentItem))

        setupBottomSheet(binding)

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.scanResult.collect { showScanResult(it) } }
                launch { viewModel.uiState.collect { showState(it) } }
            }
        }
    }

    private fun setupBottomSheet(binding: FragmentScannerNavBinding) {
        val sheet = binding.bottomSheet
        val behavior = BottomSheetBehavior<View>()
        (sheet.root.layoutParams as CoordinatorLayout.LayoutParams).behavior = behavior
        behavior.isHideable = true
        behavior.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior = behavior

        sheet.header.setOnClickListener {
            if (resultHasNav()) {
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        // Steps down one level per tap: expanded to collapsed, collapsed to hidden when dismissable.
        sheet.closeSheetButton.setOnClickListener {
            when (behavior.state) {
                BottomSheetBehavior.STATE_EXPANDED -> behavior.state = BottomSheetBehavior.STATE_COLLAPSED
                BottomSheetBehavior.STATE_COLLAPSED -> if (behavior.isHideable) {
                    behavior.state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                val visibility = viewModel.uiState.value.bottomSheetVisibility
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        sheet.bottomSheetNestedScrollView.bringToFront()
                        sheet.header.alpha = 0f
                        sheet.bottomSheetNestedScrollView.alpha = 1f
                        if (visibility != BottomSheetVisibility.EXPANDED) viewModel.onEvent(ExpandEvent)
                    }

                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        sheet.header.alpha = 1f
                        sheet.bottomSheetNestedScrollView.alpha = 0f
                        sheet.header.bringToFront()
                        if (visibility != BottomSheetVisibility.COLLAPSED) viewModel.onEvent(CollapseEvent)
                    }

                    BottomSheetBehavior.STATE_HIDDEN -> {
                        if (visibility != BottomSheetVisibility.HIDDEN) viewModel.onEvent(DismissEvent)
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                if (slideOffset >= 0f && resultHasNav()) {
                    sheet.header.alpha = 1 - slideOffset
                    sheet.bottomSheetNestedScrollView.alpha = slideOffset
                }
            }
        })
    }

    private fun showState(state: ScannerState) {
        val behavior = bottomSheetBehavior ?: return
        when (state.bottomSheetVisibility) {
            BottomSheetVisibility.HIDDEN -> {
                behavior.isHideable = true
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }

            BottomSheetVisibility.COLLAPSED -> {
                behavior.isHideable = scanResult?.isDismissable ?: true
                behavior.state = BottomSheetBehavior.STATE_COLLAPSED
            }

            BottomSheetVisibility.EXPANDED -> {
                behavior.isHideable = scanResult?.isDismissable ?: true
                behavior.state = if (resultHasNav()) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
            }
        }
    }

    private fun showScanResult(result: ScanResult?) {
        val sheet = binding?.bottomSheet ?: return
        scanResult = result
        sheet.header.removeAllViews()
        childFragmentManager.findFragmentById(R.id.nav)?.let {
            childFragmentManager.beginTransaction().remove(it).commit()
        }
        result ?: return
        bottomSheetBehavior?.isHideable = result.isDismissable

        ScannerSheetHeader.create(result, sheet.header)?.let { blockView ->
            // The collapsed sheet shows exactly the header.
            blockView.addOnLayoutChangeListener { v, _, top, _, bottom, _, oldTop, _, oldBottom ->
                if (v.height != 0 && bottom - top != oldBottom - oldTop) {
                    bottomSheetBehavior?.peekHeight = sheet.header.top + v.height
                }
            }
            sheet.header.addView(blockView)
        }

        result.nav?.let { loadNav(it) }
    }

    private fun loadNav(navData: Map<String, Any>) {
        try {
            val navDoc = ObjectMapperFactory.getMapper().convertValue(navData, NavDoc::class.java)
            val navFragment = navDoc.navDirectionsType.fragmentClass.newInstance() as Fragment
            navFragment.arguments = bundleOf("nav_doc" to navDoc)
            childFragmentManager.beginTransaction()
                .replace(R.id.nav, navFragment)
                .commit()
        } catch (e: Exception) {
            LogFacade.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    private fun resultHasNav() = scanResult?.nav != null && scanResult?.isExpandNav == true

    override fun onDestroyView() {
        bottomSheetBehavior = null
        binding = null
        super.onDestroyView()
    }

    /**
     * A reload request does nothing for this screen.
     */
    override fun onReloadTriggered() {}

    /**
     * The tab pages, in the order of the state's screens: the scan overlay and the user's own code.
     */
    private inner class ScreensAdapter(private val screens: List<ScannerScreen>) :
        FragmentPagerAdapter(childFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = screens.size

        override fun getItem(position: Int): Fragment = when (screens[position]) {
            ScannerScreen.Scan -> ScannerOverlayFragment()
            ScannerScreen.QR -> ScannerQrFragment()
        }

        override fun getPageTitle(position: Int): CharSequence =
            Localizer.getInstance().translate(screens[position].title)
    }
}
