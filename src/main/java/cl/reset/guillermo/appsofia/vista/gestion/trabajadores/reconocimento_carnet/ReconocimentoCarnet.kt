/*
 * Runs text recognition on frames from the back camera to read the name and identity number from
 * an identity card, and hands them back to the caller once the same worker has been read
 * consistently. onCreate picks the parser from the "carnet" extra, builds the CameraSource and
 * registers this activity both as the surface callback and as the detector's processor. Each
 * detection batch rebuilds textLines in reading order, clears the per-frame name and number
 * fields, and runs one country parser over them. A complete read goes to registerWorker, whose
 * workers list lasts across frames and counts matching reads until one reaches three.
 */
package cl.reset.guillermo.appsofia.vista.gestion.trabajadores.reconocimento_carnet

import android.app.Activity
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Bundle
import android.util.SparseArray
import android.view.KeyEvent
import android.view.MenuItem
import android.view.SurfaceHolder
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import cl.reset.guillermo.appsofia.R
import com.google.android.gms.vision.CameraSource
import com.google.android.gms.vision.Detector
import com.google.android.gms.vision.text.Text
import com.google.android.gms.vision.text.TextBlock
import com.google.android.gms.vision.text.TextRecognizer
import app.data.LaborEntry
import app.ui.binding.SurfaceLayoutBinding
import app.database.LocaleHelper
import app.logging.DebugLog
import matching.WorkerMatcher
import java.io.IOException

class ReconocimentoCarnet : AppCompatActivity(), SurfaceHolder.Callback, Detector.Processor<TextBlock> {

    lateinit var binding: SurfaceLayoutBinding
    private var cameraSource: CameraSource? = null

    /**
     * Recognised lines of the current frame only, in reading order; cleared at the start of every
     * non-empty detection batch.
     */
    private val textLines = mutableListOf<String>()
    /**
     * Parser selector: 1 for the Peru parser, 2 for the Chilean parser, 3 for the cedula parser.
     * It stays 2 when the activity starts without extras, but becomes 0 when extras exist without
     * a "carnet" key.
     */
    private var country: Int = 2
    /**
     * Candidate workers gathered across frames; unlike textLines it is never cleared, so repeated
     * reads of the same card build up a count.
     */
    private val workers = mutableListOf<LaborEntry>()

    private var paternalSurname: String = ""
    private var maternalSurname: String = ""
    private var givenNames = ""
    private var runNumber = ""
    private var cedulaNumber = ""



    /**
     * Printed card labels, used only to leave label text out of the debug log in parseChileanCard.
     */
    private val knownLabels = arrayOf(
        "SERVICIO DE REGISTRO CIVIL E IDENTIFCACIÓN",
        "SERVICIO DE REGISTRO CIVIL E IDENTIFICACIÓN",
        "REPÚBLICA DE CHILE",
        "APELLIDOS",
        "NOMBRES",
        "NACIONALIDAD",
        "FECHA DE NACIMIENTO",
        "FECHA DE EMISIÓN",
        "SEXO",
        "FIRMA DEL TITULAR",
        "NÚMERO DOCUMENTO",
        "NUMERO DOCUMENTO",
        "FECHA DE VENCIMIENTO",
        "CÉDULA DE",
        "CEDULA DE",
        "IDENTIDAD",
        "FECHA DE EMISION",
        "RUN",
    )



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LocaleHelper().applyLocale(this)
        binding = SurfaceLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val bundle = intent.extras
        if (bundle != null) {
            country = bundle.getInt("carnet", 0)
            when(country){
                0->{
                    Toast.makeText(this,"Todavia no disponible este pais",Toast.LENGTH_LONG).show()
                    finish()
                }
            }
        }
        // Initialize the text recognizer
        val barcodeDetector = TextRecognizer.Builder(applicationContext).build()

