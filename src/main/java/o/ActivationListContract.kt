package o

/** The list of activation pages: one button a page, a tap opens that page. */
interface ActivationListContract {

    interface ActivationListView : ActivationView.Screen {
        fun addButton(label: String?, activationType: String, activationPageIndex: Int)
    }

    interface ActivationListPresenter : ActivationView.Presenter {
        /** Adds a button for each page of the activation config, and the list's texts. */
        fun populate()

        fun onActivationTypeClick(type: String, position: Int)
    }
}
