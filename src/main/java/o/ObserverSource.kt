package o

/** Hands out a repository observer (ObserverHolder). */
abstract class ObserverSource {
    abstract fun observer(): RepositoryObserver
}
