package o

import common.BaseEventProperties

/** The base of the properties that an analytics event carries (picture-in-picture, opened URL, agenda filters, text). */
abstract class Timing : BaseEventProperties()
