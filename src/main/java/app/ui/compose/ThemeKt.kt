/*
 * Defines the app's Material 3 color schemes and the MainSofiaTheme wrapper that picks one and
 * installs it. Light and dark base schemes, plus secondary and tertiary variants of each, are
 * built once when the file loads, from the package's color constants. MainSofiaTheme uses its two
 * flags to choose between wallpaper-based dynamic colors, darkColors and lightColors. It passes
 * that choice with AppTypography to MaterialTheme, so nested composables read it through
 * MaterialTheme.colorScheme. It also sets the status-bar icon style after each composition.
 */
package app.ui.compose

import android.app.Activity
import android.os.Build
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * lightColors is the only scheme in this file that also sets surfaceBright, surfaceDim and the
 * surfaceContainer family. The other five leave those roles at the library defaults.
 */
private val lightColors = lightColorScheme(
    primary = primaryLight,
    onPrimary = onPrimaryLight,
    primaryContainer = primaryContainerLight,
    onPrimaryContainer = onPrimaryContainerLight,

    secondary = secondaryLight,
    onSecondary = onSecondaryLight,
    secondaryContainer = secondaryContainerLight,
    onSecondaryContainer = onSecondaryContainerLight,

    tertiary = tertiaryLight,
    onTertiary = onTertiaryLight,
    tertiaryContainer = tertiaryContainerLight,
    onTertiaryContainer = onTertiaryContainerLight,

    background = backgroundLight,
    onBackground = onBackgroundLight,
    surface = surfaceLight,
    onSurface = onSurfaceLight,
    surfaceVariant = surfaceVariantLight,
    onSurfaceVariant = onSurfaceVariantLight,

    error = errorLight,
    onError = onErrorLight,
    errorContainer = errorContainerLight,
    onErrorContainer = onErrorContainerLight,

    outline = outlineLight,
    outlineVariant = outlineVariantLight,
    scrim = scrimLight,

    inversePrimary = inversePrimaryLight,
    inverseSurface = inverseSurfaceLight,
    inverseOnSurface = inverseOnSurfaceLight,

    surfaceBright = surfaceBrightLight,
    surfaceContainer = surfaceContainerLight,
    surfaceContainerHigh = surfaceContainerHighLight,
    surfaceContainerHighest = surfaceContainerHighestLight,
    surfaceContainerLow = surfaceContainerLowLight,
    surfaceContainerLowest = surfaceContainerLowestLight,
    surfaceDim = surfaceDimLight,
)

/**
 * Roles not given here, including the surfaceContainer family and surfaceDim, keep
 * darkColorScheme's default values, so components that draw with them in dark mode do not use the
 * Dark constants.
 */
private val darkColors = darkColorScheme(
    primary = primaryDark,
    onPrimary = onPrimaryDark,
    primaryContainer = primaryContainerDark,
    onPrimaryContainer = onPrimaryContainerDark,

    secondary = secondaryDark,
    onSecondary = onSecondaryDark,
    secondaryContainer = secondaryContainerDark,
    onSecondaryContainer = onSecondaryContainerDark,

    tertiary = tertiaryDark,
    onTertiary = onTertiaryDark,
    tertiaryContainer = tertiaryContainerDark,
    onTertiaryContainer = onTertiaryContainerDark,

    background = backgroundDark,
    onBackground = onBackgroundDark,
    surface = surfaceDark,
    onSurface = onSurfaceDark,
    surfaceVariant = surfaceVariantDark,
    onSurfaceVariant = onSurfaceVariantDark,

    error = errorDark,
    onError = onErrorDark,
    errorContainer = errorContainerDark,
    onErrorContainer = onErrorContainerDark,

    outline = outlineDark,
    outlineVariant = outlineVariantDark,
    scrim = scrimDark,

    inversePrimary = inversePrimaryDark,
    inverseSurface = inverseSurfaceDark,
    inverseOnSurface = inverseOnSurfaceDark,
)

/**
 * Private to this file like the other schemes. It sets the same roles as darkColors, built from
 * the LightSecondary constants, and lightColorScheme fills in the rest.
 */
