package cl.reset.guillermo.appsofia.vista.gestion.bodega.buscar_producto

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuItemCompat
import app.adapter3.ProductAdapter
import app.data.CatalogItem
import app.data.Product2
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.sofia.data.LookupQueries
import app.ui.binding.SpinnerListBinding
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.vista.gestion.maquinaria.buscar_maquinaria.BuscarMaquinaria
import com.google.android.material.textfield.TextInputEditText
import java.util.Locale

/**
 * Lists the products of the warehouse chosen in the spinner. A click hands the product back to the
 * caller through setResult, either directly or after a quantity dialog, depending on the "opc"
 * extra.
 */
class BuscarProducto : AppCompatActivity(), ProductAdapter.ProductClickListener {
    private var opcion = 0
    private var tipo=0 // Tipo recibido en el extra "tipo"; con 0 se valida el stock disponible.
    // Objetos y atributos de la interfaz de usuario
    lateinit var binding: SpinnerListBinding
    lateinit var myAppAdapter2: ProductAdapter
    private var productos:MutableList<Product2> = mutableListOf()
    var bodegas: List<CatalogItem> = listOf()
    /**
     * "0" stands for no machine chosen. Both dialogs send it as "valor6" when nothing has been
     * picked.
     */
    var maquinaId: String? = "0"
    /**
     * Points at the name field of the quantity dialog that opened the machine search. The launcher
     * result is written into it.
     */
    var machineNameView: TextView? = null
        private set

