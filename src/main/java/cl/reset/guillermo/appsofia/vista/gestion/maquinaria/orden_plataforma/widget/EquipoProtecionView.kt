package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.orden_plataforma.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import cl.reset.guillermo.appsofia.R
import app.ui.binding.ImageTextBinding
import app.data.TallyRecord

/**
 * Seven on/off checks, each an Int field of the record, shown as one of two icons.
 */
class EquipoProtecionView(context: Context?, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    private var state: TallyRecord = TallyRecord.getInstance()
    private var onDataListener: OnDataChangedListener? = null
    private lateinit var binding: ImageTextBinding;

    /**
     * binding is lateinit, so inflateBinding must run before refreshIcons and bindClickListeners
     * or they throw.
     */
    init {
        inflateBinding()
        refreshIcons()

        bindClickListeners()
    }

    /**
     * Only 1 counts as on. Any other value, such as 0, 2 or -1, toggles to 1.
     */
    private fun toggleValue(value: Int): Int = if (value == 1) 0 else 1

    private fun iconFor(value: Int): Int =
        if (value == 1) R.drawable.named_oklabcicon else R.drawable.named_oklabcicon1

    /**
     * A click changes only the record field and passes the same object to the listener. The icon
     * is redrawn only by setData or setOnDataListener. With no listener set, the change goes
     * unreported.
     */
    private fun bindClickListeners() {

        binding.firstIcon.setOnClickListener {
            state.firstItem = toggleValue(state.firstItem)
            onDataListener?.onDataChanged(state)
        }
        binding.thirdIcon.setOnClickListener {
            state.thirdItem = toggleValue(state.thirdItem)
            onDataListener?.onDataChanged(state)
        }
        binding.fourthIcon.setOnClickListener {
            state.fourthItem = toggleValue(state.fourthItem)
            onDataListener?.onDataChanged(state)
        }
        binding.fifthIcon.setOnClickListener {
            state.fifthItem = toggleValue(state.fifthItem)
            onDataListener?.onDataChanged(state)
        }
        binding.badgeIcon.setOnClickListener {
            state.badgeItem = toggleValue(state.badgeItem)
            onDataListener?.onDataChanged(state)
        }
        binding.sixthIcon
            .setOnClickListener {
            state.sixthItem = toggleValue(state.sixthItem)
            onDataListener?.onDataChanged(state)
        }

        binding.secondIcon.setOnClickListener {
            state.secondItem = toggleValue(state.secondItem)
            onDataListener?.onDataChanged(state)
        }
    }

    private fun inflateBinding(){

        // Keeps the binding root as the only child.
        removeAllViews()

        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ImageTextBinding.inflate(inflater)

        addView(binding.root)

    }

    private fun refreshIcons() {

        binding.firstIcon.setImageDrawable(
            context.getDrawable(iconFor(state.firstItem))
        )
        binding.thirdIcon.setImageDrawable(
            context.getDrawable(iconFor(state.thirdItem))
        )
        binding.fifthIcon.setImageDrawable(
            context.getDrawable(iconFor(state.fifthItem))
        )
        binding.fourthIcon.setImageDrawable(
            context.getDrawable(iconFor(state.fourthItem))
        )
        binding.secondIcon.setImageDrawable(
            context.getDrawable(iconFor(state.secondItem))
        )
        binding.sixthIcon.setImageDrawable(
            context.getDrawable(iconFor(state.sixthItem))
        )
        binding.badgeIcon.setImageDrawable(
            context.getDrawable(iconFor(state.badgeItem))
        )
    }

    fun setOnDataListener(onData: OnDataChangedListener) {
        this.onDataListener = onData
        refreshIcons()
    }


    /**
     * Stores the caller's object itself, so later clicks change that object in place.
     */
    fun setData(data: TallyRecord) {
        this.state = data
        refreshIcons()
    }

    interface OnDataChangedListener {
        fun onDataChanged(record: TallyRecord)
    }
}
