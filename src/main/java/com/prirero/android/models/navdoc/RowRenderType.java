/*
 * Maps the row-type strings of a navigation document to layout resource ids and to the inflater
 * and row-info-calculator classes that render each row. fromString resolves a string to a
 * constant, and getInflater and getRowInfoCalculator create a fresh instance by reflection on
 * every call, then initialise it with the document and the constant. Each constant holds a mutable
 * resourceId that renderCellLayout and renderRowLayout switch between two layouts. Because enum
 * constants are shared singletons, that switch is seen by every caller. toString runs a timed,
 * cached integrity check before it returns the row-type string.
 */
package com.prirero.android.models.navdoc;

import android.content.Context;
import android.media.AudioTrack;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import com.prirero.android.adapters.recyclerviews.ConversationRowInfoCalculator;
import com.prirero.android.ui.inflaters.rowinfo.RowInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.MessageRowInfoCalculator;
import app.MessageRowInfoCalculator.NonClickableRowViewBinder;
import app.MessageRowInfoCalculator.PersonRowInfoCalculator;
import app.MessageRowInfoCalculator.PlainRowViewBinder;
import app.MessageRowInfoCalculator.Session2RowViewBinder;
import common.BannerRowInflater;
import inflaters.BaseRowInflater;
import o.IntegrityReport;
import o.IntegrityReportKind;
import o.LogFacade;
import o.MessageRowBinder;
import o.PersonRowInflater;
import o.ReflectionHelper;
import o.RowInfoCalculator;
import o.Session2RowFactory;
import o.SessionRowBinder;
import o.SessionRowInfoFactory;
import o.SponsorRowBinder;
import o.SponsorRowBuilder;
import o.SyncStatusRow;
import o.TextRowBinder;
import o.TextRowInflater;
import o.TimingRowInfoCalculator;
import o.UnknownRowType;

/**
 * Constants built with the four-argument constructor have one layout, and those built with five
 * arguments have a row layout and a cell layout. Several constants share ids, such as PersonRowNav
 * and PersonRow, which differ only in their row-type string.
 */
