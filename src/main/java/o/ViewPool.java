package o;

/** The pool whose decrement o.DefaultArgsSupport bridges with default arguments. */
public interface ViewPool {
}
