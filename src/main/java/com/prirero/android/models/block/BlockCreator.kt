/*
 * Binds a block's BlockInfo to a RecyclerView view holder, then fills, themes and reloads that
 * view. Callers first store the info with initInfo, which every member that reads blockInfo!!
 * depends on. For blocks without embedded data they then call loadLazyBlockData, which runs a
 * loader on the application coroutine scope and stores the first emitted BlockData.
 * createNewBlockView (or withViewHolder) must run before setupBlockView, themeBlockView or
 * adjustViewHeight. The block text is rendered through TemplateRenderer with values chosen by the
 * data source. registerReloadTriggers hooks a local broadcast receiver whose trigger reloads the
 * data and then sets up and themes the view again.
 */
package com.prirero.android.models.block

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.telephony.cdma.CdmaCellLocation
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.RecyclerView

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode
import com.prirero.android.appreload.AppReloadFilter
import com.prirero.android.appreload.BaseAppReloadReceiver
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.utils.DoNotRenderValues
import com.prirero.android.utils.ReloadTriggers
import com.prirero.android.utils.RenderValues

import java.util.ArrayList
import java.util.Arrays
import java.util.concurrent.CountDownLatch

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

import o.ServiceLocator
import common.BlockDefaultColors
import common.ClassResolver
import common.IntegrityReport
import common.IntegrityReportType
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.prirero.android.appreload.receivers.SimpleAppReloadReceiver
import o.MainApplication
import o.TemplateRenderer

/**
 * For creating/updating blocks
 */
abstract class BlockCreator<C : BlockContent, A, H : BlockCreator.BlockViewHolder> {
    /**
     * Replaced on every newRv call; holds DoNotRenderValues.INSTANCE when the data source asks for
     * its response not to be rendered, otherwise a fresh RenderValues.
     */
    private var renderValues: RenderValues = RenderValues()
    /**
     * Set by createNewBlockView or withViewHolder; reading it before either has run throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewHolder: H

    /**
     * Holds the exact receiver that was registered, because the blockReloadReceiver getter builds
     * a new object on every read and unregistering needs the same instance.
     */
    private var updateReceiver: BaseAppReloadReceiver? = null
    @JvmField
    protected var blockInfo: BlockInfo<C, A>? = null
    /**
     * Filled only by initBlockData after a lazy load produced a value; stays null while a load is
     * running or if it yielded nothing.
     */
    private var lazyblockData: BlockData<C, A>? = null

    /**
     * Tracks the lazy-load state: null means loading never started, a count of 1 means a load is
     * running, and 0 means it finished, with or without data.
     */
    private var lazyDataLoadingLatch: CountDownLatch? = null

    @JvmField
    protected var elevated = false

    /**
     * Navigation-level theme directives, merged with the block's own theme in getBlockDirectives;
     * null is passed through as is.
     */
    protected var navThemeDirectives: JsonNode? = null


    /**
     * Sets up receiver for blocks that want to know about updates
     */
    protected open val blockReloadReceiver: BaseAppReloadReceiver
        get() = object : SimpleAppReloadReceiver() {
            // Forwards the broadcast to the enclosing creator, so subclasses change reload
            // behaviour by overriding onReloadTriggered rather than the receiver.
            override fun onReloadTriggered() {
                this@BlockCreator.onReloadTriggered()
            }
        }

    /**
     * This bundle is later used to restore block's state
     *
     * @return
     */
    open val bundleToRestore: Bundle?
        get() = null

    /**
     * @param bundle bundle from previous store in [.getBundleToRestore]
     */
    open fun restoreFromBundle(bundle: Bundle) {}

    /**
     * Uses the data source's triggers when there is one and an empty ReloadTriggers otherwise;
     * blockInfo must already be set.
     */
    open val reloadTriggers: ReloadTriggers
        get() {
            return if (blockInfo!!.dataSource != null)
                blockInfo!!.dataSource.reloadTriggers
            else
                ReloadTriggers()
        }

