/*
 * Wraps a setExtendedConfig in a Runnable whose run method passes it to Recorder.read, and holds
 * two nested classes of int constants and int arrays that have no behavior of their own. The
 * Runnable keeps one reference from construction onward, so every call to run passes that same
 * object again, whatever thread or executor makes the call. AudioAttributesCompatParcelizer holds
 * two plain int constants. RemoteActionCompatParcelizer declares 26 int[] fields, all filled in
 * its static initializer, beside many small int constants whose values fit as positions within
 * those arrays. Nothing here ties a given constant to a given array; that pairing belongs to the
 * code that reads them.
 */
package o;

import androidx.camera.video.Recorder;

/**
 * Being final, this class cannot be subclassed to change what run does. An instance holds no state
 * beyond the reference passed in, so it can be submitted to an executor or posted to a handler any
 * number of times. Each run call repeats the same forward rather than acting once.
 */
public final class PointerInteropFilterCancelTask implements Runnable {
    /**
     * Assigned only by the constructor and then fixed, because the field is final. Assigning a
     * reference in Java does not copy the object, so any change made to that object between runs
     * is seen by the next call to Recorder.read. Being public, the field can also be read by any
     * caller that holds this task.
     */
    public final setExtendedConfig config;

    /**
     * The argument is stored exactly as given, with no null check, so a null reaches Recorder.read
     * unchanged when run executes. The constructor does no work beyond this single assignment.
     */
    public PointerInteropFilterCancelTask(setExtendedConfig config) {
        this.config = config;
    }

    /**
     * This overrides Runnable.run, which returns nothing and declares no checked exceptions. Any
     * unchecked exception thrown by Recorder.read is not caught here and goes to whoever invoked
     * run, such as an executor's worker thread.
     */
    @Override
    public final void run() {
        // Recorder.read is called as a static method on the androidx.camera.video.Recorder class.
        // It is unrelated to the fields named read in the nested classes below, which are never
        // touched by this call. No lock is taken, so two threads running the same task at once
        // pass the same reference into Recorder.read concurrently.
        Recorder.read(this.config);
    }

    // Resource ids.
    public static final class AudioAttributesCompatParcelizer {
        /**
         * As a static final int set from a literal, this is a compile-time constant that javac
         * copies into each class using it. Reading it therefore does not load or initialize this
         * class. If the value changes, every class using it must be recompiled or it keeps the old
         * number.
         */
        public static final int read = 2131429221;
        /**
         * Also a compile-time constant, inlined at each use like the field above. A field of the
         * same name exists in RemoteActionCompatParcelizer with a different value, so code using
         * the bare name write must be qualified by the holder class to pick the right one.
         */
        public static final int write = 2131428159;

        /**
         * The private constructor blocks instances from outside this class, leaving the class as a
         * holder of its two static values. Nothing inside the class calls the constructor.
         */
        private AudioAttributesCompatParcelizer() {
        }
    }

