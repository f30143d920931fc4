/*
 * Shows Recommendation records as cards in a RecyclerView and lets the user search them by text.
 * Taps go to the hosting context, which must implement AsesorItemListener. A tap on the card sends
 * action 1, and a tap on image1 sends action 2. getFilter builds one AsesorFilter on first use and
 * reuses it. The filter's results replace the adapter's list through setItems and a full refresh,
 * while updateList swaps the list from outside.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.model.Recommendation
import app.ui.binding.CardItemBinding3
import java.util.ArrayList
import java.util.Locale

class AsesorListAdapter(
    private var items:MutableList<Recommendation> = mutableListOf(),
    private val context:Context,
    private var showActions:Boolean = true
):RecyclerView.Adapter<AsesorListAdapter.AsesorViewHolder>(), Filterable{

    /**
     * Callback the host receives for taps. The action is 1 for the card and 2 for image1, and
     * image1 is wired only when showActions is true.
     */
    interface AsesorItemListener{
        fun onItemAction(item: Recommendation,action:Int)
    }

    private var listener:AsesorItemListener?=null
    private var filter:AsesorFilter?=null

    init {
        // The context must implement AsesorItemListener, otherwise this cast throws
        // ClassCastException while the adapter is being constructed.
        listener=context as AsesorItemListener
    }

    class AsesorViewHolder(val binding:CardItemBinding3):RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AsesorViewHolder {
        val binding=CardItemBinding3.inflate(LayoutInflater.from(parent.context),parent,false)
        return AsesorViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AsesorViewHolder, position: Int) {
        val item=items[position]
        with(holder.binding){
            text6.text = item.titulo
            text5.text = item.fecha
            text4.text = item.cuartel
            // INVISIBLE rather than GONE keeps the icon's space, so rows line up whether or not
            // subido is 1.
            image2.visibility =if (item.subido==1) View.VISIBLE else View.INVISIBLE

            // When showActions is false, the action image is hidden and gets no click listener.
            if (showActions){
                holder.binding.image1.setOnClickListener {
                    listener?.onItemAction(item,2)
                }
            }else holder.binding.image1.visibility=View.GONE
            holder.binding.cardView.setOnClickListener {
                listener?.onItemAction(item,1)
            }
        }
    }


    override fun getItemCount(): Int =items.size

    override fun getFilter():Filter{
        // The filter is created once, so it keeps searching the list that items held at the first
        // call, even after updateList or setItems assign another list.
        if(filter==null){
            filter=AsesorFilter(items,this)
        }
        return filter!!
    }

    /**
     * Replaces the list without notifying the view, so the caller must refresh it, as
     * publishResults does.
     */
    fun setItems(list:MutableList<Recommendation>) {
        this.items = list
    }

    fun updateList(newItems: MutableList<Recommendation>) {
        items = newItems
        notifyDataSetChanged()
    }

    class  AsesorFilter(
        private val filterList:MutableList<Recommendation>,
        private val adapter: AsesorListAdapter
    ):Filter(){

        override fun performFiltering(constraint:CharSequence):FilterResults{
            val results=FilterResults()
            // An empty query returns the held list object itself, so clearing the search shows
            // every item in its first order.
            if(constraint.isEmpty()){
                results.count=filterList.size
                results.values=filterList
            }else{
                val query=constraint.toString().uppercase(Locale.getDefault())
                val filteredModels:MutableList<Recommendation> =ArrayList()
                for(i in filterList.indices){
                    // Each test is a case-insensitive substring check on fecha, then descripcion,
                    // then titulo. The when stops at the first match, so an item is added only
                    // once; for example, query "od" becomes "OD" and matches a titulo of "Poda"
                    // (uppercased "PODA").
                    when  {
                        filterList[i].fecha.uppercase(Locale.getDefault()).contains(query)-> {
                            filteredModels.add(filterList[i])
                        }
                        filterList[i].descripcion.uppercase(Locale.getDefault()).contains(query)->{
                            filteredModels.add(filterList[i])
                        }
                        filterList[i].titulo.uppercase(Locale.getDefault()).contains(query)->{
                            filteredModels.add(filterList[i])
                        }
                    }
                }
                results.count=filteredModels.size
                results.values=filteredModels
            }
            return results
        }

        override fun publishResults(constraint: CharSequence, results: FilterResults) {
            // The cast relies on performFiltering always putting a MutableList of Recommendation
            // into values.
            adapter.setItems(results.values as MutableList<Recommendation>)
            adapter.notifyDataSetChanged()
        }
    }
}
