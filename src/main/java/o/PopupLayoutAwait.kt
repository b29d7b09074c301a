package o

// Awaits the previous context's task, then hands on the next context.
suspend fun popupLayoutAwait(
    await: popupLayoutContext<*>,
    next: popupLayoutContext<*>
): popupLayoutContext<*> {
    // The cast throws ClassCastException unless the current value is a WidgetRun.RunType.
    val runType = await.run {
        cache.state.current.value
    } as WidgetRun.RunType

    runType.task.await()

    return next
}
