package network

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** One reaction of a live stream, as the reactions log (getLiveStreamReactions) lists it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class QAReactionDTO
