/*
 * Binds one worker's classification record into a feed_item3 row of a placeholder list:
 * onResolved, which the library calls after the annotated TextViews are bound, shows the record's
 * type and name.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.Clasificacion;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.feed_item3)
public class InfoTrabajadores{
    /**
     * Injected by the library for an expandable child row; nothing here reads them.
     */
    @ParentPosition
    private  int mParentPosition;
    @ChildPosition
    private int mChildPosition;
    @View(R.id.trabajador)
    private TextView trabajador;
    @View(R.id.clasificacion)
    private TextView clasificacion;

    public Clasificacion mInfo;

    public InfoTrabajadores(Clasificacion Info) {
        mInfo = Info;
    }
    @Resolve
    private void onResolved() {
        clasificacion.setText(mInfo.getTipo());
        trabajador.setText(mInfo.getNombre());
    }
}