    /**
     * Holds the view of a block
     */
    open class BlockViewHolder(blockView: ViewGroup) :
        RecyclerView.ViewHolder(blockView) {
        /**
         * Null when the inflated layout has no view with blockTitleId, so callers must handle a
         * block without a title.
         */
        @JvmField
        val titleView: TextView?
        private var blockCreator: BlockCreator<*, *, *>? = null
        /**
         * Stays null here; subclasses override it to expose the user's input, which
         * getBlockInputValue returns.
         */
        open val inputValue: Any? = null

        val blockView: ViewGroup
            get() = itemView as ViewGroup

        fun getBlockCreator(): BlockCreator<*, *, *>? {
            return blockCreator
        }

        fun setBlockCreator(blockCreator: BlockCreator<*, *, *>?) {
            this.blockCreator = blockCreator
        }

        private fun setBlockViewId(viewId: Int) {
            blockView.id = viewId
        }

        /**
         * Read from the init block during base-class construction, so a subclass override must use
         * a getter; a value held in a backing field would not be assigned yet at that point.
         */
        protected open val blockTitleId: Int
            protected get() = com.prirero.holcim19.R.id.block_title

        fun onViewRecycled() {
        }

        init {
            titleView = blockView.findViewById(blockTitleId)
        }
    }


    fun interface BlockDataLoadedListener {
        fun onBlockDataLoaded()
    }

    /**
     * If a load is already running, the call returns at once without keeping this listener, so
     * only the listener from the call that started the load is notified.
     */
    fun loadLazyBlockData(blockDataLoadedListener: BlockDataLoadedListener) {

        if (lazyDataLoadingLatch != null && lazyDataLoadingLatch!!.count == 1L) {
            // block is loading lazy data, will deliver result
            return
        }
        // A new latch replaces any finished one, so each completed load allows the next call to
        // start again.
        lazyDataLoadingLatch = CountDownLatch(1)

        // Embedded data needs no loading: the latch is released and the listener is called at once
        // on the caller's thread.
        if (blockInfo!!.embeddedBlockData != null) {
            lazyDataLoadingLatch!!.countDown()
            blockDataLoadedListener.onBlockDataLoaded()
            return
        }

        // The load runs on the application-wide scope, not on one tied to the view, so it can
        // finish after the view has gone.
        ServiceLocator.applicationScope.launchLazyLoad(blockDataLoadedListener)
    }

    private fun CoroutineScope.launchLazyLoad(blockDataLoadedListener: BlockDataLoadedListener) = launch {

        // Each early exit releases the latch so that a later call can retry; the listener is not
        // called in these cases.
        val blockInfo = blockInfo ?: run { lazyDataLoadingLatch?.countDown(); return@launch }
        val sl = blockInfo.sourceLoader ?: run { lazyDataLoadingLatch?.countDown(); return@launch }

        sl.consumed.set(false)

        sl.espressoIdlingResource.increment()

        val blockSource = sl.load<BlockData<*, *>>() ?: run { lazyDataLoadingLatch?.countDown(); return@launch }

        // Exceptions from the flow are logged and swallowed; firstOrNull then returns null, as it
        // does for an empty flow, so the listener is skipped.
        val blockObj = blockSource.catch { cause ->
            Log.v(TAG, "launchLazyLoad_catch", cause)
        }.firstOrNull()

        // The latch is released before the data is stored, so it reaches zero whether or not data
        // arrived.
        lazyDataLoadingLatch?.countDown()

        // The loader yields BlockData<*, *>; the cast is unchecked, so a mismatched type only
        // fails later when content or actions are used as C or A.
        @Suppress("UNCHECKED_CAST")
        blockObj?.let {
            initBlockData(it as BlockData<C, A>)
            blockDataLoadedListener.onBlockDataLoaded()
        }

    }


    /**
     * Returns this so that calls can be chained, for example
     * initInfo(info).createNewBlockView(container, id).
     */
    fun initInfo(blockInfo: BlockInfo<C, A>): BlockCreator<C, A, H> {
        this.blockInfo = blockInfo
        return this
    }

    /**
     * Stores lazily loaded block data
     *
     * @param lazyblockData blockData to use, in case lazy loading required
     */
    @Throws(NullPointerException::class)
    private fun initBlockData(lazyblockData: BlockData<C, A>?): BlockCreator<*, *, *> {
        // A null argument is rejected with a RuntimeException naming the block id rather than
        // being stored.
        if (lazyblockData == null)
            throw RuntimeException("Null lazy block data for id: ${getId()}")
        this.lazyblockData = lazyblockData
        return this
    }

