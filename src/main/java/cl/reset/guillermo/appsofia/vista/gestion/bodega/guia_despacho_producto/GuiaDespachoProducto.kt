/*
 * Lets the user pick a product for a dispatch guide and returns it with a quantity to the calling
 * activity. The product is either an existing one from a warehouse listing or a new one typed in.
 * The spinner chooses the warehouse, loadProductos refills the CheckAdapter, and the search field
 * filters it. A tapped row opens showItemDialog and the menu's load item opens showNewItemDialog.
 * Each dialog's confirm handler writes id_producto, nombre, descripcion and cantidad onto the
 * launching intent, sets the result and finishes.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bodega.guia_despacho_producto

import app.adapter3.CheckAdapter
import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuItemCompat
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import com.google.android.material.textfield.TextInputEditText
import app.sofia.data.LookupQueries
import app.ui.binding.SpinnerListBinding2
import app.data.CatalogItem
import app.data.Reading
import java.util.Locale
import java.util.Objects

class GuiaDespachoProducto : AppCompatActivity(), CheckAdapter.CheckActionListener {

    lateinit var binding: SpinnerListBinding2
    lateinit var adapter: CheckAdapter

    /**
     * Warehouses in the same order as the spinner labels; onItemSelected indexes this list by
     * spinner position.
     */
    var bodegas: List<CatalogItem> = ArrayList()
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = SpinnerListBinding2.inflate(layoutInflater)

        setContentView(binding.root)

        // Starts empty, and rows appear only once a spinner selection calls loadProductos.
        adapter = CheckAdapter(ArrayList<Reading>(), this)
        binding.recyclerView.adapter = adapter

        // Both the warehouse options and the products are looked up for the session's campo value.
        val options = LookupQueries().dispatchWarehouseOptions(AppSofia.getSession().campo)
        bodegas = options.values
        binding.spinner.adapter = ArrayAdapter(this, R.layout.support_simple_spinner_dropdown_item, options.labels)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
                // Choosing the entry whose label equals the PRODUCTOSENSECADA string loads with an
                // empty warehouse id instead of one from bodegas. Any other entry relies on
                // options.labels and options.values sharing positions.
                if (binding.spinner.selectedItem.toString() != resources.getString(R.string.PRODUCTOSENSECADA)){
                    val welnolin = bodegas[binding.spinner.selectedItemPosition]
                    loadProductos(welnolin.id.toString())
                } else {
                    loadProductos("")
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {

            }

        }

        val bar: ActionBar? = supportActionBar
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(true)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_search, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint = resources.getString(R.string.BUSCARPRODUCTOS)

        searchView.setOnQueryTextFocusChangeListener { v, hasFocus -> onSearchFocusChanged(v, hasFocus) }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                val itemFilter = adapter!!.getFilter()
                // Lowercased and trimmed the same way as the client search, so " Sal " filters as
                // "sal".
                itemFilter.filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })

                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {

                return false
            }
        })

        MenuItemCompat.setOnActionExpandListener(searchItem, GuiaDespachoMenuListener())

        // Shows the load item, which onOptionsItemSelected maps to the new-product dialog.
        menu.findItem(R.id.action_load).isVisible = true

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handled items still fall through to the superclass, and its return value is what this
        // method reports.
        if (item.itemId == R.id.action_load) {
            showNewItemDialog()
        }
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    // Focus changes of the search field need no handling.
    private fun onSearchFocusChanged(view: View, hasFocus: Boolean) {
    }

    /**
     * Replaces the adapter's rows with the products found for that warehouse id, which is empty
     * for the PRODUCTOSENSECADA entry.
     */
    fun loadProductos(bodegaid: String) {
        val product_list = LookupQueries().dispatchProducts(bodegaid, AppSofia.getSession().campo)
        adapter.setItems(product_list)
    }

    override fun onItemAction(productos: Reading, position: Int) {
        // Passes the reading's code as the dialog's product name and its count as the item_id that
        // confirmItem writes to id_producto.
        showItemDialog(productos.code, productos.count)
    }

    /**
     * Builds the dialog for a product not in the list, with name, description and quantity fields
     * and +/- buttons. The handlers are wired to the NewItem helpers after show().
     */
    fun showNewItemDialog() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val customLayout: View = layoutInflater.inflate(R.layout.new_producto_dialog, null)
        val nombre: TextInputEditText = customLayout.findViewById<TextInputEditText>(R.id.nombre)
        val descripcion: TextInputEditText = customLayout.findViewById<TextInputEditText>(R.id.descripcion)
        val confirmar: Button = customLayout.findViewById<Button>(R.id.confirmar_producto)
        val cancelar: Button = customLayout.findViewById<Button>(R.id.cancelar_producto)
        val minusbtn: ImageView = customLayout.findViewById<ImageView>(R.id.disminuiritem)
        val plusbtn: ImageView = customLayout.findViewById<ImageView>(R.id.aumentaritem)
        val cantidad: EditText = customLayout.findViewById<EditText>(R.id.editTextQuantity)
        builder.setView(customLayout)
        val dialog = builder.create()
        dialog.show()
        minusbtn.setOnClickListener { v -> decrementNewItemQuantity(cantidad, v) }
        plusbtn.setOnClickListener { v -> incrementNewItemQuantity(cantidad, v) }
        cancelar.setOnClickListener { v -> dismissNewItemDialog(dialog, v) }
        confirmar.setOnClickListener { v -> confirmNewItem(cantidad, nombre, this, descripcion, dialog, v) }
    }

    /**
     * Same buttons as showNewItemDialog but for a listed product. Only the quantity is entered,
     * while the name is shown as text and passed through with item_id.
     */
    fun showItemDialog(item_nombre: String, item_id: Int) {
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        val customLayout: View = layoutInflater.inflate(R.layout.dialog_body_card, null)
        val nombre = customLayout.findViewById<TextView>(R.id.nombreproducto)
        nombre.setText(item_nombre)
        val confirmar: Button = customLayout.findViewById<Button>(R.id.confirmar_producto)
        val cancelar: Button = customLayout.findViewById<Button>(R.id.cancelar_producto)
        val minusbtn: ImageView = customLayout.findViewById<ImageView>(R.id.disminuiritem)
        val plusbtn: ImageView = customLayout.findViewById<ImageView>(R.id.aumentaritem)
        val cantidad: EditText = customLayout.findViewById<EditText>(R.id.editTextQuantity)
        builder.setView(customLayout)
        val dialog = builder.create()
        dialog.show()
        minusbtn.setOnClickListener { v -> decrementItemQuantity(cantidad, v) }
        plusbtn.setOnClickListener { v -> incrementItemQuantity(cantidad, v) }
        cancelar.setOnClickListener { v -> dismissItemDialog(dialog, v) }
        confirmar.setOnClickListener { v -> confirmItem(cantidad,this,item_id,item_nombre, dialog, v) }
    }

    private fun incrementNewItemQuantity(cantidad: EditText, view: View) {
        if (cantidad.length() > 0) {
            // Text that does not parse counts as 0, so "abc" becomes "1.0". A valid "2" becomes
            // "3.0" because the result is written back as a Double.
            cantidad.setText(((cantidad.text.toString().toDoubleOrNull() ?: 0.0) + 1).toString())
        } else {
            cantidad.setText("1")
        }
    }

    private fun decrementNewItemQuantity(cantidad: EditText, view: View) {
        if (cantidad.length() > 0) {
            val nuevo = (cantidad.text.toString().toDoubleOrNull() ?: 0.0) - 1
            // The quantity is floored at zero: "3.0" becomes "2.0", while "1.0" or "0.5" become
            // "0.0".
            if (nuevo > 0) cantidad.setText(nuevo.toString()) else cantidad.setText(0.0.toString())
        } else {
            // An empty field becomes "0" rather than a negative value.
            cantidad.setText("0")
        }
    }

    private fun dismissNewItemDialog(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }

    private fun confirmNewItem(cantidad: EditText, nombre: TextInputEditText, producto: GuiaDespachoProducto, descripcion: TextInputEditText, dialog: AlertDialog, view: View) {
        if (cantidad.length() > 0 && (cantidad.text.toString().toDoubleOrNull() ?: 0.0) > 0)
            if (Objects.requireNonNull(nombre.text).toString().length > 0) {
                // The result reuses the intent that launched this activity. A new product goes
                // back with id_producto 0 and RESULT_OK.
                val resultIntent = producto.intent
                val bundle = Bundle()
                bundle.putInt("id_producto", 0)
                bundle.putString("nombre", Objects.requireNonNull(nombre.text).toString())
                bundle.putString("descripcion", Objects.requireNonNull(descripcion.text).toString())
                bundle.putDouble("cantidad", cantidad.text.toString().toDouble())
                resultIntent.putExtras(bundle)
                producto.setResult(Activity.RESULT_OK, resultIntent)
                producto.finish()
                // The dialog is cancelled after finish(), so it is dismissed while the activity
                // closes.
                dialog.cancel()
            } else {
                Toast.makeText(producto, producto.resources.getString(R.string.NOMBREPRODUCTO), Toast.LENGTH_LONG).show()
            }
        else
            Toast.makeText(producto, producto.resources.getString(R.string.CANTIDADPRODUCTO), Toast.LENGTH_LONG).show()
    }

    /**
     * Same stepping as incrementNewItemQuantity, for the existing-product dialog.
     */
    private fun incrementItemQuantity(cantidad: EditText, view: View) {
        if (cantidad.length() > 0) {
            cantidad.setText(((cantidad.text.toString().toDoubleOrNull() ?: 0.0) + 1).toString())
        } else {
            cantidad.setText("1")
        }
    }

    /**
     * Same floor at zero as decrementNewItemQuantity.
     */
    private fun decrementItemQuantity(cantidad: EditText, view: View) {
        if (cantidad.length() > 0) {
            val nuevo = (cantidad.text.toString().toDoubleOrNull() ?: 0.0) - 1
            if (nuevo > 0) cantidad.setText(nuevo.toString()) else cantidad.setText(0.0.toString())
        } else {
            cantidad.setText("0")
        }
    }

    private fun dismissItemDialog(dialog: AlertDialog, view: View) {
        dialog.cancel()
    }
    private fun confirmItem(cantidad: EditText, producto: GuiaDespachoProducto, item_id: Int, item_nombre: String, dialog: AlertDialog, view: View) {
        // Unlike confirmNewItem there is no name check, since the name comes from the tapped row.
        if (cantidad.length() > 0 && (cantidad.text.toString().toDoubleOrNull() ?: 0.0) > 0) {
            val resultIntent = producto.intent
            val bundle = Bundle()
            bundle.putInt("id_producto", item_id)
            bundle.putString("nombre", item_nombre)
            bundle.putDouble("cantidad", cantidad.text.toString().toDouble())
            bundle.putString("descripcion", "")
            resultIntent.putExtras(bundle)
            // Result code 2 rather than RESULT_OK, so the caller can tell an existing product from
            // a new one by code as well as by id_producto. The descripcion extra is sent empty.
            producto.setResult(2, resultIntent)
            producto.finish()
            dialog.cancel()
        } else {
            // This toast uses the application context, while confirmNewItem's toasts use the
            // activity.
            Toast.makeText(producto.applicationContext, producto.resources.getString(R.string.CANTIDADPRODUCTO), Toast.LENGTH_LONG).show()
        }
    }
}
