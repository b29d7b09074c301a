package o;

/** An entry of o.DisplayOptions' items list. */
public interface OptionItem {
}
