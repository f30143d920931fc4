/*
 * Holds one menu entry: display text, an int icon, a code, a flag string and a click callback.
 * Entries are compared, hashed and printed over all five fields.
 */
package app.menu.compose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class MenuSection {
   private final String texto;
   private final int icono;
   /**
    * codigo has no getter; it is used only in equals, hashCode and toString.
    */
   private final String codigo;
   private final String bandera;
   private final Function0 onClick;

   // Default-argument constructor: bit 8 of the mask makes the flag empty
   public MenuSection(String text, int icon, String code, String flag, Function0 onClick, int mask, DefaultConstructorMarker marker) {
      // Only the flag has a default: mask bit 8 turns it into the empty string, so every section
      // ends up with a non-null flag.
      this(text, icon, code, (mask & 8) != 0 ? "" : flag, onClick);
   }

   /**
    * All four reference arguments must be non-null or the checks throw; the icon is a plain int.
    */
   public MenuSection(String text, int icon, String code, String flag, Function0 onClick) {
      Intrinsics.checkNotNullParameter(text, "text");
      Intrinsics.checkNotNullParameter(code, "code");
      Intrinsics.checkNotNullParameter(flag, "flag");
      Intrinsics.checkNotNullParameter(onClick, "onClick");
      this.texto = text;
      this.icono = icon;
      this.codigo = code;
      this.bandera = flag;
      this.onClick = onClick;
   }

   public final String getTexto() {
      return this.texto;
   }

   public final int getIcono() {
      return this.icono;
   }

   public final String getBandera() {
      return this.bandera;
   }

   public final Function0 getOnClick() {
      return this.onClick;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof MenuSection)) {
         return false;
      } else {
         MenuSection otherSection = (MenuSection)other;
         if (!Intrinsics.areEqual(this.texto, otherSection.texto)) {
            return false;
         } else if (this.icono != otherSection.icono) {
            return false;
         } else if (!Intrinsics.areEqual(this.codigo, otherSection.codigo)) {
            return false;
         } else if (!Intrinsics.areEqual(this.bandera, otherSection.bandera)) {
            return false;
         } else {
            // The callback is compared with its own equals, so two sections built with different
            // callback objects are unequal unless that callback type defines equality.
            return Intrinsics.areEqual(this.onClick, otherSection.onClick);
         }
      }
   }

   @Override
   public int hashCode() {
      // No null checks are needed here because the constructor rejects null for every reference
      // field.
      return (((this.texto.hashCode() * 31 + Integer.hashCode(this.icono)) * 31 + this.codigo.hashCode()) * 31 + this.bandera.hashCode()) * 31 + this.onClick.hashCode();
   }

   @Override
   public String toString() {
      String texto = this.texto;
      int icono = this.icono;
      String codigo = this.codigo;
      String bandera = this.bandera;
      Function0 onClick = this.onClick;
      StringBuilder builder = new StringBuilder();
      // The output is labelled ApplicationMenuSeccion and uses English field names.
      builder.append("ApplicationMenuSeccion(text=");
      builder.append(texto);
      builder.append(", icon=");
      builder.append(icono);
      builder.append(", code=");
      builder.append(codigo);
      builder.append(", flag=");
      builder.append(bandera);
      builder.append(", onClick=");
      builder.append(onClick);
      builder.append(")");
      return builder.toString();
   }
}
