/*
 * Value holding one editableQuantity flag. Equality, hash and text depend on that flag alone, and
 * hashCode is 1 for true and 0 for false.
 */
package app.rendimiento;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RenvoVikConfig {
   private final boolean editableQuantity;

   public RenvoVikConfig(boolean editableQuantity) {
      this.editableQuantity = editableQuantity;
   }

   public final boolean getEditableQuantity() {
      return this.editableQuantity;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof RenvoVikConfig)) {
         return false;
      }
      RenvoVikConfig that = (RenvoVikConfig) other;
      return this.editableQuantity == that.editableQuantity;
   }

   @Override
   public int hashCode() {
      return this.editableQuantity ? 1 : 0;
   }

   @Override
   public String toString() {
      return "RenvoVikConfig(editableQuantity=" + this.editableQuantity + ")";
   }

   /**
    * Mask bit 1 forces editableQuantity to false. BinsConfig's default passes mask 1, so its
    * default yield configuration always has the flag false.
    */
   public RenvoVikConfig(boolean editableQuantity, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? false : editableQuantity);
   }
}
