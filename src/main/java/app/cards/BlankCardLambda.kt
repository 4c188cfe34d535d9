package app.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

// An empty card body: it emits nothing.
internal val BlankCardLambda: @Composable ColumnScope.() -> Unit = {}
