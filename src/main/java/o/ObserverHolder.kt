/*
 * Hands back the RepositoryObserver it was built with as this source's observer.
 */
package o

internal class ObserverHolder(private val repositoryObserver: RepositoryObserver) :
    ObserverSource() {
    override fun observer(): RepositoryObserver {
        return repositoryObserver
    }
}
