/*
 * Lets the user pick a scale model and a serial baud rate from two radio groups and returns the
 * choice to the caller. Each group's listener turns the checked button's label into a number
 * stored in modelIndex or baudIndex. Guardar2 packs both numbers into the result extras and
 * finishes, while salir finishes with no result. Both indexes start at 1, so saving without
 * touching a group returns the first option of that group.
 */
package cl.reset.guillermo.appsofia.vista.gestion.labore_y_cosecha;

import app.database.LocaleHelper;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

import java.util.Objects;

public class Configuracion_balanza extends AppCompatActivity {
    RadioGroup modelGroup, baudGroup;
    RadioButton modelButton1, modelButton2, modelButton3, baudButton1, baudButton2, baudButton3, baudButton4;
    int modelIndex = 1;
    int baudIndex = 1;

    /**
     * Finishes without calling setResult, so the caller receives RESULT_CANCELED.
     */
    public void salir(View view) {
        finish();
    }

    /**
     * Returns the launching intent itself with the result extras added. valor1 tags the result as
     * balanza, valor2 and valor3 carry the two indexes as text, and valor4 is left empty.
     */
    public void Guardar2(View view) {
        Intent returnIntent = getIntent();
        Bundle newb = new Bundle();
        newb.putString("valor1", "balanza");
        newb.putString("valor2", String.valueOf(modelIndex));
        newb.putString("valor3", String.valueOf(baudIndex));
        newb.putString("valor4", "");
        returnIntent.putExtras(newb);
        setResult(RESULT_OK, returnIntent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        new LocaleHelper().applyLocale(this);

        setContentView(R.layout.activity_configuracion_balanza);

        modelGroup = findViewById(R.id.rgModel);
        baudGroup = findViewById(R.id.rdBaud);

        modelButton1 = findViewById(R.id.radioButtonXK_3100);
        modelButton2 = findViewById(R.id.radioButtonHFLE);
        modelButton3 = findViewById(R.id.radioButtonLP7510);
        baudButton1 = findViewById(R.id.radioButton1200);
        baudButton2 = findViewById(R.id.radioButton2400);
        baudButton3 = findViewById(R.id.radioButton4800);
        baudButton4 = findViewById(R.id.radioButton9600);

        // Matching uses the exact button text, so a label that differs in any way, including case,
        // leaves modelIndex at its previous value. A fourth label maps to 4, although only three
        // model buttons are looked up above.
        modelGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = findViewById(checkedId);
            switch (rb.getText().toString()) {
                case "Covery xk-3100":
                    modelIndex = 1;
                    break;
                case "HFL-E":
                    modelIndex = 2;
                    break;
                case "lp7510":
                    modelIndex = 3;
                    break;
                case "Covery xk-3119":
                    modelIndex = 4;
                    break;
            }
        });

        // baudIndex is the rate divided by 1200: 1200 gives 1, 2400 gives 2, 4800 gives 4 and 9600
        // gives 8. A label that does not match keeps the previous value.
        baudGroup.setOnCheckedChangeListener((group, checkedId) -> {
            RadioButton rb = findViewById(checkedId);
            switch (rb.getText().toString()) {
                case "1200":
                    baudIndex = 1;
                    break;
                case "2400":
                    baudIndex = 2;
                    break;
                case "4800":
                    baudIndex = 4;
                    break;
                case "9600":
                    baudIndex = 8;
                    break;
            }
        });

        // Throws NullPointerException if the theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
