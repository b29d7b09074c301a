package o;

/** The log tags that o.EventClickListener logs under. */
public enum LogCategory {
    FUNCTIONS
}
