/*
 * Subclassing TypeReference keeps the ConversationDetails type argument for Jackson at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

public class ConversationDetailsAudioTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