public enum RowRenderType implements Serializable {
    BannerRow("bannerrow_nav", 2131624363,
            BannerRowInflater.class, TimingRowInfoCalculator.class),
    ConversationMessageRow("conversationmessage_row", 2131624378, 2131624014, MessageRowBinder.class, MessageRowInfoCalculator.class),
    EmptyRow("emptyrow_nav", 2131624367,
            NonClickableRowViewBinder.class, TimingRowInfoCalculator.class),
    ImageTextDoubleRow("imgtxtdblrow_nav", 2131624372,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    ImageTextRow("imgtxtrow_nav", 2131624373,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    FullImageRow("fullimgrow_nav", 2131624371,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    HeadingRow("headingrow_nav", 2131624370,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    PersonRowNav("personrow_nav", 2131624381, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    PersonRow("person_row", 2131624381, 2131624015, PersonRowInflater.class, PersonRowInfoCalculator.class),
    SponsorRow("sponsor_row", 2131624381, 2131624016, SponsorRowBinder.class, SponsorRowBuilder.class),
    @Deprecated
    RegularSessionRow("regularsessionrow_nav", 2131624385, SessionRowBinder.class, SessionRowInfoFactory.class),
    RegularSession2Row("regularsession2row_nav", 2131624386, Session2RowViewBinder.class, Session2RowFactory.class),
    MailMessageRow("mailmessagerow_nav", 2131624376,
            MessageRowBinder.class, MessageRowInfoCalculator.class),
    @Deprecated
    MasterSessionRow("mastersessionrow_nav", 2131624383, SessionRowBinder.class, SessionRowInfoFactory.class),
    MasterSession2Row("mastersession2row_nav", 2131624384, Session2RowViewBinder.class, Session2RowFactory.class),
    SpotManProfileRow("profilerow_nav", 2131624392,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    SpotManNewProfileRow("profile_new_row_nav", 2131624391,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    SpotManHeaderRow("spotmanheaderrow_nav", 2131624389,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    SpotManItemRow("spotmanitemrow_nav", 2131624390,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    SpotManSectionHeaderRow("spotmansectionheaderrow_nav", 2131624393,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    TextRow("txtrow_nav", 2131624395,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    TextRowApi("text_row", 2131624396,
            TextRowInflater.class, TextRowBinder.class),
    TextDoubleRow("txtdblrow_nav", 2131624397,
            PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    @Deprecated
    TrackSessionRow("tracksessionrow_nav", 2131624387, SessionRowBinder.class, SessionRowInfoFactory.class),
    TrackSession2Row("tracksession2row_nav", 2131624388, Session2RowViewBinder.class, Session2RowFactory.class),
    SyncRow("syncrow_nav", 2131624394, SyncStatusRow.class, TimingRowInfoCalculator.class),
    Row("row_nav", 2131624372, PlainRowViewBinder.class, TimingRowInfoCalculator.class),
    /**
     * A null inflater makes getInflater fall back to UnknownRowType.
     */
    ConversationRow("conversation_row", 2131624365, null, ConversationRowInfoCalculator.class),
    Null("", 0, null, null);

    protected static final String TAG = RowRenderType.class.getSimpleName();

    /**
     * The key that fromString matches without regard to case, and the value that toString returns.
     */
    private final String rowType;
    /**
     * The layout currently selected, which starts equal to rowResourceId. It is not final because
     * the two render methods overwrite it, and the change persists on the singleton for all later
     * callers.
     */
    private int resourceId;
    /**
     * The two layouts that resourceId toggles between. cellResourceId stays 0 for constants built
     * with the four-argument constructor.
     */
    private int rowResourceId, cellResourceId;
    private final Class<? extends BaseRowInflater> inflaterClass;
    private final Class<? extends RowInfoCalculator> rowInfoCalculator;

    /**
     * With this constructor cellResourceId keeps its default of 0, so renderCellLayout later sets
     * resourceId to 0 for these constants.
     */
    private RowRenderType(String rowType, int resourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = resourceId;
        this.rowResourceId = resourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * For ConversationMessageRow, resourceId starts at 2131624378, renderCellLayout changes it to
     * 2131624014, and renderRowLayout restores 2131624378.
     */
    private RowRenderType(String rowType, int rowResourceId, int cellResourceId, Class<? extends BaseRowInflater> inflaterClass, Class<? extends RowInfoCalculator> rowInfoCalculator) {
        this.rowType = rowType;
        this.resourceId = rowResourceId;
        this.rowResourceId = rowResourceId;
        this.cellResourceId = cellResourceId;
        this.inflaterClass = inflaterClass;
        this.rowInfoCalculator = rowInfoCalculator;
    }

    /**
     * Can return null, either when the constant names no calculator class (Null) or when
     * instantiation fails, so callers must check for null. init is called only on a non-null
     * instance and receives this constant so the calculator knows its row type.
     */
    public final <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculator(RenderableNavDoc navDoc) {
        RowInfoCalculator<I> rowInfoCalculator = getRowInfoCalculatorInner();
        if (rowInfoCalculator != null) {
            rowInfoCalculator.init(navDoc, this);
        }
        return rowInfoCalculator;
    }

    /**
     * This never returns null. The UnknownRowType fallback is initialised like any other
     * inflater.
     */
    public final BaseRowInflater<?, ?> getInflater(RenderableNavDoc renderableNavDoc) {
        BaseRowInflater<?, ?> inflater = getInflaterInner();
        inflater.setup(renderableNavDoc, this);
        return inflater;
    }

    /**
     * newInstance needs an accessible no-argument constructor. Any failure, including a
     * constructor that throws, is logged, and the UnknownRowType fallback is used instead of
     * propagating.
     */
    private BaseRowInflater<?, ?> getInflaterInner() {
        try {
            return inflaterClass != null ? inflaterClass.newInstance() : new UnknownRowType();
        } catch (Exception e) {
            LogFacade.error(TAG, "No inflater could be intantiated!", e);
            return new UnknownRowType();
        }
    }

    /**
     * Unlike the inflater path there is no fallback here, and both a null class and a failed
     * instantiation give null.
     */
    private <I extends RowInfo> RowInfoCalculator<I> getRowInfoCalculatorInner() {
        try {
            return rowInfoCalculator == null ? null : rowInfoCalculator.newInstance();
        } catch (Exception e) {
            LogFacade.error(TAG, "No row calculator could be instantiated!", e);
            return null;
        }
    }


    /**
     * A null input maps to the Null constant rather than throwing.
     */
    public static RowRenderType fromString(String localRowType) {
        if (localRowType == null) {
            return Null;
        }

        // The scan follows declaration order and returns the first match ignoring case, so
        // "PERSON_ROW" and "person_row" both give PersonRow.
        RowRenderType[] rrts = RowRenderType.values();
        for (RowRenderType rrt : rrts) {
            if (localRowType.equalsIgnoreCase(rrt.rowType)) {
                return rrt;
            }
        }
        // Any string that matches no constant is rendered with the TextDoubleRow layout rather
        // than rejected.
        return TextDoubleRow; // Rows of unknown type will be displayed as default rows
    }

    public final String getRowType() {
        return rowType;
    }

    public final int getResourceId() {
        return resourceId;
    }

    /**
     * Makes later getResourceId calls return the cell layout for this constant in every place that
     * uses it, until renderRowLayout is called.
     */
    public final void renderCellLayout() {
        resourceId = cellResourceId;
    }

    public final void renderRowLayout() {
        resourceId = rowResourceId;
    }

    // Runs a cached runtime integrity check before returning the row type
    @Override
    public final String toString() {
        // Every Throwable raised in the check, checked or not, ends up in the outer catch and is
        // rethrown, so toString can throw.
        try {
            Object[] state;
            // Leaving useCache by break runs the recompute step that follows it, while break
            // loadState skips that step and reuses the cached state.
            loadState: {
                useCache: {
                    try {
                        long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                        long lastCheck = ((Class) ReflectionHelper.loadClass(19
                                - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19694),
                                93 - (ViewConfiguration.getScrollBarFadeDuration() >> 16)))
                                .getField("AudioAttributesCompatParcelizer").getLong(null);
                        // A stored timestamp of -1 is treated as no cached result and forces a
                        // recompute.
                        if (lastCheck == -1L) {
                            break useCache;
                        }
                        // The cache is valid for 1997 ms of elapsedRealtime. With a stored 10000
                        // and a current time of 12500, 11997 < 12500, so the state is recomputed.
                        // At a current time of 11000 the cached state is reused.
                        if (lastCheck + 1997L < (Long) Class.forName("android.os.SystemClock")
                                .getDeclaredMethod("elapsedRealtime").invoke(null)) {
                            break useCache;
                        }
                    } catch (Exception e) {
                        // Any failure while reading the timestamp becomes a RuntimeException with
                        // no cause, which the outer catch rethrows.
                        throw new RuntimeException();
                    }
                    // Reached only when the cache is fresh. The cached array is read from a static
                    // field.
                    state = (Object[]) ((Class) ReflectionHelper.loadClass(18 - TextUtils.getTrimmedLength(""),
                            (char) ((ViewConfiguration.getFadingEdgeLength() >> 16) + 19694),
                            (ViewConfiguration.getTouchSlop() >> 8) + 93)).getField("read").get(null);
                    break loadState;
                }
                // Cache missing or stale: recompute and store the result with its timestamp
                Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                        .invoke(null, (Object[]) null);
                // The application context is found through ActivityThread.currentApplication by
                // reflection.
                if (context != null) {
                    context = context.getApplicationContext();
                }
                // With no application context, such as early in process start, the check is
                // skipped and the row type is returned unchecked.
                if (context == null) {
                    return rowType;
                }
                // The check is computed per constant, keyed by this object's identity hash,
                // together with the context and the value 4.
                int identityHashCode = System.identityHashCode(this);
                try {
                    Object[] args = new Object[3];
                    args[2] = 4;
                    args[1] = identityHashCode;
                    args[0] = context;
                    state = (Object[]) Class.forName("o.getServerOffsetMillis")
                            .getMethod("IconCompatParcelizer", Context.class, int.class, int.class).invoke(null, args);
                } catch (Throwable e) {
                    // Reflection wraps an exception thrown by the target method in
                    // InvocationTargetException. Rethrowing its cause surfaces the real exception,
                    // and the outer catch passes it on.
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                ((Class) ReflectionHelper.loadClass(18 - KeyEvent.getDeadChar(0, 0),
                        (char) ((ViewConfiguration.getMaximumFlingVelocity() >> 16) + 19694),
                        (ViewConfiguration.getDoubleTapTimeout() >> 16) + 93)).getField("read").set(null, state);
                // The result is stored first and its timestamp second, which starts a new 1997 ms
                // validity window.
                long now;
                try {
                    now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
                            .invoke(null);
                } catch (Exception e) {
                    throw new RuntimeException();
                }
                Long timestamp = now;
                ((Class) ReflectionHelper.loadClass(17 - ExpandableListView.getPackedPositionChild(0L),
                        (char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 19694),
                        View.MeasureSpec.makeMeasureSpec(0, 0) + 93)).getField("AudioAttributesCompatParcelizer")
                        .set(null, timestamp);
            }
            // state holds two int arrays, and the first element of each is compared. Equal values
            // mean the check passed.
            int reference = ((int[]) state[1])[0];
            int current = ((int[]) state[0])[0];
            // On a mismatch, two details are computed from the same state by reflective calls and
            // collected in a list with the two values.
            if (current != reference) {
                List<Object> details = new ArrayList<>();
                Object first;
                try {
                    Object[] args = {state};
                    int classIndex = 34 - (ViewConfiguration.getTapTimeout() >> 16);
                    char classKey = (char) (11456 - TextUtils.indexOf("", '0', 0, 0));
                    float minVolume = AudioTrack.getMinVolume();
                    first = ((Class) ReflectionHelper.loadClass(classIndex, classKey,
                            1134 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1)))
                            .getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(first);
                Object second;
                try {
                    Object[] args = {state};
                    second = ((Class) ReflectionHelper.loadClass(34 - (ViewConfiguration.getEdgeSlop() >> 16),
                            (char) (11457 - (ViewConfiguration.getEdgeSlop() >> 16)),
                            1134 - (android.os.Process.myTid() >> 22))).getMethod("write", Object[].class)
                            .invoke(null, args);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                details.add(second);
                new IntegrityReport(current, reference, IntegrityReportKind.MISMATCH, details);
                // Unboxing the null Integer throws NullPointerException before the toast is
                // created, so a mismatch makes toString throw after the report has been built.
                Toast.makeText(null, current + ((Integer) null).intValue(), 1).show();
            }
            // Reached when the values match, whether the state came from the cache or was just
            // computed.
            return rowType;
        } catch (Throwable t) {
            // sneakyThrow never returns. The throw keyword only satisfies the compiler's need for
            // a thrown expression here.
            throw sneakyThrow(t);
        }
    }

    /**
     * The unchecked cast to T is erased, so the original Throwable, including a checked one, is
     * thrown without being wrapped and without a throws clause on the caller.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
