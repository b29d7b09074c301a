package o

/** An observer of a repository, handed out by an ObserverSource. */
interface RepositoryObserver