    // Styleable attribute arrays and the indices into them.
    public static final class RemoteActionCompatParcelizer {
        /**
         * Every int field here that has a literal value is a compile-time constant. Code using it
         * gets the number copied in at compile time, so reading these fields never triggers this
         * class's static initializer. Values repeat freely: several unrelated names equal 0, 1 or
         * 16. Two constants with the same value imply no link between them, since each is paired
         * with its own array by the code that uses it.
         */
        public static final int ActionMenuPresenter$SavedState = 16;
        public static final int ActivityResult = 23;
        public static final int ActivityResultRegistry$1 = 8;
        public static final int AppCompatBackgroundHelper = 68;
        public static final int AppCompatDialogFragment = 104;
        public static final int AppCompatEmojiTextHelper = 93;
        public static final int AppCompatSpinner$SavedState = 10;
        public static final int AppCompatTextClassifierHelper = 9;
        public static final int AppCompatTextHelper = 7;
        /**
         * This array, like the other 25 int[] fields, is a blank final with no initializer at its
         * declaration. The Java compiler requires it to be assigned exactly once in the static
         * block below, and it is. This field shares its simple name with the nested class
         * AudioAttributesCompatParcelizer above; in an expression the field is chosen over the
         * type, so code that needs the class must qualify it.
         */
        public static final int[] AudioAttributesCompatParcelizer;
        public static final int AudioAttributesImplApi21Parcelizer = 16;
        public static final int AudioAttributesImplApi26Parcelizer = 27;
        public static final int AudioAttributesImplBaseParcelizer = 25;
        public static final int BackHandlerKt$BackHandler$1$1 = 1;
        public static final int BackHandlerKt$BackHandler$2 = 7;
        public static final int BackHandlerKt$BackHandler$3 = 24;
        public static final int Camera2CameraImpl$InternalState = 8;
        public static final int Camera2Config$DefaultProvider = 1;
        public static final int CameraAccessExceptionCompat = 9;
        public static final int CameraCaptureFailure$Reason = 8;
        public static final int CameraCaptureMetaData$AeState = 6;
        public static final int CameraCaptureMetaData$AfMode = 2;
        public static final int CameraCaptureMetaData$AfState = 0;
        public static final int CameraCaptureMetaData$AwbState = 1;
        public static final int CameraCaptureMetaData$FlashState = 4;
        public static final int CameraClosedException = 14;
        public static final int CameraControl$OperationCanceledException = 15;
        public static final int CameraControlInternal$CameraControlException = 5;
        public static final int CameraInfoUnavailableException = 16;
        public static final int CameraInternal$State = 3;
        public static final int CameraUnavailableException = 1;
        public static final int CameraUseCaseAdapter$CameraException = 10;
        public static final int CameraValidator$CameraIdListIncorrectException = 11;
        public static final int CameraX$InternalInitState = 3;
        public static final int CaptureSession$State = 4;
        public static final int ComponentActivity$4 = 13;
        /**
         * Array fields are declared among the int constants in no separate group, so the order of
         * declarations says nothing about which constant goes with which array. The static block,
         * not this declaration, decides the array's contents and length.
         */
        public static final int[] CameraState$Type;
        public static final int ComponentActivity$5 = 4;
        public static final int[] ComponentActivity$3;
        public static final int Config$OptionPriority = 0;
        public static final int DeferrableSurface$SurfaceUnavailableException = 9;
        public static final int[] DeferrableSurface$SurfaceClosedException;
        public static final int ExifData$WhiteBalanceMode = 1;
        public static final int ExtensionsManager$$ExternalSyntheticLambda0 = 7;
        public static final int ExtensionsManager$$ExternalSyntheticLambda1 = 2;
        public static final int ExtensionsManager$1 = 1;
        public static final int ExtensionsManager$2 = 0;
        public static final int ExtensionsManager$ExtensionsAvailability = 0;
        public static final int IconCompatParcelizer = 15;
        public static final int[] ImageProcessingUtil$Result;
        public static final int ImageCaptureException = 0;
        public static final int ImageProcessingUtil = 4;
        public static final int[] ImmLeaksCleaner;
        public static final int ImageUtil$CodecFailedException = 8;
        public static final int[] SurfaceRequest$RequestCancelledException;
        public static final int InitializationException = 0;
        public static final int IntentSenderRequest = 21;
        public static final int Keep = 20;
        public static final int LifecycleCamera = 1;
        /**
         * The $ character and digits are legal in Java identifiers, so access$001 is an ordinary
         * field name here, used as it stands. Its value, 64, is one of the larger constants, so it
         * can only be used as an index into an array with at least 65 entries.
         */
        public static final int access$001 = 64;
        public static final int LocalOnBackPressedDispatcherOwner$LocalOnBackPressedDispatcherOwner$1 = 5;
        public static final int MediaBrowserCompat$CustomActionResultReceiver = 0;
        public static final int MediaBrowserCompat$ItemReceiver = 26;
        public static final int MediaBrowserCompat$MediaItem = 55;
        public static final int MediaBrowserCompat$SearchResultReceiver = 56;
        public static final int MediaControllerCompat$MediaControllerImplApi21$ExtraBinderRequestResultReceiver = 59;
        public static final int MediaDescriptionCompat = 36;
        public static final int MediaMetadataCompat = 35;
        public static final int MediaSessionCompat$QueueItem = 61;
        public static final int MediaSessionCompat$ResultReceiverWrapper = 58;
        public static final int MediaSessionCompat$Token = 60;
        public static final int OnBackPressedDispatcher$LifecycleOnBackPressedCancellable = 26;
        public static final int ParcelableVolumeInfo = 57;
        public static final int PlaybackStateCompat = 65;
        public static final int PlaybackStateCompat$CustomAction = 66;
        public static final int ProcessingCaptureSession$ProcessorState = 5;
        public static final int RatingCompat = 34;
        public static final int Recorder$AudioState = 14;
        public static final int Recorder$State = 0;
        /**
         * This field has the same simple name as its enclosing class. Java keeps fields and types
         * in separate namespaces, so both can exist. Where the bare name is read as a value, it
         * means this int field, 17, and not the class.
         */
        public static final int RemoteActionCompatParcelizer = 17;
        public static final int ResultReceiver = 63;
        public static final int SearchView = 0;
        public static final int SearchView$SavedState = 4;
        public static final int SequentialExecutor$WorkerRunningState = 6;
        public static final int SessionConfig$SessionError = 5;
        public static final int StreamInfo$StreamState = 13;
        public static final int SurfaceConfig$ConfigSize = 2;
        public static final int SurfaceConfig$ConfigType = 3;
        public static final int Toolbar = 8;
        public static final int Toolbar$SavedState = 9;
        public static final int UseCase$State = 10;
        public static final int UseCaseConfigFactory$CaptureType = 4;
        public static final int VideoCapture$VideoEncoderInitStatus = 7;
        public static final int[] VideoOutput$SourceState;
        public static final int addChildrenForExpandedActionView = 21;
        public static final int addContentView = 71;
        public static final int addCustomViewsWithGravity = 9;
        public static final int addMenuProvider = 70;
        public static final int addOnConfigurationChangedListener = 67;
        public static final int addOnContextAvailableListener = 69;
        public static final int addOnMultiWindowModeChangedListener = 68;
        public static final int addOnNewIntentListener = 72;
        public static final int addOnPictureInPictureModeChangedListener = 76;
        public static final int addOnTrimMemoryListener = 74;
        public static final int addSystemView = 7;
        public static final int attachBaseContext = 58;
        public static final int attachCompleter = 9;
        public static final int bind = 4;
        public static final int canShowOverflowMenu = 22;
        public static final int checkLayoutParams = 24;
        public static final int closeOptionsMenu = 59;
        public static final int collapseActionView = 23;
        /**
         * At 112, this constant is too large for the read array: read has 114 entries, which
         * limits its positions to 0 through 113. A value of 112 fits there only as the
         * second-to-last position, and any value of 114 or more would throw
         * ArrayIndexOutOfBoundsException against read.
         */
        public static final int compatMeasureContentWidth = 112;
        public static final int consumeTextFutureAndSetBlocking = 8;
        public static final int create = 32;
        public static final int createIntent = 0;
        public static final int dismiss = 105;
        public static final int dismissPopupMenus = 18;
        public static final int dispatchKeyEvent = 63;
        public static final int drawableStateChanged = 83;
        public static final int ensureCollapseButtonView = 25;
        public static final int ensureContentInsets = 6;
        public static final int ensureLogoView = 11;
        public static final int ensureMenu = 6;
        public static final int[] ensureMenuView;
        public static final int ensureNavButtonView = 12;
        public static final int ensureViewModelStore = 73;
        public static final int findViewById = 64;
        public static final int generateDefaultLayoutParams = 28;
        public static final int generateLayoutParams = 26;
        public static final int getActivityResultRegistry = 75;
        public static final int getAutoSizeMaxTextSize = 9;
        public static final int getAutoSizeMinTextSize = 0;
        public static final int getAutoSizeStepGranularity = 7;
        public static final int getAutoSizeTextAvailableSizes = 11;
        public static final int getAutoSizeTextType = 6;
        public static final int getButton = 18;
        public static final int getCameraControl = 11;
        public static final int[] getCameraUseCaseAdapter;
        public static final int getCameraInfo = 13;
        public static final int getCameraInternals = 10;
        public static final int getCameraXConfig = 0;
        public static final int getChildHorizontalGravity = 2;
        public static final int getChildTop = 8;
        public static final int getChildVerticalGravity = 7;
        public static final int getCollapseContentDescription = 27;
        public static final int getCollapseIcon = 29;
        public static final int getContentInsetEnd = 33;
        public static final int getContentInsetEndWithActions = 31;
        public static final int getContentInsetLeft = 30;
        public static final int getContentInsetRight = 32;
        public static final int getContentInsetStart = 37;
        public static final int getContentInsetStartWithNavigation = 40;
        public static final int getContext = 55;
        public static final int getCurrentContentInsetEnd = 41;
        public static final int getCurrentContentInsetLeft = 42;
        public static final int getCurrentContentInsetRight = 38;
        public static final int getCurrentContentInsetStart = 39;
        public static final int getCurrentMenuItems = 5;
        public static final int getCustomSelectionActionModeCallback = 84;
        public static final int getDefaultViewModelCreationExtras = 79;
        public static final int getDefaultViewModelProviderFactory = 77;
        public static final int getDelegate = 57;
        public static final int getDrawerToggleDelegate = 65;
        public static final int getDropDownHorizontalOffset = 110;
        public static final int getDropDownVerticalOffset = 115;
        public static final int getDropDownWidth = 111;
        public static final int getEmojiTextViewHelper = 8;
        public static final int getExtendedConfig = 12;
        public static final int getFirstBaselineToTopHeight = 5;
        public static final int getHorizontalMargins = 3;
        public static final int getInternalPopup = 113;
        public static final int getLastBaselineToBottomHeight = 2;
        public static final int getLastCustomNonConfigurationInstance = 80;
        public static final int getLifecycle = 78;
        public static final int getLifecycleOwner = 2;
        public static final int getListView = 22;
        public static final int getLogo = 46;
        public static final int getLogoDescription = 45;
        public static final int getMenu = 43;
        public static final int getMenuInflater = 69;
        public static final int getNavButtonView = 47;
        public static final int getNavigationContentDescription = 44;
        public static final int getNavigationIcon = 48;
        public static final int getOnBackPressedDispatcher = 81;
        public static final int getOuterActionMenuPresenter = 51;
        public static final int getOverflowIcon = 50;
        public static final int getPopupBackground = 116;
        public static final int getPopupContext = 118;
        public static final int getPopupTheme = 49;
        public static final int getPrompt = 119;
        public static final int getResources = 66;
        public static final int getSavedStateRegistry = 82;
        public static final int getSubtitle = 52;
        public static final int getSubtitleTextView = 55;
        public static final int getSupportActionBar = 68;
        public static final int getSupportBackgroundTintList = 85;
        public static final int getSupportBackgroundTintMode = 87;
        public static final int getSupportCompoundDrawablesTintList = 1;
        public static final int getSupportCompoundDrawablesTintMode = 3;
        public static final int getSupportImageTintList = 106;
        public static final int getSupportImageTintMode = 105;
        public static final int getSupportParentActivityIntent = 67;
        public static final int getSynchronousResult = 6;
        public static final int getText = 90;
        public static final int getTextClassifier = 91;
        public static final int getTextMetricsParamsCompat = 10;
        public static final int getThemeResId = 15;
        public static final int getTitle = 59;
        public static final int getTitleMarginBottom = 53;
        public static final int getTitleMarginEnd = 60;
        public static final int getTitleMarginStart = 54;
        public static final int getTitleMarginTop = 61;
        public static final int getTitleTextView = 64;
        public static final int getUseCases = 4;
        public static final int getVerticalMargins = 4;
        public static final int getViewListMeasuredWidth = 1;
        public static final int getViewModelStore = 85;
        public static final int getWrapper = 66;
        public static final int hasExpandedActionView = 65;
        public static final int hasOverlappingRendering = 107;
        public static final int hideOverflowMenu = 63;
        public static final int inflateMenu = 67;
        public static final int initDelegate = 53;
        public static final int initEmojiKeyListener = 89;
        public static final int initViewTreeOwners = 62;
        public static final int invalidateMenu = 86;
        public static final int invalidateOptionsMenu = 71;
        public static final int isActive = 7;
        public static final int isBound = 6;
        public static final int isChildOrHidden = 0;
        public static final int isEmojiCompatEnabled = 88;
        public static final int[] isOverflowMenuShowPending;
        public static final int isOverflowMenuShowing = 70;
        public static final int[] isTitleTruncated;
        public static final int isUseCasesCombinationSupported = 17;
        public static final int[] onRestoreInstanceState;
        public static final int[] onSuccess;
        /**
         * Declared as int[], so this read differs in type from the int constant read in
         * AudioAttributesCompatParcelizer, even though the two share a name. Because it is not a
         * compile-time constant, the first access to it runs this class's static initializer.
         */
        public static final int[] read;
        /**
         * Identifiers may begin with an underscore and contain $, so these long names compile as
         * plain fields. Their values, 84 and 83, are distinct only within this class. Other
         * constants here, such as onStop, also equal 84.
         */
        public static final int _lambda$new$0$androidx_activity_ComponentActivity = 84;
        public static final int _lambda$new$1$androidx_activity_ComponentActivity = 83;
        public static final int layoutChildLeft = 11;
        public static final int layoutChildRight = 10;
        public static final int measureChildCollapseMargins = 9;
        public static final int measureChildConstrained = 13;
        public static final int nativeConvertAndroid420ToABGR = 0;
        public static final int[] nativeRotateYUV;
        public static final int nativeShiftPixel = 1;
        public static final int onActivityResult = 87;
        public static final int onBackPressed = 89;
        public static final int onConfigurationChanged = 91;
        public static final int onContentChanged = 74;
        public static final int onCreate = 88;
        public static final int onCreateDialog = 106;
        public static final int onCreateInputConnection = 92;
        public static final int onCreateMenu = 16;
        public static final int onCreatePanelMenu = 90;
        public static final int onCreateSupportNavigateUpTaskStack = 73;
        public static final int onDestroy = 72;
        /**
         * Values of 118 or more, such as 120 here, cannot index read (114 entries). They can only
         * apply to a longer array such as AudioAttributesCompatParcelizer, whose 123 entries cover
         * positions 0 through 122.
         */
        public static final int onDetachedFromWindow = 120;
        public static final int onDragEvent = 95;
        public static final int onFailure = 3;
        public static final int onHoverEvent = 68;
        public static final int onKeyDown = 15;
        public static final int onKeyUp = 17;
        public static final int onLayout = 4;
        public static final int onMeasure = 117;
        public static final int onMenuItemSelected = 93;
        public static final int onMenuOpened = 70;
        public static final int onMultiWindowModeChanged = 94;
        public static final int onNewIntent = 95;
        public static final int onNightModeChanged = 78;
        public static final int onPanelClosed = 92;
        public static final int onPause = 5;
        public static final int onPictureInPictureModeChanged = 96;
        public static final int onPostCreate = 75;
        public static final int onPostResume = 77;
        public static final int onPreparePanel = 99;
        public static final int onPrepareSupportNavigateUpTaskStack = 79;
        public static final int onReceiveContent = 97;
        public static final int onRequestPermissionsResult = 98;
        public static final int onResume = 3;
        public static final int onRetainCustomNonConfigurationInstance = 101;
        public static final int onRetainNonConfigurationInstance = 97;
        public static final int onRtlPropertiesChanged = 0;
        public static final int onSaveInstanceState = 100;
        public static final int onStart = 76;
        public static final int onStop = 84;
        public static final int onSupportActionModeFinished = 86;
        public static final int onSupportActionModeStarted = 81;
        public static final int onSupportContentChanged = 82;
        public static final int onSupportNavigateUp = 80;
        public static final int onTextChanged = 13;
        public static final int onTextContextMenuItem = 96;
        public static final int onTitleChanged = 91;
        /**
         * At 122, this is the largest int constant in the class. It equals the last valid position
         * of the 123-entry AudioAttributesCompatParcelizer array, so any array it is used with
         * must have at least 123 entries.
         */
        public static final int onTouchEvent = 122;
        public static final int onTrimMemory = 103;
        public static final int onWindowStartingSupportActionMode = 88;
        public static final int openOptionsMenu = 89;
        public static final int parseResult = 3;
        public static final int peekAvailableContext = 106;
        public static final int performClick = 1;
        public static final int performMenuItemShortcut = 54;
        public static final int postShowOverflowMenu = 12;
        public static final int registerForActivityResult = 102;
        public static final int release = 11;
        public static final int removeChildrenForExpandedActionView = 1;
        public static final int removeMenuProvider = 105;
        public static final int removeOnConfigurationChangedListener = 104;
        public static final int removeOnContextAvailableListener = 111;
        public static final int removeOnMultiWindowModeChangedListener = 108;
        public static final int removeOnNewIntentListener = 110;
        public static final int removeOnPictureInPictureModeChangedListener = 109;
        public static final int removeOnTrimMemoryListener = 107;
        public static final int reportFullyDrawn = 1;
        public static final int resolveDialogTheme = 19;
        public static final int setActionBarHideOffset = 21;
        public static final int setActionBarVisibilityCallback = 3;
        public static final int setActivityChooserModel = 57;
        public static final int setAdapter = 121;
        public static final int setAllCaps = 72;
        /**
         * The brackets after the name are Java's C-style array syntax. This field is an int[]
         * exactly as if written int[] setAllowCollapse, and it is filled by the static block like
         * the other arrays. The same syntax appears on several later fields, such as
         * setCollapseIcon and showPopup.
         */
        public static final int setAllowCollapse[];
        public static final int setAllowStacking = 3;
        public static final int setAppSearchData = 5;
        public static final int setAttachListener = 8;
        public static final int setAutoSizeTextTypeUniformWithConfiguration = 71;
        public static final int setAutoSizeTextTypeUniformWithPresetSizes = 69;
        public static final int setAutoSizeTextTypeWithDefaults = 70;
        public static final int setBackgroundDrawable = 62;
        public static final int setBackgroundResource = 101;
        public static final int setBaselineAligned = 1;
        public static final int setBaselineAlignedChildIndex = 15;
        public static final int setButton = 25;
        public static final int setButtonDrawable = 79;
        public static final int setButtonPanelLayoutHint = 2;
        public static final int setCheckMarkDrawable = 80;
        public static final int setCheckable = 28;
        public static final int setChecked = 23;
        public static final int setCollapseContentDescription = 1;
        public static final int setCollapseIcon[];
        public static final int setCollapsible = 0;
        public static final int setCompoundDrawables = 14;
        public static final int setCompoundDrawablesRelative = 12;
        public static final int setCompoundDrawablesRelativeWithIntrinsicBounds = 18;
        public static final int setCompoundDrawablesWithIntrinsicBounds = 17;
        public static final int setContentHeight = 27;
        public static final int setContentInsetEndWithActions[];
        public static final int setContentInsetStartWithNavigation = 2;
        public static final int setContentInsetsAbsolute = 5;
        public static final int setContentInsetsRelative = 3;
        public static final int setContentView = 113;
        public static final int setCustomSelectionActionModeCallback = 60;
        public static final int setCustomTitle = 16;
        public static final int setCustomView = 23;
        public static final int setDecorPadding = 4;
        public static final int setDefaultActionButtonContentDescription = 54;
        public static final int setDividerDrawable = 11;
        public static final int setDividerPadding = 13;
        public static final int setDropDownBackgroundResource = 59;
        public static final int setDropDownHorizontalOffset = 0;
        public static final int setDropDownVerticalOffset = 3;
        public static final int setDropDownWidth = 2;
        public static final int setEmojiCompatEnabled = 67;
        public static final int setExpandActivityOverflowButtonContentDescription = 35;
        public static final int setExpandActivityOverflowButtonDrawable = 56;
        public static final int setExpandedActionViewsExclusive = 25;
        public static final int setExpandedFormat = 24;
        public static final int setExtendedConfig = 18;
        public static final int setFilters = 76;
        public static final int setFirstBaselineToTopHeight = 0;
        public static final int setForceShowIcon = 18;
        public static final int setGravity = 12;
        public static final int setGroupDividerEnabled = 16;
        public static final int setHasDecor = 14;
        public static final int setHasNonEmbeddedTabs = 0;
        public static final int setHideOnContentScrollEnabled = 6;
        public static final int setHorizontalGravity = 14;
        public static final int setHoverListener = 2;
        public static final int setIcon = 28;
        public static final int setIconAttribute = 31;
        public static final int setIconified = 7;
        public static final int setIconifiedByDefault = 6;
        public static final int setImageBitmap = 98;
        public static final int setImageDrawable = 99;
        public static final int setImageLevel = 100;
        public static final int setImageResource = 103;
        public static final int setImageURI = 101;
        public static final int setImeOptions = 8;
        public static final int setInflatedId = 0;
        public static final int setInitialActivityCount = 55;
        public static final int setInputType = 4;
        public static final int setItemInvoker = 20;
        public static final int setKeyListener = 65;
        public static final int setLastBaselineToBottomHeight = 15;
        public static final int[] setLayoutInflater;
        public static final int setLayoutResource = 2;
        public static final int setLineHeight[];
        public static final int setLogo = 20;
        public static final int setLogoDescription = 4;
        public static final int setMaxWidth[];
        public static final int setMeasureWithLargestChildEnabled = 17;
        public static final int setMenu = 14;
        public static final int setMenuCallbacks = 2;
        public static final int setMenuPrepared = 22;
        public static final int setMessage = 33;
        public static final int setNavigationContentDescription = 0;
        public static final int setNavigationIcon = 0;
        public static final int setNavigationOnClickListener = 1;
        public static final int setNegativeButton = 34;
        public static final int setOnCloseListener = 11;
        public static final int setOnDismissListener = 61;
        public static final int setOnFitSystemWindowsListener = 10;
        public static final int setOnInflateListener = 3;
        public static final int setOnMenuItemClickListener = 30;
        public static final int setOnQueryTextFocusChangeListener = 10;
        public static final int setOnQueryTextListener = 9;
        public static final int setOnSearchClickListener = 0;
        public static final int setOnSuggestionListener = 7;
        public static final int setOrientation = 20;
        public static final int setOverflowIcon = 33;
        public static final int setOverflowReserved = 32;
        public static final int setOverlayMode = 18;
        public static final int setPadding = 21;
        public static final int setPopupBackgroundDrawable = 6;
        public static final int setPopupBackgroundResource = 4;
        public static final int setPopupCallback = 19;
        public static final int setPopupTheme = 31;
        public static final int setPositiveButton = 56;
        public static final int setPrecomputedText = 9;
        public static final int setPresenter = 29;
        public static final int setPrimaryBackground = 13;
        public static final int setPrompt = 5;
        public static final int setProvider = 58;
        public static final int setQuery = 3;
        public static final int setQueryHint = 5;
        public static final int setQueryRefinementEnabled = 6;
        public static final int setSearchableInfo = 9;
        public static final int setSelected = 1;
        public static final int setSelector = 2;
        public static final int setShortcut = 17;
        public static final int setShowDividers = 18;
        public static final int setShowText = 2;
        public static final int setShowingForActionMode = 15;
        public static final int setSplitBackground = 26;
        public static final int setSplitTrack = 11;
        public static final int setStackedBackground = 1;
        public static final int setSubmitButtonEnabled = 10;
        public static final int setSubtitle = 5;
        public static final int setSubtitleTextAppearance = 2;
        public static final int setSubtitleTextColor = 1;
        public static final int setSuggestionsAdapter = 1;
        public static final int setSupportActionBar = 87;
        public static final int setSupportAllCaps = 74;
        public static final int setSupportBackgroundTintList = 64;
        public static final int setSupportBackgroundTintMode = 66;
        public static final int setSupportButtonTintList = 81;
        public static final int setSupportButtonTintMode = 82;
        public static final int setSupportCheckMarkTintList = 78;
        public static final int setSupportCheckMarkTintMode = 86;
        public static final int setSupportCompoundDrawablesTintList = 75;
        public static final int setSupportCompoundDrawablesTintMode = 73;
        public static final int setSupportImageTintList = 104;
        public static final int setSupportImageTintMode = 108;
        public static final int setSupportProgress = 90;
        public static final int setSupportProgressBarIndeterminate = 94;
        public static final int setSupportProgressBarIndeterminateVisibility = 93;
        public static final int setSupportProgressBarVisibility = 97;
        public static final int setSwitchMinWidth = 14;
        public static final int setSwitchPadding = 15;
        public static final int setSwitchTextAppearance = 12;
        public static final int setSwitchTypeface = 13;
        public static final int setTabContainer = 7;
        public static final int setTabSelected = 3;
        public static final int setTextAppearance = 63;
        public static final int setTextClassifier = 94;
        public static final int setTextFuture = 5;
        public static final int setTextMetricsParamsCompat = 7;
        public static final int setTextOff[];
        public static final int setTextOn = 20;
        public static final int setTextSize = 77;
        public static final int setTheme = 96;
        public static final int setThreshold = 8;
        public static final int setThumbDrawable = 18;
        public static final int setThumbResource = 0;
        public static final int setThumbTextPadding = 17;
        public static final int setThumbTintList = 2;
        public static final int setThumbTintMode = 4;
        public static final int setTitle = 30;
        public static final int setTitleMargin = 3;
        public static final int setTitleMarginBottom = 7;
        public static final int setTitleMarginEnd = 4;
        public static final int setTitleMarginStart = 5;
        public static final int setTitleMarginTop = 6;
        public static final int setTitleOptional = 24;
        public static final int setTitleTextAppearance[];
        public static final int setTitleTextColor = 1;
        public static final int setTrackDrawable = 3;
        public static final int setTrackResource = 1;
        public static final int setTrackTintList = 5;
        public static final int setTrackTintMode = 10;
        public static final int setTransitioning = 8;
        public static final int setTypeface = 6;
        public static final int setUiOptions = 19;
        public static final int setVerticalGravity = 19;
        public static final int setView = 29;
        public static final int setVisibility = 4;
        public static final int setWeightSum = 16;
        public static final int setWindowCallback = 28;
        public static final int setWindowTitle = 17;
        public static final int setupDialog = 22;
        public static final int shouldCollapse = 15;
        public static final int shouldLayout = 17;
        public static final int showOverflowMenu = 8;
        public static final int showPopup[];
        public static final int startActivityForResult = 112;
        public static final int startIntentSenderForResult = 0;
        public static final int startSupportActionMode = 95;
        public static final int superDispatchKeyEvent[];
        public static final int supportInvalidateOptionsMenu = 103;
        public static final int supportNavigateUpTo = 102;
        public static final int supportRequestWindowFeature = 100;
        public static final int supportShouldUpRecreateTask = 99;
        public static final int suspend = 9;
        public static final int unbind = 12;
        public static final int unbindAll = 10;
        public static final int unsuspend = 8;
        public static final int valueOf = 7;
        public static final int values = 6;
        /**
         * The last constant in the class, write, equals 14. A field of the same name in
         * AudioAttributesCompatParcelizer holds a different value, so which one a bare write means
         * depends on the class doing the reading.
         */
        public static final int write = 14;

