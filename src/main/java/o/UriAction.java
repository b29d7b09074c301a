/*
 * Action of type URI that carries a single URI string, optionally with sub-actions passed to the
 * Action superclass. Equality and the hash code use only the URI, so two actions with the same URI
 * but different sub-actions compare equal.
 */
package o;

import com.pspdfkit.annotations.actions.ActionType;
import com.pspdfkit.internal.v;

import java.util.List;

public final class UriAction extends Action {
   public final String uri;

   public UriAction(String uri) {
      this.uri = uri;
   }

   @Override
   public final ActionType getType() {
      return ActionType.URI;
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (this == other) {
         return true;
      }

      if (!(other instanceof UriAction)) {
         return false;
      }

      UriAction that = (UriAction) other;
      String ownUri = this.uri;
      String otherUri = that.uri;
      // Null-safe comparison: two null URIs are equal, while a null and a non-null URI are not.
      if (ownUri != null) {
         result = ownUri.equals(otherUri);
      } else if (otherUri != null) {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      String ownUri = this.uri;
      return ownUri != null ? ownUri.hashCode() : 0;
   }

   @Override
   public final String toString() {
      return v.a("UriAction{uri='").append(this.uri).append('\'').append('}').toString();
   }

   public UriAction(String uri, List<Action> subActions) {
      super(subActions);
      this.uri = uri;
   }
}
