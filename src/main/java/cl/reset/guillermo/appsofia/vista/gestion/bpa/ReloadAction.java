/*
 * Click action for one history row. It opens that row's talk by passing "id_charla = <id>" to
 * loadCharlas with finishScreen false, so the history screen stays open. For example, id 7 gives
 * "id_charla = 7".
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.model2.SafetyTalk;

final class ReloadAction extends Lambda implements Function0 {
    final HistorialCharlas2 charlas;
    final SafetyTalk talk;

    ReloadAction(HistorialCharlas2 historialCharlas2, SafetyTalk talkRow) {
        super(0);
        this.charlas = historialCharlas2;
        this.talk = talkRow;
    }

    public final void reloadCharla() {
        charlas.loadCharlas("id_charla = " + talk.getId(), false);
    }

    @Override
    public Object invoke() {
        reloadCharla();
        return Unit.INSTANCE;
    }
}
