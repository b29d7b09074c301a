package common;

import java.util.Collections;
import java.util.Map;

import core.EventRepository;
import o.ServiceLocator;

/**
 * The navigation documents of the current event (its {@code allNavs}), by nav id; empty while no
 * event is selected.
 */
public final class DocumentStore {

    private static final DocumentStore INSTANCE = new DocumentStore();

    private DocumentStore() {
    }

    public static DocumentStore getInstance() {
        return INSTANCE;
    }

    public Map<String, Object> getDocuments() {
        EventRepository repository = ServiceLocator.eventRepository();
        if (!repository.hasEvent()) {
            return Collections.emptyMap();
        }
        return repository.getEvent().getAllNavs();
    }
}
