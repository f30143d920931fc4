package app.rendimiento;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Work {

   public static final Companion Companion = new Companion(null);

   public static final int BUFFER_SIZE = 8;

   private final WorkData data;

   public Work(WorkData data) {
      Intrinsics.checkNotNullParameter(data, "data");
      this.data = data;
   }

   /**
    * Indica si el trabajo está habilitado para operación en la interfaz.
    */
   public final boolean isEnabled() {
      // Only exactly 1 enables; 0 and every other value disable.
      return data.getActive() == 1;
   }

   public final WorkData getData() {
      return data;
   }

   /**
    * The harvest lot the yield stores write against: its key (the work's fecha_hora, which
    * trabajadores_en_labor and log_app rows name as fecha_hora), its campo, cuartel, date-time, the
    * user who opened it and its rate (valor_trato).
    */
   public final HarvestLot getHarvestLot() {
      return new HarvestLot(data);
   }

   public static final class HarvestLot {
      private final WorkData data;

      HarvestLot(WorkData data) {
         this.data = data;
      }

      public final String getLabor() {
         return data.getFechaHora();
      }

      public final String getCampo() {
         return data.getCampo();
      }

      public final String getCuartel() {
         return data.getCuartel();
      }

      public final String getFechaHora() {
         return data.getFechaHora();
      }

      public final String getUser() {
         return data.getUser();
      }

      public final double getRate() {
         return data.getValorTrato();
      }
   }

   /**
    * Retorna el texto descriptivo del estado del trabajo.
    */
   public final String getEstadoText() {
      // Locale.ROOT keeps the lowercasing independent of the device language, so "BO" and "Bo"
      // both match "bo".
      String estado = data.getEstado().toLowerCase(Locale.ROOT);
      Intrinsics.checkNotNullExpressionValue(estado, "this as java.lang.String).toLowerCase(Locale.ROOT)");
      if (estado.equals("bo")) {
         return "Bloqueada";
      } else if (estado.equals("si")) {
         return "Pendiente";
      } else if (estado.equals("no")) {
         return "Confirmada";
      } else if (estado.equals("nu")) {
         return "Nula";
      }
      return "Sin estado";
   }

   /**
    * Retorna el texto descriptivo del tipo de trabajo.
    */
   public final String getTipoText() {
      String tipo = data.getTipo();
      // This check is case-sensitive, unlike estado, so a lowercase "t" falls through to "Trabajo
      // Agricola".
      if (tipo.equals("T")) {
         return "Faena";
      } else if (tipo.equals("C")) {
         return "Cosecha";
      } else if (tipo.equals("A")) {
         return "Aplicacion";
      }
      return "Trabajo Agricola";
   }

   @Override
   public String toString() {
      // Uses getEstadoText, so the state appears as its text rather than the raw code.
      return "Work(id=" + data.getId() + ", numeroOrden=" + data.getNumeroOrden() + ", labor=" + data.getLabor()
              + ", cuartel=" + data.getCuartel() + ", estado=" + getEstadoText() + ")";
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
