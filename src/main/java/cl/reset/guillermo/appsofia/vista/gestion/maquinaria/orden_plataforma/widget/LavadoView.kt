/*
 * Shows eight clickable images, each drawing one of two icons depending on whether a matching Int
 * field of a Metrics object equals 1. The init block inflates the layout first, since binding is
 * lateinit, then draws icons for an empty Metrics and attaches click handlers. A click flips one
 * field between 0 and 1 and passes the held object to the listener, but does not redraw. Icons are
 * only redrawn at construction, by setData or by setOnDataListener, so after a click an image
 * keeps showing the earlier value until one of those runs.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cl.reset.guillermo.appsofia.R
import app.ui.binding.DetailInfoBinding
import app.data.Metrics

class LavadoView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Starts as an empty Metrics; setData stores the caller's object itself, so clicks change that
     * object directly.
     */
    private var state: Metrics = Metrics.createEmpty();
    private var onDataListener: OnDataChangedListener? = null;
    private lateinit var binding: DetailInfoBinding;

    init {

        inflateBinding();
        refreshIcons();
        bindClickListeners()
    }

    //funcion usada para cambiar el estado de las condiciones
    private fun toggleValue(value: Int): Int = if (value == 1) 0 else 1

    //funcion para obtener el valor asociado a la condicion
    private fun iconFor(value: Int): Int =
        if (value == 1) R.drawable.named_oklabcicon else R.drawable.named_oklabcicon1

    /**
     * Each handler toggles one field, e.g. leftBound 0 becomes 1 and 1 becomes 0, then reports the
     * whole object; with no listener set, the change is kept but unreported.
     */
    private fun bindClickListeners() {

        binding.imageSecond.setOnClickListener {
            state.bottomBound = toggleValue(state.bottomBound)
            onDataListener?.onDataChanged(state)
        }

        binding.imageThird.setOnClickListener {
            state.centerX = toggleValue(state.centerX)
            onDataListener?.onDataChanged(state)
        }

        binding.imageFourth.setOnClickListener {
            state.centerY = toggleValue(state.centerY)
            onDataListener?.onDataChanged(state)
        }

        binding.imageFifth.setOnClickListener {
            state.leftBound = toggleValue(state.leftBound)
            onDataListener?.onDataChanged(state)
        }

        binding.imageSixth.setOnClickListener {
            state.topBound = toggleValue(state.topBound)
            onDataListener?.onDataChanged(state)
        }

        binding.imageSeventh.setOnClickListener {
            state.rightBound = toggleValue(state.rightBound)
            onDataListener?.onDataChanged(state)
        }

        binding.imageEighth.setOnClickListener {
            state.padding = toggleValue(state.padding)
            onDataListener?.onDataChanged(state)
        }

        // imageFirst maps to margin; the image-to-field pairs here must match those in
        // refreshIcons, or a click would change a field other than the one its image shows.
        binding.imageFirst.setOnClickListener {
            state.margin = toggleValue(state.margin)
            onDataListener?.onDataChanged(state)
        }

    }

    private fun inflateBinding() {

        // Removes any children so only the freshly inflated root stays in this layout.
        removeAllViews();

        val inflate = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = DetailInfoBinding.inflate(inflate);

        addView(binding.root);
    }

    private fun refreshIcons() {

        binding.imageSecond.setImageDrawable(
            context.getDrawable(iconFor(state.bottomBound))
        );
        binding.imageThird.setImageDrawable(
            context.getDrawable(iconFor(state.centerX))
        );
        binding.imageFourth.setImageDrawable(
            context.getDrawable(iconFor(state.centerY))
        );
        binding.imageFifth.setImageDrawable(
            context.getDrawable(iconFor(state.leftBound))
        );
        binding.imageSixth.setImageDrawable(
            context.getDrawable(iconFor(state.topBound))
        );
        binding.imageSeventh.setImageDrawable(
            context.getDrawable(iconFor(state.rightBound))
        );
        binding.imageEighth.setImageDrawable(
            context.getDrawable(iconFor(state.padding))
        );
        binding.imageFirst.setImageDrawable(
            context.getDrawable(iconFor(state.margin))
        );
    }


    fun setData(data: Metrics) {
        this.state = data;
        refreshIcons()
    }

    fun setOnDataListener(onData: OnDataChangedListener) {
        this.onDataListener = onData;
        // Redraws from the held Metrics but does not call the new listener.
        refreshIcons()
    }


    interface OnDataChangedListener {
        fun onDataChanged(record: Metrics);
    }
}
