/*
 * Jackson type token that captures MessageNavDoc.ConversationDetails for generic conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsRead : TypeReference<MessageNavDoc.ConversationDetails>()