        // The camera feeds frames straight into the text recognizer, whose results reach
        // receiveDetections through setProcessor below.
        cameraSource = CameraSource.Builder(this, barcodeDetector)
            .setAutoFocusEnabled(true)
            .setRequestedFps(15.0f)

            .setRequestedPreviewSize(1000, 1000)
            .setFacing(CameraSource.CAMERA_FACING_BACK)
            .build()

        // The preview starts in surfaceCreated, since the camera needs a live surface holder
        // before it can start.
        binding.surfaceView.holder.addCallback(this)
        barcodeDetector.setProcessor(this)


    }

    override fun onDestroy() {
        super.onDestroy()
        // Frees the camera and its detector; the activity must not use cameraSource after this.
        cameraSource?.release()
    }

    override fun release() {
        // Release any resources associated with the processor if needed
    }

    override fun receiveDetections(detections: Detector.Detections<TextBlock>) {
        // An empty batch is ignored, so the fields keep whatever the previous non-empty frame
        // produced.
        val barcodes: SparseArray<TextBlock> = detections.detectedItems
        if (barcodes.size() != 0) {
            val textBlocks  = mutableListOf<TextBlock>()
            for (i in 0 until barcodes.size()) {
                val key = barcodes.valueAt(i)
                textBlocks.add(key)
            }
            // Sort blocks top to bottom, then left to right
            textBlocks.sortWith(Comparator { a, b ->
                val top = a.boundingBox.top - b.boundingBox.top
                // Example: blocks with tops 120 and 80 give 80 first; blocks sharing top 50 with
                // lefts 300 and 10 give the left-10 block first.
                val left = a.boundingBox.left - b.boundingBox.left
                if (top != 0) top else left
            })
            // Clearing the fields before parsing stops a value read in an earlier frame from being
            // combined with a different card read now.
            paternalSurname = ""
            maternalSurname = ""
            givenNames = ""
            runNumber = ""
            cedulaNumber = ""
            textLines.clear()
            for (tb in textBlocks) {
                val text = tb.value
                // Each text block's components are its lines, so textLines ends up as a flat list
                // of lines in block order.
                val lines = tb.components as List<Text>
                for (line in lines) {

                    textLines.add(line.value)
                }
            }

            when (country) {
                1 -> {

                    parsePeruCard()
                }
                2 -> {

                    parseChileanCard()
                }
                3 -> {
                    parseCedulaCard()
                }
                else -> {
                    // Detections arrive on the detector's thread, so the toast is shown on the UI thread.
                    runOnUiThread { Toast.makeText(this,"Todavia no disponible este pais",Toast.LENGTH_LONG).show() }
                    finish()
                }
            }
        }
    }

    /**
     * Puts the worker's run, name and both surnames into the launching intent under "valor1" to
     * "valor5" and returns it with RESULT_OK before closing the activity.
     */
    fun returnWorker(trabajadores: LaborEntry){
        val bolsita = Bundle()
        val intent = intent
        bolsita.putString("valor1", "trabajador")
        bolsita.putString("valor2", trabajadores.rut)
        bolsita.putString("valor3", trabajadores.nombre)
        bolsita.putString("valor4", trabajadores.apellidoPaterno)
        bolsita.putString("valor5", trabajadores.apellidoMaterno)
        intent.putExtras(bolsita);
        setResult(Activity.RESULT_OK, intent);

        finish();
    }
    /**
     * The new entry is built with 1 as its last argument. Every existing entry that WorkerMatcher
     * accepts has cantidad incremented, and any that reaches 3 is returned at once. Example: three
     * frames with matching reads add an entry, then raise it to 2, then to 3, which returns it.
     */
    fun registerWorker(run: String, nombre: String, aP: String, aM: String) {
        val tempWorker = LaborEntry(run, nombre, aP, aM, 1)
        var workerExiste = false

        for (worker in workers) {
            if (WorkerMatcher.matches(worker, tempWorker)) {
                worker.cantidad++
                if (worker.cantidad >= 3) {
                    returnWorker(worker)
                }
                workerExiste = true
            }
        }

        // Only a read that matched no earlier entry starts a new candidate.
        if (!workerExiste) {
            workers.add(tempWorker)
        }
    }

    /**
     * Out-of-range lookups, including index -1, yield an empty string, so reading past either end
     * of the list fails the contains tests and the final non-empty checks.
     */
    private fun lineAt(index: Int): String = textLines.getOrElse(index) { "" }

    fun parseChileanCard(){
        DebugLog.logger.log(
            textLines.filterNot { it in knownLabels
                    || it.contains("CEDULA") || it.contains("SERVICIO")
                    || it.contains("FECHA") || it.contains("TITULAR")
            }.joinToString(", ")
        )
        var i = 0
        var marca: Int
        while (i < textLines.size) {

            // Surnames follow the APELLIDOS label, with an optional EXTRANJERO line either right
            // after the label or one line later. Example: APELLIDOS, EXTRANJERO, X, Y gives
            // paternal X and maternal Y; APELLIDOS, X, EXTRANJERO, Y gives the same result.
            if (textLines[i].contains("APELLIDOS")) {
                marca = (i + 1)
                if (lineAt(marca).contains("EXTRANJERO")) {
                    paternalSurname = lineAt(marca + 1)
                    // A single space is stored when the NOMBRES label follows at once, so a card
                    // with one surname still passes the non-empty check below.
                    maternalSurname = if (lineAt(marca + 2).contains("NOMBRES")) {
                        " "
                    } else {
                        lineAt(marca + 2)
                    }
                }
                else if (lineAt(marca + 1).contains("EXTRANJERO")){
                    paternalSurname = lineAt(marca)
                    maternalSurname = if (lineAt(marca + 2).contains("NOMBRES")) {
                        " "
                    } else {
                        lineAt(marca + 2)
                    }
                } else {
                    paternalSurname = lineAt(marca)
                    maternalSurname = lineAt(marca + 1)
                }
            }

            if (textLines[i].contains("NOMBRES")) {
                givenNames = lineAt(i + 1)
            }
            // The trailing space keeps the bare label from matching. Example: "RUN 1-9" gives
            // "1-9".
            if (textLines[i].contains("RUN ")) {
                runNumber = try {
                    textLines[i].split(" ")[1]
                }catch (e: Exception){
                    ""
                }
            }
            i++
        }
        // A worker is registered only when all four values were found in this frame.
        if (runNumber != "" && paternalSurname != "" && maternalSurname != "" && givenNames != "") {
            registerWorker(
                run        = runNumber,
                nombre     = givenNames,
                aP         = paternalSurname,
                aM         = maternalSurname)
        }
    }

    fun parseCedulaCard(){
        var i = 0
        // Once the document header is found, a later "NUMERO" line no longer sets the number
        var cedulaFound = false
        while (i < textLines.size) {
            if (textLines[i].contains("APELLIDOS")) {
                // Both surnames share the line just above APELLIDOS. Example: "X Y" gives X and Y;
                // a single word leaves the maternal surname empty, which blocks registration.
                paternalSurname = lineAt(i - 1).split(" ")[0]
                maternalSurname = lineAt(i - 1).split(" ").getOrElse(1) { "" }
                givenNames = lineAt(i + 1)
            }
            // Example: a header followed by "NUMERO 123" gives "123"; a header followed by any
            // other line takes that whole next line as the number.
            if (textLines[i].contains("CEDULA DE CIUDADANIA")) {
                runNumber = if (lineAt(i + 1).contains("NUMERO")) {
                    try {
                        textLines[i + 1].split(" ")[1]
                    }catch (e: Exception){
                        ""
                    }
                } else {
                    lineAt(i + 1)
                }
                cedulaFound = true
            } else if (!cedulaFound && textLines[i].contains("NUMERO")) {
                // Before any header is seen, a NUMERO label takes the line above it as the number.
                runNumber = lineAt(i - 1)
            }
            i++
        }
        // Unlike the other parsers, this one registers without requiring a number. It also needs
        // at least two space-separated given names, so "A B" passes and "A" does not.
        if (paternalSurname != "" && maternalSurname!="" && givenNames != "") {
            cedulaNumber = givenNames
            if (cedulaNumber.split(" ").size >= 2) {
                registerWorker(
                    run        = runNumber,
                    nombre     = cedulaNumber,
                    aP         = paternalSurname,
                    aM         = maternalSurname)
            }
        }

    }

    fun parsePeruCard(){
        var i = 0
        while (i < textLines.size) {
            // When the line after the label is already the CUI line, no paternal surname was read
            // and the card is not registered.
            if (textLines[i].contains("Primer Apellido")) {
                paternalSurname = if (lineAt(i + 1).contains("CUI")) {
                    ""
                } else {
                    lineAt(i + 1)
                }

            }
            if (textLines[i].contains("Segundo Apellido")) {
                maternalSurname = lineAt(i + 1)
            }
            // Both spellings of the given-names label are accepted.
            if (textLines[i].contains("Prenombres")) {
                givenNames = lineAt(i + 1)
            }
            if (textLines[i].contains("Pre Nombres")) {
                givenNames = lineAt(i + 1)
            }
            if (textLines[i].contains("CUI")) {
                // Example: "DNI 123" splits on "DNI" into "" and " 123", so the stored number
                // keeps the leading space.
                runNumber = if (lineAt(i + 1).contains("DNI")) {
                    try {
                        textLines[i + 1].split("DNI")[1]
                    }catch (e: Exception){
                        ""
                    }
                } else {
                    lineAt(i + 1)
                }
            }
            i++
        }
        // A worker is registered only when all four values were found in this frame.
        if (runNumber != "" && paternalSurname != "" && maternalSurname!="" && givenNames != "") {
            registerWorker(
                run        = runNumber,
                nombre     = givenNames,
                aP         = paternalSurname,
                aM         = maternalSurname)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back opens a confirmation dialog; Yes closes the activity and No only dismisses the
        // dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val dialog = AlertDialog.Builder(this)
            dialog.setTitle(resources.getString(R.string.exit))
            dialog.setMessage(resources.getString(R.string.exit_message))
            dialog.setPositiveButton(resources.getString(R.string.yes)) { dialog, _ ->
                dialog.cancel()
                finish()
            }
            dialog.setNegativeButton(resources.getString(R.string.no)) { dialog, _ ->
                dialog.cancel()
            }
            val alerta = dialog.create()
            alerta.show()
            return false
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's home button is routed through onBackPressed.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }


    override fun onPause() {
        super.onPause()
        cameraSource?.stop() // Stop the camera preview when paused
    }

    override fun onResume() {
        super.onResume()
        // The camera restarts only when the surface still exists. On first launch the surface is
        // not yet created, so surfaceCreated starts the camera instead.
        if (cameraSource != null && binding.surfaceView.holder.surface?.isValid == true) {
            try {
                // Permission is only checked here, not requested; without it the preview never
                // starts and no detections arrive.
                if (ContextCompat.checkSelfPermission(
                        this,
                        android.Manifest.permission.CAMERA
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    cameraSource?.start(binding.surfaceView.holder) // Start the camera preview
                }
            } catch (e: IOException) {
                // A failed start is only logged, and the activity stays open without a preview.
                e.printStackTrace()
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        try {
            if (ContextCompat.checkSelfPermission(
                    this,
                    android.Manifest.permission.CAMERA
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                // This start path covers the first launch and any later recreation of the surface.
                cameraSource?.start(binding.surfaceView.holder) // Start the camera preview
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        // Handle surface changes if needed
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
    }
}
