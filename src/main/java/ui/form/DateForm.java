/*
 * Builds a date entry field, a text box plus an icon button that opens a picker dialog, along with
 * helpers that parse, format and validate date strings. SofiaDate keeps a text holder and two flag
 * holders across passes. The text holder feeds the box, one flag decides whether the dialog block
 * runs, and the other limits the report of the starting date to one. Typed text reaches the caller
 * only when it passes the strict yyyy-MM-dd check. A picked date goes through
 * updateDateFromPicker, which writes the text, calls the caller and then clears the dialog flag.
 */
package ui.form;

import A.T_2;
import A.V_2;
import A.W_2;

import G9.I_2;

import V.O1_2;
import V.O_2;
import V.S_2;
import V.W0_2;
import V.u0_2;

import Y.E1_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public abstract class DateForm {
    /**
     * Fixed pattern used for validation, for the text holder's starting value and for every string
     * sent to the caller; getDatePattern exposes it.
     */
    private static final String datePattern = "yyyy-MM-dd";

    /**
     * Casts the holder's value to String, so a holder created with a non-String value throws
     * ClassCastException here.
     */
    private static final String readText(r0_2 state) {
        return (String) state.getValue();
    }

    private static final void writeText(r0_2 state, String value) {
        state.setValue(value);
    }

    /**
     * Unboxes the holder's value as a Boolean, so a holder carrying null or another type fails
     * here. Pass only holders created with Boolean.FALSE or set through writeFlag.
     */
    private static final boolean readFlag(r0_2 state) {
        return ((Boolean) state.getValue()).booleanValue();
    }

    private static final void writeFlag(r0_2 state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Takes the picker's chosen instant, writes it as yyyy-MM-dd text and hands that text to the
     * caller. The flag holder is cleared whether or not a date was chosen, so in SofiaDate the
     * dialog block stops running even when nothing was selected.
     */
    private static final void updateDateFromPicker(I_2 picker, F9.l_2 onDateSelected, r0_2 textState, r0_2 flagState) {
        Long selectedMillis = ((V.T_2) picker.x).f();
        if (selectedMillis != null) {
            // The calendar gets the millis first and the UTC zone second, and setCalendar makes
            // the formatter use it. The day is therefore taken in UTC, and an instant near UTC
            // midnight is not shifted to a neighbouring day by the device zone.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(selectedMillis.longValue());
            c.setTimeZone(TimeZone.getTimeZone("UTC"));
            DateFormat df = new SimpleDateFormat(datePattern, Locale.US);
            df.setCalendar(c);
            String dateStringFormat = df.format(c.getTime());
            G9.p_2.f(dateStringFormat, "dateStringFormat");
            writeText(textState, dateStringFormat);
            // The caller receives the text read back from the holder, which is the string just
            // written.
            onDateSelected.i(readText(textState));
        }
        writeFlag(flagState, false);
    }

    /**
     * Returns null instead of throwing. The value must first pass the strict check against the
     * fixed yyyy-MM-dd pattern, whatever pattern is given, and only then is it parsed with the
     * given pattern in the default locale. A null time zone leaves the formatter's default zone in
     * place.
     */
    public static final Date parseDate(String value, String pattern, TimeZone timeZone) {
        G9.p_2.g(value, "value");
        G9.p_2.g(pattern, "pattern");
        try {
            if (isValidDate(value, datePattern)) {
                SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.getDefault());
                if (timeZone != null) {
                    fmt.setTimeZone(timeZone);
                }
                return fmt.parse(value);
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Fills in omitted arguments by mask bit: 2 selects the fixed pattern and 4 selects UTC. With
     * mask 6, as the text-change handler passes, both defaults apply and the pattern and zone
     * arguments are ignored.
     */
    public static Date parseDate$default(String value, String pattern, TimeZone timeZone, int mask, Object marker) {
        if ((mask & 2) != 0) {
            pattern = datePattern;
        }
        if ((mask & 4) != 0) {
            timeZone = TimeZone.getTimeZone("UTC");
        }
        return parseDate(value, pattern, timeZone);
    }

    /**
     * Formats with the given pattern in the default locale. Returns an empty string, never null,
     * when formatting throws, for example on an invalid pattern. A null time zone keeps the
     * formatter's default zone.
     */
    public static final String formatDate(Date date, String pattern, TimeZone timeZone) {
        String format;
        G9.p_2.g(date, "date");
        G9.p_2.g(pattern, "pattern");
        try {
            SimpleDateFormat fmt = new SimpleDateFormat(pattern, Locale.getDefault());
            if (timeZone != null) {
                fmt.setTimeZone(timeZone);
            }
            format = fmt.format(date);
        } catch (Exception e) {
            format = "";
        }
        return format == null ? "" : format;
    }

    public static final String getText(r0_2 state) {
        return readText(state);
    }

    public static final void setText(r0_2 state, String value) {
        writeText(state, value);
    }

    public static final void setFlag(r0_2 state, boolean value) {
        writeFlag(state, value);
    }

    public static final void updateDate(I_2 picker, F9.l_2 onDateSelected, r0_2 textState, r0_2 flagState) {
        updateDateFromPicker(picker, onDateSelected, textState, flagState);
    }

    public static final String getDatePattern() {
        return datePattern;
    }

    /**
     * Parsing is non-lenient, so an out-of-range field such as month 13 throws and ends in false.
     * The parsed date is then formatted back and must equal the input exactly. This also rejects
     * trailing text that parse would skip, and unpadded fields, e.g. month 5 written as 5 rather
     * than 05.
     */
    public static final boolean isValidDate(String dateStr, String format) {
        G9.p_2.g(dateStr, "dateStr");
        G9.p_2.g(format, "format");
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
        sdf.setLenient(false);
        try {
            Date parsedDate = sdf.parse(dateStr);
            if (parsedDate != null) {
                if (G9.p_2.c(dateStr, sdf.format(parsedDate))) {
                    return true;
                }
            }
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Draws the date field and reports yyyy-MM-dd strings to onSelectDate: once for the starting
     * date, for typed text that passes validation, and for a date confirmed in the picker. Each
     * omitted parameter is marked by one bit of defaults, in declaration order: 1 date, 2 options,
     * 4 pattern, 8 habilitado, 16 label, 32 modifier, 64 onSelectDate. Each parameter also has a
     * 3-bit slot in changed and $dirty, with date's slot starting at bit 1.
     */
    public static final void SofiaDate(
            Date date,
            DateFieldOptions options,
            String pattern,
            boolean habilitado,
            String label,
            androidx.compose.ui.d_2 modifier,
            final F9.l_2 onSelectDate,
            Y.m_2 composer,
            final int changed,
            final int defaults) {
        G9.p_2.g(onSelectDate, "onSelectDate");
        Y.m_2 startRestartGroup = composer.q(-1556012431);
        // Flags for parameters that changed or take their default value
        int dateDefault = defaults & 1;
        int $dirty = changed;
        if (dateDefault != 0) {
            // A defaulted date sets bit 2 of its slot. The whole date slot is value 14, which the
            // later steps clear with &= -15.
            $dirty = changed | 2;
        }
        int optionsDefault = defaults & 2;
        if (optionsDefault != 0) {
            $dirty |= 16;
        }
        int patternDefault = defaults & 4;
        if (patternDefault != 0) {
            $dirty |= 384;
        } else if ((changed & 896) == 0) {
            // A passed pattern whose slot (896, bits 7 to 9) is still 0 in changed gets 256 or
            // 128, chosen by T's result.
            $dirty |= startRestartGroup.T(pattern) ? 256 : 128;
        }
        int habilitadoDefault = defaults & 8;
        if (habilitadoDefault != 0) {
            $dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            $dirty |= startRestartGroup.c(habilitado) ? 2048 : 1024;
        }
        // Label has no separate default variable, so bit 16 of defaults is tested again wherever
        // the label default matters.
        if ((57344 & changed) == 0) {
            if ((defaults & 16) == 0) {
                $dirty |= startRestartGroup.T(label) ? 16384 : 8192;
            } else {
                $dirty |= 8192;
            }
        }
        int modifierDefault = defaults & 32;
        if (modifierDefault != 0) {
            $dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            $dirty |= startRestartGroup.T(modifier) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            $dirty |= 1572864;
        } else if ((3670016 & changed) == 0) {
            $dirty |= startRestartGroup.l(onSelectDate) ? 1048576 : 524288;
        }
        Date initialDate;
        String currentPattern = pattern;
        String currentLabel = label;
        androidx.compose.ui.d_2 currentModifier = modifier;
        // The body is skipped after z() only when three things hold: date and options are both
        // defaulted, the masked dirty bits equal the fixed value, and t() returns true. The passed
        // date is then kept unchanged for the restart callback.
        if ((defaults & 3) == 3 && (2995931 & $dirty) == 599186 && startRestartGroup.t()) {
            startRestartGroup.z();
            initialDate = date;
        } else {
            startRestartGroup.p();
            // When bit 1 of changed is set and F() returns false, the passed arguments are kept
            // and no defaults are computed. Only the dirty bits of a defaulted date or label are
            // cleared.
            if ((changed & 1) != 0 && !startRestartGroup.F()) {
                startRestartGroup.z();
                if (dateDefault != 0) {
                    $dirty &= -15;
                }
                initialDate = date;
                if ((defaults & 16) != 0) {
                    $dirty &= -57345;
                }
            } else {
                if (dateDefault != 0) {
                    // A defaulted date means the current time, which then fills the text and the
                    // picker and is reported to the caller through InitialDateEffect.
                    initialDate = Calendar.getInstance().getTime();
                    $dirty &= -15;
                } else {
                    initialDate = date;
                }
                if (patternDefault != 0) {
                    currentPattern = datePattern;
                }
                if (habilitadoDefault != 0) {
                    habilitado = true;
                }
                if ((defaults & 16) != 0) {
                    // The default label is read as a string resource through AppSofia's context.
                    currentLabel = AppSofia.getAppContext().getString(2131887090);
                    $dirty &= -57345;
                }
                if (modifierDefault != 0) {
                    currentModifier = androidx.compose.ui.d_2.a_5;
                }
            }
            startRestartGroup.S();
            if (Y.p_2.H()) {
                Y.p_2.Q(-1556012431, $dirty, -1, "cl.reset.guillermo.appsofia.ui.theme.form.SofiaDate (SofiaDate.kt:92)");
            }
            // Each of the three holders is built and stored with J only when f() returns the
            // companion's a() value; otherwise the object f() returns is used. Their order must
            // stay fixed, since each f() call is matched by position.
            Object rememberedValue = startRestartGroup.f();
            Y.m_2.a_2 composerCompanion = Y.m_2.a;
            if (rememberedValue == composerCompanion.a()) {
                // The text starts as the initial date in yyyy-MM-dd using the formatter's default
                // zone, or as empty when there is no date.
                rememberedValue = o1_2.g(initialDate != null ? formatDate(initialDate, getDatePattern(), null) : "", null, 2, null);
                startRestartGroup.J(rememberedValue);
            }
            final r0_2 textState$delegate = (r0_2) rememberedValue;
            Object rememberedValue2 = startRestartGroup.f();
            if (rememberedValue2 == composerCompanion.a()) {
                rememberedValue2 = o1_2.g(Boolean.FALSE, null, 2, null);
                startRestartGroup.J(rememberedValue2);
            }
            final r0_2 datePickerShown$delegate = (r0_2) rememberedValue2;
            Object rememberedValue3 = startRestartGroup.f();
            if (rememberedValue3 == composerCompanion.a()) {
                rememberedValue3 = o1_2.g(Boolean.FALSE, null, 2, null);
                startRestartGroup.J(rememberedValue3);
            }
            final r0_2 initialReported$delegate = (r0_2) rememberedValue3;
            // The picker state object is rebuilt on every pass, and its x field is refilled from
            // S_2.K with the initial date's millis, or null when there is no date.
            final I_2 datePickerState = new I_2();
            datePickerState.x = S_2.K(initialDate != null ? Long.valueOf(initialDate.getTime()) : null, null, null, 0, null, startRestartGroup, 0, 30);
            final int dirty = $dirty;
            final String label3 = currentLabel;
            final Date selectedDate = initialDate;
            // Reports the starting date to the caller in the fixed pattern, once per field. Nothing
            // is sent when there is no date.
            final class InitialDateEffect extends G9.q_2 implements F9.a_2 {
                InitialDateEffect() {
                    super(0);
                }

                public final void invoke() {
                    if (selectedDate != null && !DateForm.readFlag(initialReported$delegate)) {
                        DateForm.setFlag(initialReported$delegate, true);
                        onSelectDate.i(DateForm.formatDate(selectedDate, DateForm.getDatePattern(), null));
                    }
                }

                @Override
                public Object e() {
                    invoke();
                    return t9.B_2.a;
                }
            }
            // However often the effect is invoked, the initialReported flag limits the report to
            // the first call that has a date.
            SofiaFormKt.SideEffect(new InitialDateEffect(), startRestartGroup, 0);
            A.b_2 arrangement = A.b_2.a;
            // Outer column. The node steps below call N when n() is true and G otherwise, then set
            // the measure policy, the locals, the key hash and the modifier on the node.
            A.b_2.m_2 top = arrangement.h();
            l0.c_2.a_2 alignment = l0.c_2.a;
            I0.F_2 measurePolicy = A.g_2.a(top, alignment.k(), startRestartGroup, 0);
            int compositeKeyHash$iv = Y.j_2.a(startRestartGroup, 0);
            Y.y_2 localMap$iv = startRestartGroup.E();
            androidx.compose.ui.d_2 materialized$iv = androidx.compose.ui.c_2.e(startRestartGroup, currentModifier);
            K0.g_2.a_2 node = K0.g_2.a_5;
            F9.a_2 factory$iv = node.a();
            if (startRestartGroup.u() == null) {
                Y.j_2.c();
            }
            startRestartGroup.s();
            if (startRestartGroup.n()) {
                startRestartGroup.N(factory$iv);
            } else {
                startRestartGroup.G();
            }
            Y.m_2 $composer$iv = E1_2.a(startRestartGroup);
            E1_2.b($composer$iv, measurePolicy, node.c());
            E1_2.b($composer$iv, localMap$iv, node.e());
            F9.p_2 setCompositeKeyHash = node.b();
            // The key hash is written only for a new node or when the stored value differs from
            // this pass's hash.
            if ($composer$iv.n() || !G9.p_2.c($composer$iv.f(), compositeKeyHash$iv)) {
                $composer$iv.J(compositeKeyHash$iv);
                $composer$iv.g(compositeKeyHash$iv, setCompositeKeyHash);
            }
            E1_2.b($composer$iv, materialized$iv, node.d());
            A.j_2 columnScope = A.j_2.a;
            Boolean boolean$iv$iv = (Boolean) startRestartGroup.A(SofiaFormLocals.getSofiaLocal());
            // A non-null value from SofiaFormLocals overrides habilitado; habilitado applies only
            // when that local is null.
            boolean habilitadoObtenidoLocal = boolean$iv$iv != null ? boolean$iv$iv.booleanValue() : habilitado;
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            // Inner row: full width, with children centred vertically. The text field takes weight
            // 1, so the icon keeps its own size.
            androidx.compose.ui.d_2 fillMaxWidth$default = androidx.compose.foundation.layout.r_2.h(modifierCompanion, 0.0F, 1, null);
            l0.c_2.c_3 centerVertically = alignment.i();
            I0.F_2 measurePolicy2 = T_2.b(arrangement.g(), centerVertically, startRestartGroup, 48);
            int compositeKeyHash$iv2 = Y.j_2.a(startRestartGroup, 0);
            Y.y_2 localMap$iv2 = startRestartGroup.E();
            androidx.compose.ui.d_2 materialized$iv2 = androidx.compose.ui.c_2.e(startRestartGroup, fillMaxWidth$default);
            F9.a_2 factory$iv2 = node.a();
            if (startRestartGroup.u() == null) {
                Y.j_2.c();
            }
            startRestartGroup.s();
            if (startRestartGroup.n()) {
                startRestartGroup.N(factory$iv2);
            } else {
                startRestartGroup.G();
            }
            Y.m_2 $composer$iv2 = E1_2.a(startRestartGroup);
            E1_2.b($composer$iv2, measurePolicy2, node.c());
            E1_2.b($composer$iv2, localMap$iv2, node.e());
            F9.p_2 setCompositeKeyHash2 = node.b();
            if ($composer$iv2.n() || !G9.p_2.c($composer$iv2.f(), compositeKeyHash$iv2)) {
                $composer$iv2.J(compositeKeyHash$iv2);
                $composer$iv2.g(compositeKeyHash$iv2, setCompositeKeyHash2);
            }
            E1_2.b($composer$iv2, materialized$iv2, node.d());
            androidx.compose.ui.d_2 weight$default = V_2.b(W_2.a, modifierCompanion, 1.0F, false, 2, null);
            String text = readText(textState$delegate);
            // The change handler is rebuilt when T reports a change for the text holder or the
            // callback, so it calls the current onSelectDate.
            boolean textChanged = startRestartGroup.T(textState$delegate) | startRestartGroup.T(onSelectDate);
            Object it$iv$iv = startRestartGroup.f();
            if (textChanged || it$iv$iv == composerCompanion.a()) {
                final class DateTextChange extends G9.q_2 implements F9.l_2 {
                    DateTextChange() {
                        super(1);
                    }

                    /**
                     * Every change is stored so the box shows it, but the caller is told only when
                     * the text passes the strict yyyy-MM-dd check. Partial input, such as a lone
                     * year, is kept without a report.
                     */
                    public final void invoke(String newDateString) {
                        G9.p_2.g(newDateString, "it");
                        DateForm.setText(textState$delegate, newDateString);
                        if (DateForm.parseDate$default(newDateString, null, null, 6, null) != null) {
                            onSelectDate.i(DateForm.getText(textState$delegate));
                        }
                    }

                    @Override
                    public Object i(Object o) {
                        invoke((String) o);
                        return t9.B_2.a;
                    }
                }
                it$iv$iv = new DateTextChange();
                startRestartGroup.J(it$iv$iv);
            }
            F9.l_2 onValueChange = (F9.l_2) it$iv$iv;
            final class LabelContent extends G9.q_2 implements F9.p_2 {
                LabelContent() {
                    super(2);
                }

                public final void body(Y.m_2 $composer, int i) {
                    if ((i & 11) == 2 && $composer.t()) {
                        $composer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(1682558693, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.SofiaDate.<anonymous>.<anonymous>.<anonymous> (SofiaDate.kt:144)");
                    }
                    // (dirty >> 12) & 14 moves label's slot from bits 13 to 15 down to bits 1 to
                    // 3, because 57344 >> 12 is 14. O1_2.b thus gets label's change bits as those
                    // of its first parameter.
                    O1_2.b(label3, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer,
                            (dirty >> 12) & 14, 0, 131070);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object o(Object o, Object o1) {
                    body((Y.m_2) o, ((Number) o1).intValue());
                    return t9.B_2.a;
                }
            }
            g0.a_2 labelLambda = g0.c_2.b(startRestartGroup, 1682558693, true, new LabelContent());
            // The text field receives the current text, the change handler, the weighted modifier,
            // the resolved enablement and the label lambda.
            W0_2.b(
                    text,
                    onValueChange,
                    weight$default,
                    habilitadoObtenidoLocal,
                    false,
                    null,
                    labelLambda,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    false,
                    null,
                    null,
                    null,
                    false,
                    0,
                    0,
                    null,
                    null,
                    null,
                    startRestartGroup,
                    1572864,
                    0,
                    0,
                    8388528);
            // Opening only sets the shown flag; the dialog block below runs on passes where that
            // flag reads true.
            boolean showIconState = startRestartGroup.T(datePickerShown$delegate);
            Object showPickerAction = startRestartGroup.f();
            if (showIconState || showPickerAction == composerCompanion.a()) {
                final class ShowDatePicker extends G9.q_2 implements F9.a_2 {
                    ShowDatePicker() {
                        super(0);
                    }

                    public final void invoke() {
                        DateForm.setFlag(datePickerShown$delegate, true);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return t9.B_2.a;
                    }
                }
                showPickerAction = new ShowDatePicker();
                startRestartGroup.J(showPickerAction);
            }
            F9.p_2 iconContent = SofiaDateSingletons.INSTANCE.getDatePreview();
            // The icon button is enabled by the same resolved value as the text box.
            u0_2.b((F9.a_2) showPickerAction, null, habilitadoObtenidoLocal, null, null, iconContent, startRestartGroup, 196608, 26);
            // These two R calls close the row and then the column, the reverse of the order in
            // which they were opened.
            startRestartGroup.R();
            startRestartGroup.R();
            // The dialog is drawn only while the shown flag is true, and updateDate clears it
            // after a confirm.
            if (readFlag(datePickerShown$delegate)) {
                final class ConfirmDate extends G9.q_2 implements F9.a_2 {
                    ConfirmDate() {
                        super(0);
                    }

                    public final void invoke() {
                        // Both this callback and the OK button call updateDate, so either path
                        // stores any picked date and clears the flag.
                        DateForm.updateDate(datePickerState, onSelectDate, textState$delegate, datePickerShown$delegate);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return t9.B_2.a;
                    }
                }
                final class ConfirmButtonClick extends G9.q_2 implements F9.a_2 {
                    ConfirmButtonClick() {
                        super(0);
                    }

                    public final void invoke() {
                        DateForm.updateDate(datePickerState, onSelectDate, textState$delegate, datePickerShown$delegate);
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return t9.B_2.a;
                    }
                }
                final class ConfirmButton extends G9.q_2 implements F9.p_2 {
                    ConfirmButton() {
                        super(2);
                    }

                    public final void invoke(Y.m_2 $composer, int i) {
                        if ((i & 11) == 2 && $composer.t()) {
                            $composer.z();
                            return;
                        }
                        if (Y.p_2.H()) {
                            Y.p_2.Q(240073630, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.SofiaDate.<anonymous> (SofiaDate.kt:174)");
                        }
                        V.k_2.a(new ConfirmButtonClick(), null, false, null, null, null, null, null, null,
                                SofiaDateSingletons.INSTANCE.getOkButtonPreview(), $composer, 805306368, 510);
                        if (Y.p_2.H()) {
                            Y.p_2.P();
                        }
                    }

                    @Override
                    public Object o(Object o, Object o1) {
                        invoke((Y.m_2) o, ((Number) o1).intValue());
                        return t9.B_2.a;
                    }
                }
                final class PickerContent extends G9.q_2 implements F9.q_2 {
                    PickerContent() {
                        super(3);
                    }

                    public final void invoke(A.i_2 $this$DatePickerDialog, Y.m_2 $composer, int i) {
                        G9.p_2.g($this$DatePickerDialog, "$this$DatePickerDialog");
                        if ((i & 81) == 16 && $composer.t()) {
                            $composer.z();
                            return;
                        }
                        if (Y.p_2.H()) {
                            Y.p_2.Q(-657260235, i, -1, "cl.reset.guillermo.appsofia.ui.theme.form.SofiaDate.<anonymous> (SofiaDate.kt:178)");
                        }
                        // The picker is given the state built earlier in this pass; that state's
                        // f() later supplies the chosen millis to updateDateFromPicker.
                        S_2.b((V.T_2) datePickerState.x, null, null, null, null, false, null, $composer, 0, 126);
                        if (Y.p_2.H()) {
                            Y.p_2.P();
                        }
                    }

                    @Override
                    public Object h(Object o, Object o1, Object o2) {
                        invoke((A.i_2) o, (Y.m_2) o1, ((Number) o2).intValue());
                        return t9.B_2.a;
                    }
                }
                O_2.a(
                        new ConfirmDate(),
                        g0.c_2.b(startRestartGroup, 240073630, true, new ConfirmButton()),
                        null,
                        null,
                        null,
                        0.0F,
                        null,
                        null,
                        g0.c_2.b(startRestartGroup, -657260235, true, new PickerContent()),
                        startRestartGroup,
                        100663344,
                        252);
            }
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        // w() returns null when no restart callback is needed; otherwise Recompose re-enters
        // SofiaDate.
        Y0_2 endRestartGroup = startRestartGroup.w();
        if (endRestartGroup == null) {
            return;
        }

        final Date restartDate = initialDate;
        final String restartPattern = currentPattern;
        final boolean restartHabilitado = habilitado;
        final String restartLabel = currentLabel;
        final androidx.compose.ui.d_2 restartModifier = currentModifier;
        final class Recompose extends G9.q_2 implements F9.p_2 {
            Recompose() {
                super(2);
            }

            public final void invoke(Y.m_2 $composer, int i) {
                // The restart passes the resolved values, not the originals, with options as null.
                // It sets bit 1 of changed, which sends the next pass into the branch that keeps
                // the passed arguments.
                DateForm.SofiaDate(restartDate, null, restartPattern, restartHabilitado, restartLabel, restartModifier, onSelectDate,
                        $composer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object o, Object o1) {
                invoke((Y.m_2) o, ((Number) o1).intValue());
                return t9.B_2.a;
            }
        }
        endRestartGroup.a(new Recompose());
    }
}
