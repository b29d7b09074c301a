package com.prirero.android.ui.livestream

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.prirero.android.host.ComposeTree
import com.prirero.android.host.SilentWebSocket
import livestream.LivestreamUiState
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.PollExecution
import core.LiveStreamApi
import o.LiveStreamScreen
import o.ServiceLocator
import org.robolectric.Robolectric
import shared.LiveStreamViewModel

/** Starts an activity whose store holds [viewModel], as the fragment's would, and shows the first commit's screen over it. */
internal fun showLiveStream(viewModel: LiveStreamViewModel, ui: LivestreamUiState = LivestreamUiState()): ComponentActivity {
    val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    ViewModelProvider(activity, object : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = viewModel as T
    })[LiveStreamViewModel::class.java]
    ComposeTree.setContent(activity) { LiveStreamScreen.renderScreen(viewModel, ui, {}, {}, {}, {}, {}, {}) }
    return activity
}

/** Sends [json] as the event node's websocket does, to the app's signal listener, and lets the screen take it. */
internal fun signal(json: String) {
    ServiceLocator.signalRegistry().SocketListener().onMessage(SilentWebSocket, json)
    ComposeTree.idle()
}

/** Types [text] into the screen's one text field (the input bar), as the keyboard does. */
internal fun type(root: View, text: String) {
    ComposeTree.nodes(root).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    ComposeTree.idle()
}

/** The input bar's send buttons (o.RumRawEvent$StartView). */
internal fun sendButtons(root: View) = ComposeTree.nodes(root).filter { node ->
    SemanticsActions.OnClick in node.config &&
        ComposeTree.nodes(node).any { "Send question button" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
}

/** Taps the input bar's send button. */
internal fun send(root: View) {
    sendButtons(root).first().config[SemanticsActions.OnClick].action!!.invoke()
    ComposeTree.idle()
}

/**
 * The event node's REST answers for one third-party stream with Q&A (its upvoting on with [upvoting]) and polls, or with Q&A and its
 * [viewers] shown; it records the questions asked and the poll answers sent, and answers these with the poll's results out.
 */
class RecordingLiveStreamApi(private val viewers: Boolean = false, private val upvoting: Boolean = false) : LiveStreamApi {
    val asked = mutableListOf<String>()
    val answered = mutableListOf<List<String>>()

    override suspend fun getLiveStream(event: PrireRoEvent, id: String): NetworkResult<LiveStream> =
        NetworkResult.Success(LiveStream(id = id, width = 16, height = 9, qna = true, qnaUpvotingEnabled = upvoting, poll = !viewers, whoIsWatching = viewers, provider = LiveStream.Provider.THIRD_PARTY))
    override suspend fun startWatching(event: PrireRoEvent, id: String): NetworkResult<Interaction> = NetworkResult.Error(Exception("offline"))
    override suspend fun submitPollAnswers(event: PrireRoEvent, first: String, second: String, options: List<String>): NetworkResult<PollExecution> {
        answered += options
        return NetworkResult.Success(PollExecution(second, showResults = true, results = options.associateWith { 1f / options.size }))
    }
    override suspend fun voteQuestion(event: PrireRoEvent, id: String, first: List<String>, second: List<String>): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
    override suspend fun getInitialState(event: PrireRoEvent, id: String): NetworkResult<InitialState> = NetworkResult.Error(Exception("offline"))
    override suspend fun postQuestion(event: PrireRoEvent, first: String, second: String, enabled: Boolean): NetworkResult<Any> {
        asked += second
        return NetworkResult.Success(Unit)
    }
    override suspend fun checkTargeting(event: PrireRoEvent, first: List<Any>, second: List<Any>): NetworkResult<Any> = NetworkResult.Error(Exception("offline"))
    override fun stopWatching(event: PrireRoEvent, value: String) {}
}

/**
 * Enters stream [id] as the fragment draws it, behind onCreate's hidden-string block: the fragment joins an activity's manager and
 * makes its view (OnCreateViewContent, with the fragment's own view model from its factory) as the manager would after onCreate.
 */
internal fun enterThroughTheFragment(id: String): FragmentActivity =
    enterThroughTheFragment(bundleOf(LiveStreamComposeFragment.LIVE_STREAM_ID_KEY to id)) { true }

/** The same with the fragment's [args], once [loaded] holds for it (its stream read from the node). */
internal fun enterThroughTheFragment(args: Bundle, loaded: (LiveStreamComposeFragment) -> Boolean): FragmentActivity {
    val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    val fragment = LiveStreamComposeFragment().apply { arguments = args }
    val manager = activity.supportFragmentManager
    Fragment::class.java.getDeclaredField("mFragmentManager").apply { isAccessible = true }.set(fragment, manager)
    Fragment::class.java.getDeclaredField("mHost").apply { isAccessible = true }.set(fragment, manager.host)
    Fragment::class.java.getDeclaredMethod("performCreateView", LayoutInflater::class.java, ViewGroup::class.java, Bundle::class.java)
        .apply { isAccessible = true }.invoke(fragment, activity.layoutInflater, null, null)
    fragment.viewLifecycleOwner.javaClass.getDeclaredMethod("setCurrentState", Lifecycle.State::class.java)
        .apply { isAccessible = true }.invoke(fragment.viewLifecycleOwner, Lifecycle.State.RESUMED)
    ComposeTree.recompose(activity)
    activity.setContentView(fragment.requireView())
    await { loaded(fragment) }
    ComposeTree.idle()
    return activity
}

/** Lets the screen run (about three seconds at the most) until [done] holds. */
internal fun await(done: () -> Boolean) {
    for (i in 0 until 300) {
        if (done()) return
        ComposeTree.idle()
        Thread.sleep(10)
    }
}
