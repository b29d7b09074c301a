/*
 * Hosts a text child (d) and an overlay child (k) for one FreeTextAnnotation, and sizes, positions
 * and scales the text child so the annotation's content fits its rect at any rotation. The
 * annotation lives in the text child: setAnnotation hands it to both children, then
 * updateChildTransform and applyAnnotationStyle read it back through getAnnotation. The page
 * matrix stored by a(Matrix, float) feeds the scale used in measuring, laying out and drawing.
 * Whether textView.o() returns true picks the rotated or unrotated measuring path and decides
 * whether matrix changes go to the child at once or wait for f(). dispatchDraw runs a reflective
 * checksum comparison, then draws a border under the children.
 */
package com.pspdfkit.internal.views.annotations;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.pspdfkit.annotations.BlendMode;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.FreeTextAnnotation;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.internal.ck;
import com.pspdfkit.internal.j2;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p8;
import com.pspdfkit.internal.wp;
import com.pspdfkit.internal.xk;
import com.pspdfkit.ui.overlay.OverlayLayoutParams;
import com.pspdfkit.utils.EdgeInsets;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.List;

import app.AnnotationViewState;
import app.BorderConfiguration;
import app.CharCursor;
import app.ChecksumMismatch;
import app.ClassResolver;
import app.RenderingConfiguration;

/**
 * Most interface methods delegate to the text child; measuring, layout, blend-mode layering and
 * border drawing are done here.
 */
public class j extends ViewGroup implements a<FreeTextAnnotation>, xk {
    /** Byte table used to decode reflected member names. */
    public static final byte[] MEMBER_NAME_BYTES = {};
    /**
     * Combined with small constants to form the length, offset and seed arguments of several
     * decodeMemberName calls in dispatchDraw.
     */
    public static final int MEMBER_NAME_SEED;
    /** Byte table used to decode reflected class names. */
    private static byte[] classNameBytes;
    public static final int OBFUSCATION_SEED;
    /**
     * decryptString XORs each of these four keys with the same 64-bit constant and narrows the
     * result back to char: cipherKey2 and cipherKey3 enter the update of block[1], cipherKey0 and
     * cipherKey1 that of block[0].
     */
    private static char cipherKey1;
    private static char cipherKey3;
    private static char cipherKey0;
    private static char cipherKey2;

    static {
        MEMBER_NAME_SEED = 48;
        classNameBytes = new byte[]{};
        OBFUSCATION_SEED = 109;
        cipherKey1 = '\u97c2';
        cipherKey3 = '\ubae3';
        cipherKey0 = '\u40dd';
        cipherKey2 = '\u07bd';
    }

    /**
     * Source of truth for the annotation: getAnnotation returns whatever this child holds, so it
     * is null until setAnnotation runs.
     */
    private final d textView;
    /**
     * Always laid out to cover the whole container, unlike the text child, which is centred and
     * may be smaller.
     */
    private final k overlayView;

    /**
     * Supplies the two extra arguments that n8.a takes when the border colour is picked in
     * applyAnnotationStyle.
     */
    private final PdfConfiguration configuration;

    /**
     * Current page matrix; it is also handed to the inner text view when scaling changes.
     */
    private final Matrix pageMatrix = new Matrix();

    /**
     * Reused output buffer for annotation.write in both getContentSize and getFitScale;
     * getFitScale calls getContentSize first and only then overwrites it, so each result is read
     * before the next write.
     */
    private final RectF contentRect = new RectF();
    /**
     * Buffer passed to getContentSize of the annotation's AudioAttributesImplApi26Parcelizer; the
     * sort in getContentSize may reorder it in place.
     */
    private final RectF contentSizeRect = new RectF();

    /**
     * Set by applyAnnotationStyle; draw adds an off-screen layer only while this differs from
     * NORMAL.
     */
    private BlendMode blendMode = BlendMode.NORMAL;

    /** Paint used for layers that are only used when blend mode isn't {link BlendMode.NORMAL}. */
    private Paint layerPaint = new Paint();
    /**
     * Filled by getLocalVisibleRect in draw to bound the blend-mode layer.
     */
    private final Rect visibleRect = new Rect();

    /** Matrix used for all rotation calculations. */
    private final Matrix rotationMatrix = new Matrix();

    /** Container for the points when calculating the rotated border. */
    private final List<PointF> cornerPoints = new ArrayList<>();

    /**
     * Stroke and fill styles are set once in the constructor; both paints go to every border draw
     * call.
     */
    private final Paint strokePaint = new Paint();
    private final Paint fillPaint = new Paint();

    /**
     * Stays null until applyAnnotationStyle runs with an annotation present; dispatchDraw skips
     * the border while it is null.
     */
    private ck borderRenderer;

    /**
     * Last scale received through a(Matrix, float); f() forwards it to the text child together
     * with pageMatrix.
     */
    private float scale;

