package com.prirero.android.models;

/**
 * The interactive session (polling) document that the live slides' vote info carries
 * ("interactivesession_doc" of {@link com.prirero.android.dto.LiveSlidesInfo.LiveVoteInfo}); no file
 * reads a field of it, so it binds none.
 */
public class InteractiveSession {
}
