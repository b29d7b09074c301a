package app

import androidx.compose.ui.node.ComposeUiNode as UiNode
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Modifier as UiModifier
import android.database.Cursor
import android.database.SQLException
import android.os.CancellationSignal
import android.util.Pair
import androidx.compose.ui.unit.LayoutDirection
import androidx.room.RoomDatabase
import com.prirero.android.models.AppScriptInfo
import java.io.IOException
import java.util.concurrent.Executor
import kotlin.jvm.internal.Intrinsics
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.PaddingKt as PaddingModifiers

// Wraps a database and posts every statement to the query callback executor before running it.
class QueryCallbackDatabase(private val delegate: SqliteDatabase, queryCallback: RoomDatabase.QueryCallback, queryCallbackExecutor: Executor) : SqliteDatabase by delegate {
    private val queryCallback: RoomDatabase.QueryCallback = queryCallback
    private val queryCallbackExecutor: Executor = queryCallbackExecutor

    companion object {
        // Clickable footer row: an optional image followed by the label.
        @JvmStatic
        fun FooterBlockElement(consent: TrackingConsent, function: (String?, AppScriptInfo?) -> Unit, textStyle: ComposerImpl, parentComposer: Composer, flags: Int) {
            // Every group started below is closed in reverse order near the end. The fixed keys
            // let recomposition match this call to its slot.
            val composer = parentComposer.startRestartGroup(1089509454)
            val tracer = TraceSettings.tracer
            if (tracer != null && tracer.isTracing()) {
                // This runs only while a tracer is active and tracing.
                Intrinsics.checkNotNullParameter("com.prirero.android.homefeed.composables.toComposable (FooterBlockElementComposable.kt:25)", "")
            }
            val verticalAlignment = Alignments.Companion.centerVertically()
            val clickableModifier = SemanticsModifiers.semantics(
                ClickableModifiers.clickable(UiModifier, false, null, null, { function(consent.action, consent.appScriptInfo) }, 7),
                false, FooterSemantics)
            val appScriptInfo = consent.appScriptInfo
            val path = if (appScriptInfo != null) appScriptInfo.path else null
            // A missing info or path gives an empty test tag, never null.
            val testTag = if (path == null) "" else path
            val modifier = SemanticsModifiers.semantics(clickableModifier, false, TagSemantics(testTag))
            composer.startReplaceableGroup(693286680)
            val measurePolicy = RowLayouts.rowMeasurePolicy(Arrangements.start(), verticalAlignment, composer, 48)
            composer.startReplaceableGroup(-1323940314)
            val density = composer.consume(UiLocals.density()) as ScreenDensity
            val layoutDirection = composer.consume(UiLocals.layoutDirection()) as LayoutDirection
            val viewSettings = composer.consume(UiLocals.viewConfiguration()) as ViewSettings
            val nodeFactory = UiNode.Constructor
            val materializer = Layouts.materializerOf(modifier)
            // The node creation below needs a NodeApplier, so any other applier fails at once.
            if (composer.currentApplier() !is NodeApplier) {
                throw IllegalStateException("Invalid applier")
            }
            composer.startReusableNode()
            // The first composition creates the row node, and later passes reuse the existing one.
            if (composer.inserting()) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            composer.disableReusing()
            NodeUpdates.update(composer, measurePolicy, UiNode.SetMeasurePolicy)
            NodeUpdates.update(composer, density, UiNode.SetDensity)
            NodeUpdates.update(composer, layoutDirection, UiNode.SetLayoutDirection)
            NodeUpdates.update(composer, viewSettings, UiNode.SetViewConfiguration)
            composer.enableReusing()
            materializer(NodeUpdater(composer), composer, 0)
            composer.startReplaceableGroup(2058660585)
            composer.startReplaceableGroup(-678309503)
            val text = consent.text
            // Empty text counts as absent, so no image is drawn for it.
            val description: String? = if (text == null || text.isEmpty()) null else text
            composer.startReplaceableGroup(-802495044)
            if (description != null) {
                // The text is resolved as the image source and drawn at 16 dp with 4 dp padding.
                val imageUrl = ImageUrls.resolve(description, null, true, 2, null)
                composer.startReplaceableGroup(1998134191)
                val painter = ImagePainters.remember(imageUrl, composer)
                composer.endReplaceableGroup()
                Images.image(painter as ImageSource,
                    null,
                    SizeModifiers.size(PaddingModifiers.padding(UiModifier, 0.0f, 0.0f, Dp(4.0f), 0.0f, 11),
                        Dp(16.0f)), null, null, 0.0f,
                    null, composer, 432, 120)
            }
            composer.endReplaceableGroup()
            Texts.text(consent.label,
                PaddingModifiers.padding(UiModifier, 0.0f, 0.0f, Dp(8.0f), 0.0f, 11), 0L,
                TextUnits.of(0x100000000L or (java.lang.Float.floatToIntBits(12.0f).toLong() and 0xffffffffL)),
                null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                textStyle, composer, 3120, (flags shl 9) and 0x70000, 32756)
            // These ends close the replaceable groups, the node and the row groups opened above,
            // in reverse order.
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            composer.endNode()
            composer.endReplaceableGroup()
            composer.endReplaceableGroup()
            val scope = composer.endRestartGroup()
            if (scope != null) {
                // On recomposition the same arguments are replayed with bit 0 of flags set.
                scope.updateScope { nestedComposer, _ ->
                    FooterBlockElement(consent, function, textStyle, nestedComposer as Composer, flags or 1)
                }
            }
        }
    }

