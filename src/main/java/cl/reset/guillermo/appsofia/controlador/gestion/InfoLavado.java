/*
 * Binds one Lavado record to a row of eight image toggles through PlaceHolderView annotations.
 * @Layout names the row layout, @View injects the ImageView fields, @Resolve paints each flag from
 * the record and each @Click method flips one flag. A flag shows the "no" drawable for 0 and "si"
 * for anything else. Every click changes the record given to the constructor, then enviar
 * serialises the whole record with Json and posts it through the handler under the tag "Lavado".
 * The receiver always gets all eight flags, whichever one changed.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.Lavado;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.feed_item5)
public class InfoLavado {

    private Context mContext;
    private Lavado lavado;
    /**
     * Must be set before any click: each toggle ends in enviar, which calls obtainMessage on it.
     */
    Handler handler;

    @View(R.id.traje1)
    private ImageView traje1;
    @View(R.id.traje2)
    private ImageView traje2;
    @View(R.id.traje3)
    private ImageView traje3;
    @View(R.id.filtro1)
    private ImageView filtro1;
    @View(R.id.filtro2)
    private ImageView filtro2;
    @View(R.id.filtro3)
    private ImageView filtro3;
    @View(R.id.triple)
    private ImageView triple;
    @View(R.id.excedentes)
    private ImageView excedentes;

    /**
     * The library fills these in with this row's parent and child positions in an expandable view.
     */
    @ParentPosition
    private int mParentPosition;
    @ChildPosition
    private int mChildPosition;

    /**
     * The Lavado object is shared with the caller, not copied here, so the caller sees every
     * toggle.
     */
    public InfoLavado(Context context, Lavado lavado, Handler handler) {
        mContext = context;
        this.lavado = lavado;
        this.handler = handler;
    }

    /**
     * Paints the stored state only. Binding never sends a message, so the handler hears only from
     * clicks.
     */
    @Resolve
    private void onResolved(){
        if (lavado.getTraje1() == 0){
            traje1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            traje1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getTraje2() == 0){
            traje2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            traje2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getTraje3() == 0){
            traje3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            traje3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getFiltro1() == 0){
            filtro1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            filtro1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getFiltro2() == 0){
            filtro2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            filtro2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getFiltro3() == 0){
            filtro3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            filtro3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getTriple() == 0){
            triple.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            triple.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (lavado.getExcedentes() == 0){
            excedentes.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            excedentes.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }
    }

    /**
     * The value from cambiarNumero chooses both the drawable and the stored flag, so the image and
     * the record stay in step. The full record is then sent.
     */
    @Click(R.id.traje1)
    private void OnClickListener(){
        if (cambiarNumero(lavado.getTraje1()) == 0){
            traje1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setTraje1(0);
        } else {
            traje1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setTraje1(1);
        }

        enviar();
    }

    /**
     * traje2 toggles the same way: a stored 0 becomes 1 and shows "si".
     */
    @Click(R.id.traje2)
    private void OnClickListener2(){
        if (cambiarNumero(lavado.getTraje2()) == 0){
            traje2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setTraje2(0);
        } else {
            traje2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setTraje2(1);
        }

        enviar();
    }

    /**
     * For traje3, a stored 1 becomes 0 and shows "no".
     */
    @Click(R.id.traje3)
    private void OnClickListener3(){
        if (cambiarNumero(lavado.getTraje3()) == 0){
            traje3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setTraje3(0);
        } else {
            traje3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setTraje3(1);
        }

        enviar();

    }

    /**
     * Any non-zero value counts as on here, so a stored 5 for filtro1 becomes 0.
     */
    @Click(R.id.filtro1)
    private void OnClickListener4(){
        if (cambiarNumero(lavado.getFiltro1()) == 0){
            filtro1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setFiltro1(0);
        } else {
            filtro1.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setFiltro1(1);
        }

        enviar();

    }

    /**
     * Toggles filtro2; the message carries filtro2 together with all the other flags.
     */
    @Click(R.id.filtro2)
    private void OnClickListener5(){
        if (cambiarNumero(lavado.getFiltro2()) == 0){
            filtro2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setFiltro2(0);
        } else {
            filtro2.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setFiltro2(1);
        }

        enviar();

    }

    /**
     * Toggles filtro3 the same way.
     */
    @Click(R.id.filtro3)
    private void OnClickListener6(){
        if (cambiarNumero(lavado.getFiltro3()) == 0){
            filtro3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setFiltro3(0);
        } else {
            filtro3.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setFiltro3(1);
        }

        enviar();

    }

    /**
     * Toggles triple. Each click posts its own message, so quick repeated clicks queue several
     * snapshots in click order.
     */
    @Click(R.id.triple)
    private void OnClickListener7(){
        if (cambiarNumero(lavado.getTriple()) == 0){
            triple.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setTriple(0);
        } else {
            triple.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setTriple(1);
        }

        enviar();

    }

    /**
     * Toggles excedentes, the last of the eight flags.
     */
    @Click(R.id.excedentes)
    private void OnClickListener8(){
        if (cambiarNumero(lavado.getExcedentes()) == 0){
            excedentes.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            lavado.setExcedentes(0);
        } else {
            excedentes.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            lavado.setExcedentes(1);
        }

        enviar();


    }

    /**
     * "verificador" tags the message as "Lavado" and "dato" carries the JSON text.
     * InfoEquipoProtencion uses the same keys with "Equipo", so one handler can tell the two
     * apart.
     */
    public void enviar(){
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("verificador","Lavado");
        bundle.putString("dato",lavado.Json().toString());
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Returns 1 for 0 and 0 for every other value, for example 1 gives 0 and 3 gives 0.
     */
    public int cambiarNumero(int num){
        if (num == 0){
            num = 1;
        }else {
            num = 0;
        }
        return num;
    }
}
