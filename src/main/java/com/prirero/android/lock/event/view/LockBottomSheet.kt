/*
 * Shows a scan result as a bottom sheet: a collapsed header block, plus a nav fragment revealed on
 * expanding when the result carries a nav. onCreateDialog builds an undimmed
 * LockBottomSheetDialog. onCreateView then reads the arguments, inflates the layout and wires the
 * listeners. The main work happens when the dialog is shown: the BottomSheetBehavior is captured,
 * the header block is built and its height becomes the peek height. If a nav exists, a callback
 * cross-fades header and nav, and the nav is loaded. bottomSheetBehavior stays null until that
 * show listener runs, so the click handlers depend on it having fired.
 */
package com.prirero.android.lock.event.view

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageButton
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.concurrent.AsyncTask
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.holcim19.R
import common.AppModules
import o.LogFacade
import common.NavFragmentArgs
import o.ServiceLocator
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.apache.commons.lang3.NotImplementedException

open class LockBottomSheet : BottomSheetDialogFragment() {
    /**
     * Filled from EXTRA_SCAN_RESULT and dereferenced without checks once the dialog is shown, so
     * the argument is required.
     */
    private var scanResult: ScanResult? = null
    private var headerLayout: FrameLayout? = null
    private var navLayout: FrameLayout? = null
    private var closeSheetButton: ImageButton? = null
    /**
     * Assigned only inside the dialog's show listener.
     */
    private var bottomSheetBehavior: BottomSheetBehavior<FrameLayout>? = null

    interface Listener

    var listener: Listener? = null