    /**
     * Sets theme directives of the navigation
     *
     * @param navThemeDirectives
     * @return
     */
    fun withNavThemeDirectives(navThemeDirectives: JsonNode?): BlockCreator<*, *, *> {
        this.navThemeDirectives = navThemeDirectives
        return this
    }

    /**
     * Returns block data from various, possible sources
     *
     * @return
     */
    open val blockData: BlockData<C, A>
        get() {
            // Integrity check: values are cached for a short time, a mismatch is reported and ends in a crash
            run integrityCheck@{
                val useCachedValues = try {
                    val lastCheckTime = (ClassResolver.resolve(17 - android.os.Process.getGidForName(""),
                        (TextUtils.indexOf("", '0') + 19695).toChar(),
                        93 - TextUtils.indexOf("", "")) as Class<*>)
                        .getField("AudioAttributesCompatParcelizer").getLong(null)
                    // Cached values are reused only while the stored time plus a fixed offset is
                    // not earlier than the current elapsedRealtime; a stored value of -1 forces a
                    // fresh computation.
                    lastCheckTime != -1L && lastCheckTime + 1916L >= Class.forName("android.os.SystemClock")
                        .getDeclaredMethod("elapsedRealtime").invoke(null) as Long
                } catch (e: Exception) {
                    // Any reflection failure while reading the stored time ends the getter with a
                    // RuntimeException that carries no message.
                    throw RuntimeException()
                }

                val checkValues: Array<*>
                if (useCachedValues) {
                    checkValues = (ClassResolver.resolve(18 - TextUtils.indexOf("", "", 0),
                        (19693 - KeyEvent.getModifierMetaStateMask().toByte()).toChar(),
                        92 - KeyEvent.getModifierMetaStateMask().toByte()) as Class<*>)
                        .getField("read").get(null) as Array<*>
                } else {
                    var context = Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null) as Context?
                    if (context != null) {
                        context = context.applicationContext
                    }
                    // Without an application context the check is skipped and the getter returns
                    // data as usual.
                    if (context == null) {
                        return@integrityCheck
                    }
                    val identityHashCode = System.identityHashCode(this)
                    checkValues = try {
                        Class.forName("org.joda.time.field.RemainderDateTimeField")
                            .getMethod("write", Context::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType)
                            .invoke(null, context, identityHashCode, 4) as Array<*>
                    } catch (e: Throwable) {
                        // The cause of the InvocationTargetException is rethrown, so callers see
                        // the invoked method's own exception.
                        throw e.cause ?: e
                    }
                    (ClassResolver.resolve(View.MeasureSpec.makeMeasureSpec(0, 0) + 18,
                        (19693 - TextUtils.indexOf("", '0')).toChar(),
                        (ViewConfiguration.getScrollBarFadeDuration() shr 16) + 93) as Class<*>)
                        .getField("read").set(null, checkValues)
                    val elapsedRealtime = try {
                        Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null) as Long
                    } catch (e: Exception) {
                        throw RuntimeException()
                    }
                    (ClassResolver.resolve(18 - (ViewConfiguration.getKeyRepeatDelay() shr 16),
                        (View.combineMeasuredStates(0, 0) + 19694).toChar(),
                        93 - ((android.os.Process.getThreadPriority(0) + 20) shr 6)) as Class<*>)
                        .getField("AudioAttributesCompatParcelizer").set(null, elapsedRealtime)
                }

