/*
 * Jackson binds live session state to this DTO. Getter and setter auto-detection is turned off, so
 * binding goes through the annotated fields. The mode string is turned into a LiveMode enum, and
 * the slide index is shifted from the server's 1-based numbering to a 0-based page.
 */
package com.prirero.android.dto;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.models.InteractiveSession;

@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
				setterVisibility = JsonAutoDetect.Visibility.NONE,
				isGetterVisibility = JsonAutoDetect.Visibility.NONE)
public class LiveSlidesInfo {

	private static final int WS_PAGE_OFFSET = 1;

	private static final int MIN_PAGE_WS_NUMBER = 1;

	public static enum LiveMode {

		SLIDES("slide"),
		Voting("polling"),
		UNDEFINED("");

		final String stringValue;
		private LiveMode(String stringValue) {
			this.stringValue = stringValue;
		}

		/**
		 * A null input gives UNDEFINED. Otherwise the input is trimmed and matched exactly and
		 * case-sensitively, so " polling " gives Voting, "Slide" gives UNDEFINED and "" matches
		 * UNDEFINED's own value.
		 */
		public static LiveMode fromString(String stringValue) {

			if (stringValue == null) {
				return UNDEFINED;
			}


			for (LiveMode liveMode : values()) {
				if (stringValue.trim().equals(liveMode.stringValue)) {
					return liveMode;
				}
			}

			return UNDEFINED;
	    }
	}

	/**
	 * The nested "polling" object, which holds the question id and its interactive session
	 * document.
	 */
	@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
					setterVisibility = JsonAutoDetect.Visibility.NONE,
					isGetterVisibility = JsonAutoDetect.Visibility.NONE)
	public static class LiveVoteInfo {

		@JsonProperty("question_id")
		String mVoteQuestionId;

		@JsonProperty("interactivesession_doc")
		InteractiveSession mVoteNavDoc;

		public String getVoteQuestionId() {
			return mVoteQuestionId;
		}

		public InteractiveSession getVoteNavDoc() {
			return mVoteNavDoc;
		}

    }
	@JsonProperty("mode")
	String mMode;

	@JsonProperty("slideindex")
	Integer mPageToDisplay;

	@JsonProperty("polling")
	LiveVoteInfo mVotingInfo;

	public LiveMode getMode() {
		// The mode is parsed on each call, so an unknown or missing "mode" gives UNDEFINED rather
		// than null.
		return LiveMode.fromString(mMode);
	}

	public Integer getPageToDisplay() {
		// An index of 3 gives page 2 and 1 gives page 0; a null, zero or negative index gives
		// null.
		if (mPageToDisplay != null && mPageToDisplay > 0) {
			return mPageToDisplay - WS_PAGE_OFFSET;
		}
		return null;
	}

	public LiveVoteInfo getVotingInfo() { 
		return mVotingInfo;
	}
}