        static {
            // The static block runs once, when the class is first initialized, which happens on
            // the first read of any of these array fields. It allocates all 26 arrays in a single
            // pass, even if only one is needed. The read array built here has 114 entries, and
            // they run in strictly increasing order. Inserting or removing an entry shifts the
            // position of every later value, so an index constant aimed at one of those positions
            // would then fetch a different number.
            read = new int[]{16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972, 16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 
                16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968676, 2130968677, 2130968678, 2130968745, 2130968783, 2130968784, 2130968785, 2130968786, 2130968787, 2130968839, 
                2130968842, 2130968843, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 
                2130969039, 2130969040, 2130969041, 2130969042, 2130969173, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 
                2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 
                2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 
                2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969252, 2130969261};

            // This array holds 123 entries in increasing order. Its first 33 entries match
            // ImmLeaksCleaner, and the two split at position 33: here position 33 holds 2130968842
            // and position 34 holds 2130968843. In ImmLeaksCleaner, which has no 2130968843,
            // position 34 holds 2130968936. So one index gives different values in these two
            // similar-looking arrays.
            AudioAttributesCompatParcelizer = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554, 16843555, 
                16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968843, 2130968936, 
                2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 
                2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 
                2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969422, 2130969430, 2130969439, 2130969798, 2130969799, 2130969800, 2130970109, 2130970111, 2130970113, 2130970136};

