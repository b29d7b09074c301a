/*
 * Drives a QR scanner screen by building a ScannerState from the navigation document and exposing
 * it as uiState and qrCodeState. When viewEventMapper reports offline and the stored event is
 * initialized, the QR text and image path come from that event instead. UI events arrive through
 * onEvent, and scans and sheet dismissals run app-script actions through appScriptsExecutor, with
 * isLoading set around each call. Each returned ScanResult is published on scanResult, and the
 * sheet visibility and border color are updated. scanData and scanJob are shared between scan,
 * dismissBottomSheet and clearBorderColorLater to drop duplicate scans and time the border reset.
 */
package o

import core.EventRepository
import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.savedstate.SavedStateRegistryOwner
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.navdoc.ScannerNavDoc
import com.prirero.android.modules.qrscanner.BorderColor
import com.prirero.android.modules.qrscanner.BottomSheetVisibility
import com.prirero.android.modules.qrscanner.ScanResult
import com.prirero.android.modules.qrscanner.ScannerScreen
import com.prirero.android.utils.ObjectMapperFactory
import common.QrCodeViewModel
import common.ScannerOverlayViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.*
import kotlinx.coroutines.launch
import kotlin.time.Duration.Companion.seconds

class ScannerViewModel(
    private val userInfoProvider: EventRepository = ScannerDependencies.userInfoProvider(),
    private val appScriptsExecutor: AppScriptsExecutor = ScannerDependencies.appScriptsExecutor(),
    private val viewEventMapper: ScannerEventMapper,
    savedStateHandle: SavedStateHandle
) : NavDocViewModel<ScannerNavDoc>(savedStateHandle), ScannerOverlayViewModel, QrCodeViewModel {

    /**
     * Holds the payload of the accepted scan, so scan ignores the same payload again. Failures and
     * dismissals set it back to null, which lets the same code be scanned again.
     */
    private var scanData: String? = null
    /**
     * Holds the pending border-reset coroutine. Starting a new scan or scheduling another reset
     * cancels it, so an older timer cannot clear the color of a newer result early.
     */
    private var scanJob: Job? = null

    /**
     * Only setScanSelected writes this flow, and it starts true whatever the tab is. It is
     * separate from state.isScanSelected, which follows scanTab.
     */
    private val selectedScanFlow = MutableStateFlow(true)
    val isScanSelected: StateFlow<Boolean> = selectedScanFlow.asStateFlow()

    /**
     * replay = 1 lets a collector that subscribes after an emission still get the latest result,
     * including the one emitted during construction.
     */
    private val scanResultFlow = MutableSharedFlow<ScanResult?>(replay = 1)
    val scanResult = scanResultFlow.asSharedFlow()

    /**
     * For the Scan tab with a non-empty navDoc QR, both pages appear, and isQrCodeFirst sets their
     * order: true gives [QR, Scan]. Without a QR only Scan is shown, and any other tab shows only
     * QR.
     */
    private val state = MutableStateFlow(
        ScannerState(
            title = navDoc!!.title,
            qr = if (!viewEventMapper.isOnline() && userInfoProvider.isPrireRoEventInitialized) "DB${userInfoProvider.prireRoEvent!!.pid}-${userInfoProvider.prireRoEvent!!.privateKey}" else navDoc!!.qr,
            qrImageUrl = if (!viewEventMapper.isOnline() && userInfoProvider.isPrireRoEventInitialized) "${userInfoProvider.prireRoEvent!!.userId}-photo/photo" else navDoc!!.qrImageUrl,
            screens = if (viewEventMapper.scanTab().value == ScanTab.Scan) (if (navDoc!!.qr.isNullOrEmpty()) listOf(ScannerScreen.Scan) else (if (navDoc!!.isQrCodeFirst) listOf(ScannerScreen.QR, ScannerScreen.Scan) else listOf(ScannerScreen.Scan, ScannerScreen.QR))) else listOf(ScannerScreen.QR),
            bottomSheetVisibility = if (!navDoc!!.initialContentToExpand.isNullOrEmpty()) {
                // The converted initial content is emitted from a coroutine while the sheet starts
                // COLLAPSED, and replay delivers it to later collectors.
                viewModelScope.launch {
                    scanResultFlow.emit(
                        ObjectMapperFactory.objectMapper().convertValue(
                            navDoc!!.initialContentToExpand,
                            object : TypeReference<ScanResult?>() {}
                        )
                    )
                }
                BottomSheetVisibility.COLLAPSED
            } else BottomSheetVisibility.HIDDEN,
            isScanSelected = viewEventMapper.scanTab().value == ScanTab.Scan,
        )
    )
    override val uiState = state.asStateFlow()

    /**
     * distinctUntilChanged means collectors only see changes to the QR text or image, not loading,
     * sheet or border updates.
     */
    override val qrCodeState = state.map { QrCodeViewModel.QrCodeState(it.qr, it.qrImageUrl) }.distinctUntilChanged()

    init {
        // Each scanTab emission reads the flow's current value rather than the emitted tab and
        // mirrors whether it is Scan into state.
        viewEventMapper.scanTab()
            .onEach { tab ->
                state.update {
                    it.copy(
                        isScanSelected = viewEventMapper.scanTab().value == ScanTab.Scan
                    )
                }
            }
            .launchIn(viewModelScope)
    }

    fun onEvent(event: ScannerEvent) {
        when (event) {
            is ScanEvent -> scan(event.data)
            DismissEvent -> dismissBottomSheet()
            CollapseEvent -> collapseBottomSheet()
            ExpandEvent -> expandBottomSheet()
            is SelectScreenEvent -> setScanSelected(event.index)
        }
    }

    private fun setScanSelected(selectedIndex: Int) {
        // The index is a position in screens, and one outside the list throws. Example: screens
        // [QR, Scan] with index 1 gives true.
        selectedScanFlow.value = state.value.screens[selectedIndex] == ScannerScreen.Scan
    }

    private fun collapseBottomSheet() {
        state.update {
            it.copy(
                bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
            )
        }
    }

    private fun expandBottomSheet() {
        state.update {
            it.copy(
                bottomSheetVisibility = BottomSheetVisibility.EXPANDED
            )
        }
    }

    /**
     * The sheet is hidden and scanData cleared first, so the same code can be rescanned even when
     * no dismiss action exists.
     */
    private fun dismissBottomSheet() {
        scanData = null
        state.update {
            it.copy(
                bottomSheetVisibility = BottomSheetVisibility.HIDDEN
            )
        }

        // Without a dismiss action the method ends here, with the sheet hidden and isLoading
        // untouched.
        val dismissInfo = navDoc!!.actions.dismiss ?: return

        state.update {
            it.copy(
                isLoading = true
            )
        }

        try {
            // Missing params are replaced with an empty map on the shared action object before it
            // is executed.
            dismissInfo.params = dismissInfo.params ?: emptyMap()

            viewModelScope.launch {
                appScriptsExecutor.executeAppScriptFlow(
                    actionInfo = dismissInfo,
                    resultType = object : TypeReference<ScanResult?>() {},
                )
                    .catch { exception ->
                        state.update {
                            it.copy(isLoading = false)
                        }
                        LogFacade.write(exception, "Bottom sheet dismiss result error: ")
                        scanData = null
                    }
                    .firstOrNull()
                    ?.let { result ->
                        state.update {
                            it.copy(
                                isLoading = false,
                                bottomSheetVisibility = BottomSheetVisibility.COLLAPSED
                            )
                        }
                        // State is updated before the emit, so collectors receive the result with
                        // the sheet already collapsed.
                        scanResultFlow.emit(result)
                    } ?: state.update {
                    // A null result, or an error already handled by catch, only ends loading and
                    // leaves the sheet hidden.
                    it.copy(isLoading = false)
                }
            }
        } catch (e: Exception) {
            // This only catches exceptions raised before the coroutine is launched. Flow errors
            // inside it are handled by the catch operator above.
            state.update {
                it.copy(isLoading = false)
            }
            LogFacade.write("Bottom sheet dismiss result exception", e)
            scanData = null
        }
    }

    private fun scan(data: String) {
        // Repeats of the accepted payload and scans arriving while a request runs are dropped. A
        // code read twice in a row therefore sends one request.
        if (scanData != data && !state.value.isLoading) {
            // Cancelling the old reset timer stops it from clearing the border color this scan's
            // result is about to set.
            scanJob?.cancel(); scanJob = null
            state.update {
                it.copy(
                    isLoading = true,
                    borderColor = BorderColor.None
                )
            }
            scanData = data

            val scanInfo = navDoc!!.actions.scan
            try {
                // The existing params are copied into a new map with "data" set to the payload,
                // replacing any earlier "data". The map is stored back on the action, so it
                // carries over to later scans.
                scanInfo.params = HashMap<String, Any>().apply {
                    scanInfo.params?.let { params ->
                        putAll(params)
                    }
                    put("data", data)
                }

                viewModelScope.launch {
                    try {
                        appScriptsExecutor.executeAppScriptFlow(
                            actionInfo = scanInfo,
                            resultType = object : TypeReference<ScanResult?>() {},
                        )
                            .catch { exception ->
                                LogFacade.write(exception, "scanner_nav.scan result error")
                                state.update {
                                    it.copy(
                                        isLoading = false,
                                        borderColor = BorderColor.Red
                                    )
                                }
                                scanData = null
                            }
                            .firstOrNull()
                            ?.let { result ->
                                state.update {
                                    it.copy(
                                        isLoading = false,
                                        bottomSheetVisibility = BottomSheetVisibility.COLLAPSED,
                                        borderColor = if (result.borderColor == "red") BorderColor.Red else BorderColor.Green
                                    )
                                }
                                scanResultFlow.emit(result)
                            } ?: state.update {
                            // An empty or failed result turns the border red without touching the
                            // sheet. This branch keeps scanData, so the same code is still
                            // ignored.
                            it.copy(
                                isLoading = false,
                                borderColor = BorderColor.Red
                            )
                        }
                        // Runs after success, empty results and caught flow errors alike. It is
                        // skipped only when an exception reaches the handler below.
                        clearBorderColorLater()
                    } catch (_: Exception) {
                        // Here only loading ends and scanData is cleared. The border stays None
                        // and no reset is scheduled.
                        state.update {
                            it.copy(isLoading = false)
                        }
                        scanData = null
                    }
                }
            } catch (_: Exception) {
                state.update {
                    it.copy(isLoading = false)
                }
                scanData = null
            }
        }
    }

    // Resets the border color three seconds after a scan result.
    private fun clearBorderColorLater() {
        scanJob?.cancel(); scanJob = null
        scanJob = viewModelScope.launch {
            delay(3.seconds)
            state.update {
                it.copy(
                    borderColor = BorderColor.None
                )
            }
        }
    }

    /**
     * Creates the view model from ScannerDependencies and the handle supplied by the owner. The
     * unchecked cast assumes modelClass is ScannerViewModel.
     */
    class Factory(owner: SavedStateRegistryOwner, defaultArgs: Bundle?) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {
        override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {
            return ScannerViewModel(
                ScannerDependencies.userInfoProvider(),
                ScannerDependencies.appScriptsExecutor(),
                ScannerDependencies.viewEventMapper(),
                handle
            ) as T
        }
    }
}
