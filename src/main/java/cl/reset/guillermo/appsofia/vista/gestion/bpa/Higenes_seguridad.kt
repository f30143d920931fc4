/*
 * Screen that only inflates the activity_higenes_seguridad layout; it reads no extras and keeps no
 * state.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import cl.reset.guillermo.appsofia.R

class Higenes_seguridad : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_higenes_seguridad)
    }
}
