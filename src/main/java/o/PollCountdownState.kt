/*
 * Carries the moment poll voting opened together with how long the countdown runs.
 */
package o

data class PollCountdownState(
    val votingOpenedTimestampMillis: Long,
    val countdownMillis: Int
)
