package o;

/** The item that o.ResourceClickListener hands its clicks to. */
public interface ClickableItem {
    void handleClick();
}
