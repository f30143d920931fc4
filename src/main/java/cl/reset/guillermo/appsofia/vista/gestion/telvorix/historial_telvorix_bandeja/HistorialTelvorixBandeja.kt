/*
 * Shows the bin intakes of one reception option in a list, opens a detail dialog for the one
 * tapped and can write that intake to an NFC tag. The "opc" extra picks the DAO query and decides
 * whether the write button may appear. Writing takes two steps: the write button sets
 * pendingAction to 2. The next intent delivered by NFC foreground dispatch then brings the tag,
 * and onNewIntent passes the intake's data to writeFromIntent. NfcTagHandler reports problems
 * through showMessage, which clears the pending action.
 */
package cl.reset.guillermo.appsofia.vista.gestion.telvorix.historial_telvorix_bandeja

import app.adapter3.ItemListAdapter2
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.sofia.data.TelvorixBandejaDao
import app.sofia.data.WorkerRepository
import app.ui.binding.RecyclerListBinding7
import app.database.LocaleHelper
import app.data.BinIntake
import app.nfc.NfcTagHandler

class HistorialTelvorixBandeja : AppCompatActivity(), ItemListAdapter2.ItemClickListener, NfcTagHandler.TagActionListener {

    /**
     * Holds at most the one intake shown by showBandejaDetails; onNewIntent reads it at
     * selectedIndex.
     */
    private val items = mutableListOf<BinIntake>()
    private var opcion: Int = 1
    lateinit var binding: RecyclerListBinding7
    lateinit var adapter: ItemListAdapter2
    /**
     * Never changed from 0, which matches the single element kept in items.
     */
    private var selectedIndex: Int = 0

    // NFC
    lateinit var nfc: NfcTagHandler
    /**
     * 2 means a tag write waits for the next NFC intent; 0 means nothing is pending.
     */
    private var pendingAction: Int = 0

    // Diálogos
    lateinit var dialog: AlertDialog
    lateinit var mBuilder: AlertDialog.Builder

    override fun onItemClick(item: BinIntake) {
        showBandejaDetails(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)

        binding = RecyclerListBinding7.inflate(layoutInflater)
        setContentView(binding.root)
        nfc = NfcTagHandler(this, true)
        // The extras bundle must be present or the !! throws; a missing "opc" key gives 0.
        opcion = intent.extras!!.getInt("opc", 0)
        adapter = ItemListAdapter2(TelvorixBandejaDao().listByRecepcion(opcion), opcion, this)
        binding.recyclerView.adapter = adapter
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        title = getString(R.string.historial_acopios_bandeja)
    }

    override fun showMessage(mensaje: String, tipo: Int) {
        // Type 1 also opens the self-closing progress dialog with the NFC configuration text
        // before the toast.
        if(tipo == 1){
            showDialog(1, resources.getString(R.string.texto_nfc_config))
        }
        Toast.makeText(this, mensaje, Toast.LENGTH_LONG).show()
        // Any reported message drops a pending write, so later tags are ignored until write is
        // pressed again.
        pendingAction = 0
    }

    fun showDialog(tipo: Int, mensaje: String) {
        // Each call builds a new dialog and overwrites dialog and mBuilder, so only the latest one
        // stays referenced here.
        mBuilder = AlertDialog.Builder(this)
        if(tipo ==1){
            val mView = layoutInflater.inflate(R.layout.progress_bar_dialog, null)
            val textProgress = mView.findViewById(R.id.textProgress) as TextView
            textProgress.text = mensaje
            mBuilder.setView(mView)
            dialog = mBuilder.create()
            dialog.show()
            val shown = dialog
            // After 3000 ms this cancels the dialog shown here, even if a newer one replaced it.
            Handler(mainLooper).postDelayed({
                shown.cancel()
            }, 3000)
        }else{
            val mView = layoutInflater.inflate(R.layout.message_dialog, null)
            val mensaje = mView.findViewById(R.id.msg) as TextView
            mensaje.text = ""
            mBuilder.setView(mView)
            dialog = mBuilder.create()
            dialog.show()
        }

    }

    override fun onTagData(data: Array<String>, rawData: String) {

    }

