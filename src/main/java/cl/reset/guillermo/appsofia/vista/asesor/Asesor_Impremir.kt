/*
 * Lists an adviser's recommendations for one campo and fundo from the local SQLite database, opens
 * a detail dialog for a chosen one, and prints that dialog's rendered layout as an ESC/POS image
 * on a paired Bluetooth printer. onCreate reads the intent extras, opens the database, wires the
 * device spinner and the status handler, registers the disconnect receiver, loads the list and
 * reads the stored printer width; onResume then fills the spinner with bonded devices. Choosing a
 * device builds a BluetoothConnector that reports to the handler, which sets the shared connected
 * flag. The print button snapshots the dialog into bitmap, and postPrint sends it only while
 * connected.
 */
package cl.reset.guillermo.appsofia.vista.asesor

import app.adapters.AsesorListAdapter
import android.Manifest
import android.app.AlertDialog
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.Gravity
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import app.bluetooth.BluetoothConnector
import cl.reset.guillermo.appsofia.R
import app.database.AppDatabaseHelper
import app.database.LaborQueries
import app.database.LocaleHelper
import app.database.WorkerUtils
import app.ui.binding.AsesorImpremirBinding
import escpos.EscPosBuilder
import app.nfc.EscposCommands
import cl.reset.guillermo.appsofia.controlador.printer.util.ImageUtils
import java.util.Locale
import app.model.OtherRecommendation
import app.model.Recommendation
import app.model.RecommendationItem

/**
 * Implements AsesorItemListener so the list adapter can call onItemAction when a row is acted on.
 */
class Asesor_Impremir : AppCompatActivity(), AsesorListAdapter.AsesorItemListener {

    /**
     * Set to this in onCreate and handed to each BluetoothConnector that is built.
     */
    private var context: Context? = null
    /**
     * Passed to every BluetoothConnector when it is built. onCreate assigns it right after wiring
     * the spinner, before any device can be chosen.
     */
    private var handler: Handler? = null
    /**
     * Spinner position of the chosen device. Position 0 is the placeholder entry, so the device is
     * bondedDevices[selectedPosition - 1]. For example, the third spinner entry (position 2) maps
     * to bondedDevices[1].
     */
    private var selectedPosition: Int = 0
    /**
     * Set to true each time a connection attempt starts. onKeyDown and onDestroy read it together
     * with connected to decide whether to confirm leaving and shut the connector.
     */
    private var printing  = false
    /**
     * Becomes true only when the handler gets message 6. It is cleared on 7, on the loss codes and
     * by aclReceiver. The print button sends nothing unless it is true.
     */
    private var connected  = false
    /**
     * Incremented for every ACL disconnect broadcast, whichever device it concerns.
     */
    private var disconnectCount = 0

    /**
     * Read from the intent extras. campo and fundo scope the lookups, while user and campoUser
     * select the login row that holds the printer size. Each stays null when its extra is absent,
     * and toString() then turns it into the text "null" in the queries.
     */
    private var campo: String? = null
    private var fundo: String? = null
    private var user: String? = null
    private var campoUser: String? = null


    /**
     * Rebuilt on every loadRecomendaciones call. The search box filters through it.
     */
    var recomendacionAdapter: AsesorListAdapter? = null
        private set

    /**
     * Opened in onCreate and closed in onDestroy. db is its writable database, used by every query
     * and by the printer-size update.
     */
    private var dbHelper: AppDatabaseHelper? = null
    private var db: SQLiteDatabase? = null

    /**
     * lateinit: assigned only when a device is chosen or Reconnect is pressed. Reading it before
     * that throws UninitializedPropertyAccessException, so every reader must run after a
     * selection.
     */
    lateinit var threadConnected : BluetoothConnector
    /**
     * Spinner entries. Index 0 is the placeholder text, followed by device names in the same order
     * as bondedDevices.
     */
    private var deviceAdapter: ArrayAdapter<String>? = null
    /**
     * 1-based counter shared by both loops in showRecomendacionDetail. It lets each loop skip the
     * separator after its last entry.
     */
    private var itemIndex = 0

    lateinit var binding: AsesorImpremirBinding
    /**
     * Kept in step with deviceAdapter but offset by one, because deviceAdapter has the placeholder
     * at index 0.
     */
    private val bondedDevices = ArrayList<BluetoothDevice>()

    /**
     * Target image width handed to ImageUtils in postPrint. It is 400, 500 or 600 for printerSize
     * 0, 1 or 2, and stays 400 until a stored size says otherwise.
     */
    private var printWidth = 400
    /**
     * Code stored in login.size_printer. Any value other than 0, 1 or 2 leaves printWidth
     * unchanged and checks no radio button in the settings dialog.
     */
    private var printerSize = 0

    /**
     * Snapshot of the recipe layout taken by the print button and read by postPrint.
     */
    private var bitmap: Bitmap? = null
    /**
     * Backing list handed to AsesorListAdapter. It is cleared and refilled on each load.
     */
    private val recomendaciones = ArrayList<Recommendation>()



    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding = AsesorImpremirBinding.inflate(layoutInflater)
        setContentView(binding.root)
        context = this


