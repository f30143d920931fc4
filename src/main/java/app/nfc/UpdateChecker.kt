/*
 * Checks a remote version document when constructed and reports an UpdateAction to the subclass.
 * If a cellular, Wi-Fi or Ethernet network is present, the init block sends a POST through the
 * shared Volley queue. The response listener parses version, publication date and priority,
 * evaluateUpdate turns them into an action, and onUpdateResult receives it. Network errors,
 * malformed JSON and exceptions while enqueuing end without a result, so the subclass gets no call
 * in those cases.
 */
package app.nfc

import app.database.WorkerUtils
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.StringRequest
import app.data.AppUpdate
import app.data.UpdateAction
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log
import cl.reset.guillermo.appsofia.controlador.general.AppSofia
import app.logging.RequestQueueManager
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import org.json.JSONException
import org.json.JSONObject

abstract class UpdateChecker {
  /**
   * Runs inside the base constructor, before any subclass initializers; onUpdateResult is called
   * only later, from the Volley response listener.
   */
  init {
    if (hasConnection()) {
      checkForUpdates()
    }
  }

  class UpdateRequest(
      url: String?,
      listener: Response.Listener<String?>,
      errorListener: Response.ErrorListener,
  ) : StringRequest(Request.Method.POST, url, listener, errorListener)

  private fun hasConnection(): Boolean {
      val cm = AppSofia.getAppContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val ni = cm.getNetworkCapabilities(cm.activeNetwork)

      /**
       * A null capabilities object skips all three checks and yields false.
       */
      if (ni != null) {
          if (ni.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
              Log.e("TAG", "NetworkCapabilities.TRANSPORT_CELLULAR")
              return true
          }

          if (ni.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
              Log.e("TAG", "NetworkCapabilities.TRANSPORT_WIFI")
              return true
          }

          if (ni.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
              Log.e("TAG", "NetworkCapabilities.TRANSPORT_ETHERNET")
              return true
          }
      }
      return false
  }

  private fun checkForUpdates() {
    try {
      val url = AppSofia.getAppConfig().versionJsonUrl
      val listener =
          Response.Listener<String?> { response: String? ->
            this@UpdateChecker.parseUpdateResponse(response)
          }
      val errorListener = Response.ErrorListener { error: VolleyError? ->
        this@UpdateChecker.handleError(error)
      }

      val request = UpdateRequest(url, listener, errorListener)
      request.setRetryPolicy(
          DefaultRetryPolicy(TimeUnit.SECONDS.toMillis(60).toInt(), 0, 1f))
      RequestQueueManager.getOrCreate(AppSofia.getAppContext()).enqueue(request)
    } catch (e: Exception) {
    }
  }

  private fun parseUpdateResponse(response: String?) {
    if (response != null) {
      try {
        val json = JSONObject(response)
        // Each key must be present with the right type, otherwise JSONException ends parsing and
        // no result is reported.
        val codigoVersion = json.getInt("version")
        val fechaPublished = json.getString("fecha_publicacion")
        val prioridad = json.getInt("prioridad")

        val update = AppUpdate(codigoVersion, fechaPublished, prioridad)
        val action = evaluateUpdate(update)
        onUpdateResult(action)
      } catch (e: JSONException) {
      }
    }
  }

  private fun handleError(u: VolleyError?) {}

  private fun isWithinDays(priority: Int, published: String?): Boolean {
    // Higher priority gives a shorter window: priority 4 allows 5 days, and any value outside 2 to
    // 5 allows 30.
    val maxDays =
        when (priority) {
          5 -> 1
          4 -> 5
          3 -> 10
          2 -> 20
          else -> 30
        }
    val days = daysSince(published)
    // Negative days mean a publication date after the current date, and they never count as within
    // the window.
    return days >= 0 && days <= maxDays
  }

  private fun daysSince(pub: String?): Int {
    val sdf = SimpleDateFormat("yyyy-MM-dd")
    val documento = sdf.parse(pub)
    val ahora = sdf.parse(WorkerUtils().currentDate())
    // Divides the millisecond difference by one day and truncates, so 3.9 days counts as 3.
    return (((ahora?.time ?: 0L) - (documento?.time ?: 0L)) / (1000 * 60 * 60 * 24)).toInt()
  }

  private fun evaluateUpdate(update: AppUpdate): UpdateAction {
    val v = update.codigoVersion
    // For example, 465 with priority 4 published 3 days ago gives diff 3 within 5 days, so
    // esperarUpdateApp; 470 gives diff 8, so exegirUpdateApp.
    if (v > 462) {
      // Otras versiones: exigir update si está fuera de rango
      val diff = v - 462
      return if (diff <= 5 && isWithinDays(update.prioridad, update.fechaPublished)) {
        UpdateAction.esperarUpdateApp
      } else {
        UpdateAction.exegirUpdateApp
      }
    } else {
      return UpdateAction.updateDias
    }
  }

  abstract fun onUpdateResult(action: UpdateAction?)
}
