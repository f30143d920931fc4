/*
 * Shows seven clickable images, each drawing one of two icons depending on whether a matching Int
 * field of a TallyRecord equals 1. The init block must inflate the layout before anything touches
 * binding, and only then draws icons for an empty record and attaches click handlers. A click
 * flips its field between 0 and 1 on the record the view holds and reports that same record.
 * setData replaces the record and redraws every icon.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cl.reset.guillermo.appsofia.R
import app.ui.binding.ImageTextBinding
import app.data.TallyRecord

class EquipoProtecionView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Holds the very object passed to setData, not a copy, so clicks change the caller's record as
     * well.
     */
    private var state: TallyRecord = TallyRecord.empty()
    private var onDataListener: OnDataChangedListener? = null
    /**
     * Assigned only in inflateBinding; reading it earlier throws, which is why inflateBinding runs
     * first in init.
     */
    private lateinit var binding: ImageTextBinding;

    init {
        inflateBinding()
        refreshIcons()

        bindClickListeners()
    }

    /**
     * Any value other than 1 becomes 1: 1 gives 0, 0 gives 1, and 2 also gives 1.
     */
    private fun toggleValue(value: Int): Int = if (value == 1) 0 else 1

    /**
     * Only an exact 1 shows the first icon; 0 or any other number shows the second.
     */
    private fun iconFor(value: Int): Int =
        if (value == 1) R.drawable.named_oklabcicon else R.drawable.named_oklabcicon1

    /**
     * A click changes the record field, redraws the icons and passes the same object to the listener.
     * The icons are also redrawn by setData or setOnDataListener. With no listener set, the change goes
     * unreported.
     */
    private fun bindClickListeners() {

        binding.eqeqe.setOnClickListener {
            state.total = toggleValue(state.total)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }
        binding.eqye.setOnClickListener {
            state.failed = toggleValue(state.failed)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }
        binding.ivChart6.setOnClickListener {
            state.skipped = toggleValue(state.skipped)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }
        binding.ivChart7.setOnClickListener {
            state.uploaded = toggleValue(state.uploaded)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }
        binding.varcGrowth.setOnClickListener {
            state.retried = toggleValue(state.retried)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }
        binding.ivChart8
            .setOnClickListener {
            state.pending = toggleValue(state.pending)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }

        binding.eqya.setOnClickListener {
            state.succeeded = toggleValue(state.succeeded)
            refreshIcons()
            onDataListener?.onDataChanged(state)
        }
    }

    private fun inflateBinding(){

        // Clears existing children so the view holds just the inflated root once it is added
        // below.
        removeAllViews()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageTextBinding.inflate(inflater)

        addView(binding.root)

    }

    private fun refreshIcons() {

        binding.eqeqe.setImageDrawable(
            context.getDrawable(iconFor(state.total))
        )
        binding.eqye.setImageDrawable(
            context.getDrawable(iconFor(state.failed))
        )
        binding.ivChart7.setImageDrawable(
            context.getDrawable(iconFor(state.uploaded))
        )
        binding.ivChart6.setImageDrawable(
            context.getDrawable(iconFor(state.skipped))
        )
        binding.eqya.setImageDrawable(
            context.getDrawable(iconFor(state.succeeded))
        )
        binding.ivChart8.setImageDrawable(
            context.getDrawable(iconFor(state.pending))
        )
        binding.varcGrowth.setImageDrawable(
            context.getDrawable(iconFor(state.retried))
        )
    }

    /**
     * Redraws icons from the current record but does not call the new listener until a click
     * happens.
     */
    fun setOnDataListener(onData: OnDataChangedListener) {
        this.onDataListener = onData
        refreshIcons()
    }


    /**
     * Redraws at once; the listener is not told of this change, only clicks notify it.
     */
    fun setData(data: TallyRecord) {
        this.state = data
        refreshIcons()
    }

    interface OnDataChangedListener {
        fun onDataChanged(record: TallyRecord)
    }
}
