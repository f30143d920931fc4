/*
 * Identifies a worker from a scanned string and pushes the result to screen views, speech, a beep
 * and a callback. The entry point detect tries three readings in order: a semicolon-separated code
 * whose first part is looked up as a rut, a "RUN=" field pulled out by regex, and otherwise the
 * raw value as a registered card or as a plain rut. Before accepting a worker, each reading checks
 * a countdown from WorkerUtils.computeCountdown. It then looks the worker up with findWorker or
 * WorkerRepository and reports a DetectionResult through the supplied Function1. The *Default
 * static helpers use a bit mask to substitute default arguments before delegating to the instance
 * methods of the shared companion object.
 */
package app.spray;

import app.data.ClockTime;
import app.data.LaborEntry;
import app.database.TextToSpeechManager;
import app.database.WorkerUtils;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.MediaPlayer;
import android.widget.TextView;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.ListIterator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Has no instance members; all behaviour sits in the nested Companion reached through the static
 * companion field.
 */
public abstract class CardDetector {
    /**
     * Single shared instance, built through the marker constructor, whose argument is ignored.
     */
    public static final Companion companion = new Companion(null);

    public static final class Companion {

        /**
         * Immutable outcome handed to the detect callback: the reading that matched, the worker
         * found (null when none) and the totals array from WorkerUtils.getWorkerTotals (null when
         * none).
         */
        public static final class DetectionResult {
            private final DetectionType type;
            private final LaborEntry worker;
            private final String[] workerYield;

            /**
             * type must be non-null; worker and workerYield may be null and are stored as given.
             */
            public DetectionResult(DetectionType type, LaborEntry worker, String[] workerYield) {
                Intrinsics.checkNotNullParameter(type, "tipo");
                this.type = type;
                this.worker = worker;
                this.workerYield = workerYield;
            }

            public final DetectionType getType() {
                return this.type;
            }

            public final LaborEntry getWorker() {
                return this.worker;
            }

