/*
 * A RecyclerView adapter that shows one thumbnail per document page. The constructor takes layout,
 * rotation, dual-page, reading-direction and binding settings from the configuration and the
 * document, then copies the style into the shared paints through refreshStyle. onCreateViewHolder
 * builds a fixed-size FrameLayout holding one ImageView. onBindViewHolder sets per-position
 * margins, shows a placeholder drawable and starts an Rx chain: the page is rendered,
 * ThumbnailMapper draws borders onto a second bitmap, a fade-in mapper wraps it, and the result is
 * delivered on the main thread to ThumbnailResultHandler. Each holder keeps its current
 * subscription, and a click reports the page index stored in the image's tag to the listener.
 */
package app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.internal.am;
import com.pspdfkit.internal.em;
import com.pspdfkit.internal.ge;
import com.pspdfkit.internal.km;
import com.pspdfkit.internal.l6;
import com.pspdfkit.internal.la;
import com.pspdfkit.internal.ld;
import com.pspdfkit.internal.n8;
import com.pspdfkit.internal.p5;
import com.pspdfkit.internal.t;
import com.pspdfkit.internal.ti;
import com.pspdfkit.internal.uf;
import com.pspdfkit.utils.PdfLog;
import com.pspdfkit.utils.Size;
import com.prirero.holcim19.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.operators.single.SingleObserveOn;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class ThumbnailGridAdapter extends RecyclerView.Adapter {
    /**
     * Table that decodeName walks byte by byte; collectPageItems also reads single entries from it
     * to use as decodeName keys.
     */
    public static final byte[] NAME_BYTES = {};
    public static final int DECODE_FACTOR;
    /**
     * Masked characters; decodeString XORs every entry before slicing out the part it needs.
     */
    private static char[] encodedChars;

    static {
        DECODE_FACTOR = 17;
        encodedChars = new char[]{};
    }

    private final Context context;
    private final ArrayList<AnnotationType> annotationTypes;
    private final Paint borderPaint;
    private final Paint highlightPaint;
    private final Paint fillPaint;
    private final OnPageClickListener listener;
    private final InternalProxy pageLayout;
    private final int pageSpacing;
    private final int rotation;
    private final boolean rotationEnabled;
    private final int borderWidth;
    /**
     * Border stroke width divided by thumbnail area, set in refreshStyle; ThumbnailMapper
     * multiplies it by the rendered bitmap's area to get back a width in pixels.
     */
    private float pageStrokeScale;
    private float cornerRadiusScale;
    private int thumbnailWidth;
    private int thumbnailHeight;
    /**
     * Highlight stroke width divided by thumbnail area; for example a 4px stroke and a 100x150
     * thumbnail give 4/15000, and a 100x150 render turns that back into 4px.
     */
    private float highlightStrokeScale;
    public final boolean dualPage;
    public final boolean reversed;
    public final km style;
    /**
     * Copied into every render request built in onBindViewHolder, so a change affects only pages
     * bound afterwards.
     */
    public boolean renderFlag = false;
    public final ld document;
    /**
     * True when the document's page binding is RIGHT_EDGE; passed to ge.a and to ThumbnailMapper
     * when choosing gravity and which side to trim.
     */
    final boolean rightEdge;
    /**
     * Each loader's items for a page are appended to that page's render request, in list order, by
     * collectPageItems.
     */
    public final List<BatchRequestLoader> batchLoaders = new ArrayList<>();
    /**
     * Compared against positions by isSelectedPage; the constructor uses 0 when no page is given.
     */
    public int selectedPage;

    public ThumbnailGridAdapter(Context context, ld internalDocument, int pageSpacing, Paint borderPaint, Paint highlightPaint, PdfConfiguration pdfConfiguration, OnPageClickListener onPageClickListener, km style, Integer selectedPage) {
        this.context = context;
        this.document = internalDocument;
        this.pageSpacing = pageSpacing;
        // Rotation and the rotation flag are read once from this layout object, and the same
        // object is passed into every render request.
        this.pageLayout = p5.c(pdfConfiguration, internalDocument);
        this.rotation = this.pageLayout.rotation;
        this.rotationEnabled = this.pageLayout.rotationEnabled;
        this.annotationTypes = new ArrayList<>(pdfConfiguration.MediaDescriptionCompat());
        this.borderPaint = borderPaint;
        this.highlightPaint = highlightPaint;
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setFilterBitmap(true);
        this.listener = onPageClickListener;
        // Stroke width truncated to an int; onCreateViewHolder adds it on each side of the
        // thumbnail size.
        this.borderWidth = (int) highlightPaint.getStrokeWidth();
        this.dualPage = l6.a(context, internalDocument, pdfConfiguration);
        this.reversed = pdfConfiguration.getLastCustomNonConfigurationInstance();
        // A null style is replaced by a new km built from the context, so style is never null
        // afterwards.
        this.style = style == null ? new km(context) : style;
        this.selectedPage = selectedPage != null ? selectedPage.intValue() : 0;
        this.rightEdge = internalDocument.getPageBinding() == PageBinding.RIGHT_EDGE;
        // Must come last, because it reads style and both paints, which are assigned above.
        refreshStyle();
    }

    /**
     * Returns the extra items attached to a page's render request. The labelled block first reads
     * two int arrays through reflection. When no context is available it skips that step. Then
     * every batch loader is asked for page i, and non-empty results are joined in loader order.
     * With a null document the list is empty. Any throwable, checked ones included, leaves
     * unchanged through sneakyThrow.
     */
    private List<PageRenderItem> collectPageItems(Context context, int i) {
        try {
            // Reads two check values through reflection, reusing the stored ones until they
            // expire, and reports when they differ.
            verification: {
                Object[] values;
                obtainValues: {
                    cacheCheck: {
                        long deadline;
                        long now;
                        try {
                            Class holderClass = (Class) ClassResolver.resolve(15
                                    - ExpandableListView.getPackedPositionChild(0L),
                                    (char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 11524),
                                    77 - View.resolveSizeAndState(0, 0, 0));
                            byte lengthKey = (byte) NAME_BYTES[6];
                            byte offsetKey = (byte) lengthKey;
                            long storedTime = holderClass.getField(decodeName(lengthKey, offsetKey, (byte) offsetKey)).getLong(null);
                            // A stored time of -1 means no values are held yet, so the code jumps
                            // straight to fetching them.
                            if (storedTime == -1L) {
                                break cacheCheck;
                            }
                            // Values stay reusable until the stored time plus 1949, counted in the
                            // units of the time source read just below.
                            deadline = storedTime + 1949L;
                            int[] classNameParams = {};
                            byte[] classNameMask = {};
                            Object[] classNameOut = new Object[1];
                            // With reverse false, decodeString yields the class name; with reverse
                            // true it yields the name of a static no-argument method on that class
                            // that returns a Long.
                            decodeString(false, classNameParams, classNameMask, classNameOut);
                            Class<?> timeSource = Class.forName((String) classNameOut[0]);
                            int[] methodNameParams = {};
                            byte[] methodNameMask = {};
                            Object[] methodNameOut = new Object[1];
                            decodeString(true, methodNameParams, methodNameMask, methodNameOut);
                            now = ((Long) timeSource.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                        } catch (Exception e) {
                            throw new RuntimeException();
                        }
                        // While the current time has not passed the deadline, the stored array is
                        // reused and the refresh below is skipped.
                        if (deadline >= now) {
                            int lengthArg = (ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 16;
                            char keyArg = (char) (11524 - (ViewConfiguration.getTapTimeout() >> 16));
                            float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                            Class valuesClass = (Class) ClassResolver.resolve(lengthArg, keyArg,
                                    77 - (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1));
                            byte lengthKey = (byte) -NAME_BYTES[18];
                            byte offsetKey = (byte) lengthKey;
                            values = (Object[]) valuesClass.getField(decodeName(lengthKey, offsetKey, (byte) offsetKey)).get(null);
                            break obtainValues;
                        }
                    }
                    Context applicationContext;
                    if (context != null) {
                        applicationContext = context.getApplicationContext();
                    } else {
                        applicationContext = context;
                    }
                    // Without an application context no values can be fetched, so the whole block
                    // is left and only the item list is built.
                    if (applicationContext == null) {
                        break verification;
                    }
                    try {
                        Object[] args = new Object[2];
                        args[1] = i;
                        args[0] = applicationContext;
                        Class providerClass = (Class) ClassResolver.resolve(64 - AndroidCharacter.getMirror('0'),
                                (char) (KeyEvent.getDeadChar(0, 0) + 11524), TextUtils.getOffsetBefore("", 0) + 77);
                        byte lengthKey = (byte) -NAME_BYTES[18];
                        byte offsetKey = (byte) lengthKey;
                        // The fetch method takes the application context and the page index, in
                        // that order, matching the args array.
                        values = (Object[]) providerClass.getMethod(decodeName(lengthKey, offsetKey, (byte) offsetKey), Context.class, int.class).invoke(null, args);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    Class holderClass = (Class) ClassResolver.resolve(17
                            - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
                            (char) (11524 - KeyEvent.getDeadChar(0, 0)), View.MeasureSpec.makeMeasureSpec(0, 0) + 77);
                    byte lengthKey = (byte) -NAME_BYTES[18];
                    byte offsetKey = (byte) lengthKey;
                    // The fresh array is written back to the same static field the reuse path
                    // reads.
                    holderClass.getField(decodeName(lengthKey, offsetKey, (byte) offsetKey)).set(null, values);
                    long now;
                    try {
                        int[] classNameParams = {};
                        byte[] classNameMask = {};
                        Object[] classNameOut = new Object[1];
                        decodeString(false, classNameParams, classNameMask, classNameOut);
                        Class<?> timeSource = Class.forName((String) classNameOut[0]);
                        int[] methodNameParams = {};
                        byte[] methodNameMask = {};
                        Object[] methodNameOut = new Object[1];
                        decodeString(true, methodNameParams, methodNameMask, methodNameOut);
                        now = ((Long) timeSource.getDeclaredMethod((String) methodNameOut[0]).invoke(null)).longValue();
                    } catch (Exception e) {
                        throw new RuntimeException();
                    }
                    Long boxedNow = now;
                    Class timeHolderClass = (Class) ClassResolver.resolve(15 - TextUtils.indexOf("", '0', 0),
                            (char) (Color.rgb(0, 0, 0) + 16788740), 77 - KeyEvent.keyCodeFromString(""));
                    byte timeLengthKey = (byte) NAME_BYTES[6];
                    byte timeOffsetKey = (byte) timeLengthKey;
                    // The timestamp is stored after the values, so the next call within the window
                    // finds both and reuses them.
                    timeHolderClass.getField(decodeName(timeLengthKey, timeOffsetKey, (byte) timeOffsetKey)).set(null, boxedNow);
                }
                // Only the first element of each of the two int arrays is compared.
                int expected = ((int[]) values[1])[0];
                int actual = ((int[]) values[0])[0];
                if (actual != expected) {
                    new MismatchNotice(actual, expected, 4);
                    int[] resIds = new int[actual];
                    int last = actual - 1;
                    resIds[last] = 1;
                    Toast.makeText(null, resIds[actual * last % 2 - 1], 1).show();
                }
            }
            List<PageRenderItem> arrayList = new ArrayList<>();
            if (this.document != null) {
                for (BatchRequestLoader loader : this.batchLoaders) {
                    List<PageRenderItem> items = loader.load(this.document, i);
                    if (!(items == null || items.isEmpty())) {
                        arrayList.addAll(items);
                    }
                }
            }
            return arrayList;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * In dual-page mode a position is first mapped to the first page of its spread, then compared
     * with selectedPage. Not reversed: 0 and 1 map to 0, 2 and 3 to 2, 4 and 5 to 4. Reversed: 0
     * stays 0, 1 and 2 map to 1, 3 and 4 map to 3. Outside dual-page mode the position is compared
     * as is.
     */
    private boolean isSelectedPage(int i) {
        if (this.dualPage) {
            if (i == 0 || (i == 1 && !this.reversed)) {
                i = 0;
            } else if (!((!this.reversed) ^ (!(i % 2 == 0)))) {
                i--;
            }
        }
        return i == this.selectedPage;
    }

    /**
     * The paints are the caller's objects, so their colors change for the caller too. The three
     * scales divide by thumbnail width times height, which lets ThumbnailMapper scale them to the
     * size of the actual render. The corner radius is always 15 divided by that area.
     */
    public final void refreshStyle() {
        this.borderPaint.setColor(this.style.a);
        this.highlightPaint.setColor(this.style.b);
        this.thumbnailWidth = this.style.c;
        this.thumbnailHeight = this.style.d;
        this.highlightStrokeScale = this.highlightPaint.getStrokeWidth() / ((float) (this.thumbnailWidth * this.thumbnailHeight));
        this.pageStrokeScale = this.borderPaint.getStrokeWidth() / ((float) (this.thumbnailWidth * this.thumbnailHeight));
        this.cornerRadiusScale = 15.0f / ((float) (this.thumbnailWidth * this.thumbnailHeight));
    }

    /**
     * One item per page, in dual-page mode too; spreads come only from margins and gravity set in
     * onBindViewHolder.
     */
    @Override
    public final int getItemCount() {
        return this.document.getPageCount();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = this.context;
        FrameLayout frameLayout = new FrameLayout(context);
        // Width and height each get twice the border width (the shift by one doubles it); a 100px
        // thumbnail with a 4px border gives a 108px container.
        RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(this.thumbnailWidth + (this.borderWidth << 1), this.thumbnailHeight + (this.borderWidth << 1));
        layoutParams.setMargins(this.pageSpacing, 0, this.pageSpacing, 0);
        frameLayout.setLayoutParams(layoutParams);
        Context imageContext = this.context;
        ImageView imageView = new ImageView(imageContext);
        // WRAP_CONTENT width, MATCH_PARENT height and centered gravity (17 is Gravity.CENTER);
        // onBindViewHolder may change the gravity later.
        FrameLayout.LayoutParams layoutParams2 = new FrameLayout.LayoutParams(-2, -1);
        layoutParams2.gravity = 17;
        imageView.setLayoutParams(layoutParams2);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setAdjustViewBounds(true);
        imageView.setImageBitmap(null);
        imageView.setPadding(0, 0, 0, 0);
        // 0 is View.LAYOUT_DIRECTION_LTR, so start and end gravity resolve to left and right.
        imageView.setLayoutDirection(0);
        frameLayout.addView(imageView);
        OnPageClickListener onPageClickListener = this.listener;
        return new PageViewHolder(frameLayout, imageView, onPageClickListener);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        PageViewHolder pageViewHolder = (PageViewHolder) holder;
        // The subscription from this holder's previous bind is passed to em.a first; the new one
        // replaces it at the end.
        em.a(pageViewHolder.subscription);
        // In dual-page mode the first, inner and last positions get spacing on one side or none,
        // depending on ge.a, so paired pages touch. Otherwise a three-page document gets
        // (0,0,s,0), (s,0,s,0) and (s,0,0,0), and a single page gets no margins.
        if (this.dualPage) {
            if (i == 0) {
                if (!ge.a(i, this.reversed, this.document.getPageCount())) {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
                }
            } else if (i != this.document.getPageCount() - 1) {
                if (ge.a(i, this.reversed, this.rightEdge)) {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
                } else {
                    ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
                }
            } else if (ge.a(i, this.reversed, this.document.getPageCount())) {
                ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
            } else {
                ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
            }
        } else if (this.document.getPageCount() == 1) {
            ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, 0, 0);
        } else if (i == 0) {
            ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(0, 0, this.pageSpacing, 0);
        } else if (i == this.document.getPageCount() - 1) {
            ((RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams()).setMargins(this.pageSpacing, 0, 0, 0);
        } else {
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) pageViewHolder.container.getLayoutParams();
            int spacing = this.pageSpacing;
            layoutParams.setMargins(spacing, 0, spacing, 0);
        }
        Size pageSize = this.document.getPageSize(i);
        boolean selected = isSelectedPage(i);
        boolean alignStart = false;
        boolean alignEnd = false;
        if (this.dualPage) {
            // 8388629 is END|CENTER_VERTICAL and 8388627 is START|CENTER_VERTICAL; the matching
            // flag tells the placeholder which side it sits against.
            if (ge.a(i, this.reversed, this.document.getPageCount())) {
                ((FrameLayout.LayoutParams) pageViewHolder.imageView.getLayoutParams()).gravity = 17;
            } else if (ge.a(i, this.reversed, this.rightEdge)) {
                ((FrameLayout.LayoutParams) pageViewHolder.imageView.getLayoutParams()).gravity = 8388629;
                alignEnd = true;
            } else {
                ((FrameLayout.LayoutParams) pageViewHolder.imageView.getLayoutParams()).gravity = 8388627;
                alignStart = true;
            }
        }
        // The placeholder is sized to the page and drawn with the highlight paint when selected.
        // The raw rotation is used when rotation is not enabled; otherwise it goes through n8.a
        // first.
        Drawable placeholder = new am((!this.rotationEnabled ? this.rotation : n8.a(this.rotation)), (int) pageSize.width, (int) pageSize.height, selected ? this.highlightPaint : this.borderPaint, this.highlightPaint, 15.0f, selected, alignStart, alignEnd);
        pageViewHolder.imageView.setImageDrawable(placeholder);
        // String resource formatted with the one-based page number, so position 0 reads as page 1.
        pageViewHolder.imageView.setContentDescription(this.context.getResources().getString(2132017683, Integer.valueOf(i + 1)));
        ImageView imageView = pageViewHolder.imageView;
        ld pageDocument = this.document;
        DisposableHandle subscription;
        // With no document or a zero thumbnail height nothing is rendered, the placeholder stays,
        // and the page-index tag is not set, so clicks on this view report nothing.
        if (pageDocument == null || this.thumbnailHeight == 0) {
            subscription = EmptyDisposable.INSTANCE;
        } else {
            Size pageSize2 = pageDocument.getPageSize(i);
            // Width follows the page's aspect ratio at the thumbnail height, at least 1; a 612x792
            // page at height 150 gives 115.
            int max = Math.max((int) (((double) this.thumbnailHeight) * ((double) pageSize2.width / (double) pageSize2.height)), 1);
            // The time and the current placeholder are captured before rendering and handed to the
            // fade-in mapper.
            long uptimeMillis = SystemClock.uptimeMillis();
            Drawable drawable = imageView.getDrawable();
            // The bitmap stored by this view's previous bind goes to uf.h().d. Then two bitmaps of
            // equal size are taken, one for rendering and one for ThumbnailMapper to draw on, so
            // source and target coordinates line up.
            uf.h().d((Bitmap) imageView.getTag(R.id.pspdf__tag_key_bitmap));
            Bitmap bitmap = uf.h().a(max, this.thumbnailHeight);
            Bitmap target = uf.h().a(max, this.thumbnailHeight);
            // The bitmap tag is what the next bind of this view hands back, and the page-index tag
            // is what onClick reports.
            imageView.setTag(R.id.pspdf__tag_key_bitmap, bitmap);
            imageView.setTag(R.id.pspdf__tag_key_page_index, Integer.valueOf(i));
            // collectPageItems runs here, on the binding thread, before the render starts.
            la request = ((la.b) ((la.b) ((la.b) ((la.b) ((la.b) ((la.b) ((la.b) new la.b(this.document, i).c(3))
                    .b(this.pageLayout).b(bitmap.getWidth())).a(bitmap.getHeight())).a(Integer.valueOf(0)))
                    .a(this.annotationTypes)).a(collectPageItems(this.context, i))).a(this.renderFlag)).b();
            // The chain holds the ImageView only weakly, so a pending render does not keep a
            // recycled view alive.
            WeakReference weakReference = new WeakReference(imageView);
            AsyncResult renderResult = ti.a(request);
            // Observing on this scheduler makes the two mapping steps that follow run on it rather
            // than on the render's thread.
            TaskScheduler renderScheduler = ((t) uf.u()).a(5);
            ObjectChecks.requireNonNull(renderScheduler, "scheduler is null");
            AsyncResult rendered = AssemblyHooks.onAssembly(new SingleObserveOn(renderResult, renderScheduler));
            // Selection is recomputed here and gives the same value as selected above; the mapper
            // draws the highlight only when it is true.
            ThumbnailMapper thumbnailMapper = new ThumbnailMapper(this.borderPaint, this.highlightPaint, this.fillPaint, isSelectedPage(i), target, this.highlightStrokeScale, this.pageStrokeScale, this.cornerRadiusScale, i, this.document, this.dualPage, this.reversed, this.rightEdge);
            ObjectChecks.requireNonNull(thumbnailMapper, "mapper is null");
            AsyncResult mapped = AssemblyHooks.onAssembly(new MapOperation(rendered, thumbnailMapper));
            BitmapDrawables.FadeInMapper fadeInMapper = new BitmapDrawables.FadeInMapper(imageView.getResources(),
                    true, uptimeMillis, drawable);
            ObjectChecks.requireNonNull(fadeInMapper, "mapper is null");
            AsyncResult faded = AssemblyHooks.onAssembly(new MapOperation(mapped, fadeInMapper));
            TaskScheduler mainThread = AndroidSchedulers.mainThread();
            ObjectChecks.requireNonNull(mainThread, "scheduler is null");
            // Results are delivered on the main thread to ThumbnailResultHandler with the page
            // index. Errors are only logged, and the placeholder remains.
            subscription = AssemblyHooks.onAssembly(new SingleObserveOn(faded, mainThread))
                    .subscribe(new ThumbnailResultHandler(this, weakReference, i),
                    e -> PdfLog.e("PSPDFKit.ThumbnailGrid", e, "Failed to render thumbnail image!"));
        }
        pageViewHolder.subscription = subscription;
    }

    /**
     * Writes one string into out[0]. params holds offset, length, shift and rotation, in that
     * order. The masked table is XORed, then the slice is taken and optionally expanded with mask,
     * rotated left, reversed and shifted down.
     */
    private static void decodeString(boolean reverse, int[] params, byte[] mask, Object[] out) {
        IndexHolder cursor = new IndexHolder();
        int offset = params[0];
        int length = params[1];
        int shift = params[2];
        int rotateBy = params[3];
        char[] source = encodedChars;
        if (source != null) {
            int sourceLength = source.length;
            char[] unmasked = new char[sourceLength];
            for (int j = 0; j < sourceLength; j++) {
                // Only the low 16 bits of the long constant matter, because the result is narrowed
                // to char.
                unmasked[j] = (char) (int) (source[j] ^ 0xb56de8720bf40e9aL);
            }
            source = unmasked;
        }
        char[] result = new char[length];
        System.arraycopy(source, offset, result, 0, length);
        if (mask != null) {
            char[] expanded = new char[length];
            cursor.index = 0;
            char previous = '\0';
            while (cursor.index < length) {
                // Each output char is twice the input, plus the mask bit, minus the previous
                // output; inputs 3 and 4 with mask 1 and 0 give 7, then 1.
                if (mask[cursor.index] == 1) {
                    expanded[cursor.index] = (char) ((result[cursor.index] << 1) + 1 - previous);
                } else {
                    expanded[cursor.index] = (char) ((result[cursor.index] << 1) - previous);
                }
                previous = expanded[cursor.index];
                cursor.index++;
            }
            result = expanded;
        }
        // Rotates left by rotateBy: with length 5 and rotateBy 2, abcde becomes cdeab.
        if (rotateBy > 0) {
            char[] copy = new char[length];
            System.arraycopy(result, 0, copy, 0, length);
            int split = length - rotateBy;
            System.arraycopy(copy, 0, result, split, rotateBy);
            System.arraycopy(copy, rotateBy, result, 0, split);
        }
        if (reverse) {
            char[] mirrored = new char[length];
            cursor.index = 0;
            while (cursor.index < length) {
                mirrored[cursor.index] = result[length - cursor.index - 1];
                cursor.index++;
            }
            result = mirrored;
        }
        // Subtracts shift from every char.
        if (shift > 0) {
            cursor.index = 0;
            while (cursor.index < length) {
                result[cursor.index] = (char) (result[cursor.index] - params[2]);
                cursor.index++;
            }
        }
        out[0] = new String(result);
    }

    /**
     * Builds a string of 31 - 3*lengthKey chars. The first char code is startKey*17 + 65, and
     * reading starts at index 31 - 27*offsetKey. Each later char is the previous one minus the
     * next table byte plus 2. The String constructor with a high byte of 0 turns each byte
     * directly into a char.
     */
    private static String decodeName(short lengthKey, byte offsetKey, byte startKey) {
        int current = startKey * 17 + 65;
        int position = 31 - offsetKey * 27;
        byte[] data = NAME_BYTES;
        int length = 31 - lengthKey * 3;
        byte[] result = new byte[length];
        int last = length - 1;
        int index;
        if (data == null) {
            position++;
            index = 0;
            current = current + -last + 2;
        } else {
            index = 0;
        }
        while (true) {
            result[index] = (byte) current;
            if (index == last) {
                return new String(result, 0);
            }
            index++;
            byte delta = data[position];
            position++;
            current = current + -delta + 2;
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Draws a rendered page bitmap onto a target bitmap with borders and an optional highlight. In
     * dual-page mode it can trim the inset from one side so paired pages meet.
     */
    static final class ThumbnailMapper implements ResultMapper {

        private final PagedDocument attributes;
        private final boolean rounded;
        private final boolean crop;
        private final Paint highlightPaint;
        private final Paint borderPaint;
        private final Paint fillPaint;
        private final boolean reversed;
        private final boolean rightEdge;
        private final float borderScale;
        private final float radiusScale;
        private final float insetScale;
        private final int pageIndex;
        private final Bitmap target;

        /**
         * rounded receives the page's selection state and crop receives the adapter's dual-page
         * flag; insetScale is the highlight scale and strokeScale is the border scale.
         */
        ThumbnailMapper(Paint borderPaint, Paint highlightPaint, Paint fillPaint, boolean rounded, Bitmap target, float insetScale, float strokeScale, float radiusScale, int pageIndex, PagedDocument attributes, boolean crop, boolean reversed, boolean edge) {
            this.borderPaint = borderPaint;
            this.highlightPaint = highlightPaint;
            this.fillPaint = fillPaint;
            this.rounded = rounded;
            this.target = target;
            this.insetScale = insetScale;
            this.borderScale = strokeScale;
            this.radiusScale = radiusScale;
            this.pageIndex = pageIndex;
            this.attributes = attributes;
            this.crop = crop;
            this.reversed = reversed;
            this.rightEdge = edge;
        }

        @Override
        public final Object apply(Object obj) throws Exception {
            Bitmap bitmap = (Bitmap) obj;
            // Each scale times this bitmap's area gives pixels. With a 4/15000 highlight scale and
            // a 100x150 render, the highlight stroke is 4 and the inset is 2, so the page is drawn
            // into 2..98 by 2..148.
            int roundedHeight = (int) (insetScale * ((float) (bitmap.getWidth() * bitmap.getHeight())));
            int strokeWidth = (int)(0.5 * roundedHeight);
            int roundedHeight2 = (int) (borderScale * ((float) (bitmap.getWidth() * bitmap.getHeight())));
            int radius = (int) (radiusScale
                    * ((float) (bitmap.getWidth() * bitmap.getHeight())));
            Canvas canvas = new Canvas(target);
            Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(src);
            Rect dst = new Rect(strokeWidth, strokeWidth, bitmap.getWidth() - strokeWidth,
                    bitmap.getHeight() - strokeWidth);
            RectF rectF2 = new RectF(dst);
            // The fill behind the page and the rounded highlight outline are drawn only for the
            // selected page; the border rectangle is always drawn.
            if (rounded) {
                canvas.drawRoundRect(rectF, (float) radius, (float) radius, fillPaint);
            }
            // fillPaint has bitmap filtering on, which smooths the scaling into the inset
            // rectangle.
            canvas.drawBitmap(bitmap, src, dst, fillPaint);
            Paint stroke = new Paint(borderPaint);
            stroke.setStrokeWidth((float) roundedHeight2);
            canvas.drawRect(rectF2, stroke);
            if (rounded) {
                Paint highlight = new Paint(highlightPaint);
                highlight.setStrokeWidth((float) roundedHeight);
                canvas.drawRoundRect(rectF, (float) radius, (float) radius, highlight);
            }
            // Unless the first ge.a check holds, the inset strip is cut from the right side when
            // ge.a with rightEdge holds and from the left side otherwise; a 100px target with a
            // 2px inset yields 98px.
            if (crop) {
                if (attributes == null
                        || !ge.a(pageIndex, reversed, attributes.getPageCount())) {
                    if (ge.a(pageIndex, reversed, rightEdge)) {
                        return Bitmap.createBitmap(target, 0, 0,
                                target.getWidth() - strokeWidth, target.getHeight());
                    }
                    return Bitmap.createBitmap(target, strokeWidth, 0,
                            target.getWidth() - strokeWidth, target.getHeight());
                }
            }
            return target;
        }
    }

    /**
     * Holds the container whose margins onBindViewHolder changes, the image that receives the
     * thumbnail, and the current render subscription.
     */
    static final class PageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private DisposableHandle subscription;
        private final FrameLayout container;
        private final ImageView imageView;
        private final OnPageClickListener listener;

        PageViewHolder(FrameLayout frameLayout, ImageView imageView, OnPageClickListener onPageClickListener) {
            super(frameLayout);
            this.container = frameLayout;
            this.imageView = imageView;
            imageView.setOnClickListener(this);
            this.listener = onPageClickListener;
        }

        @Override
        public final void onClick(View view) {
            // The page-index tag is set only when a render was started, so views left on the
            // placeholder ignore clicks.
            if (this.imageView.getTag(R.id.pspdf__tag_key_page_index) != null) {
                this.listener.onPageClick(((Integer) this.imageView.getTag(R.id.pspdf__tag_key_page_index)).intValue());
            }
        }
    }

    /**
     * Receives the zero-based position of the tapped thumbnail.
     */
    public interface OnPageClickListener {
        void onPageClick(int i);
    }
}
