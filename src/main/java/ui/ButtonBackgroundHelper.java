/*
 * Builds and maintains the layered background of a MaterialButton: a transparent surface-stroke
 * layer below, a tinted fill layer with the button's stroke above, and a ripple mask, all inset by
 * the four inset fields. createBackground assembles the stack and keeps it in backgroundLayers,
 * and getShapedDrawable, getShapeHolder, updateStroke and updateShapeAppearance read layers back
 * from that field, so until createBackground has run they return null or change nothing. The
 * layout depends on rippleSupported: on API 21+ a RippleDrawable wraps an InsetDrawable of a
 * two-layer stack, below 21 a three-layer stack with the mask on top is itself wrapped in an
 * InsetDrawable. setVerticalInsets changes the top and bottom insets, rebuilds the background
 * unless it was overwritten, and shifts padding to match. Before handing out a layer,
 * getShapedDrawable runs a reflective check whose result is cached in static fields of other
 * classes, and it throws when two values in that result differ.
 */
package ui;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

public final class ButtonBackgroundHelper {

    private static long decodeKey;
    public static final byte[] cipherBytes = {};
    public static final int cipherSeed, cipherOffset;
    private static byte[] LiveStreamFlags;
    /**
     * Set once in the static block to whether the device runs API 21 or higher; it picks both how
     * createBackground nests the layers and how the getters unwrap them.
     */
    public static final boolean rippleSupported;

    public int extraSize;
    public int insetBottom;
    public boolean extraOption;
    public int insetLeft;
    public int elevation;
    public Drawable maskDrawable;
    public int insetTop;
    public int insetRight;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;
    public ColorStateList backgroundTint;
    /**
     * Holds the RippleDrawable (a LayerDrawable subclass) on API 21+, or the bare three-layer
     * stack below 21, never the outer InsetDrawable, so the getters can index layers directly.
     */
    private LayerDrawable backgroundLayers;
    public PorterDuff.Mode backgroundTintMode;
    /**
     * When true the surface layer's stroke takes the color ThemeColors.Resolver returns for the
     * button; when false that stroke color is 0, fully transparent.
     */
    boolean surfaceStrokeEnabled = false;
    /**
     * When true, setVerticalInsets updates the inset fields and padding but leaves the current
     * background in place.
     */
    public boolean backgroundOverwritten = false;
    public boolean extraState = false;

    public final MaterialButton materialButton;
    public ShapeModel shapeModel;

    static {
        cipherSeed = 129;
        LiveStreamFlags = new byte[]{};
        cipherOffset = 210;
        // decodeKey must be set here, before any decodeString call, because every decode XORs with
        // it.
        initKey();
        rippleSupported = Build.VERSION.SDK_INT >= 21;
    }

    public ButtonBackgroundHelper(MaterialButton button, ShapeModel shapeAppearanceModel) {
        this.materialButton = button;
        this.shapeModel = shapeAppearanceModel;
    }

