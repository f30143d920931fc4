/*
 * Shows the activity_control_riego layout when created and adds no listeners, data loading or
 * other behavior of its own.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import cl.reset.guillermo.appsofia.R

class Control_riego : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_control_riego)
    }
}
