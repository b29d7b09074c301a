/*
 * Shows a list of blocks loaded from the navigation document's source loader, and runs
 * gallery-picking and camera permission requests for block code. onCreateView reuses the cached
 * block list when one exists; otherwise it starts a load once the view lifecycle is started. Each
 * loaded list rebuilds the view and restores block creator state from the saved bundle. The
 * creators in blockCreators supply input values for "send_data" actions, save their state and
 * receive visibility and unregister calls. requestMediaFromGallery and requestCameraPermission
 * store a callback that the result launchers invoke once permissions are granted.
 */
package com.prirero.android.fragments

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.prirero.android.R
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.prirero.android.utils.ReloadTriggers
import kotlinx.coroutines.flow.catch
import o.PermissionHelper
import o.isMediaPermissionsSdk
import o.isScopedStorageSdk

class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /**
     * Iterated for "send_data" parameters, state saving, and the visibility and unregister
     * callbacks; this fragment never adds to it.
     */
    @JvmField
    var blockCreators: MutableList<BlockCreator<*, *, *>> = arrayListOf()

    /**
     * Null means no list has loaded yet, so onCreateView starts a load; a non-null list is reused
     * when the view is recreated without reloading.
     */
    internal var blocks: List<BlockInfo<*, *>>? = null

    /**
     * Set by requestMediaFromGallery and cleared after one picker result.
     */
    private var imageCallback: ((Uri?) -> Unit)? = null
    /**
     * Unlike imageCallback, it is never cleared, so every later grant runs the most recently
     * stored callback.
     */
    private var cameraCallback: (() -> Unit)? = null

    /**
     * Saved and restored under URI_KEY; it stays "" when no saved state exists.
     */
    private var pendingImageUri: String = ""

    // ActivityResult implementation for image/video choose and permissions support
    private val storagePermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val allGranted = granted.isEmpty() || granted.all { it.value }
            // An empty result map also counts as granted, so the picker still opens in that case.
            if (allGranted) {
                // Restricts the document picker to image and video MIME types; the chosen Uri, or
                // null, arrives in pickMediaRequest.
                pickMediaRequest.launch(arrayOf("image/*", "video/*"))
            } else {
                // Any single denied permission lands here, offering a shortcut to the app's
                // settings screen.
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionHelper.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant access to the storage in order to select a photo")
                    .create()
                dialog.show()
            }
        }
    private val pickMediaRequest =
        registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
            imageCallback?.invoke(uri)
            // Clearing keeps a later picker result from reaching a caller that has already been
            // answered.
            imageCallback = null
        }

    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { granted ->
            val allGranted = granted.isEmpty() || granted.all { it.value }
            if (allGranted) {
                this.cameraCallback?.invoke()
            } else {
                val dialog = AlertDialog.Builder(requireContext())
                    .setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionHelper.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant permissions in order to take a photo")
                    .create()
                dialog.show()
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedInstanceState?.let {
            // getString falls back to "" when the key is missing from the bundle.
            this.pendingImageUri = it.getString(URI_KEY, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The !! throws if inflation returns null; the layout must be a ViewGroup for the cast.
        val layout = inflateFragmentView(inflater, container, R.layout.fragment_nav_blocks)!! as ViewGroup
        this.navView = BlocksFragmentView(this, this.navDoc, layout)

        when (val blocks = this.blocks) {
            null -> {
                // Loading waits until the view lifecycle is started, and the job is kept in
                // sourceLoaderJob.
                sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    this@BlocksNavFragment.loadBlocks(savedInstanceState)
                }
            }
            else -> {
                this.setupView(blocks, savedInstanceState)
            }
        }

        // navView was assigned above, so the !! cannot fail here.
        return this.navView!!.rootView
    }

    private suspend fun loadBlocks(savedInstanceState: Bundle?) {
        // Without a source loader the method returns and the view gets no blocks.
        val sourceLoader = this.navDoc!!.sourceLoader ?: return
        val isHome = isHome

        // Flow errors are logged rather than rethrown, and observing through viewLifecycleOwner
        // stops updates once the view is destroyed.
        sourceLoader.load<List<BlockInfo<*, *>>>(isHome)
            ?.catch { e -> Log.e(TAG, e.message, e) }
            ?.asLiveData()
            ?.observe(viewLifecycleOwner) {
                // Cached so that a recreated view can skip the load.
                blocks = it
                setupView(it, savedInstanceState)
            }
    }

    private fun setupView(blocks: List<BlockInfo<*, *>>, savedInstanceState: Bundle?) {
        this.navView!!.let { navView ->
            navView.blockInfos = blocks
            // blockInfos must be assigned before rebuildBlocks so the rebuild sees the new list.
            navView.rebuildBlocks()
            // Each creator reads its state from the same bundle given to onCreateView; a null
            // navFragment yields an empty list.
            savedInstanceState?.let { bundle ->
                val navFragment =
                    navView.navFragment as BlocksNavFragment?
                val blocksToRestore: List<BlockCreator<*, *, *>> =
                    navFragment?.blockCreators.orEmpty() as List<BlockCreator<*, *, *>>
                for (creator in blocksToRestore) {
                    creator.restoreFromBundle(bundle)
                }
            }
        }


        // The navigation icon is re-themed after every setup, including each new emission.
        this.toolbar?.let { toolbar ->
            Themer.applyNavigationIcon(toolbar)
        }
    }

    override fun addParamsToNavigationAction(actionKey: String, params: MutableMap<String, Any>) {
        super.addParamsToNavigationAction(actionKey, params)
        // Only "send_data" adds block inputs; a creator with a null or empty key is skipped, and a
        // later creator with the same key overwrites an earlier one.
        if ("send_data" == actionKey) {
            for (blockCreator in this.blockCreators) {
                blockCreator.getBlockInputKey()?.let { blockInputKey ->
                    if (TextUtils.isEmpty(blockInputKey)) return@let
                    // A creator with a non-empty key must return a non-null value, or the !!
                    // throws.
                    val value = blockCreator.getBlockInputValue()!!
                    params[blockInputKey] = value
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each creator's state is stored as "blocks_nav_" plus its key, so the key "email" becomes
        // "blocks_nav_email"; a null or empty key is skipped.
        outState.putString(BlocksNavFragment.URI_KEY, pendingImageUri)
        for (creator in this.blockCreators) {
            if (!TextUtils.isEmpty(creator.getBlockInputKey())) {
                val bundle = creator.bundleToRestore
                outState.putBundle(
                    "blocks_nav_" + creator.getBlockInputKey(),
                    bundle
                )
            }
        }
    }

    override fun onDestroyView() {
        // Views are cleared before super tears down the fragment view.
        this.navView?.clearViews()
        super.onDestroyView()
    }

    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        // Does nothing while navView is null.
        this.navView?.let { navView ->
            val navFragment = navView.navFragment as BlocksNavFragment?
            val blocksToRestore: List<BlockCreator<*, *, *>> =
                navFragment?.blockCreators.orEmpty() as List<BlockCreator<*, *, *>>
            for (creator in blocksToRestore) {
                creator.unregisterFromChanges()
            }
        }
    }

    override fun getReloadTriggers(): ReloadTriggers {
        return super.getReloadTriggers()
    }

    /**
     * Reloading goes through the source loader; navDoc!! throws if navDoc is unset.
     */
    override fun onReloadTriggered() = reloadBlockInfo()

    override fun onResume() {
        super.onResume()
        // Requires navView to exist at resume time, otherwise the !! throws; creators learn they
        // are visible.
        this.navView!!.let { navView ->
            val navFragment = navView.navFragment as BlocksNavFragment?
            val blocksToRestore: List<BlockCreator<*, *, *>> =
                navFragment?.blockCreators.orEmpty() as List<BlockCreator<*, *, *>>
            for (creator in blocksToRestore)
                creator.onBlockVisible()
        }
    }

    override fun onPause() {
        super.onPause()
        // Mirrors onResume, telling each creator it is hidden.
        this.navView!!.let { navView ->
            val navFragment = navView.navFragment as BlocksNavFragment?
            val blocksToRestore: List<BlockCreator<*, *, *>> =
                navFragment?.blockCreators.orEmpty() as List<BlockCreator<*, *, *>>
            for (creator in blocksToRestore)
                creator.onBlockHidden()
        }
    }

    private fun reloadBlockInfo() {
        this.navDoc!!.let {
            it.sourceLoader?.reload()
        }
    }

    fun requestMediaFromGallery(callback: (Uri?) -> Unit) {
        this.imageCallback = callback
        // The SDK check picks between media-specific permissions and generic storage permissions;
        // the result arrives in storagePermissionRequest.
        if (isMediaPermissionsSdk()) {
            storagePermissionRequest.launch(PermissionHelper.mediaImagesAndVideoPermissions())
        } else {
            this.storagePermissionRequest.launch(PermissionHelper.storagePermissions())
        }
    }

    /**
     * Request permission for accessing camera.
     */
    fun requestCameraPermission(callback: () -> Unit) {
        this.cameraCallback = callback
        // On SDKs where isScopedStorageSdk is false, write access to external storage is requested
        // as well.
        val permissions = if (isScopedStorageSdk()) {
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
        } else {
            arrayOf(
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
        cameraPermissionRequest.launch(permissions)
    }

    override fun onDestroy() {
        super.onDestroy()

        // All three launchers are unregistered when the fragment is destroyed.
        this.storagePermissionRequest.unregister()
        this.pickMediaRequest.unregister()
        this.cameraPermissionRequest.unregister()
    }

    companion object {
        val TAG: String = "BlocksNavFragment"
        /**
         * Bundle key for pendingImageUri, shared by onCreate and onSaveInstanceState.
         */
        private const val URI_KEY = "BlocksNavFragment.pendingUri"
    }
}
