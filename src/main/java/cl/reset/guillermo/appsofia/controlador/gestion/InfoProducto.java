/*
 * Shows one product record as a clickable row in an expandable placeholder list and reports clicks
 * through a Handler. The constructor stores the record, the Handler and the owning list. The
 * library then binds the annotated views, calls onResolved to fill five text fields and injects
 * the row's parent and child positions. A click on the row sends the product code and both
 * positions as a message, then empties the owning list.
 */
package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.modelo.gestion.RegistroProducto;

import com.mindorks.placeholderview.ExpandablePlaceHolderView;
import com.mindorks.placeholderview.annotations.Animate;
import com.mindorks.placeholderview.annotations.Click;
import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.NonReusable;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;
import com.mindorks.placeholderview.annotations.expand.ChildPosition;
import com.mindorks.placeholderview.annotations.expand.ParentPosition;

@Layout(R.layout.feed_item2)
@NonReusable
@Animate(21)
public class InfoProducto{
    @ParentPosition
    private  int mParentPosition;

    @ChildPosition
    private int mChildPosition;

    @View(R.id.infor_producto)
    private RelativeLayout producto;

    @View(R.id.dato1)
    private TextView dato1;

    @View(R.id.dato2)
    private TextView dato2;

    @View(R.id.dato3)
    private TextView dato3;

    @View(R.id.dato5)
    private TextView dato5;

    @View(R.id.dato6)
    private TextView dato6;


    private RegistroProducto mInfo;
    private Context mContext;
    ExpandablePlaceHolderView view;
    private Handler handler;

    public InfoProducto(Context context, RegistroProducto Info,Handler H,ExpandablePlaceHolderView v) {
        mContext = context;
        mInfo = Info;
        handler=H;
        view=v;
    }

    @Resolve
    private void onResolved() {
        dato1.setText(mInfo.getTipo_aplicacion());
        dato2.setText(mInfo.getProducto());
        dato3.setText(mInfo.getCantidad_producto());
        dato5.setText(mInfo.getDosis_ha());
        dato6.setText(mInfo.getDosis());
    }


    @Click(R.id.infor_producto)
    private void OnClickListener() {
        // A row whose first field shows the R.string.producto text does nothing on click; any
        // other row first sends its message and then removes every view of the owning list.
        if(!dato1.getText().equals(mContext.getResources().getString(R.string.producto))){
            enviar();
            view.removeAllViews();
        }
    }

    /**
     * Puts verificador set to Producto, the product code under dato, and the parent and child
     * positions under dato2 and dato3 into one Bundle, which is sent through the Handler.
     */
    public void enviar(){
        Message message=handler.obtainMessage();
        Bundle bundle=new Bundle();
        bundle.putString("verificador","Producto");
        bundle.putString("dato",mInfo.getCodigo_producto());
        bundle.putInt("dato2",mParentPosition);
        bundle.putInt("dato3",mChildPosition);
        message.setData(bundle);
        handler.sendMessage(message);
    }
}
