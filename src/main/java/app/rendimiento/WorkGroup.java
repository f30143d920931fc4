/*
 * Stores eight amounts, seven strings and a tipoCalculo code as given at construction. getTotal
 * uses tipoCalculo to choose between the raw quantity, rendimiento times quantity, or the sum of
 * three products computed by calcularTotal. toString calls getTotal, so the printed total follows
 * the same rule, and equality and hash cover all sixteen fields.
 */
package app.rendimiento;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Amounts for one welnolin entry. tipoCalculo selects how getTotal combines them.
 */
public final class WorkGroup {
   public static final WorkGroup.WorkGroupCompanion Companion = new WorkGroup.WorkGroupCompanion(null);
   private String welnolin;
   private double rendimiento;
   private double cantidad;
   private double horas;
   private double tarifa;
   private double kilos;
   private double valorKilo;
   private double valorExtra;
   private double valorAdicional;
   private String jornada;
   private String fechaHora;
   private String user;
   private String campo;
   private String fundo;
   /**
    * Only 1, 2 and 3 select a formula in getTotal; any other value makes the total 0.0.
    */
   private int tipoCalculo;
   private String actualizar;
   public static final int BUFFER_SIZE = 8;

   /**
    * The trabajador argument is stored as welnolin. Every String argument must be non-null.
    */
   public WorkGroup(String trabajador, double rendimiento, double cantidad, double horas, double tarifa, double kilos, double valorKilo, double valorExtra, double valorAdicional, String jornada, String fechaHora, String user, String campo, String fundo, int tipoCalculo, String actualizar) {
      // Each check throws before any field is set and names the parameter. Numeric arguments are
      // not checked, so negative or NaN amounts reach getTotal as given.
      Intrinsics.checkNotNullParameter(trabajador, "trabajador");
      Intrinsics.checkNotNullParameter(jornada, "jornada");
      Intrinsics.checkNotNullParameter(fechaHora, "fechaHora");
      Intrinsics.checkNotNullParameter(user, "user");
      Intrinsics.checkNotNullParameter(campo, "campo");
      Intrinsics.checkNotNullParameter(fundo, "fundo");
      Intrinsics.checkNotNullParameter(actualizar, "actualizar");
      this.welnolin = trabajador;
      this.rendimiento = rendimiento;
      this.cantidad = cantidad;
      this.horas = horas;
      this.tarifa = tarifa;
      this.kilos = kilos;
      this.valorKilo = valorKilo;
      this.valorExtra = valorExtra;
      this.valorAdicional = valorAdicional;
      this.jornada = jornada;
      this.fechaHora = fechaHora;
      this.user = user;
      this.campo = campo;
      this.fundo = fundo;
      this.tipoCalculo = tipoCalculo;
      this.actualizar = actualizar;
   }

   public final String getWelnolin() {
      return this.welnolin;
   }

   public final double getRendimiento() {
      return this.rendimiento;
   }

   public final double getCantidad() {
      return this.cantidad;
   }

   public final double getHoras() {
      return this.horas;
   }

   public final double getTarifa() {
      return this.tarifa;
   }

   public final double getKilos() {
      return this.kilos;
   }

   public final double getValorKilo() {
      return this.valorKilo;
   }

   public final double getValorExtra() {
      return this.valorExtra;
   }

   public final double getValorAdicional() {
      return this.valorAdicional;
   }

   public final String getJornada() {
      return this.jornada;
   }

   public final String getFechaHora() {
      return this.fechaHora;
   }

   public final String getUser() {
      return this.user;
   }

   public final String getCampo() {
      return this.campo;
   }

   public final String getFundo() {
      return this.fundo;
   }

   public final int getTipoCalculo() {
      return this.tipoCalculo;
   }

   public final String getActualizar() {
      return this.actualizar;
   }

   /**
    * Sum of three products: horas by tarifa, kilos by valorKilo, and valorExtra by valorAdicional.
    * Example: 8 × 1000 + 200 × 50 + 2 × 500 = 8000 + 10000 + 1000 = 19000.
    */
   private final double calcularTotal() {
      return this.horas * this.tarifa + this.kilos * this.valorKilo + this.valorExtra * this.valorAdicional;
   }

