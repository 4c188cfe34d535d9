package app.cards

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

/**
 * Each card body is a composable lambda held once at load, so recomposition reuses the same
 * lambda instance.
 */
val blankCardContent: @Composable ColumnScope.() -> Unit = BlankCardLambda

val placeholderCardContent: @Composable ColumnScope.() -> Unit = PlaceholderCardLambda

val seriesCardContent: @Composable ColumnScope.() -> Unit = SeriesCardContent

val calendarCardContent: @Composable ColumnScope.() -> Unit = CalendarCardContent
