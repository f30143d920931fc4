package cl.reset.guillermo.appsofia.vista.gestion.menu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import cl.reset.guillermo.appsofia.R;

/**
 * The technical-information menu the old main menu MenuAppSofia opens (its only caller, with the
 * user, campo, fundo and pass extras). The tree holds no class, layout or entry list of this
 * screen, so it is written from that caller alone: it keeps the session extras and shows its
 * title; no entry of it is known.
 */
public class MenuInformacionTecnica extends AppCompatActivity {

    String usuario = "", campo = "", fundo = "", pass = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            usuario = bundle.getString("user");
            campo = bundle.getString("campo");
            fundo = bundle.getString("fundo");
            pass = bundle.getString("pass");
        }
        setTitle(getResources().getString(R.string.informacion_tecnica));
    }
}