    /**
     * Builds both children, enables drawing for the ViewGroup and preallocates the four reusable
     * corner points; no annotation is attached yet.
     */
    public j(
            final Context context,
            final AnnotationViewState state,
            final PdfConfiguration configuration,
            final RenderingConfiguration renderingConfiguration) {
        super(context);

        this.configuration = configuration;

        // Initialize the TextView showing the annotation.
        textView = new d(context, state, configuration, renderingConfiguration);
        // Gives the child the still-identity pageMatrix and scale 1, so it has a matrix before the
        // first a(Matrix, float) call.
        textView.a(pageMatrix, 1f);
        // Opacity and background are set on the container in applyAnnotationStyle, so the child is
        // told not to do either.
        textView.setApplyAnnotationAlpha(false);
        textView.setDrawBackground(false);
        // Added first so that, in default child order, the overlay added below draws over the
        // text.
        addView(textView);

        // Initialize the overlay.
        overlayView = new k(context, configuration);
        // Child index 1; the text view is index 0.
        addView(overlayView);

        // Make sure we can draw.
        setWillNotDraw(false);

        // Fill and stroke paints keep these styles for their lifetime.
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        // Four points, in order top-left, top-right, bottom-right, bottom-left, reused by every
        // dispatchDraw to avoid allocating per frame.
        for (int i = 0; i < 4; i++) {
            cornerPoints.add(new PointF());
        }
    }

    /**
     * Measures the text child exactly to the content size minus the edge insets, ignoring rotation
     * and the container's size. Example: content 200×100 with insets of 10 on each side gives
     * 180×80; fractional sizes are truncated by the int cast. Does nothing without an annotation.
     */
    private void measureContentUnrotated() {
        final FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }
        final Size textSize = getContentSize(annotation, true);
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec((int) textSize.width, MeasureSpec.EXACTLY);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec((int) Math.abs(textSize.height), MeasureSpec.EXACTLY);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Measures the text child so that, after rotation, it fits the container's measured size. It
     * needs getMeasuredWidth/Height to be set already, so it must run after the container's own
     * measurement.
     */
    private void measureContentRotated() {
        final FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }

        // Make sure that annotation fits into it's view bounds when rotated.
        final Size unrotatedSize = getContentSize(annotation, false);
        // Scale that fits the unrotated content (no insets) into the container; min of the two
        // axis ratios keeps both axes inside.
        final float unrotatedFitScale =
                Math.min(Math.abs(getMeasuredWidth() / unrotatedSize.width), Math.abs(getMeasuredHeight() / unrotatedSize.height));

        final Size textSize = getContentSize(annotation, true);
        final Size scaledTextSize = new Size(textSize.width * unrotatedFitScale, textSize.height * unrotatedFitScale);
        final double angleInRadians = Math.toRadians(annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360);

        // These four terms give the rotated box: width = |cos|·w + |sin|·h, height = |sin|·w +
        // |cos|·h. Example at 90°: text 100×50 gives width ≈ 50 and height ≈ 100.
        final double innerLeft = Math.abs(Math.cos(angleInRadians) * scaledTextSize.width);
        final double innerRight = Math.abs(Math.sin(angleInRadians) * scaledTextSize.height);
        final double outerLeft = Math.abs(Math.sin(angleInRadians) * scaledTextSize.width);
        final double outerRight = Math.abs(Math.cos(angleInRadians) * scaledTextSize.height);

        final float fitScale = getFitScale(annotation);
        final EdgeInsets edgeInsets = p8.a(
                annotation.AudioAttributesImplApi26Parcelizer.getEdgeInsets(),
                annotation.AudioAttributesImplApi26Parcelizer.getPageRotation(),
                annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360);
        // Despite the names, left and right are subtracted from the horizontal space and top and
        // bottom from the vertical space below.
        final float fitWidth = (float) edgeInsets.left;
        final float fitHeight = (float) edgeInsets.right;
        final float fitOffsetX = (float) edgeInsets.top;
        final float fitOffsetY = (float) edgeInsets.bottom;
        // The insets are in annotation units, so they are multiplied by the page matrix factor and
        // fitScale to give pixels.
        final float compositeScale = wp.a(1.0f, pageMatrix) * fitScale;
        // Free space on each axis divided by the rotated extent, smaller axis wins, then divided
        // by fitScale because updateChildTransform scales the child by fitScale again. Example:
        // container 60×120, zero insets, extents 50 and 100 give min(1.2, 1.2) = 1.2 before the
        // division.
        final float adjustedRotatedFitScale =
                (float) Math.min(Math.abs((getMeasuredWidth() - (fitWidth + fitHeight) * compositeScale) / (innerLeft + innerRight)),
                        Math.abs((getMeasuredHeight() - (fitOffsetX + fitOffsetY) * compositeScale) / (outerLeft + outerRight)))
                / fitScale;

