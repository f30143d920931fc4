/*
 * Represents an ad: an id, a title, a description, two optional links, an optional bitmap, an
 * optional creation date and an active flag. Only the active flag can change after construction.
 * writeToParcel serializes the fields in a fixed order, and the nested Creator rebuilds an item by
 * reading them back in that same order. equals, hashCode and toString cover all eight fields, the
 * mutable flag included.
 */
package app.menu.compose;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

public final class AdItem implements Parcelable {
   private final int id;
   private final String titulo;
   private final String descripcion;
   private final String link1;
   private final String link2;
   private final Bitmap imagenBitmap;
   private final String fechaCreacion;
   /**
    * equals and hashCode both include this flag, so setActivo changes the item's hash. An item
    * already stored as a key in a hash-based collection would then no longer be found under its
    * old hash.
    */
   private boolean activo;
   public static final Parcelable.Creator<AdItem> CREATOR = new Creator();

   // Default-argument constructor: bits 8, 16, 32 and 128 of the mask select defaults
   public AdItem(int id, String titulo, String descripcion, String link1, String link2, Bitmap imagenBitmap, String fechaCreacion, boolean activo, int mask, DefaultConstructorMarker marker) {
      // Only link1, link2 and imagenBitmap (bits 8, 16, 32) fall back to null, and activo (bit
      // 128) falls back to true. fechaCreacion has no default bit and is taken as passed. For
      // example, mask 136 (128 + 8) gives a null link1 and an active item whatever was passed for
      // them.
      this(id, titulo, descripcion, (mask & 8) != 0 ? null : link1, (mask & 16) != 0 ? null : link2, (mask & 32) != 0 ? null : imagenBitmap, fechaCreacion, (mask & 128) != 0 ? true : activo);
   }

   /**
    * titulo and descripcion must be non-null or the checks below throw; the links, bitmap and date
    * may be null.
    */
   public AdItem(int id, String titulo, String descripcion, String link1, String link2, Bitmap imagenBitmap, String fechaCreacion, boolean activo) {
      Intrinsics.checkNotNullParameter(titulo, "titulo");
      Intrinsics.checkNotNullParameter(descripcion, "descripcion");
      this.id = id;
      this.titulo = titulo;
      this.descripcion = descripcion;
      this.link1 = link1;
      this.link2 = link2;
      this.imagenBitmap = imagenBitmap;
      this.fechaCreacion = fechaCreacion;
      this.activo = activo;
   }

   public final int getId() {
      return this.id;
   }

   public final String getTitulo() {
      return this.titulo;
   }

   public final String getDescripcion() {
      return this.descripcion;
   }

   public final String getLink1() {
      return this.link1;
   }

   public final String getLink2() {
      return this.link2;
   }

   public final Bitmap getImagenBitmap() {
      return this.imagenBitmap;
   }

   public final String getFechaCreacion() {
      return this.fechaCreacion;
   }

   public final boolean isActivo() {
      return this.activo;
   }

   public final void setActivo(boolean activo) {
      this.activo = activo;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AdItem)) {
         return false;
      } else {
         AdItem otherAd = (AdItem)other;
         if (this.id != otherAd.id) {
            return false;
         } else if (!Intrinsics.areEqual(this.titulo, otherAd.titulo)) {
            return false;
         } else if (!Intrinsics.areEqual(this.descripcion, otherAd.descripcion)) {
            return false;
         } else if (!Intrinsics.areEqual(this.link1, otherAd.link1)) {
            return false;
         } else if (!Intrinsics.areEqual(this.link2, otherAd.link2)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imagenBitmap, otherAd.imagenBitmap)) {
            return false;
         } else if (!Intrinsics.areEqual(this.fechaCreacion, otherAd.fechaCreacion)) {
            return false;
         } else {
            return this.activo == otherAd.activo;
         }
      }
   }

   @Override
   public int hashCode() {
      // Each step multiplies the running value by 31 and adds the next field's hash, with null
      // fields counting as 0 and int overflow wrapping silently.
      int result = ((((Integer.hashCode(this.id) * 31 + this.titulo.hashCode()) * 31 + this.descripcion.hashCode()) * 31 + (this.link1 == null ? 0 : this.link1.hashCode())) * 31 + (this.link2 == null ? 0 : this.link2.hashCode())) * 31;
      Bitmap bitmap = this.imagenBitmap;
      int fechaHash = 0;
      int withBitmap = (result + (bitmap == null ? 0 : bitmap.hashCode())) * 31;
      String fecha = this.fechaCreacion;
      if (fecha != null) {
         fechaHash = fecha.hashCode();
      }

      // activo adds 1 or 0 as the last term, so two items equal in every field except activo have
      // hashes that differ by exactly 1.
      return (withBitmap + fechaHash) * 31 + (this.activo ? 1 : 0);
   }

   @Override
   public String toString() {
      int id = this.id;
      String titulo = this.titulo;
      String descripcion = this.descripcion;
      String link1 = this.link1;
      String link2 = this.link2;
      Bitmap imagenBitmap = this.imagenBitmap;
      String fechaCreacion = this.fechaCreacion;
      boolean activo = this.activo;
      StringBuilder builder = new StringBuilder();
      // The label reads Ad, the date is printed as fecha_creacion, and the bitmap appears through
      // its own toString.
      builder.append("Ad(id=");
      builder.append(id);
      builder.append(", titulo=");
      builder.append(titulo);
      builder.append(", descripcion=");
      builder.append(descripcion);
      builder.append(", link1=");
      builder.append(link1);
      builder.append(", link2=");
      builder.append(link2);
      builder.append(", imagenBitmap=");
      builder.append(imagenBitmap);
      builder.append(", fecha_creacion=");
      builder.append(fechaCreacion);
      builder.append(", activo=");
      builder.append(activo);
      builder.append(")");
      return builder.toString();
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      Intrinsics.checkNotNullParameter(out, "out");
      // This write order must match the read order in createFromParcel: one int, four strings, the
      // bitmap, one string, then activo as an int.
      out.writeInt(this.id);
      out.writeString(this.titulo);
      out.writeString(this.descripcion);
      out.writeString(this.link1);
      out.writeString(this.link2);
      out.writeParcelable(this.imagenBitmap, flags);
      out.writeString(this.fechaCreacion);
      // activo is stored as 1 or 0, and the reader treats any non-zero value as true.
      out.writeInt(this.activo ? 1 : 0);
   }

   public static final class Creator implements Parcelable.Creator {
      @Override
      public final AdItem createFromParcel(Parcel parcel) {
         Intrinsics.checkNotNullParameter(parcel, "parcel");
         // Java evaluates these arguments left to right, so the reads follow the write order.
         // titulo and descripcion come back non-null because the constructor refused null when the
         // item was first built.
         return new AdItem(parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), (Bitmap)parcel.readParcelable(AdItem.class.getClassLoader()), parcel.readString(), parcel.readInt() != 0);
      }

      @Override
      public final AdItem[] newArray(int size) {
         return new AdItem[size];
      }
   }
}
