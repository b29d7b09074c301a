/*
 * Jackson type token whose superclass type argument names the ConversationDetails target.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

public class ConversationDetailsTypeToken : TypeReference<MessageNavDoc.ConversationDetails>()
