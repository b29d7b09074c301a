package com.prirero.android.domain.data.model

/**
 * Whether the event's user is among a targeting's audience. [Unknown] when the app can't tell
 * locally (the server decides then).
 */
enum class TargetingResult {
    Targeted,
    NotTargeted,
    Unknown,
}

/**
 * Checks the user against comma-separated target and exception ids. The user is known here by
 * pid only: an exception naming the pid excludes the user, no targets or a target naming the pid
 * includes the user, and any other target (a group, say) can't be decided locally.
 */
fun PrireRoEvent.isUserTargeted(targets: String, exceptions: String): TargetingResult {
    if (pid.isEmpty()) return TargetingResult.Unknown
    val targetIds = targets.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    val exceptionIds = exceptions.split(',').map { it.trim() }.filter { it.isNotEmpty() }
    return when {
        pid in exceptionIds -> TargetingResult.NotTargeted
        targetIds.isEmpty() || pid in targetIds -> TargetingResult.Targeted
        else -> TargetingResult.Unknown
    }
}
