/*
 * Loads one job's payment settings from trabajos_agriclas and uses them to price and record worker
 * quantities in trabajadores_en_labor and log_app. RendimientoLoader.cargar maps one row, keyed by
 * fecha_hora and campo, into a RendimientoConfig with final fields, replacing NULL columns with
 * defaults and deriving TipoTrabajo and its flags from two columns. calcularValorDia prices a
 * rounded quantity either as quantity times a unit price or as a tier value from RangosConfig.
 * insertarRegistro writes a new worker row plus a log row, while actualizarTrabajador reads the
 * stored total through obtenerRendimiento, adds to it, rewrites the row and logs only the
 * increment.
 */
package app.rendimiento;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.database.WorkerUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * Config de rendimiento: carga configuracion desde DB y encapsula validaciones/calculos.
 */
public final class RendimientoConfig {

    /**
     * Derived in the loader from cosecha_bins and tipo_metodo_cosecha. It also fixes the values of
     * usaWelnolin, usaQR and usaJornada.
     */
    public enum TipoTrabajo {
        COSECHA_BINS_WELNOLIN,
        COSECHA_QR_INDIVIDUAL,
        LABOR_MANUAL
    }

    /**
     * Each constant carries the integer code read from the Varios_valores column, and
     * insertarRegistro writes the same code into tipo_trato_trabajador, so codes and constants
     * must keep matching the stored data.
     */
    public enum TipoValor {
        RANGO_PRECIOS(1),
        VALOR_UNICO(2),
        CATEGORIAS(3),
        RANGO_MAXIMO(4);

        private final int codigo;

        TipoValor(int codigo) {
            this.codigo = codigo;
        }

        public int getCodigo() {
            return codigo;
        }

        public static final TipoValorLookup lookup = new TipoValorLookup();

        public static final class TipoValorLookup {
            /**
             * Linear scan over the four constants; a code with no match, such as 0 or 7, falls
             * back to VALOR_UNICO, the same type the loader uses when the column is NULL.
             */
            public TipoValor porCodigo(int codigo) {
                for (TipoValor valor : TipoValor.values()) {
                    if (valor.getCodigo() == codigo) {
                        return valor;
                    }
                }
                return VALOR_UNICO;
            }
        }
    }

    /**
     * Six unit prices addressed by a category index from 1 to 6; the loader fills the first from
     * valor_cat1 or, when that is NULL, from valor_trato, and the other five from their columns or
     * 0.0.
     */
    public static final class CategoriasConfig {
        private final double valorExportacion;
        private final double valorJugo;
        private final double valorOtros;
        private final double valorCat4;
        private final double valorCat5;
        private final double valorCat6;

        public CategoriasConfig(double valorExportacion,
                                double valorJugo,
                                double valorOtros,
                                double valorCat4,
                                double valorCat5,
                                double valorCat6) {
            this.valorExportacion = valorExportacion;
            this.valorJugo = valorJugo;
            this.valorOtros = valorOtros;
            this.valorCat4 = valorCat4;
            this.valorCat5 = valorCat5;
            this.valorCat6 = valorCat6;
        }

        /**
         * Maps 1 to 6 onto the six fields in declaration order; any other index, for example 0 or
         * 7, returns valorExportacion, so an out-of-range category is priced like index 1.
         */
        public double valorPorIndice(int indice) {
            switch (indice) {
                case 1:
                    return valorExportacion;
                case 2:
                    return valorJugo;
                case 3:
                    return valorOtros;
                case 4:
                    return valorCat4;
                case 5:
                    return valorCat5;
                case 6:
                    return valorCat6;
                default:
                    return valorExportacion;
            }
        }

