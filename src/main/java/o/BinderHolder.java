package o;

/** One of the two holders of an o.ItemBinder, which applies its first or second state to them. */
public interface BinderHolder {
    void applyFirstState();

    void applySecondState();
}
