/*
 * Carries the ConversationDetails type past erasure so Jackson's readValue can target it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

public class ConversationDetailsRemoteTypeReference : TypeReference<MessageNavDoc.ConversationDetails>()
