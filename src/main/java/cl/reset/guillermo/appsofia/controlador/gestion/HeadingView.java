package cl.reset.guillermo.appsofia.controlador.gestion;

import android.content.Context;
import android.widget.TextView;

import cl.reset.guillermo.appsofia.R;

import com.mindorks.placeholderview.annotations.Layout;
import com.mindorks.placeholderview.annotations.Resolve;
import com.mindorks.placeholderview.annotations.View;

// Section heading of the application order's expandable lists (protective equipment, washing): the parent row that
// OrdenAplicacion and MostrasAplicacion add before each group of InfoEquipoProtencion / InfoLavado rows.
@Layout(R.layout.heading_view)
public class HeadingView {

    @View(R.id.headingTxt)
    private TextView headingTxt;

    private Context mContext;
    private String mHeading;

    public HeadingView(Context context, String heading) {
        mContext = context;
        mHeading = heading;
    }

    @Resolve
    private void onResolved() {
        headingTxt.setText(mHeading);
    }
}
