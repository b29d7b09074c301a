package shared

/**
 * Content carried by an event; [Message] holds plain text.
 */
abstract class EventContent