            /**
             * Compares type by identity (enum constants), worker by equals with nulls allowed, and
             * workerYield through Intrinsics.areEqual.
             */
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof DetectionResult)) {
                    return false;
                }
                DetectionResult detectionResult = (DetectionResult) obj;
                if (this.type != detectionResult.type) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.worker, detectionResult.worker)) {
                    return false;
                }
                return Intrinsics.areEqual(this.workerYield, detectionResult.workerYield);
            }

            /**
             * Folds the three fields with the usual multiply-by-31 scheme, counting a null worker
             * or null array as 0 and hashing array contents with Arrays.hashCode.
             */
            public int hashCode() {
                int typeHash = this.type.hashCode() * 31;
                LaborEntry worker = this.worker;
                int hashCode = (typeHash + (worker == null ? 0 : worker.hashCode())) * 31;
                String[] workerYield = this.workerYield;
                return hashCode + (workerYield != null ? Arrays.hashCode(workerYield) : 0);
            }

            public String toString() {
                String arrays = Arrays.toString(this.workerYield);
                return "DeteccionResult(tipo=" + this.type + ", trabajador=" + this.worker + ", trabajadorRend=" + arrays + ")";
            }
        }

        /**
         * DESCONOCIDO marks every failed or rejected scan; the other four name which branch of
         * detect produced a worker.
         */
        public enum DetectionType {
            SofiaQR,
            CARNET,
            TARJETA_REFERENCIA,
            OTRO,
            DESCONOCIDO
        }

        /**
         * Fills in defaults before calling detect: bit 128 of mask forces leerVoz to false, bit
         * 256 forces okCoagmen to false and bit 512 passes null views; handler is not read. For
         * example, mask 640 (512 + 128) runs detect with no views and the speech flag false.
         */
        public static void detectDefault(Companion companion, String value, Context context, String fecha_hora, int opcTiempo, int Tiempos, String campo, int opcion_lector, boolean leerVoz, boolean okCoagmen, ConfigViews views, Function1 f, int mask, Object handler) {
            companion.detect(value, context, fecha_hora, opcTiempo, Tiempos, campo, opcion_lector, (mask & 128) != 0 ? false : leerVoz, (mask & 256) != 0 ? false : okCoagmen, (mask & 512) != 0 ? null : views, f);
        }

        /**
         * Same mask scheme for findWorkerForDisplay: bits 2, 4 and 8 replace fecha_hora, opcTiempo
         * and Tiempos with null. Any one of them being null skips the countdown check there, so
         * mask 2 alone is enough to look up by card only.
         */
        public static LaborEntry findWorkerForDisplayDefault(Companion companion, String value, String fecha_hora, Integer opcTiempo, Integer Tiempos, int mask, Object handler) {
            return companion.findWorkerForDisplay(value, (mask & 2) != 0 ? null : fecha_hora, (mask & 4) != 0 ? null : opcTiempo, (mask & 8) != 0 ? null : Tiempos);
        }

        /**
         * Exists so the static companion field can be created; the marker is ignored.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        /**
         * Bundle of optional UI targets for detect: four text views that must be non-null and a
         * speech manager that may be null. detect itself accepts a null ConfigViews, in which case
         * nothing is written or spoken.
         */
        public static final class ConfigViews {
            private final TextView rutView;
            private final TextView nameView;
            private final TextView totalYieldView;
            private final TextView totalValueView;
            private final TextToSpeechManager reader;

            public ConfigViews(TextView textRut, TextView textNombre, TextView textRendimientoTotal, TextView textValorTotal, TextToSpeechManager textToSpeechManager) {
                Intrinsics.checkNotNullParameter(textRut, "textRut");
                Intrinsics.checkNotNullParameter(textNombre, "textNombre");
                Intrinsics.checkNotNullParameter(textRendimientoTotal, "textRendimientoTotal");
                Intrinsics.checkNotNullParameter(textValorTotal, "textValorTotal");
                this.rutView = textRut;
                this.nameView = textNombre;
                this.totalYieldView = textRendimientoTotal;
                this.totalValueView = textValorTotal;
                this.reader = textToSpeechManager;
            }

            public final TextView getRutView() {
                return this.rutView;
            }

            public final TextView getNameView() {
                return this.nameView;
            }

            public final TextView getTotalYieldView() {
                return this.totalYieldView;
            }

            public final TextView getTotalValueView() {
                return this.totalValueView;
            }

            public final TextToSpeechManager getReader() {
                return this.reader;
            }

            /**
             * Field-by-field equality over the four views and the nullable reader.
             */
            public boolean equals(Object obj) {
                if (this == obj) {
                    return true;
                }
                if (!(obj instanceof ConfigViews)) {
                    return false;
                }
                ConfigViews configViews = (ConfigViews) obj;
                if (!Intrinsics.areEqual(this.rutView, configViews.rutView)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.nameView, configViews.nameView)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.totalYieldView, configViews.totalYieldView)) {
                    return false;
                }
                if (!Intrinsics.areEqual(this.totalValueView, configViews.totalValueView)) {
                    return false;
                }
                return Intrinsics.areEqual(this.reader, configViews.reader);
            }

            /**
             * Combines the four view hashes with factor 31 and adds the reader's hash, or 0 when
             * reader is null.
             */
            public int hashCode() {
                int hashCode = ((((((this.rutView.hashCode() * 31) + this.nameView.hashCode()) * 31) + this.totalYieldView.hashCode()) * 31) + this.totalValueView.hashCode()) * 31;
                TextToSpeechManager textToSpeechManager = this.reader;
                return hashCode + (textToSpeechManager == null ? 0 : textToSpeechManager.hashCode());
            }

            public String toString() {
                return "ConfigViews(textRut=" + this.rutView + ", textNombre=" + this.nameView + ", textRendimientoTotal=" + this.totalYieldView + ", textValorTotal=" + this.totalValueView + ", lectorTexto=" + this.reader + ")";
            }
        }

        /**
         * Requires non-null value, fecha_hora and f; context, campo and views may be null. Every
         * path that returns normally invokes f exactly once, with DESCONOCIDO and a null worker
         * and totals on any rejection, so callers can rely on the callback to finish a scan. A
         * worker is accepted only after the countdown is inactive. On success the views get rut,
         * name and totals, the name is spoken, a beep plays and f receives the matching
         * DetectionType.
         */
        public final void detect(String value, Context context, String fecha_hora, int opcTiempo, int Tiempos, String campo, int opcion_lector, boolean leerVoz, boolean okCoagmen, ConfigViews views, Function1 f) {
            TextToSpeechManager reader;
            Intrinsics.checkNotNullParameter(value, "value");
            Intrinsics.checkNotNullParameter(fecha_hora, "fecha_hora");
            Intrinsics.checkNotNullParameter(f, "callback");
            WorkerUtils generales = new WorkerUtils();
            SQLiteDatabase db = AppSofia.getWritableDb();
            // Captures the run of digits, hyphens and K after "RUN="; for a value containing
            // "RUN=12345678-K&x", group 1 is "12345678-K". The matcher is consulted only when the
            // value has fewer than two kept semicolon parts.
            Matcher matcher = Pattern.compile("RUN=((?:\\d|\\-|K)+)").matcher(value);
            // Stays DESCONOCIDO for every path that does not identify a worker
            DetectionType tipo = DetectionType.DESCONOCIDO;
            // Splits on ";" and then walks backwards to drop trailing empty parts, like
            // String.split. For "111-1;ABC;" the split gives three parts, the last empty, so two
            // are kept; for ";;" every part is empty and the collection stays an empty list.
            List list = new Regex(";").split(value, 0);
            Collection collection = CollectionsKt.emptyList();
            if (!list.isEmpty()) {
                ListIterator iterator = list.listIterator(list.size());
                while (true) {
                    if (!iterator.hasPrevious()) {
                        break;
                    } else if (((String) iterator.previous()).length() != 0) {
                        collection = CollectionsKt.take(list, iterator.nextIndex() + 1);
                        break;
                    }
                }
            }
            String[] text = (String[]) collection.toArray(new String[0]);
            // Two or more kept parts select the semicolon reading; a single part such as "111-1"
            // falls through to the RUN= and card checks.
            if (text.length > 1) {
                List list2 = new Regex(";").split(value, 0);
                Collection collection2 = CollectionsKt.emptyList();
                if (!list2.isEmpty()) {
                    ListIterator iterator2 = list2.listIterator(list2.size());
                    while (true) {
                        if (!iterator2.hasPrevious()) {
                            break;
                        } else if (((String) iterator2.previous()).length() != 0) {
                            collection2 = CollectionsKt.take(list2, iterator2.nextIndex() + 1);
                            break;
                        }
                    }
                }
                String[] text2 = (String[]) collection2.toArray(new String[0]);
                // The first part is taken as the rut and the second as the card code; any further
                // parts are ignored here.
                String tarjetaSofia = text2[1];
                String rut = text2[0];
                // A false answer from isWorkerQrDuplicate is handled as an already-used code and
                // ends the scan before any countdown or lookup.
                if (!generales.isWorkerQrDuplicate(tarjetaSofia, rut, db)) {
                    generales.showToast("Código QR ya fue ingresado. Volver intentar otro código QR", 1, context);
                    f.invoke(new DetectionResult(tipo, null, null));
                    return;
                }
                // The countdown is keyed on the rut part; while it is active the worker is refused
                // and the toast shows the remaining time from ClockTime.toString.
                ClockTime delta = generales.computeCountdown(text2[0], fecha_hora, db, opcTiempo, Tiempos);
                Intrinsics.checkNotNullExpressionValue(delta, "generales.siguenteIngres…, db, opcTiempo, Tiempos)");
                if (delta.isActive()) {
                    generales.showToast("ya ingreso tarjeta. Falta " + delta + " volver intentar.", 3, context);
                    f.invoke(new DetectionResult(tipo, null, null));
                    return;
                }
                // Looks up by rut and campo; a miss writes the not-found text and the raw rut to
                // whichever views are present and shows a toast when context is given.
                LaborEntry worker = findWorker(rut, campo);
                if (worker == null) {
                    TextView nameView = views != null ? views.getNameView() : null;
                    if (nameView != null) {
                        nameView.setText(context != null && context.getResources() != null ? context.getResources().getString(R.string.trabajador_no_existe) : null);
                    }
                    TextView rutView = views != null ? views.getRutView() : null;
                    if (rutView != null) {
                        rutView.setText(rut);
                    }
                    if (context != null) {
                        generales.showToast(context.getResources().getString(R.string.rut_no_ingresado), 1, context);
                    }
                    f.invoke(new DetectionResult(tipo, null, null));
                } else {
                    TextView rutView = views != null ? views.getRutView() : null;
                    if (rutView != null) {
                        rutView.setText(rut);
                    }
                    TextView nameView = views != null ? views.getNameView() : null;
                    if (nameView != null) {
                        nameView.setText(worker.toString());
                    }
                    if (views != null && (reader = views.getReader()) != null) {
                        reader.speak(worker.toString(), leerVoz);
                    }
                    // Only this reading passes the whole scanned value and the caller's
                    // opcion_lector to getWorkerTotals; the other readings pass a rut with option
                    // 1. Index 0 feeds the total yield view and index 1 the total value view.
                    String[] workerYield = generales.getWorkerTotals(value, db, opcion_lector);
                    TextView totalYieldView = views != null ? views.getTotalYieldView() : null;
                    if (totalYieldView != null) {
                        totalYieldView.setText(workerYield[0]);
                    }
                    // When okCoagmen is true, the value view keeps whatever it showed before.
                    if (!okCoagmen) {
                        TextView totalValueView = views != null ? views.getTotalValueView() : null;
                        if (totalValueView != null) {
                            totalValueView.setText(workerYield[1]);
                        }
                    }
                    // The listener releases the player once the beep ends, so each successful scan
                    // creates and frees its own MediaPlayer.
                    if (context != null) {
                        MediaPlayer reproducir = MediaPlayer.create(context, R.raw.beep);
                        reproducir.setOnCompletionListener(mp -> mp.release());
                        reproducir.start();
                    }
                    f.invoke(new DetectionResult(DetectionType.SofiaQR, worker, workerYield));
                    return;
                }
            } else if (matcher.find()) {
                String matchedRut = matcher.group(1);
                if (matchedRut != null) {
                    // The captured text is normalised by formatRut before it is used as the
                    // countdown key, the lookup key and the totals key.
                    String rut = generales.formatRut(matchedRut);
                    ClockTime delta = generales.computeCountdown(rut, fecha_hora, db, opcTiempo, Tiempos);
                    Intrinsics.checkNotNullExpressionValue(delta, "generales.siguenteIngres…, db, opcTiempo, Tiempos)");
                    if (delta.isActive()) {
                        generales.showToast("ya ingreso tarjeta. Falta " + delta + " volver intentar.", 3, context);
                        f.invoke(new DetectionResult(tipo, null, null));
                        return;
                    }
                    LaborEntry worker = findWorker(rut, campo);
                    if (worker != null) {
                        TextView rutView = views != null ? views.getRutView() : null;
                        if (rutView != null) {
                            rutView.setText(rut);
                        }
                        TextView nameView = views != null ? views.getNameView() : null;
                        if (nameView != null) {
                            nameView.setText(worker.toString());
                        }
                        if (views != null && (reader = views.getReader()) != null) {
                            reader.speak(worker.toString(), leerVoz);
                        }
                        String[] workerYield = generales.getWorkerTotals(rut, db, 1);
                        TextView totalYieldView = views != null ? views.getTotalYieldView() : null;
                        if (totalYieldView != null) {
                            totalYieldView.setText(workerYield[0]);
                        }
                        if (!okCoagmen) {
                            TextView totalValueView = views != null ? views.getTotalValueView() : null;
                            if (totalValueView != null) {
                                totalValueView.setText(workerYield[1]);
                            }
                        }
                        if (context != null) {
                            MediaPlayer reproducir = MediaPlayer.create(context, R.raw.beep);
                            reproducir.setOnCompletionListener(mp -> mp.release());
                            reproducir.start();
                        }
                        f.invoke(new DetectionResult(DetectionType.CARNET, worker, workerYield));
                        return;
                    }
                    TextView nameView = views != null ? views.getNameView() : null;
                    if (nameView != null) {
                        nameView.setText(context != null && context.getResources() != null ? context.getResources().getString(R.string.trabajador_no_existe) : null);
                    }
                    TextView rutView = views != null ? views.getRutView() : null;
                    if (rutView != null) {
                        rutView.setText(rut);
                    }
                    if (context != null) {
                        generales.showToast(context.getResources().getString(R.string.rut_no_ingresado), 1, context);
                    }
                    f.invoke(new DetectionResult(tipo, null, null));
                    return;
                }
                f.invoke(new DetectionResult(tipo, null, null));
                return;
            } else {
                // Third reading: the whole value is first tried as a card known to
                // WorkerRepository.
                WorkerRepository.Companion lookup = WorkerRepository.Companion;
                Intrinsics.checkNotNullExpressionValue(db, "db");
                if (lookup.cardExists(value, db)) {
                    LaborEntry[] workersTR = lookup.findWorkersByCard(value, db);
                    // A known card with no linked workers is reported as not found, with the card
                    // value shown in the rut view.
                    if (workersTR.length == 0) {
                        TextView nameView = views != null ? views.getNameView() : null;
                        if (nameView != null) {
                            nameView.setText(context != null && context.getResources() != null ? context.getResources().getString(R.string.trabajador_no_existe) : null);
                        }
                        TextView rutView = views != null ? views.getRutView() : null;
                        if (rutView != null) {
                            rutView.setText(value);
                        }
                        if (context != null) {
                            generales.showToast(context.getResources().getString(R.string.rut_no_ingresado), 1, context);
                        }
                        f.invoke(new DetectionResult(tipo, null, null));
                        return;
                    }
                    // Only the first linked worker is used when several share the card.
                    LaborEntry worker = workersTR[0];
                    // Unlike the other readings, the countdown here is keyed on the card value,
                    // while the rut view and the totals use the worker's own rut.
                    ClockTime delta = generales.computeCountdown(value, fecha_hora, db, opcTiempo, Tiempos);
                    Intrinsics.checkNotNullExpressionValue(delta, "generales.siguenteIngres…, db, opcTiempo, Tiempos)");
                    if (delta.isActive()) {
                        generales.showToast("ya ingreso tarjeta. Falta " + delta + " volver intentar.", 3, context);
                        f.invoke(new DetectionResult(tipo, null, null));
                        return;
                    }
                    TextView rutView = views != null ? views.getRutView() : null;
                    if (rutView != null) {
                        rutView.setText(worker.getRut());
                    }
                    TextView nameView = views != null ? views.getNameView() : null;
                    if (nameView != null) {
                        nameView.setText(worker.toString());
                    }
                    if (views != null && (reader = views.getReader()) != null) {
                        reader.speak(worker.toString(), leerVoz);
                    }
                    String[] workerYield = generales.getWorkerTotals(worker.getRut(), db, 1);
                    TextView totalYieldView = views != null ? views.getTotalYieldView() : null;
                    if (totalYieldView != null) {
                        totalYieldView.setText(workerYield[0]);
                    }
                    if (!okCoagmen) {
                        TextView totalValueView = views != null ? views.getTotalValueView() : null;
                        if (totalValueView != null) {
                            totalValueView.setText(workerYield[1]);
                        }
                    }
                    if (context != null) {
                        MediaPlayer reproducir = MediaPlayer.create(context, R.raw.beep);
                        reproducir.setOnCompletionListener(mp -> mp.release());
                        reproducir.start();
                    }
                    f.invoke(new DetectionResult(DetectionType.TARJETA_REFERENCIA, worker, workerYield));
                    return;
                }
                // Last resort for a value that is not a known card: the countdown and the lookup
                // both use the raw value as if it were a rut.
                ClockTime delta = generales.computeCountdown(value, fecha_hora, db, opcTiempo, Tiempos);
                Intrinsics.checkNotNullExpressionValue(delta, "generales.siguenteIngres…, db, opcTiempo, Tiempos)");
                if (delta.isActive()) {
                    generales.showToast("ya ingreso tarjeta. Falta " + delta + " volver intentar.", 3, context);
                    f.invoke(new DetectionResult(tipo, null, null));
                    return;
                }
                String tarjetaProcesar = value;
                LaborEntry worker = findWorker(tarjetaProcesar, campo);
                if (worker != null) {
                    TextView rutView = views != null ? views.getRutView() : null;
                    if (rutView != null) {
                        rutView.setText(tarjetaProcesar);
                    }
                    TextView nameView = views != null ? views.getNameView() : null;
                    if (nameView != null) {
                        nameView.setText(worker.toString());
                    }
                    if (views != null && (reader = views.getReader()) != null) {
                        reader.speak(worker.toString(), leerVoz);
                    }
                    String[] workerYield = generales.getWorkerTotals(tarjetaProcesar, db, 1);
                    TextView totalYieldView = views != null ? views.getTotalYieldView() : null;
                    if (totalYieldView != null) {
                        totalYieldView.setText(workerYield[0]);
                    }
                    if (!okCoagmen) {
                        TextView totalValueView = views != null ? views.getTotalValueView() : null;
                        if (totalValueView != null) {
                            totalValueView.setText(workerYield[1]);
                        }
                    }
                    if (context != null) {
                        MediaPlayer reproducir = MediaPlayer.create(context, R.raw.beep);
                        reproducir.setOnCompletionListener(mp -> mp.release());
                        reproducir.start();
                    }
                    // OTRO marks a worker found by treating the raw value as a rut.
                    f.invoke(new DetectionResult(DetectionType.OTRO, worker, workerYield));
                    return;
                }
                TextView nameView = views != null ? views.getNameView() : null;
                if (nameView != null) {
                    nameView.setText(context != null && context.getResources() != null ? context.getResources().getString(R.string.trabajador_no_existe) : null);
                }
                TextView rutView = views != null ? views.getRutView() : null;
                if (rutView != null) {
                    rutView.setText(tarjetaProcesar);
                }
                if (context != null) {
                    generales.showToast(context.getResources().getString(R.string.rut_no_ingresado), 1, context);
                }
                f.invoke(new DetectionResult(tipo, null, null));
                return;
            }
        }

        /**
         * Card lookup that touches no views: returns the first worker linked to the card value, or
         * null when none is linked or the countdown is still active. Unlike detect, it does not
         * call cardExists first.
         */
        public final LaborEntry findWorkerForDisplay(String value, String fecha_hora, Integer opcTiempo, Integer Tiempos) {
            Intrinsics.checkNotNullParameter(value, "value");
            WorkerUtils generales = new WorkerUtils();
            SQLiteDatabase db = AppSofia.getWritableDb();
            WorkerRepository.Companion lookup = WorkerRepository.Companion;
            Intrinsics.checkNotNullExpressionValue(db, "db");
            LaborEntry[] workersTR = lookup.findWorkersByCard(value, db);
            if (workersTR.length == 0) {
                return null;
            }
            LaborEntry worker = workersTR[0];
            // The countdown is computed only when all three timing arguments are given; otherwise
            // delta stays null and the worker is returned without a time check.
            ClockTime delta = (fecha_hora == null || opcTiempo == null || Tiempos == null) ? null : generales.computeCountdown(value, fecha_hora, db, opcTiempo.intValue(), Tiempos.intValue());
            if (delta != null && delta.isActive()) {
                return null;
            }
            return worker;
        }

        /**
         * Returns null without querying when rut is null or empty. Only the first matching row is
         * used, and it builds a LaborEntry from the rut and the three name columns, with "0" for
         * the last two fields.
         */
        public final LaborEntry findWorker(String rut, String campo) {
            LaborEntry worker = null;
            if (rut != null && rut.length() != 0) {
                SQLiteDatabase sql = AppSofia.getWritableDb();
                // String.valueOf turns a null campo into the text "null", which is then bound as
                // the campo parameter.
                Cursor c = sql.rawQuery("select nombre,apellido_paterno,apellido_materno from trabajador where rut=? and campo=?", new String[]{rut, String.valueOf(campo)});
                Intrinsics.checkNotNullExpressionValue(c, "getSQLiteDatabase().rawQ…   null\n                )");
                if (c.moveToFirst()) {
                    worker = new LaborEntry(null, rut, c.getString(0), c.getString(1), c.getString(2), "0", "0");
                }
                // The cursor is closed whether or not a row matched.
                c.close();
            }
            return worker;
        }
    }
}
