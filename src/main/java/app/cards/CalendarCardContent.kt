/*
 * Draws a card body whose only content is a calendar icon, centered both ways in the column.
 * Equal-weight spacers above and below push the icon to the vertical middle, and the icon sits
 * inside a circle filled with the theme's secondary container color.
 */
package app.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Both spacers use weight 1f with fill true, so they split the spare height evenly: a 200dp column
 * around the 56dp icon leaves 144dp, or 72dp per spacer.
 */
internal val CalendarCardContent: @Composable ColumnScope.() -> Unit = {
    Spacer(Modifier.weight(1f, true))
    // Inlined box layout that hosts the icon
    Box(
        Modifier.align(Alignment.CenterHorizontally).clip(CircleShape)
            .background(MaterialTheme.colorScheme.secondaryContainer),
        contentAlignment = Alignment.TopStart,
    ) {
        // Padding follows size, so the glyph draws in a 40dp area inside the 56dp circle; no
        // content description is passed.
        Icon(
            painterResource(com.studio.jplayflix.R.drawable.ic_calendar),
            null,
            Modifier.size(56.dp).padding(8.dp),
            tint = MaterialTheme.colorScheme.onSecondaryContainer,
        )
    }
    Spacer(Modifier.weight(1f, true))
}