        // ceil rounds up so the child is never a pixel short of the computed size.
        final int widthMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) Math.ceil(scaledTextSize.width * adjustedRotatedFitScale), MeasureSpec.EXACTLY);
        final int heightMeasureSpec = MeasureSpec.makeMeasureSpec(
                (int) Math.ceil(Math.abs(scaledTextSize.height * adjustedRotatedFitScale)), MeasureSpec.EXACTLY);
        textView.measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the child's scale and rotation properties; the child's size is set by measuring and
     * layout, not here.
     */
    private void updateChildTransform() {
        final FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }

        final float fitScale = getFitScale(annotation);
        // When o() is false the page matrix factor is folded into the view scale; otherwise the
        // child got the matrix itself and only fitScale is applied here.
        if (!textView.o()) {
            float pageAwareScale = wp.a(1f, pageMatrix) * fitScale;
            textView.setScaleX(pageAwareScale);
            textView.setScaleY(pageAwareScale);
        } else {
            // Scaling is done through transformations matrix.
            textView.setScaleX(fitScale);
            textView.setScaleY(fitScale);
        }
        // Rotation goes through % 360, as in every other rotation read in this class.
        textView.setRotation(annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360);
    }

    /**
     * Reads opacity, blend mode and border settings from the annotation's numeric keys, applies
     * alpha and background to the container and rebuilds the border object. It runs after every
     * setAnnotation and b().
     */
    private void applyAnnotationStyle() {
        final FreeTextAnnotation annotation = getAnnotation();
        if (annotation == null) {
            return;
        }

        // The key-12 value, default 1.0, becomes the alpha of the whole container, children
        // included.
        final float opacity = annotation.read.a(12, 1.0f).floatValue();
        setAlpha(opacity);

        // A blend mode is honoured only at full opacity; any other opacity forces NORMAL, so draw
        // then adds no layer.
        if (opacity == 1f) {
            blendMode = annotation.read.a(23, BlendMode.class, BlendMode.NORMAL);
            layerPaint = j2.a(layerPaint, blendMode);
        } else {
            blendMode = BlendMode.NORMAL;
        }

        // Background colour is derived from the blend mode only at full opacity; otherwise the
        // container background is transparent.
        if (opacity == 1.f) {
            setBackgroundColor(j2.a(annotation.read.a(23, BlendMode.class, BlendMode.NORMAL)));
        } else {
            setBackgroundColor(Color.TRANSPARENT);
        }

        // Taking care of the border
        final int color = n8.a(annotation.AudioAttributesCompatParcelizer(), configuration.onNewIntent(),
                configuration.getSavedStateRegistry());
        final int backgroundColor = textView.getAnnotationBackgroundColor();
        // Key 101, default 1, is also read again in dispatchDraw to size the border inset.
        final float thickness = annotation.read.a(101, 1.f);
        final BorderStyle borderStyle = annotation.read.a(14, BorderStyle.class, BorderStyle.NONE);
        final BorderEffect borderEffect = annotation.read.a(24, BorderEffect.class, BorderEffect.NO_EFFECT);
        final float borderIntensity = annotation.read.a(25, Float.class, 0f);
        final List dashArray = annotation.read.a(15, List.class);
        // A new ck is built on every call with the values read above and a fixed 1f; the previous
        // instance is dropped.
        borderRenderer = new ck(
                color,
                backgroundColor,
                thickness,
                1f,
                new BorderConfiguration(
                        borderStyle,
                        borderEffect,
                        borderIntensity,
                        dashArray));
    }

    // region a

    @Override
    public void a(final com.pspdfkit.internal.views.annotations.a.a<FreeTextAnnotation> onReady) {
        // Wait until the inner TextView is done with all the rendering preparation.
        textView.a(notUsed -> onReady.a(j.this));
    }

    /**
     * Initializes both children, then applies transform and style, which read the annotation back
     * from the text child.
     */
    @Override
    public void b() {
        textView.b();
        overlayView.b();
        // Initialize child transformations.
        updateChildTransform();
        applyAnnotationStyle();
    }

    // endregion

    public d c() {
        // Gives callers direct access to the inner text child.
        return textView;
    }

    // region Overridden Methods

    @Override
    protected void dispatchDraw(final Canvas canvas) {
        // Everything is inside one try so that checked exceptions from the reflective calls can
        // leave this override through sneakyThrow unchanged.
        try {
            // Integrity check: compares cached checksums, refreshing them when the cache is missing or stale.
            integrityCheck:
            {
                // Holds two entries, each read as a single-element int array: index 1 is the
                // expected value and index 0 the actual one, compared after the block.
                Object[] checksums;
                checksumsLoaded:
                {
                    // Leaving this block through break selects the refresh path below; running to
                    // its end loads the cached array instead.
                    refreshChecksums:
                    {
                        try {
                            Class cacheClass = (Class) ClassResolver.resolveClass(16
                                    - (ViewConfiguration.getPressedStateDuration() >> 16),
                                    (char) (android.os.Process.getGidForName("") + 11525),
                                    TextUtils.indexOf("", "", 0) + 77);
                            // A long timestamp is read from a static field of a reflectively
                            // resolved class; -1 means no value yet and forces a refresh.
                            byte nameLengthCode = (byte) (MEMBER_NAME_BYTES[9] - 1);
                            byte nameOffsetCode = (byte) MEMBER_NAME_BYTES[22];
                            long lastCheck = cacheClass.getField(
                                    decodeMemberName(nameLengthCode, nameOffsetCode, (byte) (nameOffsetCode - 3))).getLong(null);
                            if (lastCheck == -1L) {
                                break refreshChecksums;
                            }
                            double cellCoordinate = CdmaCellLocation.convertQuartSecToDecDegrees(0);
                            int clockClassNameLength = 22 - (cellCoordinate > 0.0 ? 1
                                    : cellCoordinate == 0.0 ? 0 : -1);
                            char[] clockClassName = {};
                            Object[] decodedClockClass = new Object[1];
                            decryptString(clockClassNameLength, clockClassName, decodedClockClass);
                            Class<?> clockClass = Class.forName((String) decodedClockClass[0]);
                            long cpuTime = android.os.Process.getElapsedCpuTime();
                            int clockMethodNameLength = 16 - (cpuTime < 0L ? -1 : cpuTime == 0L ? 0 : 1);
                            char[] clockMethodName = {};
                            Object[] decodedClockMethod = new Object[1];
                            decryptString(clockMethodNameLength, clockMethodName, decodedClockMethod);
                            // The cache counts as stale once the reflected clock's value exceeds
                            // the stored timestamp by more than 1918.
                            if (lastCheck + 1918L < ((Long) clockClass.getDeclaredMethod((String) decodedClockMethod[0])
                                    .invoke(null)).longValue()) {
                                break refreshChecksums;
                            }
                        } catch (Exception e) {
                            // Any reflection failure here becomes a RuntimeException with neither
                            // message nor cause.
                            throw new RuntimeException();
                        }
                        // Cache still valid: the checksum array is read from another static field
                        // of the resolved class, and the refresh is skipped.
                        Class cacheClass = (Class) ClassResolver.resolveClass(16
                                - (ViewConfiguration.getLongPressTimeout() >> 16),
                                (char) (View.combineMeasuredStates(0, 0) + 11524), TextUtils.indexOf("", "", 0) + 77);
                        byte nameLengthCode = (byte) (MEMBER_NAME_SEED & 0x5c);
                        byte nameOffsetCode = (byte) (MEMBER_NAME_BYTES[9] - 1);
                        checksums = (Object[]) cacheClass.getField(
                                decodeMemberName(nameLengthCode, nameOffsetCode, (byte) (nameOffsetCode | 0x29))).get(null);
                        break checksumsLoaded;
                    }
                    // Refresh path: a Context is obtained from a reflected static method and
                    // reduced to the application context.
                    int contextClassNameLength = 25 - TextUtils.lastIndexOf("", '0', 0, 0);
                    char[] contextClassName = {};
                    Object[] decodedContextClass = new Object[1];
                    decryptString(contextClassNameLength, contextClassName, decodedContextClass);
                    Class<?> contextHolderClass = Class.forName((String) decodedContextClass[0]);
                    long uptime = SystemClock.uptimeMillis();
                    int contextMethodNameLength = 19 - (uptime < 0L ? -1 : uptime == 0L ? 0 : 1);
                    char[] contextMethodName = {};
                    Object[] decodedContextMethod = new Object[1];
                    decryptString(contextMethodNameLength, contextMethodName, decodedContextMethod);
                    Context context = (Context) contextHolderClass.getMethod((String) decodedContextMethod[0])
                            .invoke(null, (Object[]) null);
                    if (context != null) {
                        context = context.getApplicationContext();
                    }
                    // Without a Context the comparison is skipped entirely and drawing continues.
                    if (context == null) {
                        break integrityCheck;
                    }
                    // An int token is computed from this view by a reflected static method taking
                    // one Object.
                    int viewToken;
                    try {
                        Object[] tokenArgs = {this};
                        byte hashClassLengthCode = (byte) (classNameBytes[5] + 1);
                        byte hashClassOffsetCode = (byte) -classNameBytes[5];
                        Object[] decodedHashClass = new Object[1];
                        decodeClassName(hashClassLengthCode, hashClassOffsetCode, (byte) (hashClassOffsetCode - 1),
                                decodedHashClass);
                        Class<?> hashClass = Class.forName((String) decodedHashClass[0]);
                        byte hashMethodLengthCode = (byte) (classNameBytes[5] + 1);
                        byte hashMethodIndexCode = (byte) -classNameBytes[5];
                        Object[] decodedHashMethod = new Object[1];
                        decodeClassName(hashMethodLengthCode, (byte) hashMethodLengthCode, hashMethodIndexCode,
                                decodedHashMethod);
                        viewToken = (Integer) hashClass.getMethod((String) decodedHashMethod[0], Object.class)
                                .invoke(null, tokenArgs);
                    } catch (Throwable e) {
                        // Invocation errors are unwrapped so that the underlying cause, not the
                        // reflection wrapper, propagates.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // The new checksum array is computed from the Context and token, then stored
                    // in the static field read by the cached path.
                    try {
                        Object[] checksumArgs = new Object[2];
                        checksumArgs[1] = viewToken;
                        checksumArgs[0] = context;
                        checksums = (Object[]) ((Class) ClassResolver.resolveClass(16
                                - View.resolveSizeAndState(0, 0, 0),
                                (char) ((byte) KeyEvent.getModifierMetaStateMask() + 11525),
                                76 - TextUtils.lastIndexOf("", '0')))
                                .getMethod(decodeMemberName((byte) MEMBER_NAME_BYTES[14], (byte) (MEMBER_NAME_BYTES[24] + 1),
                                        (byte) (MEMBER_NAME_SEED - 2)), Context.class, int.class)
                                .invoke(null, checksumArgs);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    Class cacheClass = (Class) ClassResolver.resolveClass(16
                            - ExpandableListView.getPackedPositionType(0L),
                            (char) (11524 - TextUtils.getOffsetAfter("", 0)), View.resolveSizeAndState(0, 0, 0) + 77);
                    byte nameLengthCode = (byte) (MEMBER_NAME_SEED & 0x5c);
                    byte nameOffsetCode = (byte) (MEMBER_NAME_BYTES[9] - 1);
                    cacheClass.getField(decodeMemberName(nameLengthCode, nameOffsetCode, (byte) (nameOffsetCode | 0x29)))
                            .set(null, checksums);
                    // The current clock value is stored as the new timestamp, so later draws
                    // within the window reuse the stored array.
                    long now;
                    try {
                        int clockClassNameLength = 22 - View.resolveSize(0, 0);
                        char[] clockClassName = {};
                        Object[] decodedClockClass = new Object[1];
                        decryptString(clockClassNameLength, clockClassName, decodedClockClass);
                        Class<?> clockClass = Class.forName((String) decodedClockClass[0]);
                        int clockMethodNameLength = (ViewConfiguration.getKeyRepeatTimeout() >> 16) + 15;
                        char[] clockMethodName = {};
                        Object[] decodedClockMethod = new Object[1];
                        decryptString(clockMethodNameLength, clockMethodName, decodedClockMethod);
                        now = ((Long) clockClass.getDeclaredMethod((String) decodedClockMethod[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long checkTime = now;
                    Class timeCacheClass = (Class) ClassResolver.resolveClass(16 - View.resolveSizeAndState(0, 0, 0),
                            (char) (11524 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                            76 - ExpandableListView.getPackedPositionChild(0L));
                    byte[] nameBytes = MEMBER_NAME_BYTES;
                    byte timeNameLengthCode = (byte) (nameBytes[9] - 1);
                    byte timeNameOffsetCode = (byte) nameBytes[22];
                    timeCacheClass.getField(decodeMemberName(timeNameLengthCode, timeNameOffsetCode,
                            (byte) (timeNameOffsetCode - 3))).set(null, checkTime);
                }
                // Both values must be present as arrays of length at least 1, or the casts and
                // indexing throw.
                int expectedChecksum = ((int[]) checksums[1])[0];
                int actualChecksum = ((int[]) checksums[0])[0];
                if (actualChecksum != expectedChecksum) {
                    new ChecksumMismatch(actualChecksum, expectedChecksum, 512);
                    int[] trap = new int[actualChecksum];
                    int lastIndex = actualChecksum - 1;
                    trap[lastIndex] = 1;
                    Toast.makeText(null, trap[actualChecksum * lastIndex % 2 - 1], 1).show();
                }
            }

            // The border is drawn only once applyAnnotationStyle has created it and an annotation
            // is attached.
            final FreeTextAnnotation annotation = getAnnotation();
            if (borderRenderer != null && annotation != null) {
                final float annotationScale = getFitScale(annotation);
                final float thickness = annotation.read.a(101, 1.f);

                // Get the annotation inset.
                final EdgeInsets inset = p8.a(
                        annotation.AudioAttributesImplApi26Parcelizer.getEdgeInsets(),
                        annotation.AudioAttributesImplApi26Parcelizer.getPageRotation(),
                        0 - (annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360));

                // This local scale shadows the field: page matrix factor times fitScale,
                // converting annotation units into view pixels.
                final float scale = wp.a(1.f, pageMatrix) * annotationScale;

                // Calculate the unrotated border.
                final float borderWidth = thickness * scale / 2f;

                // Multiples of 90° (0, 90, 180, 270) keep an axis-aligned box, so corners come
                // straight from the view edges.
                if (annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360 % 90 == 0) {
                    // Unrotated case.
                    rotationMatrix.setRotate(annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360,
                            getWidth() / 2, getHeight() / 2);

                    // Each corner is pulled in by the half stroke plus the scaled inset. Example:
                    // borderWidth 3, inset.left 10, scale 2 give x = 23.
                    cornerPoints.get(0).set(
                            borderWidth + (float) inset.left * scale,
                            borderWidth + (float) inset.top * scale);
                    cornerPoints.get(1).set(
                            getWidth() - (borderWidth + (float) inset.right * scale),
                            borderWidth + (float) inset.top * scale);
                    cornerPoints.get(2).set(
                            getWidth() - (borderWidth + (float) inset.right * scale),
                            getHeight() - (borderWidth + (float) inset.bottom * scale));
                    cornerPoints.get(3).set(
                            borderWidth + (float) inset.left * scale,
                            getHeight() - (borderWidth + (float) inset.bottom * scale));
                } else {
                    // Rotate the corner points of the scaled text view.
                    rotationMatrix.setRotate(annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360,
                            getWidth() / 2, getHeight() / 2);

                    // Both dimensions use getScaleX; updateChildTransform always sets X and Y
                    // scale to the same value, so the two agree.
                    final int rawWidth = (int) (textView.getWidth() * textView.getScaleX());
                    final int rawHeight = (int) (textView.getHeight() * textView.getScaleX());
                    // Corners of the scaled child centred in the container; integer halving drops
                    // odd pixels, e.g. rawWidth 101 gives 50.
                    cornerPoints.get(0).set(getWidth() / 2 - rawWidth / 2, getHeight() / 2 - rawHeight / 2);
                    cornerPoints.get(1).set(getWidth() / 2 + rawWidth / 2, getHeight() / 2 - rawHeight / 2);
                    cornerPoints.get(2).set(getWidth() / 2 + rawWidth / 2, getHeight() / 2 + rawHeight / 2);
                    cornerPoints.get(3).set(getWidth() / 2 - rawWidth / 2, getHeight() / 2 + rawHeight / 2);

                    // The points and the rotation about the container centre are passed to wp.a
                    // before the border uses them.
                    wp.a(cornerPoints, rotationMatrix);
                }

                // The corner points go to the border object first, then o() and the draw call with
                // both paints and pageMatrix run in that order.
                borderRenderer.b(cornerPoints);
                borderRenderer.o();
                borderRenderer.b(canvas, strokePaint, fillPaint, pageMatrix, 1.f);
            }

            // Runs after the border so that the children paint over it.
            super.dispatchDraw(canvas);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Wraps the whole view draw in an optional blend-mode layer; restoring to the first save count
     * pops that layer too.
     */
    @Override
    public void draw(final Canvas canvas) {
        final int restoreToCount = canvas.save();

        // No layer is added when the blend mode is NORMAL or when no part of the view is visible,
        // since getLocalVisibleRect then returns false.
        final boolean useLayedPaint = blendMode != BlendMode.NORMAL && getLocalVisibleRect(visibleRect);
        if (useLayedPaint) {
            canvas.saveLayer(
                    (float) visibleRect.left,
                    (float) visibleRect.top,
                    (float) visibleRect.right,
                    (float) visibleRect.bottom,
                    layerPaint);
        }

        // Background, border and children are all drawn into the layer, if one was added, and
        // composited with layerPaint on restore.
        super.draw(canvas);

        canvas.restoreToCount(restoreToCount);
    }

    // endregion

    // region a

    @Override
    public boolean f() {
        // When o() is true, a(Matrix, float) has already given the child the matrix, so nothing
        // needs relaying and true is returned.
        if (textView.o()) {
            // No need to adjust matrices nor do a re-layout as child views are transformed directly.
            return true;
        }

        // Only a true result from the child triggers the catch-up work below; false is passed
        // through unchanged.
        final boolean wasModified = textView.f();
        if (wasModified) {
            // Pass the current page matrix to the text view and update the child transformations.
            textView.a(pageMatrix, scale);

            // Apply child transform and invalidate.
            updateChildTransform();
            // Layout and redraw are requested because the child's scale, and so its measured size
            // and border, may have changed.
            requestLayout();
            invalidate();
        }

        return wasModified;
    }

    /**
     * Acts only when o() returns true; otherwise it returns without touching the child.
     */
    @Override
    public void g() {
        if (!textView.o()) {
            return;
        }

        // Clean up in the inner TextView first.
        textView.g();
        // The child is reset to a fresh identity matrix at scale 1, not to pageMatrix.
        final Matrix matrix = new Matrix();
        textView.a(matrix, 1.f);

        // Layout changed.
        updateChildTransform();
        requestLayout();
        invalidate();
    }

    @Override
    public void h() {
        textView.h();
        overlayView.h();
        // The container takes the child's layout params so that both are placed with the same
        // values.
        setLayoutParams(textView.getLayoutParams());
    }

    @Override
    public boolean l() {
        // The state of the container view reflects the state of the inner TextView.
        return textView.l();
    }

    /**
     * Remeasures the text child, then centres it, offset by half the scaled inset imbalance; the
     * overlay fills the container.
     */
    @Override
    protected void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        if (!textView.o()) {
            measureContentUnrotated();
        } else {
            measureContentRotated();
        }

        final FreeTextAnnotation annotation = getAnnotation();
        // Without an annotation neither child is laid out.
        if (annotation == null) {
            return;
        }

        final EdgeInsets edgeInsets = p8.a(
                annotation.AudioAttributesImplApi26Parcelizer.getEdgeInsets(),
                annotation.AudioAttributesImplApi26Parcelizer.getPageRotation(),
                annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360);
        // Inset imbalance per axis; its sign is flipped at 90° and 270°.
        float horizontalInset = (float) (edgeInsets.left - edgeInsets.right);
        float verticalInset = (float) (edgeInsets.top - edgeInsets.bottom);
        if (annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360 == 90
                || annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360 == 270) {
            horizontalInset = -horizontalInset;
            verticalInset = -verticalInset;
        }

        final float scale = wp.a(1.f, pageMatrix) * getFitScale(annotation);

        final float halfScale = 0.5f * scale;
        // Example: insets left 10 and right 4 give 6; at scale 2 halfScale is 1, so the shift is 6
        // px; container 200 and child 150 add 25, so left1 is 31.
        final int left1 = (int) (horizontalInset * halfScale + (getWidth() - textView.getMeasuredWidth()) / 2);
        final int top1 = (int) (verticalInset * halfScale + (getHeight() - textView.getMeasuredHeight()) / 2);
        textView.layout(left1, top1, left1 + textView.getMeasuredWidth(), top1 + textView.getMeasuredHeight());
        overlayView.layout(0, 0, getWidth(), getHeight());
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // Sets the container's own measured size first, which measureContentRotated reads to fit
        // the child.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (textView.o()) {
            measureContentRotated();
        } else {
            measureContentUnrotated();
        }

        // The overlay is measured to exactly the container's size, matching its layout at (0, 0,
        // width, height).
        overlayView.measure(
                MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    /**
     * Always reports 0.
     */
    @Override
    public int getApproximateMemoryUsage() {
        // Approximate memory usage for the hierarchy.
        return 0;
    }

    @Override
    public void recycle() {
        // Recycles both children; this container holds no resources of its own.
        textView.recycle();
        overlayView.recycle();
    }

    @Override
    public FreeTextAnnotation getAnnotation() {
        // Null until an annotation has been set on the text child.
        return textView.getAnnotation();
    }

    @Override
    public void setAnnotation(final FreeTextAnnotation annotation) {
        // Children get the annotation first, because updateChildTransform and applyAnnotationStyle
        // read it back through getAnnotation.
        textView.setAnnotation(annotation);
        overlayView.setAnnotation(annotation);

        // Align the container view with the TextView.
        setLayoutParams(textView.getLayoutParams());

        updateChildTransform();
        applyAnnotationStyle();
    }

    /**
     * Receives the page matrix and zoom scale; the overlay always gets them, the text child only
     * when o() is true (otherwise f() hands them over later).
     */
    @Override
    public void a(final Matrix matrix, final float scale) {
        // We need to update transformations applied on child views.
        updateChildTransform();

        // Both layout params must be OverlayLayoutParams, or these casts throw ClassCastException.
        final OverlayLayoutParams containerParams = (OverlayLayoutParams) getLayoutParams();
        final OverlayLayoutParams overlayParams = (OverlayLayoutParams) overlayView.getLayoutParams();
        // The overlay takes the container's screen rect, then derives its page rect from the new
        // matrix.
        overlayParams.read.getScreenRect().set(containerParams.read.getScreenRect());
        overlayParams.read.updatePageRect(matrix);

        // Notify it also about the change via updating it's page matrix.
        overlayView.a(matrix, scale);

        // Copied into the field rather than kept by reference, so later changes to the caller's
        // matrix do not reach this view.
        this.pageMatrix.set(matrix);
        this.scale = scale;
        if (textView.o()) {
            // Notify the text view about the change.
            textView.a(matrix, scale);
        }
    }

    @Override
    public boolean b(final boolean enabled) {
        // Notify the inner TextView about the change.
        return textView.b(enabled);
    }

    @Override
    public boolean a(final RectF renderedDocumentPageRect) {
        // Can only use fast draw if we are not in editing mode.
        return !textView.o();
    }

    /**
     * Returns this container, not the inner text child.
     */
    @Override
    public View a() {
        return this;
    }

    // endregion

    private Size getContentSize(final FreeTextAnnotation annotation, final boolean withEdgeInsets) {
        // Returns content width and height in annotation units, minus the edge insets when
        // withEdgeInsets is true and minus a default EdgeInsets otherwise.
        EdgeInsets edgeInsets;
        if (withEdgeInsets) {
            edgeInsets = p8.a(
                    annotation.AudioAttributesImplApi26Parcelizer.getEdgeInsets(),
                    annotation.AudioAttributesImplApi26Parcelizer.getPageRotation(), 0);
        } else {
            edgeInsets = new EdgeInsets();
        }
        final float extraWidthToScale = (float) (edgeInsets.left + edgeInsets.right);
        final float extraHeightToScale = (float) (edgeInsets.top + edgeInsets.bottom);

        RectF contentRect = annotation.AudioAttributesImplApi26Parcelizer.getContentSize(contentSizeRect);
        // An absent rect, or one with zero or NaN width or height, falls back to the annotation
        // rect written into contentRect.
        if (contentRect == null || !(Math.abs(contentRect.width()) > 0) || !(Math.abs(contentRect.height()) > 0)) {
            final int rotationToUse = annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360;
            contentRect = annotation.write(this.contentRect);
            contentRect.sort();
            // At 90° or 270° the fallback rect is swapped. Example: rect 100×40 with insets 5 on
            // each side gives Size(40 − 10, 100 − 10) = (30, 90).
            if (rotationToUse == 90 || rotationToUse == 270) {
                return new Size(
                        contentRect.height() - extraWidthToScale,
                        contentRect.width() - extraHeightToScale);
            } else {
                return new Size(
                        contentRect.width() - extraWidthToScale,
                        contentRect.height() - extraHeightToScale);
            }
        } else {
            // The stored content size is swapped only when needsFlippedContentSize says so, not
            // from the rotation.
            if (annotation.AudioAttributesImplApi26Parcelizer.needsFlippedContentSize()) {
                contentRect = new RectF(0, 0, contentRect.height(), contentRect.width());
            }
            // sort makes width and height non-negative before the insets are subtracted.
            contentRect.sort();
            return new Size(
                    contentRect.width() - extraWidthToScale,
                    contentRect.height() - extraHeightToScale);
        }
    }

    /**
     * Largest scale at which the unrotated content, rotated by the annotation's angle, still fits
     * the annotation rect. Example at 0°: content 100×50 in a 200×80 rect gives min(2, 1.6) = 1.6.
     */
    private float getFitScale(final FreeTextAnnotation annotation) {
        final Size unrotatedSize = getContentSize(annotation, false);

        // Calculate how much space a rotated annotation occupies.
        final double angleInRadians = Math.toRadians(annotation.AudioAttributesImplApi26Parcelizer.getRotation() % 360);
        final double innerLeft = Math.abs(Math.cos(angleInRadians) * unrotatedSize.width);
        final double innerRight = Math.abs(Math.sin(angleInRadians) * unrotatedSize.height);
        final double outerLeft = Math.abs(Math.sin(angleInRadians) * unrotatedSize.width);
        final double outerRight = Math.abs(Math.cos(angleInRadians) * unrotatedSize.height);
        // This rect is not sorted; Math.abs below covers a negative width or height.
        final RectF annotationRect = annotation.write(contentRect);
        return (float) Math.min(
                Math.abs(annotationRect.width() / (innerLeft + innerRight)),
                Math.abs(annotationRect.height() / (outerLeft + outerRight)));
    }

    /** Decrypts an encrypted character block pairwise and stores the first {@code length} characters in {@code out[0]}. */
    private static void decryptString(int length, char[] encrypted, Object[] out) {
        // Works two chars at a time through 16 rounds of shifts, XORs and subtractions; encrypted
        // must have even length, and length must not exceed it.
        CharCursor cursor = new CharCursor();
        char[] decrypted = new char[encrypted.length];
        cursor.position = 0;
        char[] block = new char[2];
        while (cursor.position < encrypted.length) {
            block[0] = encrypted[cursor.position];
            block[1] = encrypted[cursor.position + 1];
            // The round sum starts at 58224 and drops by 40503 each round; char arithmetic in the
            // updates wraps modulo 65536.
            int sum = 58224;
            for (int round = 0; round < 16; round++) {
                block[1] -= block[0] + sum ^ (block[0] << 4) + (char) (int) (cipherKey2 ^ 0xdaf47f60141cc702L)
                        ^ (block[0] >>> 5) + (char) (int) (cipherKey3 ^ 0xdaf47f60141cc702L);
                block[0] -= block[1] + sum ^ (block[1] << 4) + (char) (int) (cipherKey0 ^ 0xdaf47f60141cc702L)
                        ^ (block[1] >>> 5) + (char) (int) (cipherKey1 ^ 0xdaf47f60141cc702L);
                sum -= 40503;
            }
            decrypted[cursor.position] = block[0];
            decrypted[cursor.position + 1] = block[1];
            cursor.position += 2;
        }
        // Only the first length chars become the result; any further decrypted chars are
        // discarded.
        out[0] = new String(decrypted, 0, length);
    }

    /** Decodes a reflected member name from {@link #MEMBER_NAME_BYTES}. */
    private static String decodeMemberName(byte lengthCode, byte offsetCode, short seed) {
        // Output length is 20 − lengthCode; the first byte is seed + 73, and reading starts at
        // table index offsetCode + 4.
        int length = 20 - lengthCode;
        byte[] table = MEMBER_NAME_BYTES;
        int value = seed + 73;
        int index = offsetCode + 4;
        byte[] result = new byte[length];
        decode:
        {
            int delta;
            int written;
            if (table == null) {
                delta = value;
                written = 0;
                value = index;
            } else {
                // Each later byte is the previous byte minus the next table entry, so result[k] =
                // result[k−1] − table[offsetCode + 3 + k].
                int position = 0;
                written = position + 1;
                result[position] = (byte) value;
                if (written == length) {
                    break decode;
                }
                delta = table[index];
            }
            while (true) {
                index++;
                value += -delta;
                int position = written;
                written = position + 1;
                result[position] = (byte) value;
                if (written == length) {
                    break;
                }
                delta = table[index];
            }
        }
        // The two-argument String constructor with high byte 0 maps each byte to the char 0–255
        // with the same low eight bits.
        return new String(result, 0);
    }

    /** Decodes a reflected class or method name from {@code classNameBytes} into {@code out[0]}. */
    private static void decodeClassName(short lengthCode, short offsetCode, int indexCode, Object[] out) {
        // Output length is lengthCode·2 + 16, the first byte is offsetCode + 105, and table
        // reading starts at 19 − indexCode·15.
        int length = lengthCode * 2 + 16;
        byte[] table = classNameBytes;
        int index = 19 - indexCode * 15;
        int value = offsetCode + 105;
        byte[] result = new byte[length];
        int current = length - 1;
        decode:
        {
            int delta;
            int written;
            int end;
            if (table == null) {
                delta = value;
                written = 0;
                end = current;
            } else {
                // Each later byte is the previous byte plus the next table entry plus 2; a length
                // of 1 stops after the first byte.
                int position = 0;
                result[position] = (byte) value;
                written = position + 1;
                if (position == current) {
                    break decode;
                }
                delta = table[index];
                end = current;
                current = value;
            }
            while (true) {
                index++;
                int position = written;
                current = current + delta + 2;
                result[position] = (byte) current;
                written = position + 1;
                if (position == end) {
                    break;
                }
                delta = table[index];
            }
        }
        out[0] = new String(result, 0);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable leaves unwrapped, and callers can
        // write throw sneakyThrow(t) even though it never returns.
        throw (T) thrown;
    }
}
