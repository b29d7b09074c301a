package core;

/** The client of the current event that views hand on (CoreFragmentView.getEventClient); EventRepository is it. */
public interface EventClient {
}
