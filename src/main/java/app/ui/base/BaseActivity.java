package app.ui.base;

import androidx.appcompat.app.c_2;

/**
 * Abstract base so every screen shares one superclass; it adds no members.
 */
public abstract class BaseActivity extends c_2 {
}
