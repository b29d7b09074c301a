package o

/** The value that ConsumeUntilUpHolder's composition local provides by default; no caller reads a member of it. */
class TurbulenceContainer