    override fun beginTransaction() {
        // The log task is queued before the delegate runs, so the callback gets the statement even
        // if the delegate then throws. The executor may run the task later.
        queryCallbackExecutor.execute(BeginTransactionLog.Task(this))
        delegate.beginTransaction()
    }

    override fun setTransactionSuccessful() {
        queryCallbackExecutor.execute(TransactionSuccessfulLog(this))
        delegate.setTransactionSuccessful()
    }

    @Throws(IOException::class)
    override fun close() {
        // Closing is passed straight through and is not reported to the callback.
        delegate.close()
    }

    override fun compileStatement(sql: String): SqliteStatement {
        // Compiling posts nothing here. The wrapper receives the SQL, callback and executor
        // instead.
        return StatementLogging.LoggingStatement(delegate.compileStatement(sql), queryCallback, sql, queryCallbackExecutor)
    }

    override fun endTransaction() {
        // The end is reported whether or not the transaction was marked successful.
        queryCallbackExecutor.execute(EndTransactionLog(this))
        delegate.endTransaction()
    }

    @Throws(SQLException::class)
    override fun execSQL(sql: String) {
        queryCallbackExecutor.execute(ExecSqlLog(this, sql))
        delegate.execSQL(sql)
    }

    @Throws(SQLException::class)
    override fun execSQL(sql: String, bindArgs: Array<Any?>) {
        // The bind args are copied into a list. The log task and the array passed on both come
        // from that list, not from the caller's array.
        val inputArguments: MutableList<Any?> = ArrayList()
        inputArguments.addAll(bindArgs.asList())
        queryCallbackExecutor.execute(ExecSqlWithArgsLog(this, sql, inputArguments))
        delegate.execSQL(sql, inputArguments.toTypedArray())
    }

    override fun getAttachedDbs(): List<Pair<String, String>> {
        return delegate.attachedDbs
    }

    override fun getPath(): String {
        return delegate.path
    }

    override fun isDbLockedByCurrentThread(): Boolean {
        return delegate.isDbLockedByCurrentThread
    }

    override fun isOpen(): Boolean {
        return delegate.isOpen
    }

    override fun inTransaction(): Boolean {
        return delegate.inTransaction()
    }

    override fun query(query: SupportSQLiteQuery): Cursor {
        val arguments = BindArgsCollector()
        // bindTo runs here only to collect the arguments for the callback. The query itself goes
        // to the delegate unchanged.
        query.bindTo(arguments)
        queryCallbackExecutor.execute(QueryLog.Companion.Task(this, query, arguments))
        return delegate.query(query)
    }

    override fun query(query: SupportSQLiteQuery, cancellationSignal: CancellationSignal?): Cursor {
        val arguments = BindArgsCollector()
        query.bindTo(arguments)
        queryCallbackExecutor.execute(CancellableQueryLog.Task(this, query, arguments))
        return delegate.query(query, cancellationSignal)
    }

    override fun query(query: String): Cursor {
        // A raw query has no bind arguments, so only the SQL text is reported.
        queryCallbackExecutor.execute(RawQueryLog(this, query))
        return delegate.query(query)
    }

    override fun beginTransactionNonExclusive() {
        queryCallbackExecutor.execute(NonExclusiveTransactionLog.Task(this))
        delegate.beginTransactionNonExclusive()
    }

    override fun setVersion(version: Int) {
        // Version changes are passed straight through and are not reported to the callback.
        delegate.setVersion(version)
    }
}