    fun showBandejaDetails(bandeja: BinIntake) {
        // Keep the shown bandeja so it can be written when a tag is detected
        items.clear()
        items.add(bandeja)
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        val layoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = layoutInflater.inflate(R.layout.dialog_bin_details, null)

        val txtFolio = dialogView.findViewById<TextView>(R.id.txt_folio)
        val txtCantidad = dialogView.findViewById<TextView>(R.id.txt_cantidad)
        val txtCapataz = dialogView.findViewById<TextView>(R.id.txt_capataz)
        val txtChofer = dialogView.findViewById<TextView>(R.id.txt_chofer)
        val txtTransporte = dialogView.findViewById<TextView>(R.id.txt_trasanporte)
        val txtObservacion = dialogView.findViewById<TextView>(R.id.txt_observacion)
        val btnCancel = dialogView.findViewById<Button>(R.id.btn_back)
        val btnWrite = dialogView.findViewById<Button>(R.id.btn_write_bandeja)
        // The button is made visible only for options other than 2, and only when the handler
        // reports NFC available; otherwise it keeps its layout visibility.
        if (opcion != 2 && nfc.isNfcAvailable()) {
            btnWrite.visibility = View.VISIBLE
        }

        // An empty folio is shown as "0".
        txtFolio.text = if (bandeja.getFolio().isEmpty()) "0" else bandeja.getFolio()

        txtCantidad.text = bandeja.getExtraB()

        val idCapataz = bandeja.getCapataz()
        // The foreman and driver ids are looked up together with the session's id, and the dialog
        // shows the toString of what the repository returns.
        val capataz = WorkerRepository().findByRutAndField(idCapataz, AppSofia.getSession().id)
        txtCapataz.text = capataz.toString()


        val idChofer = bandeja.getChofer()
        val chofer = WorkerRepository().findByRutAndField(idChofer, AppSofia.getSession().id)
        txtChofer.text = chofer.toString()

        txtTransporte.text  = bandeja.getExtraC()
        txtObservacion.text = bandeja.getObservacion()

        builder.setView(dialogView)
        val alertDialog = builder.create()
        alertDialog.show()
        btnCancel.setOnClickListener { v ->
            cancelDialogOnClick(alertDialog, v)
        }
        val activity = this
        btnWrite.setOnClickListener { v ->
            retryNfcOnClick(alertDialog, activity, v)
        }
    }
    private fun cancelDialogOnClick(alertDialog: androidx.appcompat.app.AlertDialog, v: View) {
        alertDialog.cancel()
    }
    private fun retryNfcOnClick(alertDialog: androidx.appcompat.app.AlertDialog, activity: HistorialTelvorixBandeja, v: View) {
        alertDialog.cancel()
        // The flag is set on the activity so that the next NFC intent reaching onNewIntent does
        // the write, while the message dialog stays open.
        activity.pendingAction = 2
        activity.showDialog(2,"")
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
    override fun onPostResume() {
        super.onPostResume()
        // Dispatch is on only from here until onPause, so tag intents reach onNewIntent only while
        // this screen is in front.
        nfc.enableNfcDispatch()
    }

    public override fun onPause() {
        super.onPause()
        nfc.disableNfcDispatch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (pendingAction == 2) {
            val bandeja = items[selectedIndex]
            // Ten comma-separated fields: folio, a fixed 0, cuartel, cultivo, variedad, capataz,
            // chofer, cantidad, observacion and fechaHora. Commas in observacion become spaces so
            // it stays one field; "a,b" is written as "a b".
            val data = "${bandeja.getFolio()}," +
                    "0,${bandeja.getCuartel()}," +
                    "${bandeja.getCultivo()}," +
                    "${bandeja.getVariedad()}," +
                    "${bandeja.getCapataz()}," +
                    "${bandeja.getChofer()},${bandeja.getCantidad()}," +
                    "${bandeja.getObservacion().toString().replace(",", " ")}" +
                    ",${bandeja.getFechaHora()}"
            nfc.writeFromIntent(intent, data)
            // Reset after the write call, so one button press writes at most one tag.
            pendingAction = 0
        }
    }

}
