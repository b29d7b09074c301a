package app

/** A registry of tasks; only its entry type is named, by [ConnectivityObserver.EntryRunnable]. */
class TaskRegistry {
    class Entry
}
