package o

/** The screen settings that DefaultHolders.screenSettings provides by default; no caller reads a member of it. */
class ScreenSettings
