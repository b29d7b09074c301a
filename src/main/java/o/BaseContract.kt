package o

/**
 * The base of the activation pages' contracts under the names the form contracts give it: each
 * nested view is the base screen ([ActivationView.Screen]).
 */
interface BaseContract {
    interface View : ActivationView.Screen

    interface BaseView : ActivationView.Screen

    interface BaseController : ActivationView.Screen
}
