/*
 * Draws a collapsible panel: a column with a full-width header button and, below it, a body whose
 * visibility follows a Boolean holder kept in composition. ExpansionPanel seeds that holder from
 * expandedDefault and builds a toggle that flips it through isExpanded and setExpanded. It passes
 * the toggle and a header row (the label plus a state-dependent icon) to ExpansionPanelButton,
 * which draws a themed clickable surface with a bottom line. Each function records per-argument
 * change bits in a dirty value, skips its body when every argument reads as unchanged, and
 * registers a lambda that reruns it with the same arguments.
 */
package ui.form;

import A.M_2;
import A.T_2;
import A.V_2;
import A.W_2;

import R0.O_2;

import S.L_2;

import V.G0_2;
import V.J_2;
import V.O1_2;
import V.V0_2;
import V.v0_2;

import Y.E1_2;
import Y.J0_2;
import Y.M0_2;
import Y.Y0_2;
import Y.o1_2;
import Y.r0_2;

import s0.x0_2;

public abstract class SofiaExpansionPanel {
    public static final void ExpansionPanel(String label, boolean expandedDefault, M_2 contentPadding, F9.p_2 content, Y.m_2 composer, int changed, int defaults) {
        int dirty;
        int dirtyFull;
        M_2 paddingValues;
        G9.p_2.g(label, "label");
        G9.p_2.g(content, "content");
        Y.m_2 panelComposer = composer.q(1053587550);
        // Each argument owns a 3-bit slot: label bits 1-3, expandedDefault bits 4-6,
        // contentPadding bits 7-9, content bits 10-12. A set bit in defaults marks an argument as
        // omitted, and its slot is filled with 6 shifted to that position (6, 48, 384, 3072).
        // Otherwise, when the caller left the slot at 0, T, c or l is asked, and the slot gets the
        // higher value on true (4, 32, 256, 2048) or the lower one on false (2, 16, 128, 1024).
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (panelComposer.T(label) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int expandedDefaulted = defaults & 2;
        if (expandedDefaulted != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= panelComposer.c(expandedDefault) ? 32 : 16;
        }
        int paddingDefaulted = defaults & 4;
        if (paddingDefaulted != 0) {
            dirtyFull = dirty | 384;
            paddingValues = contentPadding;
        } else if ((changed & 896) == 0) {
            paddingValues = contentPadding;
            dirtyFull = dirty | (panelComposer.T(paddingValues) ? 256 : 128);
        } else {
            dirtyFull = dirty;
            paddingValues = contentPadding;
        }
        if ((defaults & 8) != 0) {
            dirtyFull |= 3072;
        } else if ((changed & 7168) == 0) {
            dirtyFull |= panelComposer.l(content) ? 2048 : 1024;
        }
        // Skip when nothing changed and the composer allows skipping
        if ((dirtyFull & 5851) == 1170 && panelComposer.t()) {
            panelComposer.z();
        } else {
            // Defaults for omitted arguments are applied only in this running branch.
            if (expandedDefaulted != 0) {
                expandedDefault = false;
            }
            if (paddingDefaulted != 0) {
                // Default padding: 10 dp on top
                paddingValues = androidx.compose.foundation.layout.o_2.e(0.0f, d1.h_2.m(10), 0.0f, 0.0f, 13, null);
            }
            if (Y.p_2.H()) {
                Y.p_2.Q(1053587550, dirtyFull, -1, "org.example.app.ui.theme.form.SofiaExpansionPanel (SofiaExpansionPanel.kt:51)");
            }
            // A new holder seeded with expandedDefault is built and stored when T(expandedDefault)
            // returns true or the slot equals Y.m_2.a.a(). Otherwise the stored holder is reused,
            // along with any value the toggle wrote into it.
            boolean expandedChanged = panelComposer.T(expandedDefault);
            Object expandedSlot = panelComposer.f();
            if (expandedChanged || expandedSlot == Y.m_2.a.a()) {
                expandedSlot = o1_2.g(Boolean.valueOf(expandedDefault), null, 2, null);
                panelComposer.J(expandedSlot);
            }
            final r0_2 expandedState = (r0_2) expandedSlot;
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            A.b_2.m_2 verticalArrangement = A.b_2.a.h();
            l0.c_2.a_2 alignments = l0.c_2.a;
            I0.F_2 columnPolicy = A.g_2.a(verticalArrangement, alignments.k(), panelComposer, 0);
            int compositeKey = Y.j_2.a(panelComposer, 0);
            Y.y_2 localMap = panelComposer.E();
            androidx.compose.ui.d_2 columnModifier = androidx.compose.ui.c_2.e(panelComposer, modifierCompanion);
            K0.g_2.a_2 nodeFactory = K0.g_2.a_5;
            F9.a_2 nodeConstructor = nodeFactory.a();
            // From here to panelComposer.R() the column node is opened, updated and closed. The
            // header button and the body are emitted in between, so they become its children.
            // nodeConstructor runs only when n() is true; otherwise G() keeps the existing node.
            if (panelComposer.u() == null) {
                Y.j_2.c();
            }
            panelComposer.s();
            if (panelComposer.n()) {
                panelComposer.N(nodeConstructor);
            } else {
                panelComposer.G();
            }
            Y.m_2 updater = E1_2.a(panelComposer);
            E1_2.b(updater, columnPolicy, nodeFactory.c());
            E1_2.b(updater, localMap, nodeFactory.e());
            F9.p_2 setCompositeKey = nodeFactory.b();
            // The key is written and setCompositeKey applied only for a new node or when the
            // stored key differs, so an unchanged key costs no update.
            if (updater.n() || !G9.p_2.c(updater.f(), Integer.valueOf(compositeKey))) {
                updater.J(Integer.valueOf(compositeKey));
                updater.g(Integer.valueOf(compositeKey), setCompositeKey);
            }
            E1_2.b(updater, columnModifier, nodeFactory.d());
            A.j_2 columnScope = A.j_2.a;
            androidx.compose.ui.d_2 buttonModifier = androidx.compose.foundation.layout.r_2.h(modifierCompanion, 0.0f, 1, null);
            // The toggle is keyed on expandedState, so it is rebuilt only when the holder above
            // was replaced or nothing is stored yet. Otherwise the same instance goes to the
            // button on every run.
            boolean stateChanged = panelComposer.T(expandedState);
            Object toggleSlot = panelComposer.f();
            if (stateChanged || toggleSlot == Y.m_2.a.a()) {
                final class ToggleExpanded extends G9.q_2 implements F9.a_2 {
                    ToggleExpanded() {
                        super(0);
                    }

                    public final void invoke() {
                        r0_2 state = expandedState;
                        // Writes the negation of the current value, so one click from false shows
                        // the body and a second click hides it again.
                        setExpanded(state, !isExpanded(state));
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return t9.B_2.a;
                    }
                }
                toggleSlot = new ToggleExpanded();
                panelComposer.J(toggleSlot);
            }
            final int panelDirty = dirtyFull;
            final class HeaderContent extends G9.q_2 implements F9.q_2 {
                HeaderContent() {
                    super(3);
                }

                public final void invoke(V_2 rowScope, Y.m_2 headerComposer, int headerChanged) {
                    G9.p_2.g(rowScope, "$this$SofiaExpansionPanelButton");
                    // When the caller left the scope slot at 0, it is filled from T(rowScope).
                    // Mask 91 against 18 requires bit 0 clear and the first two slots to read 2.
                    // Example: 16 plus an unchanged scope gives 18, and 18 & 91 = 18 skips. A
                    // changed scope gives 20, and 20 & 91 = 16, so the header is redrawn.
                    if ((((headerChanged & 14) == 0 ? headerChanged | (headerComposer.T(rowScope) ? 4 : 2) : headerChanged) & 91) == 18 && headerComposer.t()) {
                        headerComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(251801655, headerChanged, -1, "org.example.app.ui.theme.form.SofiaExpansionPanel.<anonymous>.<anonymous> (SofiaExpansionPanel.kt:69)");
                    }
                    // panelDirty & 14 forwards label's own change bits as the text call's first
                    // slot.
                    O1_2.b(label, V_2.b(rowScope, androidx.compose.ui.d_2.a_5, 1.0f, false, 2, null), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, headerComposer, panelDirty & 14, 0, 131068);
                    // The icon is picked from the holder on each draw: L_2.a while collapsed,
                    // S.M_2.a while expanded.
                    v0_2.b(!isExpanded(expandedState) ? L_2.a(P.a_2.b_2.a) : S.M_2.a(P.a_2.b_2.a), null, null, 0L, headerComposer, 48, 12);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object h(Object scope, Object composerArg, Object changedArg) {
                    invoke((V_2) scope, (Y.m_2) composerArg, ((Number) changedArg).intValue());
                    return t9.B_2.a;
                }
            }
            ExpansionPanelButton((F9.a_2) toggleSlot, false, buttonModifier, g0.c_2.b(panelComposer, 251801655, true, new HeaderContent()), panelComposer, 3456, 2);
            boolean expanded = getExpandedValue(expandedState);
            // ZeroIntFunction makes the function argument of this transition return 0 for every
            // input.
            androidx.compose.animation.i_2 enterTransition = androidx.compose.animation.g_2.m(null, alignments.l(), false, ZeroIntFunction.INSTANCE, 5, null);
            final M_2 bodyPadding = paddingValues;
            final class PanelContent extends G9.q_2 implements F9.q_2 {
                PanelContent() {
                    super(3);
                }

                public final void invoke(t.e_2 visibilityScope, Y.m_2 bodyComposer, int bodyChanged) {
                    G9.p_2.g(visibilityScope, "$this$AnimatedVisibility");
                    if (Y.p_2.H()) {
                        Y.p_2.Q(1177532332, bodyChanged, -1, "org.example.app.ui.theme.form.SofiaExpansionPanel.<anonymous>.<anonymous> (SofiaExpansionPanel.kt:77)");
                    }
                    // The body takes the same theme color entry P() as the header button's
                    // surface, and bodyPadding is chained after it.
                    androidx.compose.ui.d_2 bodyModifier = androidx.compose.foundation.layout.o_2.h(androidx.compose.foundation.b_2.d(androidx.compose.foundation.layout.r_2.h(androidx.compose.ui.d_2.a_5, 0.0f, 1, null), G0_2.a.a(bodyComposer, G0_2.b).P(), null, 2, null), bodyPadding);
                    I0.F_2 bodyPolicy = A.g_2.a(A.b_2.a.h(), l0.c_2.a.k(), bodyComposer, 0);
                    int bodyKey = Y.j_2.a(bodyComposer, 0);
                    Y.y_2 bodyLocalMap = bodyComposer.E();
                    androidx.compose.ui.d_2 bodyMaterialized = androidx.compose.ui.c_2.e(bodyComposer, bodyModifier);
                    K0.g_2.a_2 bodyNodeFactory = K0.g_2.a_5;
                    F9.a_2 bodyConstructor = bodyNodeFactory.a();
                    // This uses the same open, update and close sequence as the outer column.
                    // content runs before bodyComposer.R(), so whatever it emits becomes a child
                    // of this column.
                    if (bodyComposer.u() == null) {
                        Y.j_2.c();
                    }
                    bodyComposer.s();
                    if (bodyComposer.n()) {
                        bodyComposer.N(bodyConstructor);
                    } else {
                        bodyComposer.G();
                    }
                    Y.m_2 bodyUpdater = E1_2.a(bodyComposer);
                    E1_2.b(bodyUpdater, bodyPolicy, bodyNodeFactory.c());
                    E1_2.b(bodyUpdater, bodyLocalMap, bodyNodeFactory.e());
                    F9.p_2 setBodyKey = bodyNodeFactory.b();
                    if (bodyUpdater.n() || !G9.p_2.c(bodyUpdater.f(), Integer.valueOf(bodyKey))) {
                        bodyUpdater.J(Integer.valueOf(bodyKey));
                        bodyUpdater.g(Integer.valueOf(bodyKey), setBodyKey);
                    }
                    E1_2.b(bodyUpdater, bodyMaterialized, bodyNodeFactory.d());
                    A.j_2 bodyScope = A.j_2.a;
                    // (panelDirty >> 9) & 14 moves content's slot from bits 10-12 down to bits
                    // 1-3. Unchanged content (1024) gives 2, and changed content (2048) gives 4.
                    content.o(bodyComposer, Integer.valueOf((panelDirty >> 9) & 14));
                    bodyComposer.R();
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object h(Object scope, Object composerArg, Object changedArg) {
                    invoke((t.e_2) scope, (Y.m_2) composerArg, ((Number) changedArg).intValue());
                    return t9.B_2.a;
                }
            }
            t.d_2.d(columnScope, expanded, null, enterTransition, null, null, g0.c_2.b(panelComposer, 1177532332, true, new PanelContent()), panelComposer, 1575942, 26);
            panelComposer.R();
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
        }
        // This runs after either branch. When w() returns a scope, a rerun lambda is registered on
        // it; when it returns null, nothing is registered.
        Y0_2 recomposeScope = panelComposer.w();
        if (recomposeScope == null) {
            return;
        }
        final M_2 recomposePadding = paddingValues;
        // In the running branch these hold the resolved defaults: false, and the 10 dp padding. In
        // the skipped branch they hold the arguments as received. defaults still marks the omitted
        // ones either way.
        final boolean expandedValue = expandedDefault;
        final class RecomposePanel extends G9.q_2 implements F9.p_2 {
            RecomposePanel() {
                super(2);
            }

            public final void invoke(Y.m_2 recomposer, int recomposeChanged) {
                ExpansionPanel(label, expandedValue, recomposePadding, content, recomposer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object composerArg, Object changedArg) {
                invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                return t9.B_2.a;
            }
        }
        recomposeScope.a(new RecomposePanel());
    }

    private static final boolean getExpandedValue(r0_2 state) {
        return (Boolean) state.getValue();
    }

    private static final void setExpandedValue(r0_2 state, boolean expanded) {
        state.setValue(Boolean.valueOf(expanded));
    }

    public static final void ExpansionPanelButton(final F9.a_2 onClick, boolean enabled, androidx.compose.ui.d_2 modifier, final F9.q_2 content, Y.m_2 composer, final int changed, final int defaults) {
        int dirty;
        androidx.compose.ui.d_2 modifierValue;
        F9.q_2 contentLambda;
        G9.p_2.g(onClick, "onClick");
        G9.p_2.g(content, "content");
        Y.m_2 buttonComposer = composer.q(-755432204);
        // Slots: onClick bits 1-3, enabled bits 4-6, modifier bits 7-9, content bits 10-12.
        // ExpansionPanel passes changed 3456 (2048 + 1024 + 384), which fills the modifier and
        // content slots, so only onClick is compared with l. It also passes defaults 2, so the
        // false it sends for enabled is replaced by true.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (buttonComposer.l(onClick) ? 4 : 2);
        } else {
            dirty = changed;
        }
        int enabledDefaulted = defaults & 2;
        if (enabledDefaulted != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= buttonComposer.c(enabled) ? 32 : 16;
        }
        int modifierDefaulted = defaults & 4;
        if (modifierDefaulted != 0) {
            dirty |= 384;
            modifierValue = modifier;
        } else if ((changed & 896) == 0) {
            modifierValue = modifier;
            dirty |= buttonComposer.T(modifierValue) ? 256 : 128;
        } else {
            modifierValue = modifier;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            contentLambda = content;
        } else if ((changed & 7168) == 0) {
            contentLambda = content;
            dirty |= buttonComposer.l(contentLambda) ? 2048 : 1024;
        } else {
            contentLambda = content;
        }
        final int buttonDirty = dirty;
        // Skip when nothing changed and the composer allows skipping
        if ((buttonDirty & 5851) == 1170 && buttonComposer.t()) {
            buttonComposer.z();
        } else {
            boolean resolvedEnabled = enabledDefaulted != 0 ? true : enabled;
            androidx.compose.ui.d_2 resolvedModifier = modifierDefaulted != 0 ? androidx.compose.ui.d_2.a_5 : modifierValue;
            if (Y.p_2.H()) {
                Y.p_2.Q(-755432204, buttonDirty, -1, "org.example.app.ui.theme.form.SofiaExpansionPanelButton (SofiaExpansionPanel.kt:88)");
            }
            G0_2 theme = G0_2.a;
            int themeKey = G0_2.b;
            // All three colors come from one theme read. P() fills the surface, E() goes to the
            // surface and is provided to the row content, and J() colors the bottom line.
            long backgroundColor = theme.a(buttonComposer, themeKey).P();
            final long contentColor = theme.a(buttonComposer, themeKey).E();
            final long lineColor = theme.a(buttonComposer, themeKey).J();
            // The wrapper only forwards to onClick. It is rebuilt when T(onClick) returns true or
            // nothing is stored; otherwise the stored wrapper is reused.
            boolean onClickChanged = buttonComposer.T(onClick);
            Object clickSlot = buttonComposer.f();
            if (onClickChanged || clickSlot == Y.m_2.a.a()) {
                final class ClickHandler extends G9.q_2 implements F9.a_2 {
                    ClickHandler() {
                        super(0);
                    }

                    public final void invoke() {
                        onClick.e();
                    }

                    @Override
                    public Object e() {
                        invoke();
                        return t9.B_2.a;
                    }
                }
                clickSlot = new ClickHandler();
                buttonComposer.J(clickSlot);
            }
            F9.a_2 clickAction = (F9.a_2) clickSlot;
            // The semantics block is the shared ButtonRoleSemantics.INSTANCE, so no new lambda is
            // created per run.
            androidx.compose.ui.d_2 semanticsModifier = P0.n_2.d(resolvedModifier, false, ButtonRoleSemantics.INSTANCE, 1, null);
            Object interactionSlot = buttonComposer.f();
            // No key is checked here, only the stored value against Y.m_2.a.a(), so one
            // interaction source is created and kept for as long as this slot lives.
            if (interactionSlot == Y.m_2.a.a()) {
                interactionSlot = z.k_2.a();
                buttonComposer.J(interactionSlot);
            }
            z.l_2 interactionSource = (z.l_2) interactionSlot;
            final F9.q_2 rowContent = contentLambda;
            final class ButtonContent extends G9.q_2 implements F9.p_2 {
                ButtonContent() {
                    super(2);
                }

                public final void invoke(Y.m_2 surfaceComposer, int surfaceChanged) {
                    // Mask 11 against 2 requires bit 1 set and bits 0 and 3 clear. So 2 skips,
                    // while 3 or 10 redraws.
                    if ((surfaceChanged & 11) == 2 && surfaceComposer.t()) {
                        surfaceComposer.z();
                        return;
                    }
                    if (Y.p_2.H()) {
                        Y.p_2.Q(1300149951, surfaceChanged, -1, "org.example.app.ui.theme.form.SofiaExpansionPanelButton.<anonymous> (SofiaExpansionPanel.kt:104)");
                    }
                    O_2 textStyle = ((O_2) surfaceComposer.A(O1_2.d())).I(G0_2.a.c(surfaceComposer, G0_2.b).j());
                    final class ButtonRow extends G9.q_2 implements F9.p_2 {
                        ButtonRow() {
                            super(2);
                        }

                        public final void invoke(Y.m_2 rowComposer, int rowChanged) {
                            if ((rowChanged & 11) == 2 && rowComposer.t()) {
                                rowComposer.z();
                                return;
                            }
                            if (Y.p_2.H()) {
                                Y.p_2.Q(-1715504257, rowChanged, -1, "org.example.app.ui.theme.form.SofiaExpansionPanelButton.<anonymous>.<anonymous> (SofiaExpansionPanel.kt:109)");
                            }
                            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                            V.i_2 buttonDefaults = V.i_2.a;
                            androidx.compose.ui.d_2 minSizeModifier = androidx.compose.foundation.layout.r_2.a(modifierCompanion, buttonDefaults.r(), buttonDefaults.q());
                            x0_2 boxedLineColor = x0_2.j(lineColor);
                            final long dividerColor = lineColor;
                            // The draw lambda is keyed on the boxed line color, so a different
                            // color rebuilds it and an unchanged one reuses the stored lambda.
                            boolean colorChanged = rowComposer.T(boxedLineColor);
                            Object drawSlot = rowComposer.f();
                            if (colorChanged || drawSlot == Y.m_2.a.a()) {
                                // Draws a one-pixel-high line along the bottom edge
                                final class BottomLine extends G9.q_2 implements F9.l_2 {
                                    BottomLine() {
                                        super(1);
                                    }

                                    public final void invoke(u0.f_2 drawScope) {
                                        G9.p_2.g(drawScope, "$this$drawBehind");
                                        // 1 dp in pixels
                                        float strokeWidth = 1 * drawScope.getDensity();
                                        float bottom = r0.m_2.g(drawScope.d());
                                        // With density 2.0 the stroke is 2.0 wide. The line runs
                                        // from x 0 to r0.m_2.i(d()) at the y value bottom.
                                        u0.f_2.V0(drawScope, dividerColor, r0.h_2.a(0.0f, bottom), r0.h_2.a(r0.m_2.i(drawScope.d()), bottom), strokeWidth, 0, null, 0.0f, null, 0, 496, null);
                                    }

                                    @Override
                                    public Object i(Object scope) {
                                        invoke((u0.f_2) scope);
                                        return t9.B_2.a;
                                    }
                                }
                                drawSlot = new BottomLine();
                                rowComposer.J(drawSlot);
                            }
                            // The order is minSizeModifier first, then the BottomLine draw step,
                            // then V0_2.f's values.
                            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.o_2.h(androidx.compose.ui.draw.b_2.b(minSizeModifier, (F9.l_2) drawSlot), V0_2.f(V0_2.a, 0.0f, 0.0f, 0.0f, 0.0f, 15, null));
                            l0.c_2.c_3 verticalAlignment = l0.c_2.a.i();
                            I0.F_2 rowPolicy = T_2.b(A.b_2.a.g(), verticalAlignment, rowComposer, 48);
                            int rowKey = Y.j_2.a(rowComposer, 0);
                            Y.y_2 rowLocalMap = rowComposer.E();
                            androidx.compose.ui.d_2 rowMaterialized = androidx.compose.ui.c_2.e(rowComposer, rowModifier);
                            K0.g_2.a_2 rowNodeFactory = K0.g_2.a_5;
                            F9.a_2 rowConstructor = rowNodeFactory.a();
                            if (rowComposer.u() == null) {
                                Y.j_2.c();
                            }
                            rowComposer.s();
                            if (rowComposer.n()) {
                                rowComposer.N(rowConstructor);
                            } else {
                                rowComposer.G();
                            }
                            Y.m_2 rowUpdater = E1_2.a(rowComposer);
                            E1_2.b(rowUpdater, rowPolicy, rowNodeFactory.c());
                            E1_2.b(rowUpdater, rowLocalMap, rowNodeFactory.e());
                            F9.p_2 setRowKey = rowNodeFactory.b();
                            if (rowUpdater.n() || !G9.p_2.c(rowUpdater.f(), Integer.valueOf(rowKey))) {
                                rowUpdater.J(Integer.valueOf(rowKey));
                                rowUpdater.g(Integer.valueOf(rowKey), setRowKey);
                            }
                            E1_2.b(rowUpdater, rowMaterialized, rowNodeFactory.d());
                            // 6 fills the W_2.a scope slot, and (buttonDirty >> 6) & 112 moves
                            // content's slot from bits 10-12 to bits 4-6. Unchanged content (1024)
                            // gives 6 | 16 = 22, and changed content (2048) gives 6 | 32 = 38.
                            rowContent.h(W_2.a, rowComposer, Integer.valueOf(6 | ((buttonDirty >> 6) & 112)));
                            rowComposer.R();
                            if (Y.p_2.H()) {
                                Y.p_2.P();
                            }
                        }

                        @Override
                        public Object o(Object composerArg, Object changedArg) {
                            invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                            return t9.B_2.a;
                        }
                    }
                    Y.x_2.b(new J0_2[]{J_2.a().d(x0_2.j(contentColor)), O1_2.d().d(textStyle)}, g0.c_2.b(surfaceComposer, -1715504257, true, new ButtonRow()), surfaceComposer, 56);
                    if (Y.p_2.H()) {
                        Y.p_2.P();
                    }
                }

                @Override
                public Object o(Object composerArg, Object changedArg) {
                    invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                    return t9.B_2.a;
                }
            }
            // (buttonDirty << 3) & 896 moves the enabled slot from bits 4-6 to bits 7-9, matching
            // resolvedEnabled's third position, so an omitted enabled (48) becomes 384. onClick's
            // bits shift to 4-6 and are masked off, since clickAction is what gets passed.
            V.E1_2.c(clickAction, semanticsModifier, resolvedEnabled, null, backgroundColor, contentColor, 0.0f, 0.0f, null, interactionSource, g0.c_2.b(buttonComposer, 1300149951, true, new ButtonContent()), buttonComposer, ((buttonDirty << 3) & 896) | 805306368, 6, 456);
            if (Y.p_2.H()) {
                Y.p_2.P();
            }
            // The resolved values are written back so the rerun lambda receives them. In the
            // skipped branch, modifier and enabled keep the values received.
            modifier = resolvedModifier;
            enabled = resolvedEnabled;
        }
        Y0_2 recomposeScope = buttonComposer.w();
        if (recomposeScope == null) {
            return;
        }
        final boolean recomposeEnabled = enabled;
        final androidx.compose.ui.d_2 recomposeModifier = modifier;
        final class RecomposeButton extends G9.q_2 implements F9.p_2 {
            RecomposeButton() {
                super(2);
            }

            public final void invoke(Y.m_2 recomposer, int recomposeChanged) {
                ExpansionPanelButton(onClick, recomposeEnabled, recomposeModifier, content, recomposer, M0_2.a(changed | 1), defaults);
            }

            @Override
            public Object o(Object composerArg, Object changedArg) {
                invoke((Y.m_2) composerArg, ((Number) changedArg).intValue());
                return t9.B_2.a;
            }
        }
        recomposeScope.a(new RecomposeButton());
    }

    /**
     * Read and write access to the holder's Boolean. The toggle and the header icon both go
     * through these.
     */
    public static final boolean isExpanded(r0_2 state) {
        return getExpandedValue(state);
    }

    public static final void setExpanded(r0_2 state, boolean expanded) {
        setExpandedValue(state, expanded);
    }

    /**
     * Ignores its argument and always returns 0. i unboxes a Number first, so any other input
     * throws ClassCastException.
     */
    static final class ZeroIntFunction extends G9.q_2 implements F9.l_2 {
        public static final ZeroIntFunction INSTANCE = new ZeroIntFunction();

        ZeroIntFunction() {
            super(1);
        }

        public final Integer invoke(int value) {
            return 0;
        }

        @Override
        public Object i(Object value) {
            return invoke(((Number) value).intValue());
        }
    }

    /**
     * Applies P0.h_2.b.a() to the semantics receiver through P0.u_2.i0. ExpansionPanelButton
     * shares its single INSTANCE across all calls.
     */
    static final class ButtonRoleSemantics extends G9.q_2 implements F9.l_2 {
        public static final ButtonRoleSemantics INSTANCE = new ButtonRoleSemantics();

        ButtonRoleSemantics() {
            super(1);
        }

        public final void invoke(P0.w_2 semantics) {
            G9.p_2.g(semantics, "$this$semantics");
            P0.u_2.i0(semantics, P0.h_2.b.a());
        }

        @Override
        public Object i(Object semantics) {
            invoke((P0.w_2) semantics);
            return t9.B_2.a;
        }
    }
}
