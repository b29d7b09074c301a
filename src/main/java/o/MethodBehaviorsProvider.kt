package o

/** The app's [SafeExecutor]. */
class MethodBehaviorsProvider : SafeExecutor
