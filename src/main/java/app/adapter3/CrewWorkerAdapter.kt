/*
 * Shows WelnolinRecord entries as cards in a RecyclerView and reports the tapped record to the
 * hosting context. Each card is inflated from CardItemBinding and bound by position from the list
 * currently held. Its click handler passes that record to the context, which must implement
 * CrewWorkerClickListener.
 */
package app.adapter3

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.data.WelnolinRecord
import app.ui.binding.CardItemBinding

/**
 * The context is cast to CrewWorkerClickListener when the adapter is built, so a context that does
 * not implement it makes construction throw ClassCastException.
 */
class CrewWorkerAdapter(
    private var items: MutableList<WelnolinRecord>,
    private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface CrewWorkerClickListener {
        fun onCrewWorkerClick(welnolin: WelnolinRecord)
    }

    // El contexto que aloja el adaptador recibe los clics
    private var listener: CrewWorkerClickListener = context as CrewWorkerClickListener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return CrewWorkerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CrewWorkerViewHolder).bind(position)
    }

    override fun getItemCount(): Int = items.size

    inner class CrewWorkerViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(position: Int) {
            val welnolin = items[position]

            // numero is converted to text so that its string form is shown rather than being read
            // as a resource id.
            binding.textView1.text = welnolin.numero.toString()
            binding.textView8.text = welnolin.rut
            binding.textView7.text = welnolin.nombre
            binding.textView6.text = welnolin.apellido


            binding.cardView.setOnClickListener {
                listener.onCrewWorkerClick(welnolin)
            }
        }
    }

    fun updateList(newItems: MutableList<WelnolinRecord>) {
        items = newItems
        // The whole list is redrawn because no finer-grained change is reported.
        notifyDataSetChanged()
    }

}