private val lightSecondaryColors = lightColorScheme(
    primary = primaryLightSecondary,
    onPrimary = onPrimaryLightSecondary,
    primaryContainer = primaryContainerLightSecondary,
    onPrimaryContainer = onPrimaryContainerLightSecondary,

    secondary = secondaryLightSecondary,
    onSecondary = onSecondaryLightSecondary,
    secondaryContainer = secondaryContainerLightSecondary,
    onSecondaryContainer = onSecondaryContainerLightSecondary,

    tertiary = tertiaryLightSecondary,
    onTertiary = onTertiaryLightSecondary,
    tertiaryContainer = tertiaryContainerLightSecondary,
    onTertiaryContainer = onTertiaryContainerLightSecondary,

    background = backgroundLightSecondary,
    onBackground = onBackgroundLightSecondary,
    surface = surfaceLightSecondary,
    onSurface = onSurfaceLightSecondary,
    surfaceVariant = surfaceVariantLightSecondary,
    onSurfaceVariant = onSurfaceVariantLightSecondary,

    error = errorLightSecondary,
    onError = onErrorLightSecondary,
    errorContainer = errorContainerLightSecondary,
    onErrorContainer = onErrorContainerLightSecondary,

    outline = outlineLightSecondary,
    outlineVariant = outlineVariantLightSecondary,
    scrim = scrimLightSecondary,

    inversePrimary = inversePrimaryLightSecondary,
    inverseSurface = inverseSurfaceLightSecondary,
    inverseOnSurface = inverseOnSurfaceLightSecondary,
)

/**
 * Same role set as lightSecondaryColors, but built from the LightTertiary constants.
 */
private val lightTertiaryColors = lightColorScheme(
    primary = primaryLightTertiary,
    onPrimary = onPrimaryLightTertiary,
    primaryContainer = primaryContainerLightTertiary,
    onPrimaryContainer = onPrimaryContainerLightTertiary,

    secondary = secondaryLightTertiary,
    onSecondary = onSecondaryLightTertiary,
    secondaryContainer = secondaryContainerLightTertiary,
    onSecondaryContainer = onSecondaryContainerLightTertiary,

    tertiary = tertiaryLightTertiary,
    onTertiary = onTertiaryLightTertiary,
    tertiaryContainer = tertiaryContainerLightTertiary,
    onTertiaryContainer = onTertiaryContainerLightTertiary,

    background = backgroundLightTertiary,
    onBackground = onBackgroundLightTertiary,
    surface = surfaceLightTertiary,
    onSurface = onSurfaceLightTertiary,
    surfaceVariant = surfaceVariantLightTertiary,
    onSurfaceVariant = onSurfaceVariantLightTertiary,

    error = errorLightTertiary,
    onError = onErrorLightTertiary,
    errorContainer = errorContainerLightTertiary,
    onErrorContainer = onErrorContainerLightTertiary,

    outline = outlineLightTertiary,
    outlineVariant = outlineVariantLightTertiary,
    scrim = scrimLightTertiary,

    inversePrimary = inversePrimaryLightTertiary,
    inverseSurface = inverseSurfaceLightTertiary,
    inverseOnSurface = inverseOnSurfaceLightTertiary,
)

/**
 * A dark variant with the same role set as darkColors, built from the DarkSecondary constants.
 */
private val darkSecondaryColors = darkColorScheme(
    primary = primaryDarkSecondary,
    onPrimary = onPrimaryDarkSecondary,
    primaryContainer = primaryContainerDarkSecondary,
    onPrimaryContainer = onPrimaryContainerDarkSecondary,

    secondary = secondaryDarkSecondary,
    onSecondary = onSecondaryDarkSecondary,
    secondaryContainer = secondaryContainerDarkSecondary,
    onSecondaryContainer = onSecondaryContainerDarkSecondary,

    tertiary = tertiaryDarkSecondary,
    onTertiary = onTertiaryDarkSecondary,
    tertiaryContainer = tertiaryContainerDarkSecondary,
    onTertiaryContainer = onTertiaryContainerDarkSecondary,

    background = backgroundDarkSecondary,
    onBackground = onBackgroundDarkSecondary,
    surface = surfaceDarkSecondary,
    onSurface = onSurfaceDarkSecondary,
    surfaceVariant = surfaceVariantDarkSecondary,
    onSurfaceVariant = onSurfaceVariantDarkSecondary,

    error = errorDarkSecondary,
    onError = onErrorDarkSecondary,
    errorContainer = errorContainerDarkSecondary,
    onErrorContainer = onErrorContainerDarkSecondary,

    outline = outlineDarkSecondary,
    outlineVariant = outlineVariantDarkSecondary,
    scrim = scrimDarkSecondary,

    inversePrimary = inversePrimaryDarkSecondary,
    inverseSurface = inverseSurfaceDarkSecondary,
    inverseOnSurface = inverseOnSurfaceDarkSecondary,
)

