package app

/** The base of a pager's events, such as [PageChanged]. */
abstract class PageEvent
