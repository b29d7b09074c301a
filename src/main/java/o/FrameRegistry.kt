/*
 * Keeps one shared save/restore requester for each stored type and hands them out through getters.
 * Each requester is built by BringRequesterFactory from a matching Save and Restore pair.
 * applyRequester runs a requester's save against a SaveScope. It returns false in place of a null
 * input or a null save result. Callers fetch a requester here and then save or restore through it.
 */
package o

object FrameRegistry {

    /**
     * All requester fields are object-level vals, so each is created once when FrameRegistry is
     * first accessed, and every getter call returns that same instance.
     */
    private val rangedContentRequester: BringRequester<RangedContent, Any> =
        BringRequesterFactory.create(SaveRangedContent, RestoreRangedContent)

    private val rangeListRequester: BringRequester<List<RangedContent.Range<out Any>>, Any> =
        BringRequesterFactory.create(SaveRangeList, RestoreRangeList)

    private val rangeRequester: BringRequester<RangedContent.Range<out Any>, Any> =
        BringRequesterFactory.create(SaveRange, RestoreRange)

    private val recordRequester: BringRequester<StoredRecord, Any> =
        BringRequesterFactory.create(SaveRecord, RestoreRecord)

    private val markerRequester: BringRequester<StoredMarker, Any> =
        BringRequesterFactory.create(SaveMarker, RestoreMarker)

    private val blockRequester: BringRequester<StoredBlock, Any> =
        BringRequesterFactory.create(SaveBlock, RestoreBlock)

    private val segmentRequester: BringRequester<StoredSegment, Any> =
        BringRequesterFactory.create(SaveSegment, RestoreSegment)

    private val flagRequester: BringRequester<StoredFlag, Any> =
        BringRequesterFactory.create(SaveFlag, RestoreFlag)

    private val modeRequester: BringRequester<StoredMode, Any> =
        BringRequesterFactory.create(SaveMode, RestoreMode)

    private val levelRequester: BringRequester<StoredLevel, Any> =
        BringRequesterFactory.create(SaveLevel, RestoreLevel)

    private val scaleRequester: BringRequester<StoredScale, Any> =
        BringRequesterFactory.create(SaveScale, RestoreScale)

    private val shiftRequester: BringRequester<StoredShift, Any> =
        BringRequesterFactory.create(SaveShift, RestoreShift)

    private val spanRequester: BringRequester<StoredSpan, Any> =
        BringRequesterFactory.create(SaveSpan, RestoreSpan)

    private val effectRequester: BringRequester<StoredEffect, Any> =
        BringRequesterFactory.create(SaveEffect, RestoreEffect)

    private val tintRequester: BringRequester<StoredTint, Any> =
        BringRequesterFactory.create(SaveTint, RestoreTint)

    private val measureRequester: BringRequester<StoredMeasure, Any> =
        BringRequesterFactory.create(SaveMeasure, RestoreMeasure)

    private val pointRequester: BringRequester<StoredPoint, Any> =
        BringRequesterFactory.create(SavePoint, RestorePoint)

    private val regionListRequester: BringRequester<StoredRegionList, Any> =
        BringRequesterFactory.create(SaveRegionList, RestoreRegionList)

    private val regionRequester: BringRequester<StoredRegion, Any> =
        BringRequesterFactory.create(SaveRegion, RestoreRegion)

    /**
     * Returns its argument unchanged, with the type kept as given.
     */
    fun <T> identity(value: T): T = value

    // Saves the value with the given requester; falls back to false when there is nothing to save.
    fun <T : BringRequester<Original, Saveable>, Original, Saveable> applyRequester(value: Original?, requester: T, scope: SaveScope): Any {
        // A null value skips save entirely, so the requester is never called with null.
        if (value != null) {
            val saved = requester.save(scope, value)
            // A non-null value whose save result is null also falls through to false.
            if (saved != null) {
                return saved
            }
        }
        // The return type is Any, so callers receive either the saved form or Boolean false and
        // must tell them apart. For example, applyRequester(null, flagRequester, scope) returns
        // false without calling save.
        return false
    }

    /**
     * These four getters return star-projected types, so a caller must cast before passing a typed
     * value to save.
     */
    fun getRecordRequester(): BringRequester<*, *> = recordRequester
    fun getRangeRequester(): BringRequester<*, *> = rangeRequester
    fun getMarkerRequester(): BringRequester<*, *> = markerRequester
    fun getRangeListRequester(): BringRequester<*, *> = rangeListRequester
    /**
     * This getter and the two below it keep the full generic type, so their results can be used
     * without a cast.
     */
    fun getRangedContentRequester(): BringRequester<RangedContent, Any> = rangedContentRequester
    fun getBlockRequester(): BringRequester<StoredBlock, Any> = blockRequester
    fun getSegmentRequester(): BringRequester<StoredSegment, Any> = segmentRequester
    /**
     * This getter and the ones below it return the shared field whatever companion is passed in.
     */
    fun getFlagRequester(companion: StoredFlag.Companion): BringRequester<StoredFlag, Any> = flagRequester
    fun getModeRequester(companion: StoredMode.Companion): BringRequester<StoredMode, Any> = modeRequester
    fun getLevelRequester(companion: StoredLevel.Companion): BringRequester<StoredLevel, Any> = levelRequester
    fun getScaleRequester(companion: StoredScale.Companion): BringRequester<StoredScale, Any> = scaleRequester
    fun getShiftRequester(companion: StoredShift.Companion): BringRequester<StoredShift, Any> = shiftRequester
    fun getSpanRequester(companion: StoredSpan.Companion): BringRequester<StoredSpan, Any> = spanRequester
    fun getEffectRequester(companion: StoredEffect.Companion): BringRequester<StoredEffect, Any> = effectRequester
    fun getTintRequester(companion: StoredTint.Companion): BringRequester<StoredTint, Any> = tintRequester
    fun getMeasureRequester(companion: StoredMeasure.Companion): BringRequester<StoredMeasure, Any> = measureRequester
    fun getPointRequester(companion: StoredPoint.Companion): BringRequester<StoredPoint, Any> = pointRequester
    fun getRegionListRequester(companion: StoredRegionList.Companion): BringRequester<StoredRegionList, Any> = regionListRequester
    fun getRegionRequester(companion: StoredRegion.Companion): BringRequester<StoredRegion, Any> = regionRequester
}
