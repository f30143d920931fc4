/*
 * Composable content for one record in the history list. It builds an OpenDetailAction for the
 * record and emits a layout node whose single child, k_2.a, receives that action and the info icon
 * from IconContents.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import A.T_2;
import A.W_2;

import I0.F_2;

import K0.g_2;

import V.k_2;

import Y.E1_2;
import Y.j_2;
import Y.m_2;
import Y.y_2;

import androidx.compose.foundation.layout.r_2;
import androidx.compose.ui.Modifier;

import factory.history.FactoryHistoryRecord;

import icons.IconContents;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.concurrent.c_2;

import app.model2.AnimalIntakeRecord;

final class RecordListContent extends Lambda implements Function4 {
	final HistorialIngresoAnimales2 activity;
	RecordListContent(HistorialIngresoAnimales2 animales) {
		super(4);
		this.activity = animales;
	}

	public final void Content(FactoryHistoryRecord scope, AnimalIntakeRecord it, m_2 composerParam, int i) {
		// The receiver scope is only null-checked; nothing else in this method reads it.
		Intrinsics.checkNotNullParameter(scope, "$this$null");
		Intrinsics.checkNotNullParameter(it, "it");
		// The action is built before the node is emitted and captures this activity and the given
		// record.
		OpenDetailAction openAction = new OpenDetailAction(activity, it);
		if (Y.p_2.H()) {
			Y.p_2.Q(180864460, i, -1, "cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales.HistorialIngresoAnimales2.onCreate.<anonymous>.<anonymous> (HistorialIngresoAnimales2.kt:74)");
		}
		Modifier modifier = r_2.h(Modifier.Companion, 0.0F, 1, null);
		A.b_2.e_2 verticalArrangement = A.b_2.a.c();
		F_2 columnMeasurePolicy = T_2.b(verticalArrangement, c_2.a.l(), composerParam, 6);
		int compositeKeyHash = j_2.a(composerParam, 0);
		y_2 localMap = composerParam.E();
		Modifier modifier2 = androidx.compose.ui.c_2.e(composerParam, modifier);
		Function0 factory = g_2.a_5.a();
		if (composerParam.u() == null) {
			j_2.c();
		}
		composerParam.s();
		// Exactly one of N(factory) or G() runs each time, chosen by n().
		if (composerParam.n()) {
			composerParam.N(factory);
		} else {
			composerParam.G();
		}
		m_2 updater = E1_2.a(composerParam);
		E1_2.b(updater, columnMeasurePolicy, g_2.a_5.c());
		E1_2.b(updater, localMap, g_2.a_5.e());
		Function2 setCompositeKeyHash = g_2.a_5.b();
		// The key hash is written again only when n() is true or the stored value differs from the
		// current hash; a stored 42 against a current 42 skips the write.
		if (updater.n() || !Intrinsics.areEqual(updater.f(), Integer.valueOf(compositeKeyHash))) {
			updater.J(compositeKeyHash);
			updater.g(compositeKeyHash, setCompositeKeyHash);
		}
		E1_2.b(updater, modifier2, g_2.a_5.d());
		W_2 columnScope = W_2.a;
		// openAction and the info icon are the only varying arguments; every other argument is
		// null, false or a fixed flag.
		k_2.a(openAction, null, false, null, null, null, null, null, null, IconContents.INSTANCE.getInfoIcon(), composerParam, 0x30000000, 510);
		composerParam.R();
		if (Y.p_2.H()) {
			Y.p_2.P();
		}
	}

	@Override
	public Object invoke(Object o, Object o1, Object o2, Object o3) {
		// The fourth argument is unboxed from a Number before delegating to Content.
		Content((FactoryHistoryRecord) o, (AnimalIntakeRecord) o1, (m_2) o2, ((Number) o3).intValue());
		return Unit.INSTANCE;
	}
}
