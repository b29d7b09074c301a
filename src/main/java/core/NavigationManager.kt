package core

/**
 * The navigation service handed to [ActivationUseCase]. The use case holds it without calling it,
 * so it has no members.
 */
class NavigationManager