                // Only the first element of each of the two int arrays is compared; equal values
                // skip the report entirely.
                val expectedValue = (checkValues[1] as IntArray)[0]
                val actualValue = (checkValues[0] as IntArray)[0]
                if (actualValue != expectedValue) {
                    val reportData = ArrayList<Any?>()
                    val firstPart = try {
                        (ClassResolver.resolve(33 - TextUtils.indexOf("", '0', 0),
                            (Color.red(0) + 11457).toChar(),
                            (android.os.Process.myPid() shr 22) + 1134) as Class<*>)
                            .getMethod("RemoteActionCompatParcelizer", Array<Any>::class.java)
                            .invoke(null, checkValues)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    reportData.add(firstPart)
                    val secondPart = try {
                        val first = 34 - KeyEvent.keyCodeFromString("")
                        val convertQuartSecToDecDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0)
                        val globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout()
                        (ClassResolver.resolve(first,
                            (11457 - (if (convertQuartSecToDecDegrees > 0.0) 1 else if (convertQuartSecToDecDegrees == 0.0) 0 else -1)).toChar(),
                            1135 - (if (globalActionKeyTimeout < 0L) -1 else if (globalActionKeyTimeout == 0L) 0 else 1)) as Class<*>)
                            .getMethod("write", Array<Any>::class.java)
                            .invoke(null, checkValues)
                    } catch (e: Throwable) {
                        throw e.cause ?: e
                    }
                    reportData.add(secondPart)
                    IntegrityReport(actualValue, expectedValue, IntegrityReportType.MISMATCH, reportData)
                    Toast.makeText(null, actualValue + (null as Int?)!!, 1).show()
                }
            }

            // Embedded data takes precedence; otherwise lazyBlockData throws if loading never
            // started, and the !! throws NullPointerException while a load is still running or
            // when it produced nothing.
            return if (blockInfo!!.embeddedBlockData != null) {
                blockInfo!!.embeddedBlockData
            } else {
                lazyBlockData!!
            }
        }

    /**
     * Returns lazily loaded block data, throws if loading was never started
     *
     * @return
     */
    private val lazyBlockData: BlockData<C, A>?
        get() {
        // Distinguishes "never started" from "started but not finished", which the blockData
        // getter reports as a NullPointerException instead.
        if (lazyDataLoadingLatch == null)
            throw RuntimeException("Lazy data loading was never started")

        return lazyblockData
    }

    /**
     * Returns block content
     *
     * @return
     */
    val blockContent: C
        get() = blockData.content

    /**
     * Returns block info for this block creator
     *
     * @return
     */
    fun getBlockInfo(): BlockInfo<*, *>? {
        return blockInfo
    }

    /**
     * Throws NullPointerException when initInfo has not been called yet.
     */
    fun getId(): String {
        return blockInfo!!.id
    }

    val uiInfo: BlockInfo.UiInfo?
        get() = blockInfo?.uiInfo

    private val blockType: BlockType
        get() = blockInfo!!.blockType

    fun getBlockInputKey(): String? {
        return blockInfo!!.blockInputKey
    }

    /**
     * Creates the view holder of this block and sets the id of its view
     *
     * @param blocksContainer
     * @param viewId
     * @return
     */
    @JvmOverloads
    fun createNewBlockView(blocksContainer: ViewGroup?, viewId: Int, forceElevate: Boolean? = null): BlockCreator<C, A, H> {
        val viewHandlerCode = blockInfo!!.blockType.viewType

        // Elevation precedence: an explicit forceElevate wins; otherwise the block type's default
        // applies, and a "card" key in the embedded theme replaces it. For example, a null
        // forceElevate, a type default of false and a theme of {"card": true} give true.
        if (forceElevate != null) {
            elevated = forceElevate
        } else {
            elevated = blockInfo!!.blockType.isDefaultElevation

            try {
                // Lazily loaded blocks have no embedded data, so the resulting exception is
                // swallowed and they keep the block type's default.
                if(blockInfo!!.embeddedBlockData.blockTheme.has("card")) {
                    elevated = blockInfo!!.embeddedBlockData.blockTheme["card"].asBoolean()
                }
            } catch (e: Exception) { }
        }
        @Suppress("UNCHECKED_CAST")
        viewHolder = BlockType.fromViewType(viewHandlerCode).createBlockViewHolder(blocksContainer, elevated) as H

        // Sets the view id that callers pass in, so the id can match the position or lookup scheme
        // they use.
        viewHolder.blockView.id = viewId
        return this
    }

    open fun adjustViewHeight(): BlockCreator<C, A, H> {
        val layoutParams =
            viewHolder.blockView.layoutParams as ViewGroup.MarginLayoutParams
        // The dimension is truncated to whole pixels, so an odd margin halves with integer
        // division (15 gives 7).
        val margin = viewHolder.blockView.context.resources.getDimension(2131165289)
            .toInt()

        // Banner images only change their bottom margin; the other three margins stay as the
        // layout set them.
        if (this.blockType !== BlockType.BANNER_IMAGE) {
            layoutParams.setMargins(
                margin,
                margin / 2,
                margin,
                margin / 2)
        } else {
            layoutParams.bottomMargin = margin / 2
        }

        // A taller block spans several single heights plus the margins between them: with a margin
        // of 16, a multiplier of 2 and a height of 100, the result is 100*2 + 2*(8*1) = 216.
        if (viewHeight !== BlockInfo.UiInfo.Height.SINGLE) {
            val multiplier = viewHeight.heightMultiplier
            layoutParams.height = layoutParams.height * multiplier +
                    2 * (margin / 2 * (multiplier - 1))
        }
        return this
    }

    protected fun optionalRender(templateToRenderWithDsResult: String): String {
        // The template is returned unchanged only when a data source exists and says not to
        // render; a block without a data source is always rendered.
        return if (blockInfo!!.dataSource != null && !blockInfo!!.dataSource.shouldRenderResponse())
            templateToRenderWithDsResult
        else
            obligatoryRender(templateToRenderWithDsResult)
    }

    private fun obligatoryRender(templateToRenderWithDsResult: String): String {
        // Uses whatever renderValues newRv last chose, so newRv must run before rendering.
        return TemplateRenderer.execute(templateToRenderWithDsResult, renderValues)
    }


    fun reSetupBlockView(): BlockCreator<C, A, H> {
        return setupBlockView()
    }

    open fun setupBlockView(): BlockCreator<C, A, H> {

        // Chooses the render values before the title is rendered below.
        newRv()

        val titleView = viewHolder.titleView

        if (titleView != null) {
            // blockContent goes through blockData, so the data must be embedded or already loaded;
            // a null title renders as an empty string.
            titleView.text = optionalRender(blockContent!!.titleText ?: "")
        }

        setupActions()
        return this
    }


    open fun themeBlockView(): BlockCreator<C, A, H> {
        // theme block
        val blockDirectives = getBlockDirectives()
        // Directives come from the event theme for this block type, merged with the navigation and
        // block-level overrides; the block type's defaults fill any gaps.
        viewHolder.titleView?.let { Themer.applyTextView("title", it, blockDirectives, BlockDefaultColors.forBlockType(blockType).get("title")) }
        Themer.applyBackgroundView(viewHolder.blockView, blockDirectives, BlockDefaultColors.forBlockType(blockType)["background"])
        return this
    }


    open fun reThemeBlockView(): BlockCreator<C, A, H> {

        themeBlockView()

        return this
    }

    /**
     * Returns allowed block actions for specific block implementation
     *
     * @return
     */
    val actions: A?
        get() = blockData.actions

    /**
     * Child classes implement this to set up the actions of the block
     *
     * @return itself
     */
    protected abstract fun setupActions(): BlockCreator<C, A, H>
    fun getBlockInputValue(): Any? {
        return viewHolder.inputValue
    }

    /**
     * Each call stores a fresh receiver, and unregisterFromChanges removes only the one stored
     * last.
     */
    fun registerReloadTriggers(): BlockCreator<C, A, H> {
        updateReceiver = blockReloadReceiver

        LocalBroadcastManager
            .getInstance(MainApplication.instance)
            .registerReceiver(updateReceiver!!, AppReloadFilter(reloadTriggers))
        return this
    }

    fun validate() {}
    open fun onBlockVisible() {}
    open fun onBlockHidden() {}
    open fun removeBlockClickFeedback() {}

    fun withViewHolder(viewHolder: H): BlockCreator<C, A, H> {
        this.viewHolder = viewHolder
        return this
    }

    /**
     * Does nothing when registerReloadTriggers was never called.
     */
    open fun unregisterFromChanges() {
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(MainApplication.instance).unregisterReceiver(updateReceiver as BaseAppReloadReceiver)
        }
    }

    /**
     * Called when this block has to re-load it's data and perform rebind
     */
    open fun onReloadTriggered() {
        // Reloads the data first and rebinds only after it arrives; when nothing arrives, the view
        // keeps its old content.
        loadLazyBlockData(object : BlockDataLoadedListener {
            override fun onBlockDataLoaded() {
                reSetupBlockView()
                themeBlockView()
            }
        })
    }

    /**
     * Compares the laid-out pixel height with a dimension resource, so it is only meaningful after
     * layout, when the height is no longer 0.
     */
    protected open fun isSingleHeightBlock(): Boolean {
        // The height is compared with the dimension resource in whole pixels, rounded as layout
        // sizes are.
        return viewHolder.blockView.height == viewHolder.blockView.context
            .resources
            .getDimensionPixelSize(2131165278)
    }

    /**
     * Sets the info directly, bypassing chaining, so tests can build a creator without loading
     * data.
     */
    fun setBlockInfoForUnitTest(blockInfo: BlockInfo<C, A>) {
        this.blockInfo = blockInfo
    }

    /**
     * Returns theme directives for this block
     *
     * @return
     */
    protected fun getBlockDirectives(): JsonNode {
        // Reads blockData through blockThemeOverrideDirectives, so it throws when lazy data is not
        // available yet.
        return themeHelper.eventTheme.getBlock(this.blockType, navThemeDirectives, blockThemeOverrideDirectives)
    }

    val themeHelper: ThemeHelper
        get() = Companion.themeHelper

    /**
     * Falls back to SINGLE when there is no uiInfo or no height set, so adjustViewHeight then
     * leaves the height alone.
     */
    protected val viewHeight: BlockInfo.UiInfo.Height
        protected get() {
            val uiInfo = uiInfo
            return uiInfo?.height ?: BlockInfo.UiInfo.Height.SINGLE
        }

    /**
     * Overriden block directives, specific to this block data
     */
    private val blockThemeOverrideDirectives: JsonNode
        get() = if (this.blockData != null && this.blockData.blockTheme != null) {
            // Each read of blockData reruns the getter's check, and this expression reads it up to
            // three times; MissingNode stands for an absent block theme.
            this.blockData.blockTheme
        } else {
            MissingNode.getInstance()
        }

    fun getRenderValues(): RenderValues {
        return renderValues
    }

    fun isFromBlockInfo(blockInfo: BlockInfo<*, *>): Boolean {
        // Uses BlockInfo's own equals, so two equal but distinct infos both match.
        return this.blockInfo == blockInfo
    }

    fun withUpdatedBlockInfo(blockInfo: BlockInfo<C, A>): BlockCreator<C, A, H> {
        return initInfo(blockInfo)
    }

    fun withNewViewId(viewId: Int): BlockCreator<C, A, H> {
        viewHolder.blockView.id = viewId
        return this
    }

    /**
     * Compares blockContent and actions, both taken from blockData, so comparing a lazy block
     * before its data is loaded throws.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (obj == null || javaClass != obj.javaClass) return false

        val that = obj as BlockCreator<*, *, *>

        return this.blockInfo == that.blockInfo &&
                blockContent == that.blockContent &&
                actions == that.actions
    }

    override fun hashCode(): Int {
        // Built from the same three values as equals, keeping the equal-objects, equal-hash rule.
        return Arrays.hashCode(arrayOf(blockInfo, blockContent, actions))
    }

    fun newRv() {
        val dataSourceRenderedString = blockInfo!!.dataSource

        // A missing data source counts as "render", the same rule optionalRender follows.
        if (dataSourceRenderedString != null && !dataSourceRenderedString.shouldRenderResponse()) {
            renderValues = DoNotRenderValues.INSTANCE
        } else {
            renderValues = RenderValues()
        }
    }

    companion object {
        @JvmField
        protected val TAG = "BlockCreator"

        /**
         * Adds a click action to the node info so that accessibility services offer the host view
         * as clickable.
         */
        @JvmField
        protected var accessibilityClickDelegate: AccessibilityDelegateCompat = object : AccessibilityDelegateCompat() {
            override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                super.onInitializeAccessibilityNodeInfo(host, info)
                info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK)
            }
        }

        private val MAX_SIMULTANEOUS_DATA_LOADING = 1

        /**
         * Obtained once when the companion object is initialised and shared by every creator
         * through the themeHelper property.
         */
        protected val themeHelper: ThemeHelper = ThemeHelper.getInstance()
    }
}
