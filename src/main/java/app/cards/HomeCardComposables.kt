package app.cards

/**
 * Each card body is wrapped once at load under a fixed key, so recomposition reuses the same
 * lambda instance.
 */
val blankCardContent: n0.a_2 = n0.b_2.c(
    -1941438342,
    BlankCardLambda,
    false
)

val placeholderCardContent: n0.a_2 = n0.b_2.c(
    -531887126,
    PlaceholderCardLambda,
    false
)

val seriesCardContent: n0.a_2 = n0.b_2.c(
    -524039298,
    SeriesCardContent,
    false
)

val calendarCardContent: n0.a_2 = n0.b_2.c(
    -319179214,
    CalendarCardContent,
    false
)