            // This array has two entries, so only positions 0 and 1 are valid. Any index of 2 or
            // more throws ArrayIndexOutOfBoundsException when used against this array.
            ComponentActivity$3 = new int[]{2130968845, 2130969435};
            // This array is built like AudioAttributesCompatParcelizer but leaves out some values
            // and adds 2130969373. Because of that, many positions past the shared start hold
            // different numbers in the two arrays. Its entries also run in increasing order.
            ImmLeaksCleaner = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 
                2130968842, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 2130969036, 2130969038, 2130969039, 
                2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969191, 2130969195, 2130969196, 2130969197, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 
                2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969214, 2130969219, 2130969220, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 
                2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969373, 2130969422, 2130969430, 2130969439, 2130969798, 2130969799, 2130969800, 2130970109, 2130970111, 
                2130970113, 2130970136};
            // This array starts with the same 13 values as ImmLeaksCleaner. It then inserts
            // 16843189 and 16843190 before 16843551, so from position 13 onward its entries sit
            // two or more places later than the matching values in that array. The values still
            // run in increasing order.
            superDispatchKeyEvent = new int[]{16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 
                16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840, 2130968636, 2130968637, 2130968676, 2130968677, 2130968678, 2130968745, 
                2130968838, 2130968842, 2130968843, 2130968910, 2130968936, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029, 2130969030, 2130969031, 2130969032, 2130969033, 2130969034, 2130969035, 
                2130969036, 2130969038, 2130969039, 2130969040, 2130969041, 2130969042, 2130969185, 2130969186, 2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 
                2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969204, 2130969205, 2130969206, 2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 
                2130969217, 2130969218, 2130969219, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969227, 2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 
                2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969371, 2130969372, 2130969422, 2130969430, 2130969439, 2130969800, 2130970111, 2130970113};
            // This array has 11 entries, so its positions run from 0 through 10. The first ten
            // values are close together, and the last one, 2130969333, stands far from them.
            onRestoreInstanceState = new int[]{2130968646, 2130968885, 2130968886, 2130968887, 2130968888, 2130968889, 2130968890, 2130968892, 2130968893, 2130968894, 2130969333};
            // This array has 19 entries, positions 0 through 18. It has no entries below 16843551,
            // so it shares none of the leading values of the larger arrays above.
            showPopup = new int[]{16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970109, 2130970111, 2130970113};
            // This array has 21 entries. Its first 16 match setMaxWidth exactly. After that, this
            // array holds 2130970146 through 2130970150, while setMaxWidth holds 2130970145
            // through 2130970149, so position 16 reads 2130970146 here but 2130970145 there.
            setLineHeight = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970111, 2130970113, 2130970146, 2130970147, 2130970148, 2130970149, 2130970150};
            // This array has 12 entries in increasing order, so positions 0 through 11 are valid.
            // Every entry is one of the larger values, starting at 2130968884.
            setAllowCollapse = new int[]{2130968884, 2130968936, 2130969066, 2130969163, 2130969373, 2130969422, 2130969424, 2130969425, 2130969426, 2130969427, 2130969907, 2130970111};
            // This array has 21 entries and mirrors setLineHeight except for its last five values,
            // which run one lower. Any index from 16 to 20 therefore yields a value one less than
            // the same index in setLineHeight.
            setMaxWidth = new int[]{16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130968884, 2130969066, 2130969371, 2130969373, 2130970111, 2130970113, 2130970145, 2130970146, 2130970147, 2130970148, 2130970149};
            // This array has 13 entries, positions 0 through 12. It begins at 2130969066, so none
            // of its values fall below that.
            setTextOff = new int[]{2130969066, 2130969373, 2130969374, 2130969375, 2130969392, 2130969394, 2130969395, 2130970115, 2130970116, 2130970117, 2130970133, 2130970134, 2130970135};
            // This array has 74 entries, and most of them match the leading entries of read. It
            // leaves out several smaller values that read contains, and it adds four larger ones
            // at its end, so the same index rarely gives the same value in both.
            ensureMenuView = new int[]{16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002, 16843701, 16843702, 2130968676, 2130968677, 2130968678, 2130968745, 2130968842, 2130968843, 2130969185, 2130969186, 
                2130969187, 2130969188, 2130969189, 2130969190, 2130969191, 2130969192, 2130969193, 2130969194, 2130969195, 2130969196, 2130969197, 2130969198, 2130969199, 2130969200, 2130969201, 2130969202, 2130969203, 2130969204, 2130969205, 2130969206, 
                2130969207, 2130969208, 2130969209, 2130969210, 2130969211, 2130969212, 2130969213, 2130969214, 2130969215, 2130969216, 2130969217, 2130969218, 2130969220, 2130969221, 2130969222, 2130969223, 2130969224, 2130969225, 2130969226, 2130969227, 
                2130969228, 2130969229, 2130969230, 2130969232, 2130969233, 2130969237, 2130969238, 2130969239, 2130969240, 2130969241, 2130969242, 2130969243, 2130969247, 2130969261, 2130969324, 2130969329, 2130969336, 2130969340};
            // This array has 10 entries, positions 0 through 9. It shares its first two values
            // with AudioAttributesCompatParcelizer but at different positions after that.
            isTitleTruncated = new int[]{2130968636, 2130968637, 2130968936, 2130969370, 2130969372, 2130969422, 2130969798, 2130969799, 2130969800, 2130970111};
            // This array has two entries, so only positions 0 and 1 are valid.
            isOverflowMenuShowPending = new int[]{2130969393, 2130969396};
            // This array has six entries, positions 0 through 5, in increasing order.
            setCollapseIcon = new int[]{2130968641, 2130968883, 2130969173, 2130969348, 2130969371, 2130969888};
            // This array has two entries, so an index must be 0 or 1.
            setContentInsetEndWithActions = new int[]{2130968901, 2130969174};
            // This array has two entries, so an index must be 0 or 1.
            setTitleTextAppearance = new int[]{2130968791, 2130970002};
            // This array has 19 entries in increasing order, positions 0 through 18. Its values
            // are spread widely, with the first at 2130968647 and the last at 2130970098.
            setLayoutInflater = new int[]{2130968647, 2130968933, 2130968934, 2130968935, 2130969264, 2130969320, 2130969328, 2130969376, 2130969386, 2130969398, 2130969837, 2130969923, 2130969924, 2130969925, 2130969926, 2130969927, 2130970096, 2130970097, 
                2130970098};
            // This array has five entries, so positions 0 through 4 are valid.
            CameraState$Type = new int[]{16842972, 16843551, 2130969219, 2130969371, 2130970136};
            // This array has two entries, so only positions 0 and 1 are valid.
            ImageProcessingUtil$Result = new int[]{16842960, 2130968844};
            // This array has a single entry, so 0 is the only valid position. Any other index
            // throws ArrayIndexOutOfBoundsException.
            nativeRotateYUV = new int[]{2130968904};
            // This array has 12 entries, positions 0 through 11. Its first nine values are
            // consecutive, running from 16843552 through 16843560.
            SurfaceRequest$RequestCancelledException = new int[]{16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843770, 16843840, 2130970109};
            // This array has 11 entries, positions 0 through 10, in increasing order.
            DeferrableSurface$SurfaceClosedException = new int[]{16842960, 2130968654, 2130968840, 2130968841, 2130968951, 2130969174, 2130969368, 2130969422, 2130969930, 2130970110, 2130970112};
            // This array has five entries, positions 0 through 4. Its first value, 2130968844,
            // also appears as the second entry of ImageProcessingUtil$Result.
            onSuccess = new int[]{2130968844, 2130969815, 2130969816, 2130969817, 2130969818};
            // This array has 15 entries, positions 0 through 14. It shares 16842960, its first
            // value, with ImageProcessingUtil$Result and DeferrableSurface$SurfaceClosedException.
            getCameraUseCaseAdapter = new int[]{16842960, 2130968576, 2130968577, 2130968790, 2130968951, 2130969109, 2130969110, 2130969368, 2130969373, 2130969397, 2130969422, 2130969871, 2130970110, 2130970121, 2130970132};
            // This is the final array built in the static block and has a single entry, so only
            // index 0 is valid. Once this assignment completes, all 26 array fields are set and
            // class initialization ends. Before this point, no other thread can see this class in
            // a partly initialized state.
            VideoOutput$SourceState = new int[]{2130968839};
        }
    }
}