    // Launcher para la búsqueda de máquinas
    private val pickMachineLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == android.app.Activity.RESULT_OK)
            // Only a RESULT_OK with data is applied. "valor2" becomes the machine id, and "valor3"
            // and "valor4" are joined with a space to form the shown name.
            result.data?.let { dataIntent: Intent ->
                val extra = dataIntent.extras!!
                this.maquinaId = extra.getString("valor2")
                machineNameView?.text =
                    extra.getString("valor3") + " " + extra.getString("valor4")
            }
    }

    // Inicializa la vista, el adaptador de productos y el selector de bodegas
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding = SpinnerListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle: Bundle? = this.intent.extras
        if (bundle!=null) {
            this.opcion = bundle.getInt("opc")
            this.tipo = bundle.getInt("tipo",0)
        }
        val warehouses = LookupQueries().warehouseOptions(AppSofia.getSession().campo, AppSofia.getSession().fundo)
        // The spinner position indexes this list directly, so warehouse labels and values must
        // keep the same order and length.
        bodegas = warehouses.values
        // Starts empty. It is filled by loadProductos once the spinner reports its first
        // selection, which Android does on initial layout.
        myAppAdapter2= ProductAdapter(mutableListOf(), this)
        binding.recyclerView.adapter = myAppAdapter2
        binding.spinner.adapter = ArrayAdapter<String>(this, R.layout.style_spinner, warehouses.labels)
        binding.spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Selecting the bus_bodega label, or having no warehouses, loads with an empty id
                // instead of indexing into bodegas.
                if (binding.spinner.selectedItem.toString() != getResources().getString(
                        R.string.bus_bodega
                    )) {
                    if (bodegas.isNotEmpty())
                        this@BuscarProducto.loadProductos(
                            bodegas.get(
                                binding.spinner.selectedItemPosition
                            ).id.toString()
                        )
                    else
                        this@BuscarProducto.loadProductos("")
                } else  this@BuscarProducto.loadProductos("")
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        val actionBar = getSupportActionBar()
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    // Infla el menú de opciones principal
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.menu_search_cargo, menu)
        val searchItem = menu.findItem(R.id.menu_search)
        // The menu item must declare the androidx SearchView as its action view, or this cast
        // fails.
        val searchView = MenuItemCompat.getActionView(searchItem) as SearchView
        searchView.queryHint=getResources().getString(R.string.pro_in)
        searchView.setOnQueryTextFocusChangeListener { view: View?, hasFocus: Boolean ->
            this.onSearchFocusChange(view, hasFocus)
        }
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(searchQuery: String): Boolean {
                // Filtering only runs when products are loaded. The query is lowercased with the
                // default locale and trimmed of leading and trailing spaces and control
                // characters.
                if (this@BuscarProducto.productos.size > 0)
                    this@BuscarProducto.myAppAdapter2.getFilter()
                        .filter(searchQuery.lowercase(Locale.getDefault()).trim { it <= ' ' })
                return true
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning false leaves submit to SearchView's default handling, because
                // filtering already happens on every change.
                return false
            }
        })
        // Gestiona la expansión y colapso del campo de búsqueda
        MenuItemCompat.setOnActionExpandListener(
            searchItem,
            MenuExpandCollapseListener()
        )
        return true
    }

    // Gestiona la selección de opciones del menú
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow behaves like back, so no result is set and the caller receives
        // RESULT_CANCELED.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Función de muestra el cuadro de dialogo para darle una cantidad al producto.
     * @param producto, El producto seleccionado en la lista.
     */
    fun showProductoDialog(producto: Product2){
        // Creación del cuadro de dialogo.
        val alertDialogBuilder = AlertDialog.Builder(this)
        // Actualización de la vista de la interfaz de usuario.
        val dialogView = getLayoutInflater().inflate(R.layout.maquinaria_dialog, null)
        val tituloSaliente =  dialogView.findViewById<TextView>(R.id.textView29)
        tituloSaliente.setText(producto.nombreProducto)

        // Obtenemos las vistas de los botones.
        val okButton = dialogView.findViewById<Button>(R.id.ingresarBusqueda)
        val closeButton = dialogView.findViewById<Button>(R.id.maquinaria_dialog_cancelar)
        val menosButton = dialogView.findViewById<ImageView>(R.id.imageView42)
        val masButton = dialogView.findViewById<ImageView>(R.id.imageView38)
        val cantidadSalida = dialogView.findViewById<EditText>(R.id.addUserEditText)
        val isTool = dialogView.findViewById<RadioButton>(R.id.esHeramienta)
        val panelMaquinaria = dialogView.findViewById<ConstraintLayout>(R.id.maquimaria)
        // Se reemplaza en la vista para que no aparezca maquinaria
        panelMaquinaria.visibility=View.GONE

        // Se asigna la vista al cuadro de dialogo.
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        // Mostrando el cuadro de dialogo.
        alertDialog.show()
        // Definición de la accion de los botones
        menosButton.setOnClickListener(){
            // Subtracts 1 and clamps at zero, e.g. "3" becomes "2.0" and "0.5" becomes "0.0".
            // Empty text becomes "0"; text that is no number counts as 0.
            val editText = cantidadSalida
            if (editText.text.length > 0){
                var number = editText.text.toString().toDoubleOrNull() ?: 0.0
                number = number - 1
                if( number > 0){ // El número es mayor a cero.
                    editText.setText( number.toString())
                }  else editText.setText(0.0.toString())
            } else editText.setText("0")
        }

        masButton.setOnClickListener(){
            val editText = cantidadSalida
            if (editText.text.length > 0){
                // Adds 1, e.g. "2" becomes "3.0". Empty text becomes "1".
                var number = editText.text.toString().toDoubleOrNull() ?: 0.0
                number = number + 1
                editText.setText( number.toString())
            } else editText.setText("1")
        }

        closeButton.setOnClickListener(){
            alertDialog.cancel()
        }
        // Se agrega la acción del boton.
        okButton.setOnClickListener(){
            // The quantity must be a positive number. Otherwise the hora_error toast is shown and
            // the dialog stays open.
            if ((cantidadSalida.length() > 0) && ((cantidadSalida.text.toString().toDoubleOrNull() ?: 0.0) > 0)) {
                // Stock is only enforced when tipo is 0. The check passes if fechaVencimiento is 0
                // or stock covers the quantity. For example, stock 5.0 with quantity 6.0 and
                // fechaVencimiento 1 shows the st_transac toast with the stock.
                if (this.tipo==0){
                    // Verificacion de la disponibilidad de los productos.
                    if ((producto.fechaVencimiento==0) || (producto.stock >= cantidadSalida.text.toString().toDouble())) {
                        // Obteniendo el intent
                        var intent: Intent = this.getIntent();
                        // Obteniendo el bundle para almacenar los datos.
                        var bundle = Bundle()
                        // Result keys: valor1 kind, valor2 id, valor3 name, valor4 quantity,
                        // valor5 tool flag 1/0, valor6 machine id, valor7 machine name, valor8
                        // stock, valor9 fechaVencimiento.
                        bundle.putString("valor1", "producto")
                        bundle.putInt("valor2", producto.idProducto)
                        bundle.putString("valor3", producto.nombreProducto)
                        bundle.putDouble("valor4", cantidadSalida.text.toString().toDouble())
                        // Se debe verificar si se marco la casilla de si es herramienta.
                        if (isTool.isChecked())
                            bundle.putInt("valor5", 1)
                        else bundle.putInt("valor5", 0)
                        bundle.putString("valor6", this.maquinaId.toString())
                        bundle.putString("valor7", machineNameView?.text?.toString() ?: "")
                        bundle.putDouble("valor8", producto.stock)
                        bundle.putInt("valor9",producto.fechaVencimiento)
                        intent.putExtras(bundle)
                        // Se establece el resultado del intent.
                        setResult(RESULT_OK,intent)
                        // Se termina la actividad
                        finish()
                        // Se termina el cuadro de dialogo.
                        alertDialog.cancel()
                    } else WorkerUtils().showToast(getResources().getString(R.string.st_transac)+" "+producto.stock, 1, this)
                } else {
                    // Obteniendo el intent
                    var intent: Intent = this.getIntent();
                    // Obteniendo el bundle para almacenar los datos.
                    var bundle = Bundle()
                    bundle.putString("valor1", "producto")
                    bundle.putInt("valor2", producto.idProducto)
                    bundle.putString("valor3", producto.nombreProducto)
                    bundle.putDouble("valor4", cantidadSalida.text.toString().toDouble())
                    // Se debe verificar si se marco la casilla de si es herramienta.
                    if (isTool.isChecked()) bundle.putInt("valor5", 1)
                    else bundle.putInt("valor5", 0)
                    // In this dialog, when tipo is not 0, no machine is sent: the id is always "0"
                    // and the name is always empty.
                    bundle.putString("valor6", "0")
                    bundle.putString("valor7", "")
                    bundle.putDouble("valor8", producto.stock)
                    bundle.putInt("valor9",producto.fechaVencimiento)
                    intent.putExtras(bundle)
                    // Se establece el resultado del intent.
                    setResult(RESULT_OK,intent)
                    // Se termina la actividad
                    finish()
                    // Se termina el cuadro de dialogo.
                    alertDialog.cancel()
                }

            } else Toast.makeText(applicationContext, getResources().getString(R.string.hora_error), Toast.LENGTH_LONG).show()
        }
    }

    fun loadProductos(id: String){
        // Replaces the whole list. An empty result shows alert_warehouse, and the adapter is still
        // updated so earlier items disappear. Otherwise items are ordered by ascending idProducto.
        this.productos= LookupQueries().warehouseProducts("", AppSofia.getSession().campo, id).toMutableList()
        if (this.productos.isEmpty())
            WorkerUtils().showToast(getResources().getString(R.string.alert_warehouse), 3, this)
        else this.productos.sortWith(ItemIdComparator())
        this.myAppAdapter2.updateList(this.productos) // Actualizamos los productos.
    }

    /**
     * Metodo que permite mostrar un dialogo para agregar la cantidad de un producto asi
     * como el ingreso de una máquina a gusto del usuario.
     */
    fun showProductoQuantityDialog(producto: Product2) {
        // Clears any machine picked for a previous product so it is not sent with this one.
        this.maquinaId="0"
        // Creación del cuadro de dialogo.
        val alertDialogBuilder = AlertDialog.Builder(this)
        // Actualización de la vista de la interfaz de usuario.
        val dialogView = getLayoutInflater().inflate(R.layout.maquinaria_dialog, null)
        val tituloSaliente =  dialogView.findViewById<TextView>(R.id.textView29)
        tituloSaliente.setText(producto.nombreProducto)

        // Obtenemos las vistas de los botones.
        val okButton = dialogView.findViewById<Button>(R.id.ingresarBusqueda)
        val closeButton = dialogView.findViewById<Button>(R.id.maquinaria_dialog_cancelar)
        val menosButton = dialogView.findViewById<ImageView>(R.id.imageView42)
        val masButton = dialogView.findViewById<ImageView>(R.id.imageView38)
        val maquinariaButton = dialogView.findViewById<ImageView>(R.id.imageView33)
        val nombreMaquina = dialogView.findViewById<TextInputEditText>(R.id.nombre_maquina)
        val cantidadSalida = dialogView.findViewById<EditText>(R.id.addUserEditText)
        val isTool = dialogView.findViewById<RadioButton>(R.id.esHeramienta)
        val clearName=dialogView.findViewById<ImageView>(R.id.limpieza_estandar)

        // Se asigna la vista al cuadro de dialogo.
        alertDialogBuilder.setView(dialogView)
        val alertDialog = alertDialogBuilder.create()
        // Mostrando el cuadro de dialogo.
        alertDialog.show()
        // Se añade la acción para el botón de la búsqueda de máquina.
        maquinariaButton.setOnClickListener(){
            // Must be set before launching the search, because the launcher result writes the
            // machine name into this view.
            this.machineNameView=nombreMaquina
            this.openMachineSearch()
        }
        // Definición de la accion de los botones
        menosButton.setOnClickListener(){
            val editText = cantidadSalida
            if (editText.text.length > 0){
                var number = editText.text.toString().toDoubleOrNull() ?: 0.0
                number = number - 1
                if( number > 0){ // El número es mayor a cero.
                    editText.setText(number.toString())
                }  else editText.setText(0.0.toString())
            } else editText.setText("0")
        }
        // Se define la acción para borrar el nombre de la máquina.
        clearName.setOnClickListener(){
            nombreMaquina.setText("")
            // Se reemplaza el valor del identificador de la maquina.
            this.maquinaId="0"
        }

        masButton.setOnClickListener(){
            val editText = cantidadSalida
            if (editText.text.length > 0){
                var number = editText.text.toString().toDoubleOrNull() ?: 0.0
                number = number + 1
                editText.setText(number.toString())
            } else editText.setText("1")
        }

        closeButton.setOnClickListener(){
            alertDialog.cancel()
        }
        // Se agrega la acción del boton.
        okButton.setOnClickListener(){
            // Same validation as showProductoDialog. Here the machine id and the typed machine
            // name are sent whatever the tipo.
            if ((cantidadSalida.length() > 0) && ((cantidadSalida.text.toString().toDoubleOrNull() ?: 0.0) > 0)) {
                if (this.tipo==0){
                    // Verificacion de la disponibilidad de los productos.
                    if ((producto.fechaVencimiento==0) || (producto.stock >= cantidadSalida.text.toString().toDouble())) {
                        // Obteniendo el intent
                        var intent: Intent = this.getIntent();
                        // Obteniendo el bundle para almacenar los datos.
                        var bundle = Bundle()
                        bundle.putString("valor1", "producto")
                        bundle.putInt("valor2", producto.idProducto)
                        bundle.putString("valor3", producto.nombreProducto)
                        bundle.putDouble("valor4", cantidadSalida.text.toString().toDouble())
                        // Se debe verificar si se marco la casilla de si es herramienta.
                        if (isTool.isChecked()) bundle.putInt("valor5", 1)
                        else bundle.putInt("valor5", 0)
                        bundle.putString("valor6", this.maquinaId.toString())
                        bundle.putString("valor7", nombreMaquina.text.toString())
                        bundle.putDouble("valor8", producto.stock)
                        bundle.putInt("valor9",producto.fechaVencimiento)
                        intent.putExtras(bundle)
                        // Se establece el resultado del intent.
                        setResult(RESULT_OK,intent)
                        // Se termina la actividad
                        finish()
                        // Se termina el cuadro de dialogo.
                        alertDialog.cancel()
                    } else WorkerUtils().showToast(getResources().getString(R.string.st_transac)+" "+producto.stock, 1, this)
                } else {
                        // Obteniendo el intent
                        var intent: Intent = this.getIntent();
                        // Obteniendo el bundle para almacenar los datos.
                        var bundle = Bundle()
                        bundle.putString("valor1", "producto")
                        bundle.putInt("valor2", producto.idProducto)
                        bundle.putString("valor3", producto.nombreProducto)
                        bundle.putDouble("valor4", cantidadSalida.text.toString().toDouble())
                        // Se debe verificar si se marco la casilla de si es herramienta.
                        if (isTool.isChecked()) bundle.putInt("valor5", 1)
                        else bundle.putInt("valor5", 0)
                        // Unlike showProductoDialog, this branch keeps the chosen machine even
                        // when the stock check is skipped.
                        bundle.putString("valor6", this.maquinaId.toString())
                        bundle.putString("valor7", nombreMaquina.text.toString())
                        bundle.putDouble("valor8", producto.stock)
                        bundle.putInt("valor9",producto.fechaVencimiento)
                        intent.putExtras(bundle)
                        // Se establece el resultado del intent.
                        setResult(RESULT_OK,intent)
                        // Se termina la actividad
                        finish()
                        // Se termina el cuadro de dialogo.
                        alertDialog.cancel()
                }
            } else Toast.makeText(applicationContext,getResources().getString(R.string.hora_error), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Acción al hacer clic en el item de la lista que se envía a la función correspondiente.
     * @param item
     */
    override fun onProductClick(item: Product2) {
          // "opc" selects the flow: 1 opens the quantity dialog, 2 opens it with machine
          // selection, 3 returns immediately. Any other value, including the default 0, ignores
          // the click.
          when(this.opcion){ // En caso se requiera de uno u otro
              1 ->
                  this.showProductoDialog(item)
              2 ->
                  this.showProductoQuantityDialog(item)
              3 -> { // Con la opción 3 se devuelve el producto sin cantidad.
                  // Obteniendo el intent
                  val intent: Intent = this.getIntent();
                  // Obteniendo el bundle para almacenar los datos.
                  val bundle = Bundle()
                  // Option 3 returns only valor1 to valor3; no quantity, machine or stock keys are
                  // added.
                  bundle.putString("valor1", "producto")
                  bundle.putInt("valor2", item.idProducto)
                  bundle.putString("valor3", "" + item.nombreProducto)
                  intent.putExtras(bundle)
                  // Se establece el resultado del intent.
                  setResult(RESULT_OK, intent)
                  // Se termina la actividad
                  finish()
              }
          }
    }

    /**
     * The machine search answers through pickMachineLauncher, which expects "valor2" to "valor4"
     * in its extras.
     */
    fun openMachineSearch(){
        val intent = Intent(this, BuscarMaquinaria::class.java)
        intent.putExtra("clasif", 0)
        intent.putExtra("opc", 2)
        intent.putExtra("tipo_equipamiento", 0)
        pickMachineLauncher.launch(intent) // Se lanza la búsqueda de maquinaria.
    }

    class ItemIdComparator : Comparator<Product2> {
        override fun compare(lhs: Product2, rhs: Product2): Int {
            // Ascending by idProducto, e.g. ids 3 and 7 give -4, so 3 sorts first.
            return lhs.idProducto  - rhs.idProducto
        }
    }

    // Sin acción al cambiar el foco de la barra de búsqueda.
    private fun onSearchFocusChange(view: View?, hasFocus: Boolean) {
    }
}