        // When the intent has no extras, all four fields stay null.
        val extras = intent.extras

        if (extras != null) {

            campo  = extras.getString("campo")
            fundo  = extras.getString("fundo")
            user  = extras.getString("user")
            campoUser  = extras.getString("campoUser")

        }


        dbHelper = AppDatabaseHelper(this)
        // The writable handle stays open for the activity's whole life.
        db = dbHelper!!.writableDatabase

        // Starts empty. loadBondedDevices, called from onResume, adds the placeholder and the
        // device names.
        deviceAdapter = ArrayAdapter(this, R.layout.spinner_layout)
        binding.spinnerDevices.adapter = deviceAdapter
        binding.spinnerDevices.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(adapterView: AdapterView<*>, view: View, position: Int, id: Long) {

                // The choice is detected by comparing text with the placeholder, so choosing the
                // placeholder starts nothing.
                if (binding.spinnerDevices.selectedItem != resources.getString(R.string.seleccionar)) {
                    printing = true
                    selectedPosition = position
                    // A new connector is built for each selection with the shared handler, whose
                    // cases below track its state.
                    threadConnected = BluetoothConnector(context,bondedDevices[selectedPosition - 1].address,handler)

                    // The spinner stays locked while this connector is in use. The failure and
                    // loss cases in the handler, and aclReceiver, unlock it again.
                    binding.spinnerDevices.isEnabled = false
                    binding.btnReconnect.visibility = View.GONE
                }

            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

                // Does nothing. An empty selection needs no action.
                adapterView.adapter


            }
        }


        // Handler() binds to the Looper of the thread that creates it. Here that is the UI thread
        // in onCreate, so handleMessage may update views.
        handler = object : Handler() {
            override fun handleMessage(msg: Message) {
                try {


                    when (msg.what) {
                        // Connected to the printer
                        6 -> {
                            connected = true
                            binding.spinnerDevices.isEnabled = false
                            binding.imgBluetooth.setImageResource(R.drawable.icon_blue_connected)
                            // Sends a greeting text as soon as the link is up.
                            threadConnected.sendText(resources.getString(R.string.hola_mundo))
                        }

                        // Connection attempt failed
                        7 -> {
                            // After a failed attempt the user can retry the same device with
                            // Reconnect or pick another one in the unlocked spinner.
                            binding.btnReconnect.visibility = View.VISIBLE
                            connected = false
                            binding.spinnerDevices.isEnabled = true
                        }

                        // Connection lost
                        3, 4, 8 -> {
                            // The connector is cancelled for any of these codes. The UI is reset
                            // and a toast shown only if a link had been established.
                            threadConnected.cancel()
                            if (connected) {
                                Toast.makeText(
                                    application,
                                    resources.getString(R.string.message_dc),
                                    Toast.LENGTH_LONG
                                ).show()
                                connected = false
                                binding.spinnerDevices.isEnabled = true
                                binding.imgBluetooth.setImageResource(R.drawable.icon_blue_disconnected)
                            }
                        }
                    }
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }

        }

        // Reuses selectedPosition, so Reconnect targets the device chosen last. The new connector
        // replaces the previous one.
        binding.btnReconnect.setOnClickListener { view->

            binding.btnReconnect.visibility = View.GONE
            printing = true
            threadConnected = BluetoothConnector(context,bondedDevices.get(selectedPosition-1).address,handler)


        }



        // Registered here and unregistered in onDestroy. The two calls must stay paired.
        val filter = IntentFilter(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        registerReceiver(aclReceiver,filter)

        loadRecomendaciones()

        if (db!= null){

            // Only the first login row matching user and campoUser is used.
            val printerCursor : Cursor = db!!.rawQuery("select size_printer from login where user =? and campo=?", arrayOf(user.toString(), campoUser.toString()))


            if (printerCursor.moveToFirst()){
                printerSize = printerCursor.getInt(0)


                // Maps the stored code to a width. For example, size_printer 1 gives printWidth
                // 500; 5 keeps the default 400.
                when (printerSize) {
                    0 -> printWidth = 400
                    1 -> printWidth = 500
                    2 -> printWidth = 600
                }

            }

            printerCursor.close()
        }



    }

    /**
     * Rebuilds the spinner from scratch: placeholder first, then each bonded device, so position n
     * maps to bondedDevices[n - 1]. If Bluetooth is off the dialog is shown and only the
     * placeholder remains. If BLUETOOTH_CONNECT is not granted, only the placeholder remains and
     * no message is shown.
     */
    private fun loadBondedDevices() {

        deviceAdapter?.clear()
        bondedDevices.clear()
        deviceAdapter?.add(resources.getString(R.string.seleccionar))
        val bluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

        if (bluetoothAdapter != null){
            // Device support Bluetooth
            if (!bluetoothAdapter.isEnabled) {
                showBluetoothDisabledDialog()
            }
            else {
                // Reading bonded devices and their names is done only when BLUETOOTH_CONNECT is
                // granted.
                val connectPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)

                if (connectPermission == PackageManager.PERMISSION_GRANTED) {
                    val pairedDevices = bluetoothAdapter.bondedDevices

                    if (pairedDevices.size > 0) {
                        // There are paired devices. Keep each device and show its name.
                        for (device in pairedDevices) {
                            // The device and its name are added in the same step so both lists
                            // stay aligned.
                            bondedDevices.add(device)
                            deviceAdapter?.add(device.name)
                        }
                    }
                    else {
                        Toast.makeText(this, resources.getString(R.string.msg_no_connect_bt), Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
        else {
            // Device doesn't support Bluetooth
            Toast.makeText(this, resources.getString(R.string.msg_no_soportado), Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Yes opens the system enable-Bluetooth request only when BLUETOOTH_CONNECT is granted;
     * without it, the dialog just closes. When the user returns, onResume runs loadBondedDevices
     * again.
     */
    private fun showBluetoothDisabledDialog() {
        // Ask the user to enable Bluetooth; declining closes the screen
        AlertDialog.Builder(this)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(resources.getString(R.string.warning))
            .setMessage(resources.getString(R.string.msg_disabled_on))
            .setPositiveButton(resources.getString(R.string.yes)) { dialog, which ->

                val connectPermission = ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT)

                if (connectPermission == PackageManager.PERMISSION_GRANTED) {
                    val enableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                    startActivity(enableBT)
                }
            }
            .setNegativeButton(resources.getString(R.string.no)) { dialog, which ->
                finish()
            }
            .show()
    }

    /**
     * Returns the first nombre_producto for the id within the current campo and fundo. It returns
     * "" when db is null or no row matches. id is placed into the SQL text as is, while campo and
     * fundo are bound.
     */
    fun getProductName(id: String): String {
        if (db != null) {
            val query = "select nombre_producto from bodega_producto where id_producto=" + id + " and campo=? and fundo = ?"
            val c = db!!.rawQuery(query, arrayOf(this.campo.toString(), this.fundo.toString()))

            if (c.moveToFirst()) {
                return c.getString(0)
            }

        }
        return ""
    }

    /**
     * Resolves a tipo_recomendacion id to its descripcion within campo and fundo, or "" when none
     * is found. getProductosRecomendacion calls it for column 1.
     */
    fun getRecommendationDescription(id: String): String {
        if (db!=null) {
            val query = "select descripcion from tipo_recomendacion where id_tipo_recomendacion=" + id + " and campo=? and fundo = ?"

            val c = db!!.rawQuery(query, arrayOf(campo.toString(), fundo.toString()))
            if (c.moveToFirst()) {
                return c.getString(0)
            }

        }
        return ""
    }

    /**
     * Resolves a tipos_tratamiento id_interno to its descripcion within campo and fundo, or ""
     * when none is found. It is used for column 2 of recomendacion_producto.
     */
    fun getTreatmentDescription(id: String): String {
        if (db!=null) {
            val query = "select descripcion from tipos_tratamiento where id_interno=" + id + " and campo=? and fundo = ?"

            val c = db!!.rawQuery(query, arrayOf(campo.toString(), fundo.toString()))
            if (c.moveToFirst()) {
                return c.getString(0)
            }

        }
        return ""
    }

    /**
     * Resolves a unidad_medida id to its nombre within campo and fundo, or "" when none is found.
     * It is used for column 7 of recomendacion_producto.
     */
    fun getUnitName(id: String): String {
        if (db != null) {
            val query = "select nombre from unidad_medida where id_unidad_medida=" + id + " and campo=? and fundo = ?"
            val c = db!!.rawQuery(query, arrayOf(campo.toString(), fundo.toString()))

            if (c.moveToFirst()) {
                return c.getString(0)
            }

        }
        return ""
    }


    /**
     * Builds a dialog for one recommendation. Product rows and other-recommendation rows are
     * fetched by its fechaHora, and each line is a TextView inflated from custom_text2 and
     * appended to its group. Print draws the printRecipe layout into a bitmap. That layout has a
     * measured size only because the dialog was shown first.
     */
    fun showRecomendacionDetail(recomendacion: Recommendation) {

        // fechaHora is the key that links a recommendation to its product rows and
        // other-recommendation rows.
        val productos : ArrayList<RecommendationItem> = getProductosRecomendacion(recomendacion.fechaHora)
        val otraRecomendacion: ArrayList<OtherRecommendation> = getOtherRecomendaciones(recomendacion.fechaHora)


        val builder = androidx.appcompat.app.AlertDialog.Builder( this)
        val dialogView = layoutInflater.inflate(R.layout.fragment_recommendation_dialog, null)

        val dialogButtonCancel = dialogView.findViewById<Button>(R.id.cancel)
        val btnPrint = dialogView.findViewById<Button>(R.id.print_button)

        val receta = dialogView.findViewById<ConstraintLayout>(R.id.printRecipe)

        val fecha = dialogView.findViewById<TextView>(R.id.date)
        val codigoC  = dialogView.findViewById<TextView>(R.id.sag_code)
        val bloque   = dialogView.findViewById<TextView>(R.id.block)
        val titulo   = dialogView.findViewById<TextView>(R.id.title)
        val nota     = dialogView.findViewById<TextView>(R.id.notes)
        val recommendationGroup    = dialogView.findViewById<LinearLayout>(R.id.recomendation_group)
        val otraRecomendacionGroup     = dialogView.findViewById<LinearLayout>(R.id.otra_recomendation_group)


        // getCampoNombre returns "" when db is null or no row matches, which leaves this header
        // empty.
        codigoC.text = getCampoNombre()
        fecha.text = recomendacion.fecha
        bloque.text = recomendacion.cuartel
        titulo.text = recomendacion.titulo
        nota.text = recomendacion.descripcion

        if (productos.size > 0) {
            // Reset before counting so the separator check below compares 1..size.
            itemIndex = 0
            for (item in productos) {
                itemIndex += 1

                // The execution-date line appears only for a non-empty date.
                if (item.fechaEjecucion != "") {
                    val layoutInflater = this.layoutInflater
                    val viewGroup: ViewGroup? = null
                    val inflateView = layoutInflater.inflate(R.layout.custom_text2, viewGroup)
                    val text = inflateView.findViewById<TextView>(R.id.stuTextView)
                    text.text = resources.getString(R.string.fecha) + ": " + item.fechaEjecucion
                    text.setTextColor(Color.BLACK)
                    recommendationGroup.addView(text)
                }
                val layoutInflater = this.layoutInflater
                val viewGroup: ViewGroup? = null
                val inflateView = layoutInflater.inflate(R.layout.custom_text2, viewGroup)
                val text = inflateView.findViewById<TextView>(R.id.stuTextView)
                text.text = resources.getString(R.string.tipo_c)+": "+ item.recomendacion
                text.setTextColor(Color.BLACK)
                recommendationGroup.addView(text)

                val layoutInflater1 = this.layoutInflater
                val viewGroup1: ViewGroup? = null
                val inflateView1 = layoutInflater1.inflate(R.layout.custom_text2, viewGroup1)
                val text1 = inflateView1.findViewById<TextView>(R.id.stuTextView)
                text1.text = resources.getString(R.string.producto_c)+": " + item.producto
                text1.setTextColor(Color.BLACK)
                recommendationGroup.addView(text1)


                val layoutInflater2 = this.layoutInflater
                val viewGroup2: ViewGroup? = null
                val inflateView2 = layoutInflater2.inflate(R.layout.custom_text2, viewGroup2)
                val text2 = inflateView2.findViewById<TextView>(R.id.stuTextView)
                // Value and unit are joined with a space. For example, dosis "2" and unidad "cc"
                // print as "<label>: 2 cc".
                text2.text = resources.getString(R.string.dosis)+": " + item.dosis+" "+item.unidad
                text2.setTextColor(Color.BLACK)
                recommendationGroup.addView(text2)

                val layoutInflater3 = this.layoutInflater
                val viewGroup3: ViewGroup? = null
                val inflateView3 = layoutInflater3.inflate(R.layout.custom_text2, viewGroup3)
                val text3 = inflateView3.findViewById<TextView>(R.id.stuTextView)
                text3.text = resources.getString(R.string.dosis_ha) +": " + item.dosisHa
                text3.setTextColor(Color.BLACK)
                recommendationGroup.addView(text3)

                val layoutInflater4 = this.layoutInflater
                val viewGroup4: ViewGroup? = null
                val inflateView4 = layoutInflater4.inflate(R.layout.custom_text2, viewGroup4)
                val text4 = inflateView4.findViewById<TextView>(R.id.stuTextView)
                text4.text = resources.getString(R.string.mojamiento_ha) + ": " + item.mojaHa
                text4.setTextColor(Color.BLACK)
                recommendationGroup.addView(text4)

                // Skipped only when the text is exactly "0". Values such as "0.0" or "" still
                // print.
                if (item.diasCarencia != "0"){

                    val layoutInflater5 = this.layoutInflater
                    val viewGroup5: ViewGroup? = null
                    val inflateView5 = layoutInflater5.inflate(R.layout.custom_text2, viewGroup5)
                    val text5 = inflateView5.findViewById<TextView>(R.id.stuTextView)
                    text5.text = resources.getString(R.string.dias_carencia) +
                            ": " + item.diasCarencia
                    text5.setTextColor(Color.BLACK)
                    recommendationGroup.addView(text5)

                }

                // Uses the same exact-text "0" test as the withholding-days line.
                if (item.hrReingreso != "0") {

                    val layoutInflater6 = this.layoutInflater
                    val viewGroup6: ViewGroup? = null
                    val inflateView6 = layoutInflater6.inflate(R.layout.custom_text2, viewGroup6)
                    val text6 = inflateView6.findViewById<TextView>(R.id.stuTextView)
                    text6.text =
                        resources.getString(R.string.tiempo_reingreso)+": " + item.hrReingreso
                    text6.setTextColor(Color.BLACK)
                    recommendationGroup.addView(text6)

                }



                val layoutInflater7 = this.layoutInflater
                val viewGroup7: ViewGroup? = null
                val inflateView7 = layoutInflater7.inflate(R.layout.custom_text2, viewGroup7)
                val text7 = inflateView7.findViewById<TextView>(R.id.stuTextView)
                // The trailing newline adds a blank gap under each product.
                text7.text = resources.getString(R.string.n_especificos)+" "+ item.especifico+"\n"
                text7.setTextColor(Color.BLACK)
                recommendationGroup.addView(text7)



                // Separators go between items only. With 3 products, they follow items 1 and 2 but
                // not item 3.
                if (itemIndex != productos.size){
                    val layoutInflater6 = this.layoutInflater
                    val viewGroup6: ViewGroup? = null
                    val inflateView6 = layoutInflater6.inflate(R.layout.custom_text2, viewGroup6)
                    val text6 = inflateView6.findViewById<TextView>(R.id.stuTextView)
                    text6.text = "----------------------------------\n"
                    text6.setGravity(Gravity.CENTER)
                    text6.setTextColor(Color.BLACK)
                    recommendationGroup.addView(text6)
                }


            }
        }
        else {
            val layoutInflater = this.layoutInflater
            val viewGroup: ViewGroup? = null
            val inflateView = layoutInflater.inflate(R.layout.custom_text2, viewGroup)
            val text = inflateView.findViewById<TextView>(R.id.stuTextView)
            text.text = "\n"+resources.getText(R.string.no_hay_reg_recomendaciones)+"\n"
            text.gravity = Gravity.CENTER
            text.setTextColor(Color.BLACK)
            recommendationGroup.addView(text)
        }

        // Same pattern as the product loop, with a date line when present, a type line and
        // separators between items.
        if (otraRecomendacion.size != 0){
            itemIndex = 0

            for (item in otraRecomendacion) {
                itemIndex +=1

                if (item.fechaEjecucion != "") {
                    val layoutInflater0 = this.layoutInflater
                    val viewGroup0: ViewGroup? = null
                    val inflateView0 = layoutInflater0.inflate(R.layout.custom_text2, viewGroup0)
                    val text0 = inflateView0.findViewById<TextView>(R.id.stuTextView)
                    text0.text = resources.getString(R.string.fecha) + ": " + item.fechaEjecucion
                    text0.setTextColor(Color.BLACK)
                    otraRecomendacionGroup.addView(text0)
                }

                val layoutInflater1 = this.layoutInflater
                val viewGroup1: ViewGroup? = null
                val inflateView1 = layoutInflater1.inflate(R.layout.custom_text2, viewGroup1)
                val text1 = inflateView1.findViewById<TextView>(R.id.stuTextView)
                text1.text = resources.getString(R.string.tipo_c) + ": " + item.recomendacion+"\n"
                text1.setTextColor(Color.BLACK)
                otraRecomendacionGroup.addView(text1)

                if (itemIndex != otraRecomendacion.size){
                    val layoutInflater3 = this.layoutInflater
                    val viewGroup3: ViewGroup? = null
                    val inflateView3 = layoutInflater3.inflate(R.layout.custom_text2, viewGroup3)
                    val text3 = inflateView3.findViewById<TextView>(R.id.stuTextView)
                    text3.text = "----------------------------------\n"
                    text3.setGravity(Gravity.CENTER)
                    text3.setTextColor(Color.BLACK)
                    otraRecomendacionGroup.addView(text3)
                }
            }
        }
        else {
            val layoutInflater = this.layoutInflater
            val viewGroup: ViewGroup? = null
            val inflateView = layoutInflater.inflate(R.layout.custom_text2, viewGroup)
            val text = inflateView.findViewById<TextView>(R.id.stuTextView)
            text.text = "\n"+resources.getText(R.string.no_hay_reg_recomendaciones)+"\n"
            text.gravity = Gravity.CENTER
            text.setTextColor(Color.BLACK)
            otraRecomendacionGroup.addView(text)
        }


        builder.setView(dialogView)

        // The dialog is shown before the print button can be clicked, so receta has been measured
        // by then.
        val alertDialog = builder.create()
        alertDialog.show()




        btnPrint.setOnClickListener { view ->

            alertDialog.cancel()



            if (connected) {
                try {
                    // The bitmap matches the layout's measured size. A width or height of 0 makes
                    // createBitmap throw, which the catch below swallows.
                    val receta0 = Bitmap.createBitmap(
                        receta.measuredWidth,
                        receta.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    )

                    val canvas = Canvas(receta0)
                    receta.draw(canvas)


                    // Stored in the field because postPrint reads bitmap rather than taking a
                    // parameter.
                    bitmap = receta0

                    postPrint()
                } catch (e1: Exception) {
                    e1.printStackTrace()
                }
            }
            else {

                // While not connected, nothing is captured or sent.
                Toast.makeText(
                    application,
                    resources.getString(R.string.msg_bluetooth_print),
                    Toast.LENGTH_LONG
                ).show()
            }

        }
        dialogButtonCancel.setOnClickListener {
            alertDialog.cancel()
        }
    }

    /**
     * Splits a comma-separated id list, looks up each id in cuarteles, and joins the names found
     * with newlines. Ids with no row, and empty entries, add nothing. For example, "12,,7," splits
     * to ["12","","7",""]; dropLastWhile removes the trailing "", the empty middle entry is
     * skipped, and the result is "NameA\nNameB". It returns "" when nothing matched.
     */
    fun getCuartelNames(cuartel : String): String {

        val cNames = StringBuilder()
        val cByPositionCode: MutableList<String> = cuartel.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toMutableList()
        val iCode         = cByPositionCode.toTypedArray()

        if (db!= null){

            for (codigoC in iCode)
            {
                if (codigoC != "") {

                    val cCursor : Cursor = db!!.rawQuery("select nombre_cuartel  from cuarteles where id_cuartel= $codigoC", null)

                    if (cCursor.moveToFirst()) {
                        cNames.append(cCursor.getString(0)).append("\n")
                    }
                    cCursor.close()
                }
            }
        }


        val cNames1 = cNames.toString()
        return if (cNames1.isNotEmpty()){
            // Drops the final newline appended after the last name.
            cNames1.substring(0, cNames1.length - 1)
        }

        else cNames1

    }

    /**
     * Matches campo against codigo_predio and fundo against nombre_cuenta. It returns the first
     * nombre_campo, or "" when db is null or no row matches.
     */
    fun getCampoNombre(): String {

        if (db!= null){

            val cCursor : Cursor = db!!.rawQuery("select nombre_campo from cta_productores where  codigo_predio =? and  nombre_cuenta=?", arrayOf(campo.toString(), fundo.toString()))

            if (cCursor.moveToFirst()) {
                return  cCursor.getString(0)
            }
        }



        return ""


    }

    /**
     * Reloads all recommendations for campo and fundo, newest first by fecha_hora. It assumes db
     * was opened in onCreate. Each row becomes a Recommendation: block is resolved through
     * getCuartelNames only when cuartels is not null, description is "" when null, and the adviser
     * name comes from LaborQueries.
     */
    fun loadRecomendaciones()
    {
        // Clears old child views before a fresh adapter is attached below.
        binding.recyclerView.removeAllViews()
        recomendaciones.clear()

        // campo is concatenated into the SQL text, while fundo is bound.
        val query = "select fecha_hora, cuartels, asesor, titulo,fecha_programacion,hora_programacion,estado,subido,descripcion from recomendacion where  campo =" + campo + " and fundo =? ORDER BY fecha_hora DESC"

        val c : Cursor = db!!.rawQuery(query, arrayOf(fundo.toString()))

        if (c.moveToFirst()){

            do {

                val dateHour = c.getString(0)
                val cuartels = c.getString(1)
                var block = ""
                val asesor = c.getString(2)
                val title = c.getString(3)
                val programming = c.getString(4)
                val programmingHour = c.getString(5)
                val status = c.getInt(6)
                val uploaded = c.getInt(7)
                var description = ""

                val labor = LaborQueries()

                if (!c.isNull(1)){
                    block = getCuartelNames(cuartels)
                }

                val asesorName = labor.getAsesorName(asesor, this)

                if (!c.isNull(8)){
                    description = c.getString(8)
                }

                val recomendacion = Recommendation(dateHour, block, asesorName, title, programming, programmingHour, status, uploaded, description)
                recomendaciones.add(recomendacion)
            }while (c.moveToNext())

        }


        // With no rows, a toast appears, but the empty adapter is still attached below.
        if (recomendaciones.isEmpty()) {
            val util = WorkerUtils()
            util.showToast(resources.getString(R.string.no_hay_recomendaciones), 3, this)
        }

        recomendacionAdapter = AsesorListAdapter(recomendaciones, this, false)

        binding.recyclerView.adapter = recomendacionAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
    }

    /**
     * Inflates the menu and wires the search box. Every text change filters the adapter
     * immediately; submit returns false so the SearchView keeps its default handling.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.menu_asesor_impremir, menu)

        val searchItem = menu.findItem(R.id.action_search)
        val searchView = searchItem.actionView as SearchView
        searchView.queryHint = resources.getString(R.string.hint_search)

        searchItem.setOnActionExpandListener(SearchExpandListener())

        searchView.setOnQueryTextFocusChangeListener { _, _ -> }

        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(text: String): Boolean {
                return false
            }

            override fun onQueryTextChange(text: String): Boolean {
                // The query is lowercased and stripped of leading and trailing characters up to
                // space. For example, "  Poda " becomes "poda".
                recomendacionAdapter!!.filter.filter(text.lowercase(Locale.getDefault()).trim { it <= ' ' })
                binding.recyclerView.invalidate()
                return true
            }
        })




        return true
    }

    /**
     * Per MenuItem.OnActionExpandListener, returning false from these callbacks tells the menu not
     * to expand or collapse the action view.
     */
    internal class SearchExpandListener : MenuItem.OnActionExpandListener {

        override fun onMenuItemActionExpand(item: MenuItem): Boolean {
            return false
        }

        override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
            return false
        }

    }


    /**
     * Runs on the UI thread's queue. It turns bitmap into ESC/POS image bytes at printWidth, then
     * sends a fixed sequence: init, feed, center, the image, then two signature blocks, each an
     * underline and a label surrounded by feeds. It expects threadConnected to be assigned; the
     * only caller runs it while connected.
     */
    private fun postPrint() {
        Handler().post {
            val bm1      = ImageUtils.zoomBitmapByWidth(bitmap,printWidth)

            val builder  = EscPosBuilder.create()

            // addImage must read bm1 before it is recycled on the next lines.
            builder.addImage(bm1)
            if (bm1 != null && !bm1.isRecycled) {
                bm1.recycle()
            }
            val command    = builder.build()
            val dataToSend = ArrayList<ByteArray?>()
            val commands   = EscposCommands()

            dataToSend.add(commands.initialize)
            dataToSend.add(commands.lineFeed)
            dataToSend.add(commands.alignCenter)
            dataToSend.add(command)
            dataToSend.add(commands.lineFeed)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            // String.toByteArray() encodes as UTF-8 by default.
            dataToSend.add("_______________\n".toByteArray())
            dataToSend.add(resources.getString(R.string.Firma_encargada).toByteArray())
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.lineFeed)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add("_______________\n".toByteArray())
            dataToSend.add(resources.getString(R.string.Firma_Asesor).toByteArray())
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.feedDots)
            dataToSend.add(commands.lineFeed)

            // Sends the pieces strictly in insertion order, removing the head each time until the
            // list is empty.
            while (dataToSend.size > 0) {
                threadConnected.sendBytes(dataToSend[0])
                dataToSend.removeAt(0)
            }

        }
    }

    /**
     * Returns one OtherRecommendation per otra_recomendacions row with this fecha_hora, or an
     * empty list. The query is not filtered by campo or fundo; those values are just copied into
     * each object.
     */
    fun getOtherRecomendaciones(fecha: String): ArrayList<OtherRecommendation>{

        val otherRecomendacion = ArrayList<OtherRecommendation>()

        val cOtraRecomendacion: Cursor = db!!.rawQuery("select fecha_ejecucion,recomendacion from otra_recomendacions  where  fecha_hora =? ", arrayOf(fecha))

        if (cOtraRecomendacion.moveToFirst()){

            do {

                val orecomendacion      = OtherRecommendation(cOtraRecomendacion.getString(0),cOtraRecomendacion.getString(1),fecha,fundo,campo)
                otherRecomendacion.add(orecomendacion)

            }while (cOtraRecomendacion.moveToNext())

        }

        return otherRecomendacion
    }

    /**
     * Returns one RecommendationItem per recomendacion_producto row with this fecha_hora. Columns
     * 0 to 14 follow the select list. Column 1 is resolved to a description and also kept raw as
     * codigoRecomendacion. Column 7 is resolved to a unit name unless it is empty.
     */
    fun getProductosRecomendacion(fecha: String): ArrayList<RecommendationItem> {
        val productosTratamientos = ArrayList<RecommendationItem>()


        val cProductosTratamiento: Cursor = db!!.rawQuery("Select fecha_hora,tipo_recomendacion,tipo_tratamiento,codigo_producto_bodega,ingrediente_activo,objetivo,especifico,unidad_medida,dosis,dosis_ha,mojamiento_ha,estado_cultivo,fecha_aplicacion,dias_carencias,hr_reingreso from recomendacion_producto where fecha_hora =?", arrayOf(fecha))

        if (cProductosTratamiento.moveToFirst()) {

            do {

                val rProduct = RecommendationItem()

                // clean holds whichever raw id is about to be resolved; it is reused for columns
                // 2, 3 and 7.
                var clean = cProductosTratamiento.getString(1)

                rProduct.recomendacion = getRecommendationDescription(clean)

                // Null treatment or product columns become "" rather than null. Column 3 holds the
                // product's name (AgregarRecomendacion stores it there); sagCode keeps it too.
                if (!cProductosTratamiento.isNull(2)){

                    clean = cProductosTratamiento.getString(2)
                    rProduct.setTratamiento(getTreatmentDescription(clean))
                    rProduct.setCodigoTratamiento(cProductosTratamiento.getString(2))
                }
                else {
                    rProduct.setTratamiento("")
                    rProduct.setCodigoTratamiento("")
                }



                if (!cProductosTratamiento.isNull(3)) {
                    clean = cProductosTratamiento.getString(3)

                    rProduct.producto = clean

                    rProduct.ingActivo = cProductosTratamiento.getString(4)
                    rProduct.setCodigoSag(cProductosTratamiento.getString(3))
                }
                else {
                    rProduct.producto = ""
                    rProduct.ingActivo = ""
                    rProduct.setCodigoSag("")
                }


                rProduct.setObjetivo(cProductosTratamiento.getString(5))

                rProduct.especifico = cProductosTratamiento.getString(6)

                // An empty unit code leaves both the unit name and the unit code as "".
                if (cProductosTratamiento.getString(7).isNotEmpty()) {

                    clean = cProductosTratamiento.getString(7)

                    rProduct.unidad = getUnitName(clean)

                    rProduct.setCodigoUnidad(cProductosTratamiento.getString(7))

                }
                else {
                    rProduct.unidad = ""
                    rProduct.setCodigoUnidad("")
                }




                rProduct.dosis = cProductosTratamiento.getString(8)

                rProduct.dosisHa = cProductosTratamiento.getString(9)

                rProduct.mojaHa = cProductosTratamiento.getString(10)

                rProduct.setEstadoCultivo(cProductosTratamiento.getString(11))

                rProduct.setCodigoRecomendacion(cProductosTratamiento.getString(1))

                rProduct.fechaHora = cProductosTratamiento.getString(0)

                // Column 12 drives the optional date line in the detail dialog.
                rProduct.fechaEjecucion = cProductosTratamiento.getString(12)

                // Columns 13 and 14 are compared with "0" in the dialog to decide whether their
                // lines appear.
                rProduct.diasCarencia = cProductosTratamiento.getString(13)

                rProduct.hrReingreso = cProductosTratamiento.getString(14)


                productosTratamientos.add(rProduct)

            } while (cProductosTratamiento.moveToNext())

        }

        return productosTratamientos
    }

    /**
     * Receives ACL disconnect broadcasts for any device. Only the connector's device, while
     * connected, resets the UI. Unlike the handler's loss case, this path also shows the Reconnect
     * button.
     */
    private val aclReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {

            if (BluetoothDevice.ACTION_ACL_DISCONNECTED == intent.action)
            {

                disconnectCount+=1

                //here when device disconnected called. Only the printer's own disconnect drops
                // the link.
                if (connected && threadConnected.isConnectedTo(intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE))) {
                    Toast.makeText(
                        application,
                        resources.getString(R.string.message_dc),
                        Toast.LENGTH_LONG
                    ).show()
                    connected = false
                    binding.spinnerDevices.isEnabled = true
                    binding.imgBluetooth.setImageDrawable(getDrawable(R.drawable.icon_blue_disconnected))
                    binding.btnReconnect.visibility = View.VISIBLE
                }


            }

        }
    }

    /**
     * Refreshes the device list each time the screen returns, for example after the
     * enable-Bluetooth screen.
     */
    override fun onResume() {
        super.onResume()

        loadBondedDevices()
    }


    /**
     * While connected or after any connection attempt, Back opens a confirmation instead of
     * leaving. super.onKeyDown is skipped on that path, so the screen closes only through the
     * dialog's yes button.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {

        if (keyCode==KeyEvent.KEYCODE_BACK && (connected || printing)) {

            val builder = AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.title_msg_btn_back_task))
            builder.setMessage(resources.getString(R.string.msg_close_thread))
            builder.setPositiveButton(resources.getString(R.string.yes)) { dialog, id ->

                if (connected) {
                    // "exit" is sent before the connector is cancelled.
                    threadConnected!!.sendText("exit")
                    threadConnected!!.cancel()
                }

                finish()
            }
            builder.setNegativeButton(resources.getString(R.string.cancel)) { dialog, id -> dialog.cancel() }

            val alert = builder.create()
            alert.show()

            return false
        }


        return super.onKeyDown(keyCode, event)
    }

    /**
     * printing becomes true only alongside assigning threadConnected, so this check keeps the
     * lateinit read from running before any assignment. The receiver is unregistered to match the
     * registerReceiver call in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (connected || printing) {
            threadConnected!!.sendText("exit")
            threadConnected!!.cancel()
        }
        unregisterReceiver(aclReceiver)
        dbHelper?.close()

    }

    /**
     * Only action code 1 opens the detail dialog. Other codes are ignored.
     */
    override fun onItemAction(recomendacion: Recommendation, action: Int) {
        when (action){
            1->this.showRecomendacionDetail(recomendacion)
        }
    }

    /**
     * The print-settings item opens the size dialog. super is still called for every item.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_print_settings -> this.showPrinterSizeDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Preselects the radio button for printerSize. Save then sets printWidth, writes the matching
     * code into login.size_printer for user and campoUser, and updates printerSize. For example,
     * choosing 500 gives printWidth 500 and size_printer 1.
     */
    fun showPrinterSizeDialog(){
        val builder       = androidx.appcompat.app.AlertDialog.Builder( this)
        val layoutInflater = layoutInflater
        val dialogView    = layoutInflater.inflate(R.layout.fragment_oyptions_printer, null)

        val btnSave        = dialogView.findViewById<Button>(R.id.btn_save)
        val btnCancel      = dialogView.findViewById<Button>(R.id.cancel)
        val radioButton400 = dialogView.findViewById<RadioButton>(R.id.radioButton400)
        val radioButton500 = dialogView.findViewById<RadioButton>(R.id.radioButton500)
        val radioButton600 = dialogView.findViewById<RadioButton>(R.id.radioButton600)

        when (printerSize) {
            0 -> radioButton400.isChecked = true
            1 -> radioButton500.isChecked = true
            2 -> radioButton600.isChecked = true
        }

        builder.setView(dialogView)
        val alertDialog   = builder.create()
        alertDialog.show()

        btnSave.setOnClickListener {

            val printerW:Int = when {
                radioButton400.isChecked -> {
                    printWidth = 400
                    0
                }
                radioButton500.isChecked -> {
                    printWidth = 500
                    1
                }
                else -> {
                    printWidth = 600
                    2
                }
            }

            // printerW is always 0, 1 or 2, inlined into the SQL text; user and campoUser are
            // bound.
            db!!.execSQL("update login set size_printer =$printerW where user =? and campo=?", arrayOf<Any?>(user.toString(), campoUser.toString()))
            // Keeps the field in step with the stored value so the next opening preselects the
            // right button.
            printerSize = printerW
            alertDialog.cancel()
        }

        btnCancel.setOnClickListener { alertDialog.cancel() }

    }


}
