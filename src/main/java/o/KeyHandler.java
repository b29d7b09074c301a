package o;

/** The owner that o.DelegatingKeyListener hands key codes to; true when the key is consumed. */
public interface KeyHandler {
    boolean handleKey(int keyCode);
}
