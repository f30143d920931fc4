/*
 * Collects diagnostic values in onCreate into infoItems: the database version, the device
 * identifier, the target and compile SDK, session settings, the locale, the install source and a
 * worker count from SQLite. It also loads recent error entries into logErrores, and only then
 * installs the Compose content. ComposeInfoDetails draws the items as rows, followed by a
 * fixed-height scrolling error box, inside an outer scrolling column. The action bar gets a title
 * and an up arrow that onOptionsItemSelected turns into a back press.
 */
package cl.reset.guillermo.appsofia.vista.gestion.menu

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.database.HandlerHolder
import app.sofia.data.LogErrorDao
import app.spray.ErrorLogEntry
import app.ui.compose.SofiaCompose
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import java.util.Locale

/**
 * Technical information screen (opened by ten taps on the main menu): database version, device,
 * build, country, working hours, locale, installation type, worker count, and the latest errors.
 */
class MenuInfoDetails : AppCompatActivity() {

    /** Replaced in onCreate before the content is installed. */
    var infoItems: List<InfoItem> = listOf()
    /**
     * Newest-first error entries; because it is lateinit, reading it before onCreate assigns it
     * throws.
     */
    lateinit var logErrores: Array<ErrorLogEntry>
    lateinit var syncService: HandlerHolder

    /**
     * value is drawn to the right of the name, and a null description hides the gray line under
     * it.
     */
    class InfoItem(val name: String, val description: String? = null, val value: String)

    /**
     * The title, a divider, one row per item (name, optional description, value, divider), then
     * the box of recent errors.
     */
    @Composable
    fun ComposeInfoDetails(columns: List<InfoItem>, modifier: Modifier = Modifier) {
        Column {
            // The modifier parameter is reused on the title, every row, column, text and divider,
            // so anything a caller passes is applied to each of them, not once.
            Text(
                "Información técnica",
                modifier = modifier.fillMaxWidth().padding(20.dp, 10.dp).align(Alignment.CenterHorizontally),
                fontSize = 17.sp,
                textAlign = TextAlign.Center
            )
            HorizontalDivider()
            for (item in columns) {
                Row(modifier = modifier.padding(20.dp).fillMaxWidth()) {
                    // weight(1f) gives the name column all the width left after the value text,
                    // which keeps the value at the right edge.
                    Column(modifier = modifier.weight(1f)) {
                        Text(item.name, modifier = modifier.fillMaxWidth(), fontSize = 17.sp)
                        // Only null skips the line; an empty description still emits a Text.
                        if (item.description != null) {
                            Text(
                                item.description,
                                modifier = modifier.fillMaxWidth(),
                                color = Color.Gray,
                                fontSize = 15.sp
                            )
                        }
                    }
                    Text(item.value, modifier = modifier, fontSize = 17.sp)
                }
                HorizontalDivider(
                    modifier = modifier.fillMaxWidth().height(1.dp),
                    color = Color.LightGray
                )
            }
            // Scrollable box with the latest logged errors
            Column(
                modifier = Modifier.padding(10.dp).height(200.dp)
                    .verticalScroll(rememberScrollState())
            ) {
                Text(
                    "Ultimos errores",
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleMedium
                )
                Column(modifier = Modifier.padding(top = 10.dp)) {
                    // With no entries only the heading is drawn.
                    for (error in logErrores) {
                        Column(modifier = Modifier.padding(bottom = 10.dp)) {
                            Row {
                                // Weighted so the date keeps its own width on the right while a
                                // long description wraps.
                                Text(
                                    error.description,
                                    modifier = Modifier.weight(1f).fillMaxWidth(),
                                    fontWeight = FontWeight(800)
                                )
                                Text(error.dateString)
                            }
                            Text(error.code, modifier = Modifier.fillMaxWidth())
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        syncService = HandlerHolder(this, Handler(Looper.getMainLooper()))
        // ApplicationInfo.compileSdkVersion exists only from API 31; older devices show "---".
        val compileSdk = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            applicationContext.applicationInfo.compileSdkVersion.toString()
        } else {
            "---"
        }
        // Newest 20 errors by timestamp; an empty result falls back to the entries in memory.
        logErrores = LogErrorDao.queryAll("ORDER BY timestamp DESC LIMIT 20")
        if (logErrores.isEmpty()) {
            logErrores = LogErrorDao.getEntries().toTypedArray()
        }
        val configuracion = AppSofia.getSession()
        val hjor = configuracion.hjor
        // A negative hjor shows as "-": hjor -1.0 with th 8 yields "--8", while 8.5 and 9 yield
        // "8.5-9".
        val hjorText = if (hjor >= 0.0) hjor.toString() else "-"
        val th = configuracion.th
        val installationType = configuracion.getInstallSource(this)
        var workerCount = "0"
        // Any exception from the count query shows "Error"; a cursor with no first row leaves "0".
        try {
            // campo and usuario are bound to the two ? placeholders in that order.
            val cursor = AppSofia.getSQLiteDatabase().rawQuery(
                "SELECT COUNT(*) FROM trabajador WHERE campo = ? AND user = ?",
                arrayOf(configuracion.campo, configuracion.usuario)
            )
            if (cursor.moveToFirst()) {
                workerCount = cursor.getInt(0).toString()
            }
            cursor.close()
        } catch (e: Exception) {
            workerCount = "Error"
        }
        // List order is display order; the build row joins the target SDK and compileSdk with " /
        // ".
        infoItems = listOf(
            InfoItem("SQLite", null, AppSofia.getSQLiteDatabase().version.toString()),
            InfoItem("MAC", "Dirección MAC o IMEI según el dispositivo", configuracion.mac),
            InfoItem("Compilacion", "", applicationContext.applicationInfo.targetSdkVersion.toString() + " / " + compileSdk),
            InfoItem("Codigo pais", "", configuracion.countryCode),
            InfoItem("HJOR-TH", "", "$hjorText-$th"),
            InfoItem("Locale", "", Locale.getDefault().toString()),
            InfoItem("Tipo instalacion", "", installationType),
            InfoItem("Cantidad trabajadores", "Total de trabajadores registrados", workerCount)
        )
        // Installed only after infoItems and logErrores are filled, because the content reads both.
        setContent {
            // No topBar is passed and the inner padding argument is discarded; the title is set on
            // the action bar below.
            SofiaCompose.Screen { _ ->
                Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
                    // The outer verticalScroll can hold the inner scrolling error box only because
                    // that box has a fixed 200 dp height; an unbounded nested scroll in the same
                    // direction throws in Compose.
                    ComposeInfoDetails(infoItems)
                }
            }
        }
        supportActionBar?.title = "Información técnica"
        // Shows the up arrow, which onOptionsItemSelected handles as android.R.id.home.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts as the back button, going through any registered back callbacks,
            // and the event is reported as handled.
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }
}
