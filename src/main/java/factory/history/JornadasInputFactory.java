/*
 * Keeps one work amount as both jornadas and hours, linked by the session's hours-per-jornada
 * value, and mirrors it in an EditText. The session profile picks which of the two is edited.
 * setValue stores a value in that unit and derives the other, bind attaches the views and a text
 * listener, and setData loads saved values. bind should come before any call that shows a value,
 * since those calls write into the bound EditText and log an error when none is bound.
 */
package factory.history;

import app.data.WorkUnit;
import app.sofia.data.LogErrorDao;
import app.spray.SyncError;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class JornadasInputFactory {
    /**
     * The two amounts stay linked only while isHoursConfigured() is true; otherwise the one not
     * being edited keeps its last stored value.
     */
    private double jornadas ;
    private double hours ;
    private EditText editText;
    private final WorkUnit unit = AppSofia.getSession().getPerfil();
    private final double hoursPerJornada = AppSofia.getSession().getTolerancia();

    // When bit 2 of the mask is set, the value is also shown in the view.
    public static void setValue$default(JornadasInputFactory factory, double value, boolean showInView, int mask, Object marker) {
        factory.setValue(value, (mask & 2) != 0 ? true : showInView);
    }

    public final boolean isHoursConfigured() {
        // Zero or negative hours count as unset, which also keeps setValue from dividing by zero.
        return this.hoursPerJornada > 0.0;
    }

    public final double getHours() {
        return this.hours;
    }

    public final double getJornadas() {
        return this.jornadas;
    }


    public final String getHoursWarning() {
        // Returns the empty string unless hours are the edited unit and no positive
        // hours-per-jornada value is available; bind treats an empty string as no warning.
        return this.unit == WorkUnit.HORAS && !this.isHoursConfigured() ? "No hay horas configuradas en la plataforma o no ha sincronizado, para evitar que las jornadas queden en 0 actualice o verifique en plataforma." : "";
    }

    public final WorkUnit getUnit() {
        return this.unit;
    }

    public final double getValue() {
        return this.unit == WorkUnit.JORNADAS ? this.jornadas : this.hours;
    }

    public final void bind(EditText etValor,TextView label ,TextView warningBox) {
        // Stored before updateFromUnit so that the starting value lands in this view.
        this.editText = etValor;
        this.updateFromUnit();
        if (etValor != null) {
            if (this.unit == WorkUnit.JORNADAS) {
                if (label != null) {
                    label.setText("Jornadas");
                }

            } else if (this.unit == WorkUnit.HORAS) {
                if (label != null) {
                    label.setText("Horas");
                }

                setValue$default(this, this.hoursPerJornada , false, 2, null);
            }

            String msg = this.getHoursWarning();
            if (warningBox != null)   {
                // An empty message disables the box but keeps its old text.
                if (msg.length() > 0) {
                    warningBox.setEnabled(true);
                    warningBox.setText(msg);
                } else {
                    warningBox.setEnabled(false);
                }
            }


            etValor.addTextChangedListener(new TextWatcher() {

                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String fin_text1 = String.valueOf(s);
                    // Text that is not a number, including an empty field, is stored as 0.
                    Double parsed = StringsKt.toDoubleOrNull(fin_text1);
                    double dActivity = (double)(parsed != null ? (Double)parsed : 0.0F);
                    // showInView stays false because rewriting the text would fire this listener
                    // again from within onTextChanged.
                    JornadasInputFactory.this.setValue(dActivity,false);

                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                public void afterTextChanged(Editable s) {

                }
            });

        } else {
            LogErrorDao.Companion.logError$default(LogErrorDao.Companion, SyncError.UNSPECIFIC, "null input in factory input jornadas, en init", null, 4, null);

        }
    }

    public final void updateFromUnit() {
        if (this.unit == WorkUnit.JORNADAS) {
            setValue(1.0f,true);
        } else if (this.isHoursConfigured()) {
            setValue(this.hoursPerJornada,true);
        } else {
            this.setValue(0.0f,true);
        }

    }

    public final void setValue(double value, boolean showInView) {

        if (this.unit == WorkUnit.JORNADAS) {
            this.jornadas = value;
            if (this.isHoursConfigured()) {
                // With 8 hours per jornada, 1.5 jornadas give 12 hours here, and in the branch
                // below 4 hours give 0.5 jornadas.
                this.hours = this.jornadas * this.hoursPerJornada;
            }

        } else if (this.unit == WorkUnit.HORAS) {
            this.hours = value;

            if (this.isHoursConfigured()) {
                this.jornadas = this.hours / this.hoursPerJornada;
            }



        }

        if (showInView){

            if (this.editText != null) {
                // Locale.ROOT forces a dot as the decimal separator, and "#.##" keeps at most two
                // decimals without trailing zeros, so 8.0 shows as "8" and 1/3 as "0.33".
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.ROOT));
                TextView view = this.editText;
                Intrinsics.checkNotNull(view);
                view.setText((CharSequence)df.format(value));
            } else {
                LogErrorDao.Companion.logError$default(LogErrorDao.Companion, SyncError.UNSPECIFIC, "null input in factory input jornadas, en init", null, 4, null);
            }
        }


    }

    public final void setData(Double jornadas, Double hours) {
        // Both fields are set first, with null as 0, so the unit not being edited keeps its saved
        // value when hours are unset.
        this.jornadas = jornadas != null ? jornadas : 0.0F;
        this.hours = hours != null ? hours : 0.0F;

        if (this.unit == WorkUnit.JORNADAS) {
            this.setValue(jornadas != null ? jornadas : 0.0f,
                    true
                    );
        }

        if (this.unit == WorkUnit.HORAS) {
            this.setValue(hours != null ? hours : 0.0f,true);
        }

    }

}
