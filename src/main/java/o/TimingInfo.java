package o;

/** The parent of the items that o.EventClickListener runs the events of; it hears of each click first. */
public abstract class TimingInfo {
    public abstract void onItemClick(Item item);

    public interface Item {
        Object getParent();
    }
}
