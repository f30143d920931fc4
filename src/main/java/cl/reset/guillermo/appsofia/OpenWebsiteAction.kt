/*
 * Zero-argument action that sends a view intent for a fixed website, started from the Login
 * screen.
 */
package cl.reset.guillermo.appsofia

import android.content.Intent
import android.net.Uri

class OpenWebsiteAction(private val login: Login) : () -> Unit {
  fun openWebsite() {
    val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.app-home.example/"))
    login.startActivity(intent)
  }

  override fun invoke() = openWebsite()
}
