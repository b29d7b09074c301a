/*
 * An abstract operation that keeps a list of form field names alongside the child operations given
 * to the superclass. Equality, hash code and string form defined here depend only on the name
 * list, not on the child operations. A static helper resolves one name to a field through a
 * document's form provider.
 */
package app;

import com.pspdfkit.internal.ik;
import com.pspdfkit.internal.v;

import java.util.List;
import java.util.Objects;

public abstract class FieldNamesOperation extends Operation {
   public final List<String> fieldNames;

   public FieldNamesOperation(List<String> fieldNames, List<Operation> operations) {
      super(operations);
      ik.a((Object)fieldNames, "fieldNames");
      // The list is stored as passed, so later changes to it by the caller alter equality and hash
      // results.
      this.fieldNames = fieldNames;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof FieldNamesOperation)) {
         return false;
      } else {
         FieldNamesOperation that = (FieldNamesOperation)other;
         return Objects.equals(this.fieldNames, that.fieldNames);
      }
   }

   @Override
   public int hashCode() {
      return Objects.hash(this.fieldNames);
   }

   @Override
   public String toString() {
      StringBuilder builder = v.a("fieldNames=");
      builder.append(this.fieldNames);
      return builder.toString();
   }

   public static FormField forFieldName(FormDocument document, String fieldName) {
      return document.getFormProvider().getFieldByName(fieldName);
   }
}
