package o

/** The activation page's view and presenter roles that o.FloatRange's contract extends. */
interface ActivationFragment {
    interface LoginView

    interface ErrorView

    interface Presenter
}
