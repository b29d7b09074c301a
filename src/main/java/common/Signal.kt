package common

/** A control signal; each kind is one shared object ([ClearSignal], [ResetSignal], [StopSignal]). */
abstract class Signal
