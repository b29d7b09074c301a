/*
 * Pairs an input dialog's View with a Presenter: the dialog is bound to a presenter that starts,
 * stops and handles submitted text, and the presenter drives the View's progress, buttons, input,
 * messages and titles.
 */
package o

import o.InputDialogContract.Presenter as SelectionMagnifierOffsetConverter

interface InputDialogContract {
    /**
     * Receives the nested Presenter, which is imported here under an alias.
     */
    fun bind(presenter: SelectionMagnifierOffsetConverter)

    interface View {
        fun showProgressBar()
        fun hideProgressBar()
        fun disableButtons()
        fun enableButtons()
        fun showToastMessage(text: String)
        fun showInputText()
        fun hideInputText()
        fun closeView()
        fun setTitle(title: String)
        fun setSubtitle(subtitle: String)
        interface Callback
    }

    interface Presenter {
        fun start()
        fun submit(text: String, listener: View.Callback?)
        fun stop()
    }

}