   /**
    * tipoCalculo 1 returns cantidad unchanged, 2 multiplies it by rendimiento (1.5 × 40 = 60), and
    * 3 delegates to calcularTotal. Any other code, including 0 or a negative one, yields 0.0
    * without reading the amounts.
    */
   public final double getTotal() {
      double total;
      switch(this.tipoCalculo) {
         case 1:
            total = this.cantidad;
            break;
         case 2:
            total = this.rendimiento * this.cantidad;
            break;
         case 3:
            total = calcularTotal();
            break;
         default:
            total = 0.0;
      }

      return total;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WorkGroup)) {
         return false;
      }
      WorkGroup that = (WorkGroup) other;
      // Intrinsics.areEqual is a null-tolerant equals, although the constructor already rejects
      // null strings.
      if (!Intrinsics.areEqual(this.welnolin, that.welnolin)) {
         return false;
      }
      // Doubles are compared with Double.compare, so NaN matches NaN while 0.0 and -0.0 differ.
      // These are the same distinctions Double.hashCode makes in hashCode.
      if (Double.compare(this.rendimiento, that.rendimiento) != 0) {
         return false;
      }
      if (Double.compare(this.cantidad, that.cantidad) != 0) {
         return false;
      }
      if (Double.compare(this.horas, that.horas) != 0) {
         return false;
      }
      if (Double.compare(this.tarifa, that.tarifa) != 0) {
         return false;
      }
      if (Double.compare(this.kilos, that.kilos) != 0) {
         return false;
      }
      if (Double.compare(this.valorKilo, that.valorKilo) != 0) {
         return false;
      }
      if (Double.compare(this.valorExtra, that.valorExtra) != 0) {
         return false;
      }
      if (Double.compare(this.valorAdicional, that.valorAdicional) != 0) {
         return false;
      }
      if (!Intrinsics.areEqual(this.jornada, that.jornada)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.fechaHora, that.fechaHora)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.user, that.user)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.campo, that.campo)) {
         return false;
      }
      if (!Intrinsics.areEqual(this.fundo, that.fundo)) {
         return false;
      }
      if (this.tipoCalculo != that.tipoCalculo) {
         return false;
      }
      return Intrinsics.areEqual(this.actualizar, that.actualizar);
   }

   @Override
   public int hashCode() {
      // The usual chain with multiplier 31 over all sixteen fields, in the same order as equals.
      // The string fields are dereferenced directly, which relies on the constructor's non-null
      // checks.
      return ((((((((((((((this.welnolin.hashCode() * 31 + Double.hashCode(this.rendimiento)) * 31 + Double.hashCode(this.cantidad)) * 31
              + Double.hashCode(this.horas)) * 31 + Double.hashCode(this.tarifa)) * 31 + Double.hashCode(this.kilos)) * 31 + Double.hashCode(this.valorKilo))
              * 31 + Double.hashCode(this.valorExtra)) * 31 + Double.hashCode(this.valorAdicional)) * 31 + this.jornada.hashCode()) * 31 + this.fechaHora.hashCode()) * 31
              + this.user.hashCode()) * 31 + this.campo.hashCode()) * 31 + this.fundo.hashCode()) * 31 + Integer.hashCode(this.tipoCalculo)) * 31
              + this.actualizar.hashCode();
   }

   /**
    * Default-argument constructor: bits 1 to 32768 map to the sixteen parameters in order. Text
    * fields default to "", except jornada and actualizar, which default to "1". Amounts default to
    * 0.0 and tipoCalculo to 1. The bits for valorAdicional (256) and fundo (8192) are written with
    * the test inverted but have the same effect. Example: mask 16384 ignores the tipoCalculo
    * argument, so getTotal returns cantidad.
    */
   public WorkGroup(String trabajador, double rendimiento, double cantidad, double horas, double tarifa, double kilos, double valorKilo, double valorExtra, double valorAdicional, String jornada, String fechaHora, String user, String campo, String fundo, int tipoCalculo, String actualizar, int mask, DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? "" : trabajador, (mask & 2) != 0 ? 0.0 : rendimiento, (mask & 4) != 0 ? 0.0 : cantidad,
              (mask & 8) != 0 ? 0.0 : horas, (mask & 16) != 0 ? 0.0 : tarifa, (mask & 32) != 0 ? 0.0 : kilos,
              (mask & 64) != 0 ? 0.0 : valorKilo, (mask & 128) != 0 ? 0.0 : valorExtra,
              (mask & 256) == 0 ? valorAdicional : 0.0, (mask & 512) != 0 ? "1" : jornada,
              (mask & 1024) != 0 ? "" : fechaHora, (mask & 2048) != 0 ? "" : user, (mask & 4096) != 0 ? "" : campo,
              (mask & 8192) == 0 ? fundo : "", (mask & 16384) != 0 ? 1 : tipoCalculo, (mask & 32768) != 0 ? "1" : actualizar);
   }

   /**
    * Prints only welnolin, rendimiento, fechaHora and the computed total, so two unequal objects
    * can print identically.
    */
   public String toString() {
      return "WorkGroup(welnolin=" + this.welnolin + ", rendimiento=" + this.rendimiento + ", fechaHora=" + this.fechaHora + ", total=" + this.getTotal() + ")";
   }

   public static final class WorkGroupCompanion {
      private WorkGroupCompanion() {
      }

      public WorkGroupCompanion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