    public final Drawable createBackground() {
        // Upper layer: the fill, tinted with backgroundTint and stroked with the button's own
        // stroke width and color.
        ShapedDrawable innerMaterialShapeDrawable1 = new ShapedDrawable(this.shapeModel);
        innerMaterialShapeDrawable1.initContext(materialButton.getContext());
        DrawableHelper.setTintList(innerMaterialShapeDrawable1, this.backgroundTint);
        // The tint mode is applied only when one was set, so a null mode leaves the drawable's
        // default.
        if (this.backgroundTintMode != null) {
            DrawableHelper.setTintMode(innerMaterialShapeDrawable1, this.backgroundTintMode);
        }
        float strokeWidth = this.strokeWidth;
        ColorStateList strokeColor = this.strokeColor;
        innerMaterialShapeDrawable1.shapeState.strokeWidth = strokeWidth;
        innerMaterialShapeDrawable1.invalidateSelf();
        // The colors are compared by reference, so only a different ColorStateList instance is
        // stored and followed by onStateChange with the drawable's current state.
        if (innerMaterialShapeDrawable1.shapeState.strokeColor != strokeColor) {
            innerMaterialShapeDrawable1.shapeState.strokeColor = strokeColor;
            innerMaterialShapeDrawable1.onStateChange(innerMaterialShapeDrawable1.getState());
        }

        dispatchSurfaceStroke:
        {
        }
        // Lower layer: same shape, tinted 0 so its fill is transparent, carrying a stroke of the
        // same width as the fill layer.
        ShapedDrawable innerMaterialShapeDrawable2 = new ShapedDrawable(this.shapeModel);

        innerMaterialShapeDrawable2.setTint(0);

        float surfaceStrokeWidth = this.strokeWidth;
        int surfaceColor;
        if (this.surfaceStrokeEnabled) {
            View view = materialButton;
            surfaceColor = ThemeColors.Resolver.getColor(view.getContext(), 2130968833, view.getClass().getCanonicalName());
        } else {
            surfaceColor = 0;
        }
        innerMaterialShapeDrawable2.shapeState.strokeWidth = surfaceStrokeWidth;
        innerMaterialShapeDrawable2.invalidateSelf();
        ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
        if (innerMaterialShapeDrawable2.shapeState.strokeColor != surfaceStrokeColor) {
            innerMaterialShapeDrawable2.shapeState.strokeColor = surfaceStrokeColor;
            innerMaterialShapeDrawable2.onStateChange(innerMaterialShapeDrawable2.getState());
        }
        // On API 21+ the mask is a shaped drawable tinted -1 (opaque white), so ripples stay
        // inside the shape; the content keeps the surface layer at index 0 and the fill at index
        // 1, which getShapedDrawable relies on.
        if (rippleSupported) {
            DrawableHelper.setTint(maskDrawable = new ShapedDrawable(this.shapeModel), -1);
            RippleDrawable rippleDrawable = new RippleDrawable(RippleColors.Compat.sanitize(rippleColor), new InsetDrawable(new LayerDrawable(new Drawable[]{innerMaterialShapeDrawable2, innerMaterialShapeDrawable1}), insetLeft, insetTop, insetRight, insetBottom), maskDrawable);
            backgroundLayers = rippleDrawable;
            return rippleDrawable;
        }

        // Below API 21 the mask is a RippleShapeDrawable tinted with the ripple color and drawn as
        // a third layer on top; the insets wrap the whole stack instead of sitting inside the
        // ripple.
        DrawableHelper.setTintList(maskDrawable = new RippleShapeDrawable(this.shapeModel), RippleColors.Compat.sanitize(rippleColor));

        backgroundLayers = new LayerDrawable(new Drawable[]{innerMaterialShapeDrawable2, innerMaterialShapeDrawable1, maskDrawable});
        return new InsetDrawable(backgroundLayers, insetLeft, insetTop, insetRight, insetBottom);
    }

    /**
     * Re-applies the current stroke width and color to the existing layers without rebuilding the
     * background. surfaceColor starts at 0, so with surfaceStrokeEnabled false the surface stroke
     * becomes transparent. The surface layer is only updated when the fill layer was found.
     */
    public final void updateStroke() {
        int surfaceColor = 0;
        ShapedDrawable innerMaterialShapeDrawable1 = getShapedDrawable(false);
        ShapedDrawable innerMaterialShapeDrawable2 = getShapedDrawable(true);

        if (innerMaterialShapeDrawable1 != null) {
            float strokeWidth = this.strokeWidth;
            ColorStateList strokeColor = this.strokeColor;
            innerMaterialShapeDrawable1.shapeState.strokeWidth = strokeWidth;
            innerMaterialShapeDrawable1.invalidateSelf();
            if (innerMaterialShapeDrawable1.shapeState.strokeColor != strokeColor) {
                innerMaterialShapeDrawable1.shapeState.strokeColor = strokeColor;
                innerMaterialShapeDrawable1.onStateChange(innerMaterialShapeDrawable1.getState());
            }
            if (innerMaterialShapeDrawable2 != null) {
                float surfaceStrokeWidth = this.strokeWidth;
                if (this.surfaceStrokeEnabled) {
                    View view = materialButton;
                    surfaceColor = ThemeColors.Resolver.getColor(view.getContext(), 2130968833, view.getClass().getCanonicalName());
                }
                innerMaterialShapeDrawable2.shapeState.strokeWidth = surfaceStrokeWidth;
                innerMaterialShapeDrawable2.invalidateSelf();
                ColorStateList surfaceStrokeColor = ColorStateList.valueOf(surfaceColor);
                if (innerMaterialShapeDrawable2.shapeState.strokeColor != surfaceStrokeColor) {
                    innerMaterialShapeDrawable2.shapeState.strokeColor = surfaceStrokeColor;
                    innerMaterialShapeDrawable2.onStateChange(innerMaterialShapeDrawable2.getState());
                }
            }
        }
    }

