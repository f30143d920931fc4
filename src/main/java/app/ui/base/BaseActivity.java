/*
 * Abstract AppCompatActivity base that declares no members of its own.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
}
