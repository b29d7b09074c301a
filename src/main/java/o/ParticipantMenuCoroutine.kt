/*
 * Shows a popup menu of actions for one call participant, after first asking the app-script
 * executor whether a business card request to that peer is still possible. run() suspends while
 * the request-state flow is collected, then builds the menu on the anchor view with translated
 * titles. Each chosen item is routed to the matching PaxListDetailViewModel method. The
 * business-cards item is hidden when the flow fails or when the reported state for the peer is
 * anything but "none".
 */
package o

import android.view.ContextThemeWrapper
import android.view.View
import android.widget.PopupMenu

import com.prirero.android.models.AppScriptInfo
import com.prirero.holcim19.R

import kotlinx.coroutines.flow.catch

class ParticipantMenuCoroutine(
    private val peerId: String,
    private val controller: PaxListDetailViewModel,
    private val name: String,
    private val anchor: View
) {
    suspend fun run() {
        // Starts true, so the item stays visible when the response carries no states map at all.
        var showBusinessCards = true
        // fetch the business card request state of the peer
        controller.executor.executeAppScriptFlow<Map<String, Any>>(
                AppScriptInfo("business-cards/request-states", mapOf("peerIds" to arrayOf(peerId))))
                .catch {
                    showBusinessCards = false
                }
                .collect {
                    val states = it["states"] as? Map<*, *>
                    if (states != null) {
                        // A missing entry or a non-string value makes this false. For example,
                        // {peerId: "pending"} hides the item.
                        showBusinessCards = "none" == states[peerId] as? String
                    }
                }
        val openProfileTitle: String = TemplateRenderer.render(
                controller.client.translate("video_calls.labels.open_profile"), mapOf("fname" to name))
        val context = anchor.context
        PopupMenu(ContextThemeWrapper(context, R.style.videoCallPaxPopupMenuStyle), anchor).apply {
            inflate(2131689481)
            setForceShowIcon(true)
            menu.findItem(R.id.show_profile)?.let {
                it.title = openProfileTitle
            }
            menu.findItem(R.id.business_cards)?.let { it.title = controller.client.translate("video_calls.labels.add_to_contacts") }
            menu.findItem(R.id.send_message)?.let { it.title = controller.client.translate("video_calls.labels.send_message") }
            menu.findItem(R.id.business_cards)?.isVisible = showBusinessCards

            // Clearing both listeners on dismiss stops the menu from keeping the click lambda, and
            // through it the view model, alive.
            setOnDismissListener {
                it.setOnMenuItemClickListener(null)
                it.setOnDismissListener(null)
            }
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.show_profile -> controller.openDocument(peerId)
                    R.id.business_cards -> controller.sendBusinessCardRequest(peerId)
                    R.id.send_message -> controller.openNewMessage(peerId)
                }
                // Returning true marks every click as handled, including ids not matched above.
                true
            }
            show()
        }
        return Unit
    }
}
