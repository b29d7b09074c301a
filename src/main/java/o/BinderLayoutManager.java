package o;

/** The layout manager an o.ItemBinder carries. */
public interface BinderLayoutManager {
}