/**
 * Same role set as darkSecondaryColors, but built from the DarkTertiary constants.
 */
private val darkTertiaryColors = darkColorScheme(
    primary = primaryDarkTertiary,
    onPrimary = onPrimaryDarkTertiary,
    primaryContainer = primaryContainerDarkTertiary,
    onPrimaryContainer = onPrimaryContainerDarkTertiary,

    secondary = secondaryDarkTertiary,
    onSecondary = onSecondaryDarkTertiary,
    secondaryContainer = secondaryContainerDarkTertiary,
    onSecondaryContainer = onSecondaryContainerDarkTertiary,

    tertiary = tertiaryDarkTertiary,
    onTertiary = onTertiaryDarkTertiary,
    tertiaryContainer = tertiaryContainerDarkTertiary,
    onTertiaryContainer = onTertiaryContainerDarkTertiary,

    background = backgroundDarkTertiary,
    onBackground = onBackgroundDarkTertiary,
    surface = surfaceDarkTertiary,
    onSurface = onSurfaceDarkTertiary,
    surfaceVariant = surfaceVariantDarkTertiary,
    onSurfaceVariant = onSurfaceVariantDarkTertiary,

    error = errorDarkTertiary,
    onError = onErrorDarkTertiary,
    errorContainer = errorContainerDarkTertiary,
    onErrorContainer = onErrorContainerDarkTertiary,

    outline = outlineDarkTertiary,
    outlineVariant = outlineVariantDarkTertiary,
    scrim = scrimDarkTertiary,

    inversePrimary = inversePrimaryDarkTertiary,
    inverseSurface = inverseSurfaceDarkTertiary,
    inverseOnSurface = inverseOnSurfaceDarkTertiary,
)

/**
 * All four values are Color.Unspecified, Compose's marker for a color that has not been chosen.
 */
private val extendedColors = ColorFamily(
    Color.Unspecified,
    Color.Unspecified,
    Color.Unspecified,
    Color.Unspecified
)

/**
 * Both flags default to false, so a plain MainSofiaTheme { } ignores the system dark-mode setting
 * and uses lightColors. Dark colors appear only when a caller passes darkTheme = true.
 */
@Composable
fun MainSofiaTheme(
    darkTheme: Boolean = false,
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    val view = LocalView.current
    // Skipped in layout previews, which have no Activity window. Outside previews, the cast below
    // requires the view's context to be an Activity.
    if (!view.isInEditMode) {
        SideEffect {
            val window = (view.context as Activity).window
            // Runs after every successful composition, using dark status bar icons for a light
            // theme and light icons for a dark one.
            WindowCompat.getInsetsController(window, view).isAppearanceLightStatusBars = !darkTheme
        }
    }

    // Dynamic colors need API 31 (VERSION_CODES.S). On older devices dynamicColor is ignored and
    // darkTheme decides, so dynamicColor = true with darkTheme = true on API 30 gives darkColors.
    val colorScheme = when {
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            // LocalContext is read only in this branch; the dynamic schemes take their colors from
            // the system's wallpaper-based palette.
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }
        darkTheme -> darkColors
        else -> lightColors
    }

    // MaterialTheme provides the chosen scheme and AppTypography to everything in content. Shapes
    // are not passed, so they keep MaterialTheme's defaults.
    MaterialTheme(
        colorScheme = colorScheme,
        typography = AppTypography,
        content = content
    )
}
