/*
 * Subclassing Jackson's TypeReference keeps the ConversationDetails type readable at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
