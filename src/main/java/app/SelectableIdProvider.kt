package app

/** What [InitializeCallbacks.selectableId] hands out: the source of a selectable's id. */
interface SelectableIdProvider