    /**
     * Pushes a new shape model into the fill layer, the surface layer and the mask of the current
     * background; the shapeModel field is not assigned, so a later createBackground builds from
     * whatever that field holds. Each getShapedDrawable call here runs its check again.
     */
    public final void updateShapeAppearance(ShapeModel shapeAppearanceModel) {
        if (getShapedDrawable(false) != null) {
            getShapedDrawable(false).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getShapedDrawable(true) != null) {
            getShapedDrawable(true).setShapeAppearanceModel(shapeAppearanceModel);
        }

        if (getShapeHolder() != null) {
            getShapeHolder().setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    /**
     * Returns the fill layer when surfaceLayer is false (index 1) and the surface-stroke layer
     * when true (index 0), or null when no background has been built.
     */
    public final ShapedDrawable getShapedDrawable(boolean surfaceLayer) {
        try {
            // Integrity check: refreshes or reuses a cached check result and fails if it does not match
            Object[] checkResult;
            // checkResult comes either from a cached static field or from a fresh computation, and
            // the block leaves with it set either way.
            checked:
            {
                refresh:
                {
                    try {
                        Class holder = (Class) ClassRegistry.get(TextUtils.indexOf("", "") + 16,
                                (char) (11524 - View.MeasureSpec.getMode(0)),
                                77 - (ViewConfiguration.getScrollBarSize() >> 8));
                        byte seed = (byte) (cipherBytes[32] - 1);
                        long storedValue = holder.getField(decodeName(seed, (byte) (seed | 0x1a), (byte) -cipherBytes[48])).getLong(null);
                        // A stored value of -1 forces a fresh computation.
                        if (storedValue == -1L) {
                            break refresh;
                        }
                        float complexToFloat = TypedValue.complexToFloat(0);
                        int classLength = (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1) + 1;
                        char[] encodedClass = {};
                        Object[] classResult = new Object[1];
                        decodeString(classLength, encodedClass, classResult);
                        Class<?> sourceClass = Class.forName((String) classResult[0]);
                        int methodLength = 1 - KeyEvent.getDeadChar(0, 0);
                        char[] encodedMethod = {};
                        Object[] methodResult = new Object[1];
                        decodeString(methodLength, encodedMethod, methodResult);
                        // The cache is reused while the current value is at most 1949 above the
                        // stored one: stored 10000 with current 11000 gives 11949 not below 11000,
                        // so cached; current 12000 exceeds 11949, so it recomputes.
                        if (storedValue + 1949L < ((Long) sourceClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue()) {
                            break refresh;
                        }
                    } catch (Exception e) {
                        // Any reflection failure while reading the cached state becomes a bare
                        // RuntimeException.
                        throw new RuntimeException();
                    }
                    long elapsedCpuTime = android.os.Process.getElapsedCpuTime();
                    Class holder = (Class) ClassRegistry.get(17
                                    - (elapsedCpuTime < 0L ? -1 : elapsedCpuTime == 0L ? 0 : 1),
                            (char) (TextUtils.lastIndexOf("", '0') + 11525),
                            ExpandableListView.getPackedPositionGroup(0L) + 77);
                    byte[] bytes = cipherBytes;
                    checkResult = (Object[]) holder.getField(decodeName((byte) 49, (byte) (bytes[32] - 1), (byte) -bytes[13])).get(null);
                    break checked;
                }
                // Fresh path: a reflected static method is called with this helper and returns an
                // int, which a second reflected method turns into the new result array.
                int token;
                try {
                    Object[] args = {this};
                    byte seed = (byte) (LiveStreamFlags[5] - 1);
                    byte seedCopy = (byte) seed;
                    Object[] classResult = new Object[1];
                    decodeClassName(seed, seedCopy, (byte) seedCopy, classResult);
                    Class<?> checkClass = Class.forName((String) classResult[0]);
                    byte nameSeed = (byte) LiveStreamFlags[5];
                    byte nameSeedCopy = (byte) LiveStreamFlags[5];
                    Object[] methodResult = new Object[1];
                    decodeClassName(nameSeed, (byte) (nameSeed - 1), nameSeedCopy, methodResult);
                    token = (Integer) checkClass.getMethod((String) methodResult[0], Object.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflective invocation wraps failures in InvocationTargetException, so the
                    // cause is rethrown when present to surface the real exception.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                try {
                    Object[] args = {token};
                    checkResult = (Object[]) ((Class) ClassRegistry.get(KeyEvent.normalizeMetaState(0) + 16,
                            (char) (11523 - MotionEvent.axisFromString("")), View.getDefaultSize(0, 0) + 77))
                            .getMethod(decodeName((byte) -cipherBytes[18], (byte) cipherBytes[26], (byte) (cipherBytes[32] - 1)), int.class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                Class holder = (Class) ClassRegistry.get(15
                                - ExpandableListView.getPackedPositionChild(0L),
                        (char) (11524 - (ViewConfiguration.getMaximumFlingVelocity() >> 16)),
                        77 - (ViewConfiguration.getDoubleTapTimeout() >> 16));
                byte[] bytes = cipherBytes;
                // The new result is stored for later calls, and the current value is then read
                // again and stored so the freshness test above starts from now.
                holder.getField(decodeName((byte) 49, (byte) (bytes[32] - 1), (byte) -bytes[13])).set(null, checkResult);
                long currentValue;
                try {
                    int classLength = 1 - (ViewConfiguration.getScrollDefaultDelay() >> 16);
                    char[] encodedClass = {};
                    Object[] classResult = new Object[1];
                    decodeString(classLength, encodedClass, classResult);
                    Class<?> sourceClass = Class.forName((String) classResult[0]);
                    int methodLength = (ViewConfiguration.getWindowTouchSlop() >> 8) + 1;
                    char[] encodedMethod = {};
                    Object[] methodResult = new Object[1];
                    decodeString(methodLength, encodedMethod, methodResult);
                    currentValue = ((Long) sourceClass.getDeclaredMethod((String) methodResult[0]).invoke(null)).longValue();
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long boxedValue = currentValue;
                Class valueHolder = (Class) ClassRegistry.get(16 - TextUtils.getCapsMode("", 0, 0),
                        (char) ((ViewConfiguration.getPressedStateDuration() >> 16) + 11524),
                        77 - (android.os.Process.getThreadPriority(0) + 20 >> 6));
                byte[] valueBytes = cipherBytes;
                byte seed = (byte) (valueBytes[32] - 1);
                valueHolder.getField(decodeName(seed, (byte) (seed | 0x1a), (byte) -valueBytes[48])).set(null, boxedValue);
            }
            // Element 0 and element 1 of the result are int arrays; their first entries must
            // match, otherwise a RuntimeException carrying the actual value is thrown.
            int expected = ((int[]) checkResult[1])[0];
            int actual = ((int[]) checkResult[0])[0];
            if (actual != expected) {
                new ArrayList<>().add((String) checkResult[2]);
                throw new RuntimeException(String.valueOf(actual));
            }

            LayerDrawable layerDrawable = this.backgroundLayers;
            if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 0) {
                return null;
            }

            if (rippleSupported) {
                // On API 21+ layer 0 of the RippleDrawable is the InsetDrawable, whose inner
                // LayerDrawable holds the two shaped layers.
                return (ShapedDrawable) ((LayerDrawable) ((InsetDrawable) this.backgroundLayers.getDrawable(0)).getDrawable()).getDrawable(!surfaceLayer ? 1 : 0);
            }
            return (ShapedDrawable) this.backgroundLayers.getDrawable(!surfaceLayer ? 1 : 0);
        } catch (Throwable thrown) {
            // Every throwable, checked ones included, leaves the method unchanged through
            // sneakyThrow.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns the mask layer. On API 21+ the RippleDrawable has two layers (content, mask), so
     * index 1 is taken; below 21 the stack has three (surface, fill, mask), so index 2. Fewer than
     * two layers, or none built, gives null.
     */
    private ShapeHolder getShapeHolder() {
        LayerDrawable layerDrawable = this.backgroundLayers;
        if (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1) {
            return null;
        }

        if (this.backgroundLayers.getNumberOfLayers() > 2) {
            return (ShapeHolder) this.backgroundLayers.getDrawable(2);
        }
        return (ShapeHolder) this.backgroundLayers.getDrawable(1);
    }

    /**
     * Padding is read before the background is replaced so the old values survive the rebuild.
     */
    public final void setVerticalInsets(int top, int bottom) {
        int paddingStart = ViewPaddingHelper.getPaddingStart(this.materialButton);
        int paddingTop = this.materialButton.getPaddingTop();
        int paddingEnd = ViewPaddingHelper.getPaddingEnd(this.materialButton);
        int paddingBottom = this.materialButton.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = bottom;
        this.insetTop = top;
        if (!this.backgroundOverwritten) {
            // The rebuilt background holds a new fill drawable, so the stored elevation has to be
            // set on it again.
            this.materialButton.read(createBackground());
            ShapedDrawable innerMaterialShapeDrawable1 = getShapedDrawable(false);
            if (innerMaterialShapeDrawable1 != null) {
                innerMaterialShapeDrawable1.setElevation(this.elevation);
            }
        }
        // Padding moves by the change in inset: paddingTop 12 with insetTop going from 6 to 10
        // becomes 16, keeping content at the same distance from the visible edge.
        ViewPaddingHelper.setPaddingRelative(materialButton, paddingStart, paddingTop + top - oldInsetTop, paddingEnd, paddingBottom + bottom - oldInsetBottom);
    }

    /**
     * Called from the static block; decodeString XORs every character with a mask derived from
     * this key.
     */
    static void initKey() {
        decodeKey = -2665957499298810869L;
    }

    // Decodes an obfuscated string into result[0]
    public static void decodeString(int length, char[] encoded, Object[] result) {
        // DecoderState.prepare builds the working array; characters from index 4 on are XORed with
        // one of the first four characters (index % 4) and with their offset from 4 times the
        // derived key, and the first four characters are left out of the result. At index 6 the
        // mask uses character 2 and offset 2.
        DecoderState state = new DecoderState();
        char[] decoded = DecoderState.prepare(decodeKey ^ 0xa89bea183916a0c0L, encoded, length);
        state.index = 4;
        while (state.index < decoded.length) {
            state.offset = state.index - 4;
            decoded[state.index] = (char) (int) (decoded[state.index]
                    ^ decoded[state.index % 4]
                    ^ state.offset * (decodeKey ^ 0xa89bea183916a0c0L));
            state.index++;
        }

        result[0] = new String(decoded, 4, decoded.length - 4);
    }

    // Decodes a member name from cipherBytes
    private static String decodeName(int offsetSeed, short lengthSeed, int valueSeed) {
        // The first output byte is valueSeed * 2 + 73; each following byte is the previous one
        // minus cipherBytes[index] minus 16, with index starting at 53 - offsetSeed and rising by
        // one per byte, for 31 - lengthSeed bytes in all.
        final byte[] cipherBytes2 = cipherBytes;
        int index = 52 - offsetSeed;
        final int length = 31 - lengthSeed;
        int value = valueSeed * 2 + 73;
        final byte[] dst = new byte[length];
        final int last = length - 1;
        int position;
        if (cipherBytes2 == null) {
            position = 0;
            value = last + -value - 16;
        } else {
            position = 0;
        }
        while (true) {
            index++;
            dst[position] = (byte) value;
            if (position == last) {
                // The String(byte[], int) constructor uses its second argument as the high byte of
                // every char, so 0 keeps each char in the 0 to 255 range.
                return new String(dst, 0);
            }
            position++;
            value = value + -cipherBytes2[index] - 16;
        }
    }

    // Decodes a class or method name from LiveStreamFlags into result[0]
    private static void decodeClassName(int base, byte lengthSeed, byte indexSeed, Object[] result) {
        // The output has lengthSeed * 3 + 16 bytes: the first is 106 - base, and each next one is
        // the previous minus LiveStreamFlags[index] plus 2, with index starting at 19 - indexSeed
        // * 15.
        int value = 106 - base;
        final byte[] source = LiveStreamFlags;
        int index = 19 - indexSeed * 15;
        final int length = lengthSeed * 3 + 16;
        final byte[] dst = new byte[length];
        int position;
        if (source == null) {
            value = value - index + 2;
            index++;
            position = 0;
        } else {
            position = 0;
        }
        while (true) {
            dst[position] = (byte) value;
            if (++position == length) {
                result[0] = new String(dst, 0);
                return;
            }
            value = value - source[index] + 2;
            index++;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable is thrown as it is; the RuntimeException
        // return type only lets callers write throw sneakyThrow(...) as a statement that ends the
        // method.
        throw (T) thrown;
    }
}
