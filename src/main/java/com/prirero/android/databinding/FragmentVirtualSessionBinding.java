package com.prirero.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.prirero.holcim19.R;

import o.BarrierView;
import o.BindingRootLayout;
import views.CheckBoxView;
import views.ClappingView;
import views.CountdownTimerView;
import views.HighlightedQuestionCardView;
import views.LivePlayerView;
import views.TabLayoutView;
import views.ViewFinder;

/**
 * Binding for the full session layout. All fifteen views are required. The landscape and
 * picture-in-picture bindings require only a subset of them.
 */
public final class FragmentVirtualSessionBinding implements ViewBinding {
  @NonNull
  private final BindingRootLayout rootView;

  @NonNull
  public final BindingRootLayout bottomBar;

  @NonNull
  public final Button buttonSendQuestion;

  @NonNull
  public final CheckBoxView checkBoxAnonymous;

  @NonNull
  public final ClappingView clappingView;

  @NonNull
  public final CountdownTimerView countdownTimerView;

  @NonNull
  public final HighlightedQuestionCardView highlightedQuestionCard;

  @NonNull
  public final BindingRootLayout interactiveContainer;

  @NonNull
  public final LivePlayerView livePlayerView;

  @NonNull
  public final TabLayoutView tabLayout;

  @NonNull
  public final Button tapToUnmute;

  @NonNull
  public final EditText textInput;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final BarrierView topOfView;

  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final TextView whoIsWatchingTv;

  private FragmentVirtualSessionBinding(@NonNull BindingRootLayout rootView,
      @NonNull BindingRootLayout bottomBar, @NonNull Button buttonSendQuestion,
      @NonNull CheckBoxView checkBoxAnonymous, @NonNull ClappingView clappingView,
      @NonNull CountdownTimerView countdownTimerView,
      @NonNull HighlightedQuestionCardView highlightedQuestionCard,
      @NonNull BindingRootLayout interactiveContainer, @NonNull LivePlayerView livePlayerView,
      @NonNull TabLayoutView tabLayout, @NonNull Button tapToUnmute, @NonNull EditText textInput,
      @NonNull Toolbar toolbar, @NonNull BarrierView topOfView, @NonNull ViewPager viewPager,
      @NonNull TextView whoIsWatchingTv) {
    this.rootView = rootView;
    this.bottomBar = bottomBar;
    this.buttonSendQuestion = buttonSendQuestion;
    this.checkBoxAnonymous = checkBoxAnonymous;
    this.clappingView = clappingView;
    this.countdownTimerView = countdownTimerView;
    this.highlightedQuestionCard = highlightedQuestionCard;
    this.interactiveContainer = interactiveContainer;
    this.livePlayerView = livePlayerView;
    this.tabLayout = tabLayout;
    this.tapToUnmute = tapToUnmute;
    this.textInput = textInput;
    this.toolbar = toolbar;
    this.topOfView = topOfView;
    this.viewPager = viewPager;
    this.whoIsWatchingTv = whoIsWatchingTv;
  }

  @Override
  @NonNull
  public BindingRootLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout parameters are not resolved and the view is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVirtualSessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is this layout's root, which bind casts. parent must be
    // non-null when attachToParent is true, or addView throws.
    View root = inflater.inflate(2131624149, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVirtualSessionBinding bind(@NonNull View rootView) {
    // Required views are looked up in order; the first missing one leaves the block and is reported.
    int id;
    missingId: {
      id = R.id.bottom_bar;
      // bottom_bar and interactive_container have the same type as the root, but they are separate
      // views found by their own IDs, not the root itself.
      BindingRootLayout bottomBar = ViewFinder.findView(rootView, id);
      if (bottomBar == null) {
        break missingId;
      }

      id = R.id.button_send_question;
      Button buttonSendQuestion = ViewFinder.findView(rootView, id);
      if (buttonSendQuestion == null) {
        break missingId;
      }

      id = R.id.check_box_anonymous;
      CheckBoxView checkBoxAnonymous = ViewFinder.findView(rootView, id);
      if (checkBoxAnonymous == null) {
        break missingId;
      }

      id = R.id.clapping_view;
      ClappingView clappingView = ViewFinder.findView(rootView, id);
      if (clappingView == null) {
        break missingId;
      }

      id = R.id.countdown_timer_view;
      CountdownTimerView countdownTimerView = ViewFinder.findView(rootView, id);
      if (countdownTimerView == null) {
        break missingId;
      }

      id = R.id.highlighted_question_card;
      HighlightedQuestionCardView highlightedQuestionCard = ViewFinder.findView(rootView, id);
      if (highlightedQuestionCard == null) {
        break missingId;
      }

      id = R.id.interactive_container;
      BindingRootLayout interactiveContainer = ViewFinder.findView(rootView, id);
      if (interactiveContainer == null) {
        break missingId;
      }

      id = R.id.live_player_view;
      LivePlayerView livePlayerView = ViewFinder.findView(rootView, id);
      if (livePlayerView == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayoutView tabLayout = ViewFinder.findView(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tap_to_unmute;
      Button tapToUnmute = ViewFinder.findView(rootView, id);
      if (tapToUnmute == null) {
        break missingId;
      }

      id = R.id.text_input;
      EditText textInput = ViewFinder.findView(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewFinder.findView(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_of_view;
      BarrierView topOfView = ViewFinder.findView(rootView, id);
      if (topOfView == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewFinder.findView(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.who_is_watching_tv;
      TextView whoIsWatchingTv = ViewFinder.findView(rootView, id);
      if (whoIsWatchingTv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded. A root that is not a BindingRootLayout
      // throws ClassCastException.
      return new FragmentVirtualSessionBinding((BindingRootLayout) rootView, bottomBar,
          buttonSendQuestion, checkBoxAnonymous, clappingView, countdownTimerView,
          highlightedQuestionCard, interactiveContainer, livePlayerView, tabLayout, tapToUnmute,
          textInput, toolbar, topOfView, viewPager, whoIsWatchingTv);
    }
    // Only the first missing view in lookup order is reported. For example, if both toolbar and
    // view_pager are absent, the message names toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
