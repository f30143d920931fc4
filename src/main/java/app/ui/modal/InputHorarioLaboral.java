/*
 * Holds one work amount as both a jornadas value and a horas value. The number entered in the
 * session's unit is stored as given, and the other is derived by multiplying or dividing by the
 * session's hours per day when that is above zero. The constructor seeds the value from the
 * matching source function, or a default, without calling the change callbacks. Companion.input
 * draws a decimal SofiaInput whose label depends on the unit; each non-empty edit parses the text,
 * passes it through updateValue with notification on, then keeps the typed string as the field
 * text. All three values live in r0_2 holders made by o1_2.g and are read or written only through
 * getValue and setValue.
 */
package app.ui.modal;

import Y.M0_2;
import Y.Y0_2;
import Y.m_2;
import Y.o1_2;
import Y.r0_2;

import app.data.WorkUnit;

import android.content.Context;

import ui.form.NumberType;
import ui.form.SofiaInputKt;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class InputHorarioLaboral {
    public static final Companion Companion = new Companion(null);
    /**
     * Text shown in the field; updateValue writes the value's toString, and input's edit handler
     * then replaces it with the exact typed string.
     */
    private final r0_2 text;
    private final WorkUnit unit;
    /**
     * Read once from the session at construction, so later session changes don't reach an existing
     * instance. When it is zero or negative, updateValue skips the conversion and the other unit
     * keeps its previous value, 0.0 at first.
     */
    private final double hoursPerDay;
    private final r0_2 jornadasValue;
    private final r0_2 horasValue;
    /**
     * The sources are read only once, in the constructor; a null source or a null result falls
     * back to the unit's default.
     */
    private final Function0 jornadasValueSource;
    private final Function0 horasValueSource;
    /**
     * Either callback may be null; updateValue invokes the one matching the unit, and only when
     * notify is true.
     */
    private final Function1 onJornadasChanged;
    private final Function1 onHorasChanged;

    public InputHorarioLaboral(Function0 jornadasValueSource,
                        Function0 horasValueSource,
                        Function1 onJornadasChanged,
                        Function1 onHorasChanged) {
        this.jornadasValueSource = jornadasValueSource;
        this.horasValueSource = horasValueSource;
        this.onJornadasChanged = onJornadasChanged;
        this.onHorasChanged = onHorasChanged;
        // The holders must exist before updateValue runs at the end of the constructor, since it
        // writes both numbers and the text.
        this.text = o1_2.g("", null, 2, null);
        this.unit = AppSofia.getSession().getWorkUnit();
        double hoursPerDay = AppSofia.getSession().getHoursPerDay();

        this.hoursPerDay = hoursPerDay;

        this.jornadasValue = o1_2.g(0.0, null, 2, null);
        this.horasValue = o1_2.g(0.0, null, 2, null);

        // Initial value: the source's value, else a full day (in hours or in jornadas).
        if (this.unit == WorkUnit.HORAS) {
            // Example: hoursPerDay 8 and no source start at 8.0 horas, and updateValue derives 1.0
            // jornadas and the text "8.0".
            double value = hoursPerDay;
            if (horasValueSource != null) {
                Double length = (Double) horasValueSource.invoke();
                if (length != null) {
                    value = length;
                }
            }
            // notify is false, so seeding the value never fires onHorasChanged or
            // onJornadasChanged.
            updateValue(value, false);
        } else {
            // This branch runs for every unit other than HORAS, including null; updateValue
            // changes the numbers only for JORNADAS, so any other unit ends with just the text
            // set. Example: JORNADAS, hoursPerDay 8 and no source give 1.0 jornadas and 8.0 horas.
            double value = 1.0;
            if (jornadasValueSource != null) {
                Double length = (Double) jornadasValueSource.invoke();
                if (length != null) {
                    value = length;
                }
            }
            updateValue(value, false);
        }
    }

    // Default-argument bridge: set bits in defaultMask select null for the matching argument.
    public InputHorarioLaboral(Function0 jornadasValueSource,
                        Function0 horasValueSource,
                        Function1 onJornadasChanged,
                        Function1 onHorasChanged,
                        int defaultMask,
                        DefaultConstructorMarker defaultConstructorMarker) {
        // Bits 1, 2, 4 and 8 null out the two sources and then the two callbacks, in that order;
        // for example, mask 12 keeps both sources but drops both callbacks.
        this(
                (defaultMask & 1) != 0 ? null : jornadasValueSource,
                (defaultMask & 2) != 0 ? null : horasValueSource,
                (defaultMask & 4) != 0 ? null : onJornadasChanged,
                (defaultMask & 8) != 0 ? null : onHorasChanged
        );
    }

    /**
     * Bit 2 of i forces notify to true whatever was passed; the other bits and the last argument
     * are ignored. value goes through unchanged, so a null still ends as 0.0 with empty text.
     */
    public static void updateValue$default(
            InputHorarioLaboral instance0,
            Double value,
            boolean notify,
            int i,
            Object ignored
    ) {
        if ((i & 2) != 0) {
            notify = true;
        }
        instance0.updateValue(value, notify);
    }

    /**
     * Also guards the division in the HORAS branch of updateValue, so an hoursPerDay of 0 never
     * yields an infinite or NaN jornadas value.
     */
    public final boolean hasDailyLimit() {
        return this.hoursPerDay > 0.0;
    }

    /**
     * Unboxes through Number; the holder is seeded with 0.0 and updateValue only stores doubles.
     */
    public final double getHorasValue() {
        return ((Number) this.horasValue.getValue()).doubleValue();
    }

    public final double getJornadasValue() {
        return ((Number) this.jornadasValue.getValue()).doubleValue();
    }

    public final WorkUnit getUnit() {
        return this.unit;
    }

    public final String getText() {
        return (String) this.text.getValue();
    }

    public final void setHorasValue(double value) {
        this.horasValue.setValue(value);
    }

    public final void setJornadasValue(double value) {
        this.jornadasValue.setValue(value);
    }

    // Stores the value in the configured unit and derives the other one from the hours per day.
    public final void updateValue(Double value, boolean notify) {
        if (this.unit == WorkUnit.JORNADAS) {
            setJornadasValue(value != null ? value : 0.0);
            if (notify) {
                Function1 callback = this.onJornadasChanged;
                if (callback != null) {
                    callback.invoke(getJornadasValue());
                }
            }
            if (hasDailyLimit()) {
                setHorasValue(getJornadasValue() * hoursPerDay);
            }
        } else if (this.unit == WorkUnit.HORAS) {
            setHorasValue(value != null ? value : 0.0);
            if (notify) {
                Function1 callback = this.onHorasChanged;
                if (callback != null) {
                    callback.invoke(getHorasValue());
                }
            }
            if (hasDailyLimit()) {
                setJornadasValue(getHorasValue() / hoursPerDay);
            }
        }

        // Double.toString renders whole numbers with a trailing ".0", so 8 becomes "8.0"; input's
        // edit handler then overwrites this with what was typed.
        setText(value == null ? "" : value.toString());
    }

    public final void setText(String s) {
        // A null string fails this Kotlin null check instead of reaching the holder.
        Intrinsics.checkNotNullParameter(s, "<set-?>");
        this.text.setValue(s);
    }

    /**
     * Holds the composable entry point and keeps no state of its own.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private static final String readLabel(r0_2 labelState) {
            return (String) labelState.getValue();
        }

        /**
         * i carries the caller's change flags and is passed on, shifted, to SofiaInput. Bit 4 of
         * defaults means the caller left out the modifier, which is then replaced by d_2.a_5. The
         * same key number is used for q and for the trace call below.
         */
        public final void input(InputHorarioLaboral instance0,
                                          Context context,
                                          androidx.compose.ui.d_2 modifier,
                                          m_2 composer,
                                          final int i,
                                          int defaults) {
            Intrinsics.checkNotNullParameter(instance0, "data");
            Intrinsics.checkNotNullParameter(context, "context");

            composer = composer.q(-927353619);
            androidx.compose.ui.d_2 appliedModifier = (defaults & 4) != 0 ? androidx.compose.ui.d_2.a_5 : modifier;

            // The trace start and end calls stay paired: the path that calls Q here reaches the
            // matching P before the group is closed with w().
            if (Y.p_2.H()) {
                Y.p_2.Q(
                        -927353619,
                        i,
                        -1,
                        "com.example.studio.appsofia.ui.theme.specific.SofiaComposeInputHorarioLaboral.Companion.input (SofiaComposeInputHorarioLaboral.kt:73)"
                );
            }

            // The label is remembered per unit.
            boolean unitChanged = composer.T(instance0.getUnit());
            // When T reports a unit change or f() returns the m_2.a.a() marker, a new label holder
            // is built from the string resource for the unit and handed to J; otherwise the holder
            // that f() returned is reused. JORNADAS picks one resource, and every other unit picks
            // the second.
            Object labelState$delegate = composer.f();
            if (unitChanged || labelState$delegate == m_2.a.a()) {
                labelState$delegate = o1_2.g(
                        context.getString(instance0.getUnit() == WorkUnit.JORNADAS
                                ? 2131886455
                                : 2131886406
                        ),
                        null,
                        2,
                        null
                );
                composer.J(labelState$delegate);
            }
            r0_2 labelState = (r0_2) labelState$delegate;

            // The text is read here, before the handler is built, so the field shows the value
            // current at this pass.
            String value = instance0.getText();
            String label = readLabel(labelState);
            NumberType decimal = NumberType.decimal;
            Intrinsics.checkNotNullExpressionValue(label, "label");
            // The handler is rebuilt when T reports a different instance0, so an edit never writes
            // into an instance that this field no longer shows.
            boolean dataChanged = composer.T(instance0);
            Object obj = composer.f();
            if (dataChanged || obj == m_2.a.a()) {
                obj = new Function1() {
                    public void onTextChanged(String text) {
                        Intrinsics.checkNotNullParameter(text, "text");
                        // Empty text empties the stored text and returns early, leaving the values
                        // and the callbacks untouched.
                        if (text.length() <= 0) {
                            instance0.setText(text);
                            return;
                        }

                        // The 2 mask turns the false into notify=true, so each edit reaches the
                        // change callback. Example: "8" stores 8.0 and the text stays "8".
                        InputHorarioLaboral.updateValue$default(instance0, StringsKt.toDoubleOrNull(text), false, 2, null);
                        instance0.setText(text);
                    }

                    @Override
                    public Object invoke(Object p1) {
                        onTextChanged((String) p1);
                        return Unit.INSTANCE;
                    }
                };
                composer.J(obj);
            }

            // The first flag word is the caller's i shifted left six bits, masked with 57344 and
            // combined with 384; the second, 169, is a constant.
            SofiaInputKt.SofiaInput(
                    null,
                    label,
                    decimal,
                    false,
                    appliedModifier,
                    null,
                    value,
                    null,
                    (Function1) obj,
                    composer,
                    (57344 & (i << 6)) | 384,
                    169
            );

            if (Y.p_2.H()) {
                Y.p_2.P();
            }

            // w() closes the group opened by q; when it returns a scope, InputContent is
            // registered on it with the same arguments, so this call can be run again on its own.
            Y0_2 endRestartGroup = composer.w();
            if (endRestartGroup != null) {
                endRestartGroup.a(
                        new InputContent(
                                i,
                                instance0,
                                context,
                                appliedModifier,
                                defaults
                        )
                );
            }
        }

        private Companion() {
        }

        // Re-runs input() when the composition restarts this group.
        private final class InputContent extends Lambda implements Function2 {
            /**
             * Captures every argument of input, so a rerun gets the same instance, context,
             * modifier and defaults.
             */
            private final int i;
            private final InputHorarioLaboral instance0;
            private final Context context;
            private final androidx.compose.ui.d_2 modifier;
            private final int defaults;

            InputContent(int i, InputHorarioLaboral instance0, Context context, androidx.compose.ui.d_2 modifier, int defaults) {
                super(2);
                this.i = i;
                this.instance0 = instance0;
                this.context = context;
                this.modifier = modifier;
                this.defaults = defaults;
            }

            public final void render(m_2 composer, int changed) {
                // The changed argument is ignored; i goes through M0_2.a with its lowest bit set.
                Companion.this.input(this.instance0, this.context, this.modifier, composer, M0_2.a(this.i | 1), this.defaults);
            }

            @Override
            public Object invoke(Object p1, Object p2) {
                render((m_2) p1, ((Number) p2).intValue());
                return Unit.INSTANCE;
            }
        }
    }
}
