/*
 * Loads the detail records of the current parent. It builds a query map from the session's
 * property id under "campo" and the activity's parentId under "id_parent", then returns whatever
 * listByParent gives back. HistorialAnimalesDetalle2 registers it through setOnClear and shares
 * its dao with submit.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales_detalle;

import F9.a_2;

import G9.q_2;

import app.sofia.data.AnimalIntakeDetailDao;

import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import java.util.List;
import java.util.Map;

import t9.w_2;

import u9.M_2;

final class RecordsLoader extends q_2 implements a_2 {
    final AnimalIntakeDetailDao dao;
    final HistorialAnimalesDetalle2 detail;

    RecordsLoader(AnimalIntakeDetailDao animalIntakeDetailDao, HistorialAnimalesDetalle2 historialAnimalesDetalle2) {
        super(0);
        this.dao = animalIntakeDetailDao;
        this.detail = historialAnimalesDetalle2;
    }

    @Override
    public final List e() {
        // An unset parentId is sent as the text "null".
        Map it = M_2.g(w_2.a("campo", AppSofia.getSession().getPropertyId()), w_2.a("id_parent", String.valueOf(this.detail.getParentId())));
        return this.dao.listByParent(it);
    }
}
