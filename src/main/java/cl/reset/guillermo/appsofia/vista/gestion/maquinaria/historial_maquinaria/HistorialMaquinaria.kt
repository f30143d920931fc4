/*
 * An activity that shows the finished machinery jobs of the session's field, for the type given by
 * the "tipo" extra. loadHistory runs on every onResume, querying on an IO coroutine and posting
 * the rows to the adapter on the main thread. A row action of 2 opens a confirmation dialog that
 * deletes that job with its logs and reloads the list. The menu's clear option opens another
 * dialog that deletes obsolete entries and then closes the screen.
 */
package cl.reset.guillermo.appsofia.vista.gestion.maquinaria.historial_maquinaria

import app.adapter3.MachineryAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cl.reset.guillermo.appsofia.R
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import cl.reset.guillermo.appsofia.databinding.ActivityHistorialMaquinariaBinding
import app.ui.binding.TwoButtonTextBinding
import app.sofia.data.MachineryDao
import app.util2.ActivityBindingDelegate
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.data.Machinery
import app.database.LocaleHelper
import app.database.WorkerUtils

class HistorialMaquinaria : AppCompatActivity() {
    /**
     * The delegate creates the binding when it is first read, which happens in setContentView
     * after the locale is applied.
     */
    val binding: ActivityHistorialMaquinariaBinding by ActivityBindingDelegate(this, ActivityHistorialMaquinariaBinding::inflate)
    val adapter: MachineryAdapter = MachineryAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Applied before setContentView, so the layout is inflated after the locale change.
        LocaleHelper().applyLocale(this)
        this.setContentView(binding.root)

        binding.recyclerView.adapter = adapter

        val ab = supportActionBar
        if (null != ab) {
            ab.setDisplayHomeAsUpEnabled(true)
        }
        title = getString(R.string.historical_machinery)
        // Only action 2 (delete) is handled; other row actions are ignored.
        adapter.setClickListener { maquinaria, action ->
            if (action == 2) showDeleteDialog(
                maquinaria
            )
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // This only opens the confirmation; nothing is deleted until the user confirms.
        if (item.itemId == R.id.deleteHistorialMachinery) {
            showClearDialog()
        }
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Reloading here refreshes the list on first start and on every return to this screen.
     */
    override fun onResume() {
        super.onResume()
        loadHistory()
    }

    /**
     * The dialog uses a two-button layout: the first button only dismisses it, and the second
     * confirms.
     */
    fun showDeleteDialog(maquinaria: Machinery) {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        val binding = TwoButtonTextBinding
            .inflate(layoutInflater)
        binding.secondButton.text =
            resources.getString(R.string.delete)
        binding.textView.text =
            resources.getString(R.string.deleteHistorialMachinery)
        builder.setView(binding.root)
        val alert = builder.create()
        alert.show()
        binding.firstButton.setOnClickListener { v: View? -> alert.cancel() }
        binding.secondButton.setOnClickListener { v: View? ->
            val machineryService = MachineryDao()
            // The delete runs inside the click handler, before loadHistory, so the reload no
            // longer contains this job.
            machineryService.deleteJobWithLogs(maquinaria.id_maquina_vehiculo)
            loadHistory()
            alert.cancel()
        }
    }

    private fun showClearDialog() {
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(this)
        val binding = TwoButtonTextBinding
            .inflate(layoutInflater)
        binding.secondButton.text =
            resources.getString(R.string.delete)
        binding.textView.text =
            resources.getString(R.string.deleteHistorialMachineryAll)
        builder.setView(binding.root)
        val alert = builder.create()
        alert.show()
        binding.firstButton.setOnClickListener { v: View? -> alert.cancel() }
        // The dialog is dismissed first, then the delete runs and the activity finishes instead of
        // reloading.
        binding.secondButton.setOnClickListener { v: View? ->
            alert.cancel()
            MachineryDao().deleteObsolete()
            finish()
        }
    }

    fun loadHistory() {
        // lifecycleScope cancels the query if the activity is destroyed, and Dispatchers.IO keeps
        // the database call off the main thread.
        lifecycleScope.launch(Dispatchers.IO) {
            val service = MachineryDao()
            // A missing "tipo" extra lists the pumps ("C"), as PendienteMaquinaria does. The 0
            // argument selects finished entries (a closed job has finalizado 0).
            val list: List<Machinery> = service.findByFinished(
                AppSofia.getSession().campo, 0,
                intent.extras?.getString("tipo") ?: "C"
            )
            // Views can only be touched on the main thread; an empty result shows a toast and
            // still clears the adapter.
            runOnUiThread(Runnable {
                if (list.isEmpty()) WorkerUtils().showToast(
                    resources
                        .getString(R.string.noDataRequest),
                    3,
                    this@HistorialMaquinaria
                )
                adapter.replaceItems(list)
            })
        }
    }
}
