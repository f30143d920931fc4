/*
 * Shows sync options for one state record and reports the chosen option through a SyncOptionAction
 * callback. The caller builds the sheet with allowSync, then sets stateId and the action before
 * any click. N0 wires the four option views to this listener and labels the apply-all text.
 * onClick turns the clicked view into a code from 1 to 5, forwards it with stateId and comment,
 * then calls H1.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historial_estado_fenologicos;

import actions.SyncOptionAction;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;

import com.google.android.material.bottomsheet.b_2;

public final class SyncOptionsSheet extends b_2 implements View.OnClickListener {

    /**
     * Stays 0 when setStateId is never called, and is forwarded unchanged with every option.
     */
    private int stateId;
    private String comment;
    /**
     * Fixed at construction; it chooses both the apply-all label and whether that option sends 4
     * or 5.
     */
    private final boolean allowSync;
    private SyncOptionAction action;

    /**
     * The private constructor means only the shared static instance exists; create just calls the
     * public constructor.
     */
    public static final class Factory {

        private Factory() {
        }

        public final SyncOptionsSheet create(boolean allowSync) {
            return new SyncOptionsSheet(allowSync);
        }

    }

    public static final Factory factory = new Factory();

    public SyncOptionsSheet(boolean allowSync) {
        this.allowSync = allowSync;
        this.comment = "";
    }

    @Override
    public int L1() {
        return 2131951905;
    }

    @Override
    public View s0(LayoutInflater inflater, ViewGroup container,
                    Bundle savedInstanceState) {
        return inflater.inflate(2131493160, container, false);
    }

    @Override
    public void N0(View view, Bundle savedInstanceState) {
        super.N0(view, savedInstanceState);
        view.findViewById(R.id.ll_comentar).setOnClickListener(this);
        view.findViewById(R.id.ll_reintentar).setOnClickListener(this);
        view.findViewById(R.id.ll_pasar_por_alto).setOnClickListener(this);
        TextView tvApplyAll = view.findViewById(R.id.tv_aplicar_todo);
        tvApplyAll.setOnClickListener(this);
        // For example, allowSync true shows "PERMITIR SINCRONIZACIÓN", and a click then sends code
        // 4.
        if(this.allowSync)
            tvApplyAll.setText("PERMITIR SINCRONIZACIÓN");
        else
            tvApplyAll.setText("CANCELAR SINCRONIZACIÓN");
    }

    public final void setStateId(int stateId) {
        this.stateId = stateId;
    }

    /**
     * With no action set, a click sends nothing but still reaches H1.
     */
    public final void setAction(SyncOptionAction action) {
        this.action = action;
    }

    @Override
    public void onClick(View v) {
        // A null view returns before H1 runs.
        if (v == null)
            return;
        switch (v.getId()) {
            case R.id.ll_comentar:
                if (this.action != null)
                    this.action.onOptionSelected(1, this.stateId, this.comment);
                break;
            case R.id.ll_reintentar:
                if (this.action != null)
                    this.action.onOptionSelected(2, this.stateId, this.comment);
                break;
            case R.id.ll_pasar_por_alto:
                if (this.action != null)
                    this.action.onOptionSelected(3, this.stateId, this.comment);
                break;
            case R.id.tv_aplicar_todo:
                // 4 allows synchronization, 5 cancels it
                if (this.action != null)
                    this.action.onOptionSelected(this.allowSync ? 4 : 5, this.stateId, this.comment);
                break;
        }
        // Runs after every non-null click, including ids that match no case.
        this.H1();
    }
}
