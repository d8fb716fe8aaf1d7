package it.subito.selvora.impl.filtersactivity

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The filters screen's Material scaffold, for [SelvoRaScaffoldLambda]: its compiled call names `Scaffold-27mzLpw`,
 * which Java cannot write. [backgroundColor] is the packed value of the theme's background colour.
 */
@Composable
internal fun SelvoRaScaffold(
    topBar: @Composable () -> Unit,
    bottomBar: @Composable () -> Unit,
    backgroundColor: Long,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(topBar = topBar, bottomBar = bottomBar, backgroundColor = Color(backgroundColor.toULong()), content = content)