        /**
         * Double.compare treats NaN as equal to itself and 0.0 as different from -0.0, unlike ==,
         * and Double.hashCode below follows the same rules, so equals and hashCode stay
         * consistent.
         */
        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof CategoriasConfig)) return false;
            CategoriasConfig o = (CategoriasConfig) other;
            return Double.compare(valorExportacion, o.valorExportacion) == 0 &&
                    Double.compare(valorJugo, o.valorJugo) == 0 &&
                    Double.compare(valorOtros, o.valorOtros) == 0 &&
                    Double.compare(valorCat4, o.valorCat4) == 0 &&
                    Double.compare(valorCat5, o.valorCat5) == 0 &&
                    Double.compare(valorCat6, o.valorCat6) == 0;
        }

        @Override
        public int hashCode() {
            int result = Double.hashCode(valorExportacion);
            result = 31 * result + Double.hashCode(valorJugo);
            result = 31 * result + Double.hashCode(valorOtros);
            result = 31 * result + Double.hashCode(valorCat4);
            result = 31 * result + Double.hashCode(valorCat5);
            result = 31 * result + Double.hashCode(valorCat6);
            return result;
        }

        @Override
        public String toString() {
            return "CategoriasConfig(valorExportacion=" + valorExportacion + ", valorJugo=" + valorJugo +
                    ", valorOtros=" + valorOtros + ", valorCat4=" + valorCat4 + ", valorCat5=" + valorCat5 +
                    ", valorCat6=" + valorCat6 + ")";
        }
    }

    /**
     * Keeps the tiers in the order given; equals and hashCode depend on that order even though
     * lookups work on a sorted copy.
     */
    public static final class RangosConfig {
        private final List<RangoItem> rangos;

        public RangosConfig(List<RangoItem> rangos) {
            this.rangos = rangos;
        }

        /**
         * One price tier: any quantity at or above cantidadMinima qualifies for valor when
         * valorParaCantidad picks the highest tier reached.
         */
        public static final class RangoItem {
            private final double cantidadMinima;
            private final double valor;

            public RangoItem(double cantidadMinima, double valor) {
                this.cantidadMinima = cantidadMinima;
                this.valor = valor;
            }

            public double getCantidadMinima() {
                return cantidadMinima;
            }

            public double getValor() {
                return valor;
            }

            @Override
            public boolean equals(Object other) {
                if (this == other) return true;
                if (!(other instanceof RangoItem)) return false;
                RangoItem o = (RangoItem) other;
                return Double.compare(cantidadMinima, o.cantidadMinima) == 0 &&
                        Double.compare(valor, o.valor) == 0;
            }

            @Override
            public int hashCode() {
                int result = Double.hashCode(cantidadMinima);
                result = 31 * result + Double.hashCode(valor);
                return result;
            }

            @Override
            public String toString() {
                return "RangoItem(cantidadMinima=" + cantidadMinima + ", valor=" + valor + ")";
            }
        }

        /**
         * Returns the valor of the highest tier whose minimum the quantity reaches. With tiers
         * (10, 500) and (50, 700), a quantity of 30 skips 50 and returns 500, 60 returns 700, and
         * 5 reaches none and returns 0.0. The result is the tier value itself, never multiplied by
         * the quantity.
         */
        public double valorParaCantidad(double cantidad) {
            // RangoDescendente compares the second argument to the first, giving highest minimum
            // first; sortedWith builds a new list on each call, leaves rangos untouched and, being
            // stable, keeps load order between tiers with equal minimums.
            List<RangoItem> sorted = kotlin.collections.CollectionsKt.sortedWith(rangos, new RangoDescendente());
            for (RangoItem item : sorted) {
                if (cantidad >= item.getCantidadMinima()) {
                    return item.getValor();
                }
            }
            return 0.0;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof RangosConfig)) return false;
            RangosConfig o = (RangosConfig) other;
            return kotlin.jvm.internal.Intrinsics.areEqual(rangos, o.rangos);
        }

        @Override
        public int hashCode() {
            return rangos.hashCode();
        }

        @Override
        public String toString() {
            return "RangosConfig(rangos=" + rangos + ")";
        }
    }

    /**
     * Result of validarCantidad: a validity flag and a user-facing message, which is empty when
     * the quantity is valid.
     */
    public static final class ResultadoValidacion {
        private final boolean esValido;
        private final String mensaje;

        public ResultadoValidacion(boolean esValido, String mensaje) {
            this.esValido = esValido;
            this.mensaje = mensaje;
        }

        public boolean getEsValido() {
            return esValido;
        }

        public String getMensaje() {
            return mensaje;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) return true;
            if (!(other instanceof ResultadoValidacion)) return false;
            ResultadoValidacion o = (ResultadoValidacion) other;
            return esValido == o.esValido && kotlin.jvm.internal.Intrinsics.areEqual(mensaje, o.mensaje);
        }

        @Override
        public int hashCode() {
            // hashCode dereferences mensaje, so it needs a non-null message; validarCantidad
            // passes a string in each of its three cases.
            int result = esValido ? 1 : 0;
            result = 31 * result + mensaje.hashCode();
            return result;
        }

        @Override
        public String toString() {
            return "ResultadoValidacion(esValido=" + esValido + ", mensaje=" + mensaje + ")";
        }
    }

    public static final int ESCALA_DECIMALES = 8;

    /**
     * fechaHora, campo and usuario, together with a worker code, form the WHERE key of
     * obtenerRendimiento, existeRegistro and the UPDATE in actualizarTrabajador, and are written
     * into every inserted row.
     */
    private final String fechaHora;
    private final String campo;
    private final String usuario;

    private final TipoTrabajo tipoTrabajo;
    private final TipoValor tipoValor;
    /**
     * Read from valor_trato, 0.0 when NULL; used as the unit price whenever categorias is null,
     * and written as quoted text into the valor_trato columns of both tables.
     */
    private final double valorTratoPrincipal;

    /**
     * The loader keeps this only when tipoValor is CATEGORIAS; rangosPrecios is null when no tier
     * survived loading.
     */
    private final CategoriasConfig categorias;
    private final RangosConfig rangosPrecios;

    private final boolean usaHora;
    private final boolean usaHilera;
    private final boolean usaWelnolin;
    private final boolean usaQR;
    private final boolean usaJornada;

    /**
     * Null or 0.0 means validarCantidad applies no upper limit.
     */
    private final Double cantidadMaxima;
    private final boolean mostrarTotal;
    private final boolean prorrateo;

    public static final class RendimientoLoader {
        // Usa la base de datos de la aplicación por defecto
        public RendimientoConfig cargar(String fechaHora, String campo, String usuario) {
            return cargar(fechaHora, campo, usuario, AppSofia.getSQLiteDatabase());
        }

        /**
         * Only the first matching row is used, and columns are read by position, so every index
         * below must follow the order of the SELECT list.
         */
        public RendimientoConfig cargar(String fechaHora, String campo, String usuario, SQLiteDatabase db) {
            // Returned unchanged, with the defaults of the three-argument constructor, when no row
            // matches fecha_hora and campo.
            RendimientoConfig config = new RendimientoConfig(fechaHora, campo, usuario);
            Cursor cursor = db.rawQuery(
                "SELECT valor_trato, valor_cat1, valor_cat2, valor_cat3, valor_cat4, valor_cat5, valor_cat6,\n" +
                    "                    Varios_valores, usa_hora, usa_hilera, prorrateo, cant_max, mostrar_total,\n" +
                    "                    cantidad1, cantidad2, cantidad3, cantidad4, cantidad5,\n" +
                    "                    valor2, valor3, valor4, valor5,\n" +
                    "                    cosecha_bins, tipo_metodo_cosecha\n" +
                    "                FROM trabajos_agriclas WHERE fecha_hora = ? AND campo = ?",
                new String[]{fechaHora, campo}
            );
            if (cursor.moveToFirst()) {
                // isNull is checked before each read so a NULL column takes the default chosen
                // here instead of whatever getDouble or getInt would return for it.
                Double valorTrato = cursor.isNull(0) ? null : cursor.getDouble(0);
                Integer variosValoresEnt = cursor.isNull(7) ? null : cursor.getInt(7);
                // A NULL Varios_valores becomes code 2, which the lookup turns into VALOR_UNICO.
                int variosValores = variosValoresEnt != null ? variosValoresEnt : 2;

                TipoValor tipoValor = TipoValor.lookup.porCodigo(variosValores);
                double valorTratoValor = valorTrato != null ? valorTrato : 0.0;

                Double cat1 = cursor.isNull(1) ? null : cursor.getDouble(1);
                Double cat2 = cursor.isNull(2) ? null : cursor.getDouble(2);
                Double cat3 = cursor.isNull(3) ? null : cursor.getDouble(3);
                Double cat4 = cursor.isNull(4) ? null : cursor.getDouble(4);
                Double cat5 = cursor.isNull(5) ? null : cursor.getDouble(5);
                Double cat6 = cursor.isNull(6) ? null : cursor.getDouble(6);

                // Category 1 falls back to valor_trato and the others to 0.0; the object is
                // discarded below unless the type is CATEGORIAS.
                CategoriasConfig categorias = new CategoriasConfig(
                    cat1 != null ? cat1 : valorTratoValor,
                    cat2 != null ? cat2 : 0.0,
                    cat3 != null ? cat3 : 0.0,
                    cat4 != null ? cat4 : 0.0,
                    cat5 != null ? cat5 : 0.0,
                    cat6 != null ? cat6 : 0.0
                );

                // Tiers come from pairs offset by five columns: cantidad1 (13) with valor2 (18),
                // cantidad2 with valor3, cantidad3 with valor4 and cantidad4 with valor5 (21); a
                // pair is added only when both columns are non-NULL.
                List<RangosConfig.RangoItem> rangosList = new ArrayList<>();
                Double cantidad1 = cursor.isNull(13) ? null : cursor.getDouble(13);
                if (cantidad1 != null) {
                    double cantidad = cantidad1;
                    Double valorRango = cursor.isNull(18) ? null : cursor.getDouble(18);
                    if (valorRango != null) {
                        double valor = valorRango;
                        rangosList.add(new RangosConfig.RangoItem(cantidad, valor));
                    }
                }

                Double cantidad2 = cursor.isNull(14) ? null : cursor.getDouble(14);
                if (cantidad2 != null) {
                    double c = cantidad2;
                    Double valor2 = cursor.isNull(19) ? null : cursor.getDouble(19);
                    if (valor2 != null) {
                        double v = valor2;
                        // Pairs 2 to 4 are dropped when their quantity equals 999999999 exactly;
                        // pair 1 has no such check.
                        if (c != 999999999) {
                            rangosList.add(new RangosConfig.RangoItem(c, v));
                        }
                    }
                }

                Double cantidad3 = cursor.isNull(15) ? null : cursor.getDouble(15);
                if (cantidad3 != null) {
                    double c = cantidad3;
                    Double valor3 = cursor.isNull(20) ? null : cursor.getDouble(20);
                    if (valor3 != null) {
                        double v = valor3;
                        if (c != 999999999) {
                            rangosList.add(new RangosConfig.RangoItem(c, v));
                        }
                    }
                }

                Double cantidad4 = cursor.isNull(16) ? null : cursor.getDouble(16);
                if (cantidad4 != null) {
                    double c = cantidad4;
                    Double valor4 = cursor.isNull(21) ? null : cursor.getDouble(21);
                    if (valor4 != null) {
                        double v = valor4;
                        if (c != 999999999) {
                            rangosList.add(new RangosConfig.RangoItem(c, v));
                        }
                    }
                }

                // An empty list becomes null, and calcularValorDia then prices both range types at
                // 0.0.
                RangosConfig rangosPrecios = rangosList.isEmpty() ? null : new RangosConfig(rangosList);

                Integer cosechaBinsEnt = cursor.isNull(22) ? null : cursor.getInt(22);
                int cosechaBins = cosechaBinsEnt != null ? cosechaBinsEnt : 0;
                Integer tipoMetodoCosechaEnt = cursor.isNull(23) ? null : cursor.getInt(23);
                int tipoMetodo = tipoMetodoCosechaEnt != null ? tipoMetodoCosechaEnt : 0;

                // cosecha_bins is tested first: 1 with tipo_metodo_cosecha 3 still gives
                // COSECHA_BINS_WELNOLIN, 0 with 3 gives COSECHA_QR_INDIVIDUAL, and NULLs count as
                // 0, giving LABOR_MANUAL.
                TipoTrabajo tipoTrabajo = cosechaBins == 1
                    ? TipoTrabajo.COSECHA_BINS_WELNOLIN
                    : tipoMetodo > 0
                        ? TipoTrabajo.COSECHA_QR_INDIVIDUAL
                        : TipoTrabajo.LABOR_MANUAL;

                // Flag columns count as true only when they hold exactly 1; NULL reads as 0 and a
                // value such as 2 is also false.
                Integer usaHoraEnt = cursor.isNull(8) ? null : cursor.getInt(8);
                boolean usaHora = (usaHoraEnt != null ? usaHoraEnt : 0) == 1;
                Integer usaHileraEnt = cursor.isNull(9) ? null : cursor.getInt(9);
                boolean usaHilera = (usaHileraEnt != null ? usaHileraEnt : 0) == 1;
                // These three flags come from tipoTrabajo, not from columns: bins sets Welnolin
                // and QR, QR-individual sets QR and jornada, manual labor sets only jornada.
                boolean usaWelnolin = tipoTrabajo == TipoTrabajo.COSECHA_BINS_WELNOLIN;
                boolean usaQR = tipoTrabajo == TipoTrabajo.COSECHA_BINS_WELNOLIN ||
                        tipoTrabajo == TipoTrabajo.COSECHA_QR_INDIVIDUAL;
                boolean usaJornada = tipoTrabajo != TipoTrabajo.COSECHA_BINS_WELNOLIN;
                Integer prorrateoEnt = cursor.isNull(10) ? null : cursor.getInt(10);
                boolean prorrateo = (prorrateoEnt != null ? prorrateoEnt : 0) == 1;
                Double cantidadMaxima = cursor.isNull(11) ? null : cursor.getDouble(11);
                Integer mostrarTotalEnt = cursor.isNull(12) ? null : cursor.getInt(12);
                // Unlike the other flags, mostrar_total defaults to true when NULL.
                boolean mostrarTotal = (mostrarTotalEnt != null ? mostrarTotalEnt : 1) == 1;

                config = new RendimientoConfig(
                    fechaHora,
                    campo,
                    usuario,
                    tipoTrabajo,
                    tipoValor,
                    valorTratoValor,
                    tipoValor == TipoValor.CATEGORIAS ? categorias : null,
                    rangosPrecios == null ? null : rangosPrecios,
                    usaHora,
                    usaHilera,
                    usaWelnolin,
                    usaQR,
                    usaJornada,
                    cantidadMaxima,
                    mostrarTotal,
                    prorrateo
                );
            }
            // Runs on both paths; when a row was found, the config built inside the if has already
            // replaced the default.
            cursor.close();

            return config;
        }
    }

    /**
     * Stores every argument as given; the usa flags are taken as passed and are not derived from
     * tipoTrabajo here.
     */
    public RendimientoConfig(String fechaHora,
                             String campo,
                             String usuario,
                             TipoTrabajo tipoTrabajo,
                             TipoValor tipoValor,
                             double valorTratoPrincipal,
                             CategoriasConfig categorias,
                             RangosConfig rangosPrecios,
                             boolean usaHora,
                             boolean usaHilera,
                             boolean usaWelnolin,
                             boolean usaQR,
                             boolean usaJornada,
                             Double cantidadMaxima,
                             boolean mostrarTotal,
                             boolean prorrateo) {
        this.fechaHora = fechaHora;
        this.campo = campo;
        this.usuario = usuario;
        this.tipoTrabajo = tipoTrabajo;
        this.tipoValor = tipoValor;
        this.valorTratoPrincipal = valorTratoPrincipal;
        this.categorias = categorias;
        this.rangosPrecios = rangosPrecios;
        this.usaHora = usaHora;
        this.usaHilera = usaHilera;
        this.usaWelnolin = usaWelnolin;
        this.usaQR = usaQR;
        this.usaJornada = usaJornada;
        this.cantidadMaxima = cantidadMaxima;
        this.mostrarTotal = mostrarTotal;
        this.prorrateo = prorrateo;
    }

    /**
     * Defaults: manual labor, VALOR_UNICO at 0.0, no categories or tiers, no maximum, and every
     * flag false except mostrarTotal.
     */
    public RendimientoConfig(String fechaHora, String campo, String usuario) {
        this(fechaHora, campo, usuario,
                TipoTrabajo.LABOR_MANUAL,
                TipoValor.VALOR_UNICO,
                0.0,
                null,
                null,
                false, false, false, false, false,
                null, true, false);
    }

    /**
     * Zero and negatives fail first; with cantidadMaxima 50.0, a quantity of 60 fails with
     * "Cantidad excede máximo: 50.0", while 50 passes because the comparison is strict.
     */
    public ResultadoValidacion validarCantidad(double cantidad) {
        if (cantidad <= 0) return new ResultadoValidacion(false, "Cantidad debe ser mayor a 0");
        if (cantidadMaxima != null && cantidadMaxima != 0.0 && cantidad > cantidadMaxima) {
            return new ResultadoValidacion(false, "Cantidad excede máximo: " + cantidadMaxima);
        }
        return new ResultadoValidacion(true, "");
    }

    public double calcularValorDia(double rendimiento, int idCategoria) {
        // new BigDecimal(double) keeps the exact binary value before HALF_UP rounding to two
        // places, so 2.675, stored slightly below that, becomes 2.67; NaN or an infinite value
        // throws NumberFormatException.
        double rendimientoRedondeado = new BigDecimal(rendimiento).setScale(2, RoundingMode.HALF_UP).doubleValue();

        switch (tipoValor) {
            // Both unit-price types multiply the rounded quantity by the category price when
            // categorias exists, otherwise by valorTratoPrincipal. Loader-built configs keep
            // categorias only for CATEGORIAS, so their VALOR_UNICO uses valorTratoPrincipal: 12.5
            // at 1000.0 gives 12500.0.
            case VALOR_UNICO:
                return rendimientoRedondeado * (categorias == null
                        ? valorTratoPrincipal
                        : categorias.valorPorIndice(idCategoria));

            case CATEGORIAS:
                return rendimientoRedondeado * (categorias == null
                        ? valorTratoPrincipal
                        : categorias.valorPorIndice(idCategoria));

            // Range types return the tier value for the rounded quantity rather than a product;
            // without tiers the result is 0.0.
            case RANGO_PRECIOS:
            case RANGO_MAXIMO:
                if (rangosPrecios != null) {
                    return rangosPrecios.valorParaCantidad(rendimientoRedondeado);
                }
                return 0.0;

            // Reached only by a TipoValor constant that has no case here; a null tipoValor fails
            // with NullPointerException at the switch itself.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    /**
     * Creates the worker's row for this fechaHora, campo and usuario, then a matching log_app row,
     * returning false if either statement throws.
     */
    public boolean insertarRegistro(
            String codigoTrabajador,
            double cantidad,
            int catIDl,
            String jornada,
            double horasExtr,
            String hilera,
            String horaInicio,
            String horaTermin,
            String codigoQR,
            SQLiteDatabase db,
            double bandeja) {
        // Rounded here so the stored rendimiento and the price use the same figure; the second
        // rounding inside calcularValorDia leaves it unchanged.
        double cantidadRedondeada = new BigDecimal(cantidad).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double valorDia = calcularValorDia(cantidadRedondeada, catIDl);

        WorkerUtils workerUtils = new WorkerUtils();

        List<Double> valores;
        // catIDl picks which cant/precio pair gets the quantity and price, leaving the other slots
        // at 0.0; ids outside 1 to 3 use pair 1, though an id of 4 to 6 is still priced with its
        // own category value. With catIDl 2, 12.35 and 12350.0 the list is [0, 0, 12.35, 12350.0,
        // 0, 0].
        switch (catIDl) {
            case 1:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{cantidadRedondeada, valorDia, 0.0, 0.0, 0.0, 0.0});
                break;
            case 2:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{0.0, 0.0, cantidadRedondeada, valorDia, 0.0, 0.0});
                break;
            case 3:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{0.0, 0.0, 0.0, 0.0, cantidadRedondeada, valorDia});
                break;
            default:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{cantidadRedondeada, valorDia, 0.0, 0.0, 0.0, 0.0});
                break;
        }

        double cant1 = valores.get(0);
        double precio1 = valores.get(1);
        double cant2 = valores.get(2);
        double precio2 = valores.get(3);
        double cant3 = valores.get(4);
        double precio3 = valores.get(5);

        // Numbers are spliced into the statement as Java double text, while text values go through
        // the ? marks; actualizar is '1', welnolin 0, and valor_trato and bandeja are quoted.
        String insertSQL = "INSERT INTO trabajadores_en_labor\n" +
                "            (trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3,\n" +
                "             fecha_hora, user, campo, actualizar, welnolin, jornada, tipo_trato_trabajador, horas_extras, valor_trato, bandeja)\n" +
                "            VALUES (?, " + cantidadRedondeada + ", " + valorDia + ", " +
                cant1 + ", " + precio1 + ", " +
                cant2 + ", " + precio2 + ", " +
                cant3 + ", " + precio3 + ",\n             " +
                "?, ?, ?, '1', 0, ?, " +
                tipoValor.getCodigo() + ", " + horasExtr + ", '" + valorTratoPrincipal + "', '" + bandeja + "')";
        // Must follow the order of the ? marks: trabajador, fecha_hora, user, campo, jornada.
        Object[] insertArgs = {codigoTrabajador, fechaHora, usuario, campo, jornada};

        // The log row repeats the amounts and adds date and time from WorkerUtils, n_welnolin 0
        // and the raw catIDl as categoria.
        String logSQL = "INSERT INTO log_app\n" +
                "            (trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3,\n" +
                "             fecha_hora, user, campo, actualizar, fecha, hora, n_welnolin, categoria,\n" +
                "             codigo_qr, hora_inicio, hora_termino, jornada, hilera, valor_trato)\n" +
                "            VALUES (?, " + cantidadRedondeada + ", " + valorDia + ", " +
                cant1 + ", " + precio1 + ", " +
                cant2 + ", " + precio2 + ", " +
                cant3 + ", " + precio3 + ",\n             " +
                "?, ?, ?, '1', '" + workerUtils.currentDate() +
                "', '" + workerUtils.currentTimeMillis() + "',\n             0, " + catIDl + ", ?, ?, ?, ?, ?, '" +
                valorTratoPrincipal + "')";
        // Ordered to match the ? marks: trabajador, fecha_hora, user, campo, codigo_qr,
        // hora_inicio, hora_termino, jornada, hilera.
        Object[] logArgs = {codigoTrabajador, fechaHora, usuario, campo, codigoQR, horaInicio, horaTermin, jornada, hilera};

        // If the log insert throws after the first statement succeeded, the worker row stays
        // written and the method still returns false.
        try {
            db.execSQL(insertSQL, insertArgs);
            db.execSQL(logSQL, logArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Adds cantidad to the stored total for this worker and key, reprices the whole total, and
     * logs only the added amount.
     */
    public boolean actualizarTrabajador(
            String codigoTrabajador,
            double cantidad,
            int catIDl,
            String jornada,
            double horasExtr,
            String hilera,
            String horaInicio,
            String horaTermin,
            String codigoQR,
            Double bandeja,
            SQLiteDatabase db) {

        // A missing row or NULL rendimiento counts as 0.0; the UPDATE then matches no row and the
        // method still returns true, so existeRegistro, with the same key, tells the two cases
        // apart.
        double rendimientoActual = obtenerRendimiento(codigoTrabajador, db);
        double nuevoRendimiento = rendimientoActual + cantidad;

        // With a unit price of 100.0, a stored 10.0 plus 5.0 gives 15.0 and valor_dia 1500.0,
        // priced on the total rather than by summing per-increment prices; for range types the
        // tier is chosen by the total.
        nuevoRendimiento = new BigDecimal(nuevoRendimiento).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double valorDia = calcularValorDia(nuevoRendimiento, catIDl);

        WorkerUtils workerUtils = new WorkerUtils();

        // Only the selected pair of columns is set, and it receives the worker's whole total
        // rather than a per-category sum; the other pairs keep their stored values.
        String columnaCant;
        String columnaPreci;
        switch (catIDl) {
            case 1:
                columnaCant = "cant1";
                columnaPreci = "precio1";
                break;
            case 2:
                columnaCant = "cant2";
                columnaPreci = "precio2";
                break;
            case 3:
                columnaCant = "cant3";
                columnaPreci = "precio3";
                break;
            default:
                columnaCant = "cant1";
                columnaPreci = "precio1";
                break;
        }

        // The bandeja assignment is appended only when bandeja is non-null; otherwise the stored
        // value is kept.
        String updateSQL = "UPDATE trabajadores_en_labor\n" +
                "            SET rendimiento = " + nuevoRendimiento + ",\n" +
                "                valor_dia = " + valorDia + ",\n" +
                "                " + columnaCant + " = " + nuevoRendimiento + ",\n" +
                "                " + columnaPreci + " = " + valorDia + ",\n" +
                "                jornada = ?,\n" +
                "                horas_extras = " + horasExtr + "\n" +
                "                " + (bandeja != null ? ",bandeja = '" + bandeja + "'" : "") + "\n" +
                "            WHERE trabajador = ? AND fecha_hora = ? AND campo = ? AND user = ?";
        // Order matches the ? marks: jornada in SET, then trabajador, fecha_hora, campo and user
        // in WHERE, with campo before user here.
        Object[] updateArgs = {jornada, codigoTrabajador, fechaHora, campo, usuario};

        // The log row records only the increment: in the example above it holds 5.0 and 500.0, not
        // 15.0 and 1500.0.
        double cantidadRedondeada = new BigDecimal(cantidad).setScale(2, RoundingMode.HALF_UP).doubleValue();
        double valorDiaRegistro = calcularValorDia(cantidadRedondeada, catIDl);

        List<Double> valores;
        switch (catIDl) {
            case 1:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{cantidadRedondeada, valorDiaRegistro, 0.0, 0.0, 0.0, 0.0});
                break;
            case 2:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{0.0, 0.0, cantidadRedondeada, valorDiaRegistro, 0.0, 0.0});
                break;
            case 3:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{0.0, 0.0, 0.0, 0.0, cantidadRedondeada, valorDiaRegistro});
                break;
            default:
                valores = kotlin.collections.CollectionsKt.listOf(new Double[]{cantidadRedondeada, valorDiaRegistro, 0.0, 0.0, 0.0, 0.0});
                break;
        }

        double cant1 = valores.get(0);
        double precio1 = valores.get(1);
        double cant2 = valores.get(2);
        double precio2 = valores.get(3);
        double cant3 = valores.get(4);
        double precio3 = valores.get(5);

        String logSQL = "INSERT INTO log_app\n" +
                "            (trabajador, rendimiento, valor_dia, cant1, precio1, cant2, precio2, cant3, precio3,\n" +
                "             fecha_hora, user, campo, actualizar, fecha, hora, n_welnolin, categoria,\n" +
                "             codigo_qr, hora_inicio, hora_termino, jornada, hilera, valor_trato)\n" +
                "            VALUES (?, " + cantidadRedondeada + ", " + valorDiaRegistro + ", " +
                cant1 + ", " + precio1 + ", " +
                cant2 + ", " + precio2 + ", " +
                cant3 + ", " + precio3 + ",\n             " +
                "?, ?, ?, '1', '" + workerUtils.currentDate() +
                "', '" + workerUtils.currentTimeMillis() + "',\n             0, " + catIDl + ", ?, ?, ?, ?, ?, '" +
                valorTratoPrincipal + "')";
        Object[] logArgs = {codigoTrabajador, fechaHora, usuario, campo, codigoQR, horaInicio, horaTermin, jornada, hilera};

        try {
            db.execSQL(updateSQL, updateArgs);
            db.execSQL(logSQL, logArgs);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Returns rendimiento from the first row for this worker and key, or 0.0 when no row exists or
     * the column is NULL.
     */
    public double obtenerRendimiento(String codigoTrabajador, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery(
            "SELECT rendimiento FROM trabajadores_en_labor WHERE trabajador = ? AND fecha_hora = ? AND campo = ? AND user = ?",
            new String[]{codigoTrabajador, fechaHora, campo, usuario}
        );
        double rendimiento = 0.0;
        if (cursor.moveToFirst()) {
            Double valor = cursor.isNull(0) ? null : cursor.getDouble(0);
            if (valor != null) {
                rendimiento = valor;
            }
        }
        cursor.close();
        return rendimiento;
    }

    /**
     * True when at least one row matches the same four-column key used by obtenerRendimiento and
     * the UPDATE.
     */
    public boolean existeRegistro(String codigoTrabajador, SQLiteDatabase db) {
        Cursor cursor = db.rawQuery(
            "SELECT trabajador FROM trabajadores_en_labor WHERE trabajador = ? AND fecha_hora = ? AND campo = ? AND user = ?",
            new String[]{codigoTrabajador, fechaHora, campo, usuario}
        );
        boolean existe = cursor.moveToFirst();
        cursor.close();
        return existe;
    }

    /**
     * Compares all sixteen fields; areEqual accepts nulls in the strings, categorias,
     * rangosPrecios and cantidadMaxima.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RendimientoConfig)) return false;
        RendimientoConfig o = (RendimientoConfig) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(fechaHora, o.fechaHora) &&
                kotlin.jvm.internal.Intrinsics.areEqual(campo, o.campo) &&
                kotlin.jvm.internal.Intrinsics.areEqual(usuario, o.usuario) &&
                tipoTrabajo == o.tipoTrabajo &&
                tipoValor == o.tipoValor &&
                Double.compare(valorTratoPrincipal, o.valorTratoPrincipal) == 0 &&
                kotlin.jvm.internal.Intrinsics.areEqual(categorias, o.categorias) &&
                kotlin.jvm.internal.Intrinsics.areEqual(rangosPrecios, o.rangosPrecios) &&
                usaHora == o.usaHora &&
                usaHilera == o.usaHilera &&
                usaWelnolin == o.usaWelnolin &&
                usaQR == o.usaQR &&
                usaJornada == o.usaJornada &&
                kotlin.jvm.internal.Intrinsics.areEqual(cantidadMaxima, o.cantidadMaxima) &&
                mostrarTotal == o.mostrarTotal &&
                prorrateo == o.prorrateo;
    }

    @Override
    public int hashCode() {
        // fechaHora, campo and usuario are dereferenced directly, so hashing needs all three
        // non-null, while nullable fields contribute 0.
        int result = fechaHora.hashCode();
        result = 31 * result + campo.hashCode();
        result = 31 * result + usuario.hashCode();
        result = 31 * result + tipoTrabajo.hashCode();
        result = 31 * result + tipoValor.hashCode();
        result = 31 * result + Double.hashCode(valorTratoPrincipal);
        result = 31 * result + (categorias == null ? 0 : categorias.hashCode());
        result = 31 * result + (rangosPrecios == null ? 0 : rangosPrecios.hashCode());
        result = 31 * result + (usaHora ? 1 : 0);
        result = 31 * result + (usaHilera ? 1 : 0);
        result = 31 * result + (usaWelnolin ? 1 : 0);
        result = 31 * result + (usaQR ? 1 : 0);
        result = 31 * result + (usaJornada ? 1 : 0);
        result = 31 * result + (cantidadMaxima == null ? 0 : cantidadMaxima.hashCode());
        result = 31 * result + (mostrarTotal ? 1 : 0);
        result = 31 * result + (prorrateo ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "RendimientoConfig(fechaHora=" + fechaHora + ", campo=" + campo + ", usuario=" + usuario +
                ", tipoTrabajo=" + tipoTrabajo + ", tipoValor=" + tipoValor +
                ", valorTratoPrincipal=" + valorTratoPrincipal + ", categorias=" + categorias +
                ", rangosPrecios=" + rangosPrecios + ", usaHora=" + usaHora + ", usaHilera=" + usaHilera +
                ", usaWelnolin=" + usaWelnolin + ", usaQR=" + usaQR + ", usaJornada=" + usaJornada +
                ", cantidadMaxima=" + cantidadMaxima + ", mostrarTotal=" + mostrarTotal +
                ", prorrateo=" + prorrateo + ")";
    }

    /**
     * Shared loader instance; cargar keeps no state between calls.
     */
    public static final RendimientoLoader cargador = new RendimientoLoader();
}