    /**
     * Clearing FLAG_DIM_BEHIND leaves the screen behind the sheet at full brightness.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return LockBottomSheetDialog(this, activity, theme).apply {
            window?.run {
                clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        arguments?.let {
            // Checked first because the non-null cast would throw on a missing value.
            if (it.getSerializable(EXTRA_SCAN_RESULT) != null) {
                scanResult = it.getSerializable(EXTRA_SCAN_RESULT) as ScanResult
            }
        }

        // With a null container the inflated layout itself is returned; otherwise the container it
        // is attached to is.
        val contentView = inflater.inflate(R.layout.fragment_scanner_bottom_sheet, container, true)

        headerLayout = contentView.findViewById(R.id.header) as FrameLayout
        navLayout = contentView.findViewById(R.id.nav) as FrameLayout
        closeSheetButton = contentView.findViewById(R.id.closeSheetButton) as ImageButton

        // Runs after the view lookups because the listeners use those views; DialogFragment
        // creates its dialog before onCreateView, so dialog exists for initDialogListener.
        initListeners()

        return contentView
    }

    private fun initListeners() {
        initHeaderListener()
        initButtonListener()
        initDialogListener()
    }

    /**
     * Without a nav there is nothing to expand to, so taps only expand when the result has one.
     */
    private fun initHeaderListener() {
        headerLayout?.setOnClickListener {
            if (bottomSheetBehavior != null && resultHasNav()) {
                bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_EXPANDED)
            }
        }
    }

    /**
     * Steps the sheet down one level: expanded goes to collapsed, collapsed goes to hidden only
     * when hideable, and dragging or settling states are ignored.
     */
    private fun initButtonListener() {
        closeSheetButton?.setOnClickListener {
            when (bottomSheetBehavior!!.state) {
                BottomSheetBehavior.STATE_EXPANDED -> {
                    bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_COLLAPSED)
                }

                BottomSheetBehavior.STATE_COLLAPSED -> {
                    if (bottomSheetBehavior!!.isHideable) {
                        bottomSheetBehavior!!.setState(BottomSheetBehavior.STATE_HIDDEN)
                    }
                }
            }
        }
    }

    private fun initDialogListener() {
        dialog!!.run {
            setOnShowListener { dialog ->
                val sheet = this@LockBottomSheet
                val sheetDialog = dialog as BottomSheetDialog?
                val bottomSheet = sheetDialog!!.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
                bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)

                // The block is created inside headerLayout, and its lazy data is loaded before the
                // view is set up and themed.
                val creator = scanResult!!.headerCardBlock.newBlockCreator
                        .createNewBlockView(headerLayout!!, 1)
                        .registerReloadTriggers()
                creator.loadLazyBlockData { creator.setupBlockView().themeBlockView() }
                val blockView = creator.viewHolder.blockView

                blockView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                    override fun onLayoutChange(v: View,
                                                left: Int,
                                                top: Int,
                                                right: Int,
                                                bottom: Int,
                                                oldLeft: Int,
                                                oldTop: Int,
                                                oldRight: Int,
                                                oldBottom: Int) {
                        // Waits for the first layout with a real, changed height; for example,
                        // going from 0 to 120 px gives old height 0 and new height 120, so the
                        // peek becomes 120. The listener then removes itself so this runs once,
                        // applying EXTRA_STATE (default collapsed) and EXTRA_DISMISSABLE (default
                        // true).
                        if (v.height != 0 && v.height != oldBottom - oldTop) {
                            // Apply the sheet settings once the header block has its new height
                            blockView.removeOnLayoutChangeListener(this)
                            bottomSheetBehavior!!.setPeekHeight(blockView.height)
                            bottomSheetBehavior!!.setState(arguments!!.getInt(EXTRA_STATE, BottomSheetBehavior.STATE_COLLAPSED))
                            bottomSheetBehavior!!.setHideable(arguments!!.getBoolean(EXTRA_DISMISSABLE, true))
                        }
                    }
                })

                // The layout listener is attached before the view is added so its first layout
                // pass is observed.
                headerLayout!!.addView(blockView)

                if (resultHasNav()) {
                    // Only this callback dismisses the fragment on STATE_HIDDEN, and it is
                    // registered only when a nav exists.
                    bottomSheetBehavior!!.setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                        override fun onStateChanged(bottomSheet: View, newState: Int) {
                            if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                                // bringToFront puts the visible layer on top of the other.
                                navLayout!!.bringToFront()
                                headerLayout!!.alpha = 0f
                                navLayout!!.alpha = 1f
                            } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                                headerLayout!!.alpha = 1f
                                navLayout!!.alpha = 0f
                                headerLayout!!.bringToFront()
                            } else if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                                sheet.listener?.apply { }
                                sheet.dismiss()
                            }
                        }

                        // slideOffset runs from 0 when collapsed to 1 when expanded; at 0.25 the
                        // header alpha is 0.75 and the nav alpha is 0.25.
                        override fun onSlide(bottomSheet: View, slideOffset: Float) {
                            headerLayout!!.alpha = 1 - slideOffset
                            navLayout!!.alpha = slideOffset
                        }
                    })

                    loadNav(scanResult!!.nav)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        disableDismissWhenTouchOutside()
    }

    private fun disableDismissWhenTouchOutside() {
        // touch_outside is the Material dialog's backdrop view; removing its click listener stops
        // taps outside from cancelling the sheet, and this is done in onStart once the window
        // exists.
        dialog!!.window!!.decorView.findViewById<View>(R.id.touch_outside)!!.setOnClickListener(null)
    }

    private fun resultHasNav() = scanResult!!.nav != null

    /**
     * The nav's "_id" is the cache key. A hit is copied into a fresh map before display; a miss
     * goes to a background task whose errors are reported.
     */
    private fun loadNav(nav: HashMap<String, Any>) {
        val navCache = AppModules.Cache.navs()
        val navId = nav["_id"] as String?

        // Check if we have cached nav
        if (navCache.containsKey(navId)) {
            val navData = HashMap<String, Any>()
            navData.putAll(navCache[navId]!!)
            displayNav(navData)
        } else {
            val sheet = this@LockBottomSheet

            object: AsyncTask<Void, Void, Map<String, Any>>() {
                override fun onSuccess(navData: Map<String, Any>) {
                    sheet.displayNav(navData)
                }

                override fun onError(throwable: Throwable) {
                    LogFacade.report(Exception(throwable), "Exception while loading nav for Scanner Bottom Sheet")
                }

                override fun doInBackground(vararg params: Void?): Map<String, Any> {
                    throw NotImplementedException("Need to execute appScripts with return value")
                }
            }.execute()
        }
    }

    /**
     * Turns the raw map into a NavDoc, creates the fragment class it names with NavDoc arguments,
     * and adds it to the nav container. When a target fragment is set, the title is replaced by
     * the translated scan title.
     */
    private fun displayNav(navData: Map<String, Any>) {
        try {
            val navDoc = ObjectMapperFactory.getMapper().convertValue(navData, NavDoc::class.java)
            if (targetFragment != null) {
                navDoc.title = ServiceLocator.translator().translate("section_title.scan")
            }
            val navFragment: NavFragment<*, *>
            try {
                navFragment = navDoc.navDirectionsType.fragmentClass.newInstance() as NavFragment<*, *>
                navFragment.arguments = NavFragmentArgs.create(navDoc)
            } catch (ex: IllegalStateException) {
                return
            }

            childFragmentManager.beginTransaction()
                    .add(R.id.nav, navFragment)
                    .commit()
        } catch (e: Exception) {
            LogFacade.report(e, "Exception while adding nav to Scanner Bottom Sheet")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        /**
         * Argument keys for the scan result, the initial sheet state and whether the sheet can be
         * hidden.
         */
        const val EXTRA_SCAN_RESULT = "ScannerBottomSheet#ScanResult"
        const val EXTRA_STATE = "ScannerBottomSheet#State"
        const val EXTRA_DISMISSABLE = "ScannerBottomSheet#Dismissable"

    }
}
