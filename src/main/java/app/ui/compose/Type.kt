package app.ui.compose

import androidx.compose.material3.Typography

// Text styles of the app theme (MainSofiaTheme): the Material 3 defaults.
val AppTypography = Typography()
