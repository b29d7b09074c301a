/*
 * Supplies a constant event-name string through Inject.Provider. Holder is a mutable record whose
 * primary constructor is private, so outside code creates it only with the no-argument
 * constructor. Holder's companion keeps one shared EventsNameProvider in DEFAULT.
 */
package o

/**
 * Provides the data transport events name.
 */
class EventsNameProvider : Inject.Provider<String> {
    override fun get(): String = "com.google.android.datatransport.events"

    class Holder private constructor(
        var id1: Long,
        var id2: Long,
        var effectJobA: EffectJobHandleA?,
        var readObserver: ReadObserverHandle?,
        var effectJobB: EffectJobHandleB?,
        var frameClock: FrameClockHandle?,
        var label: String?,
        var rating: Long,
        var listAdder: SnapshotListAdder?,
        var focusHandle: FocusModifierHandle?,
        var providerHandle: SaveableProviderHandle?,
        var offset: Long,
        var snapshotObserver: SnapshotReadObserver?,
        var scrollerSaver: ScrollerPositionSaver?,
    ) {
        /**
         * id1 and offset start from PackedValue.defaultValue(), id2 and rating from
         * DrawContentInfo.defaultValue(), and every handle and the label start as null.
         */
        constructor() : this(PackedValue.defaultValue(), DrawContentInfo.defaultValue(), null, null, null, null, null, DrawContentInfo.defaultValue(), null, null, null, PackedValue.defaultValue(), null, null)

        companion object {
            @JvmField
            val DEFAULT = EventsNameProvider()
        }
    }
}
