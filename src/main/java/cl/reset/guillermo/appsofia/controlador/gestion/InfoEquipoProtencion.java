/*
 * Binds one EquipoProteccion record to a row of seven image toggles using PlaceHolderView
 * annotations. @Layout supplies the row layout, @View fills the ImageView fields, @Resolve draws
 * the stored state, and each @Click method flips one flag. A flag of 0 shows the "no" drawable and
 * any other value shows "si". A click writes the flipped value into the record passed to the
 * constructor, then enviar posts the whole record as JSON through the handler. The receiver
 * therefore always gets the full current state, not just the flag that changed.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.EquipoProteccion;

import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.feed_item4)
public class InfoEquipoProtencion {

    private Context mContext;
    private EquipoProteccion equipoProteccion;

    @View(R.id.guante)
    private ImageView guante;
    @View(R.id.traje_aplicacion)
    private ImageView traje_aplicacion;
    @View(R.id.respirador)
    private ImageView respirador;
    @View(R.id.protector_facial)
    private ImageView protector_facial;
    @View(R.id.delantar)
    private ImageView delantal;
    @View(R.id.bota)
    private ImageView botas;
    @View(R.id.protector_nariz)
    private ImageView protector_nariz;

    /**
     * The library fills these in with the row's parent and child positions in an expandable view.
     */
    @ParentPosition
    private int mParentPosition;
    @ChildPosition
    private int mChildPosition;

    /**
     * Gets one message per click. It must be non-null before any click, because enviar calls it
     * directly.
     */
    Handler handler;

    /**
     * The record is kept by reference, so clicks also change the caller's object.
     */
    public InfoEquipoProtencion(Context context, EquipoProteccion equipoProteccion, Handler handler) {
        mContext = context;
        this.equipoProteccion = equipoProteccion;
        this.handler = handler;
    }

    /**
     * Runs when the row's views are bound. It only reads the record and sends nothing.
     */
    @Resolve
    private void onResolved(){
       if (equipoProteccion.getGuante() == 0){
           guante.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
       } else {
           guante.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
       }

        if (equipoProteccion.getTraje_aplicacion() == 0){
            traje_aplicacion.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            traje_aplicacion.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (equipoProteccion.getRespirador() == 0){
            respirador.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            respirador.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (equipoProteccion.getProtector_facial() == 0){
            protector_facial.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            protector_facial.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (equipoProteccion.getDelantal() == 0){
            delantal.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            delantal.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (equipoProteccion.getBotas() == 0){
            botas.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            botas.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }

        if (equipoProteccion.getProtector_nariz() == 0){
            protector_nariz.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
        } else {
            protector_nariz.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
        }
    }

    /**
     * cambiarNumero gives the new value. The drawable and the stored flag are set in the same
     * branch so they always match, and then the whole record is sent.
     */
    @Click(R.id.guante)
    private void OnClickListener(){
        if (cambiarNumero(equipoProteccion.getGuante()) == 0){
            guante.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setGuante(0);
        } else {
            guante.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setGuante(1);
        }

        enviar();
    }

    /**
     * Same toggle for traje_aplicacion. For example, a stored 0 becomes 1 and shows "si".
     */
    @Click(R.id.traje_aplicacion)
    private void OnClickListener2(){
        if (cambiarNumero(equipoProteccion.getTraje_aplicacion()) == 0){
            traje_aplicacion.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setTraje_aplicacion(0);
        } else {
            traje_aplicacion.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setTraje_aplicacion(1);
        }

        enviar();
    }

    /**
     * For respirador, a stored 1 becomes 0 and shows "no".
     */
    @Click(R.id.respirador)
    private void OnClickListener3(){
        if (cambiarNumero(equipoProteccion.getRespirador()) == 0){
            respirador.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setRespirador(0);
        } else {
            respirador.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setRespirador(1);
        }

        enviar();
    }

    /**
     * A stored value such as 2 counts as on, so a click on protector_facial stores 0.
     */
    @Click(R.id.protector_facial)
    private void OnClickListener4(){
        if (cambiarNumero(equipoProteccion.getProtector_facial()) == 0){
            protector_facial.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setProtector_facial(0);
        } else {
            protector_facial.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setProtector_facial(1);
        }

        enviar();

    }

    /**
     * The delantal field is the view bound to R.id.delantar, and this toggle writes through
     * setDelantal.
     */
    @Click(R.id.delantar)
    private void OnClickListener5(){
        if (cambiarNumero(equipoProteccion.getDelantal()) == 0){
            delantal.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setDelantal(0);
        } else {
            delantal.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setDelantal(1);
        }

        enviar();

    }

    /**
     * Toggles botas. Each click sends one message, so fast clicks queue several snapshots in
     * order.
     */
    @Click(R.id.bota)
    private void OnClickListener6(){
        if (cambiarNumero(equipoProteccion.getBotas()) == 0){
            botas.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setBotas(0);
        } else {
            botas.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setBotas(1);
        }

        enviar();

    }

    /**
     * Toggles protector_nariz, the last of the seven flags, the same way.
     */
    @Click(R.id.protector_nariz)
    private void OnClickListener7(){
        if (cambiarNumero(equipoProteccion.getProtector_nariz()) == 0){
            protector_nariz.setImageDrawable(mContext.getResources().getDrawable(R.drawable.no));
            equipoProteccion.setProtector_nariz(0);
        } else {
            protector_nariz.setImageDrawable(mContext.getResources().getDrawable(R.drawable.si));
            equipoProteccion.setProtector_nariz(1);
        }

        enviar();

    }

    /**
     * InfoLavado sends the same two keys with "Lavado", so one handler can tell the record types
     * apart by "verificador". sendMessage queues the message for the handler's thread instead of
     * running the receiver inline.
     */
    public void enviar(){
        Message msg = handler.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putString("verificador","Equipo");
        bundle.putString("dato",equipoProteccion.Json().toString());
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * Maps 0 to 1 and every other value to 0, so 1, 2 and -1 all become 0.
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
