package o;

/** One child item of a ChildrenProvider. */
public interface ChildItem {
}
