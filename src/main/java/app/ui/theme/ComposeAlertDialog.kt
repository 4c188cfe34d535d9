/*
 * Builds a Material 3 MaterialTheme for Compose out of the host Context's View-system theme.
 * Mdc3Theme reads one styleable array from that theme and turns selected entries into a color
 * scheme, typography and shapes through ThemeAttrs. It caches the resulting Theme3Parameters with
 * remember, keyed by the theme's hidden key obtained through reflection. Any part that is not read
 * stays null and falls back to the enclosing MaterialTheme. The reflection outcome is kept in
 * object-level fields, so the method lookup is not repeated after the first call completes.
 */
package app.ui.theme

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.Density
import java.lang.reflect.Method
import themeattrs.ThemeAttrs
import com.studio.jplayflix.R

/**
 * Material 3 theme for Compose built from the attributes of a View-system
 * theme.
 */
object ComposeAlertDialog {
    /**
     * Looks up the hidden `Resources.Theme.getKey()` once by reflection and
     * calls it; null when the method could not be found, [Unit] when the call
     * fails.
     */
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    private fun getResourcesThemeKey(theme: Resources.Theme): Any? {
        // The lookup runs only while reflectionReady is false. The flag is set to true even when
        // getDeclaredMethod throws, so a missing method is never searched for again and every
        // later call returns null.
        if (!reflectionReady) {
            try {
                // getDeclaredMethod searches only the methods declared on Resources.Theme itself.
                // It throws NoSuchMethodException, a ReflectiveOperationException, when the method
                // is absent, and the empty catch below swallows that.
                val method = Resources.Theme::class.java.getDeclaredMethod("getKey")
                // The method is not public, so without this flag invoke would throw
                // IllegalAccessException.
                method.isAccessible = true
                getKeyMethod = method
            } catch (e: ReflectiveOperationException) {
            }
            reflectionReady = true
        }
        // A null result here makes Mdc3Theme fall back to the Theme object itself as its cache
        // key.
        val method = getKeyMethod ?: return null
        return try {
            // Only ReflectiveOperationException subclasses, such as an InvocationTargetException
            // wrapping a failure inside getKey, are caught here; any other exception propagates to
            // the composable.
            method.invoke(theme)
        } catch (e: ReflectiveOperationException) {
            // Unit is non-null, so the caller's elvis fallback does not apply and Unit itself
            // becomes the remember key whenever the call fails.
            Unit
        }
    }

    /** Default shapes, used as fallbacks for shape appearances the theme does not set. */
    val sizeAttrs: Shapes = Shapes()
    /**
     * Set to true after the first lookup attempt, whether or not that attempt found the method.
     */
    var reflectionReady = false
    /**
     * Holds the accessible getKey method, or null when the lookup failed or has not run yet.
     */
    var getKeyMethod: Method? = null

    /**
     * Applies a [MaterialTheme] whose color scheme, typography and shapes are
     * read from the Material 3 attributes of [context]'s theme; every part that
     * is not read keeps the current one.
     */
    @Composable
    fun Mdc3Theme(
        context: Context = LocalContext.current,
        isDynamicColor: Boolean = true,
        mdc2Styles: Boolean = true,
        showAppLogo: Boolean = true,
        needsBoldFont: Boolean = false,
        mdc3ColorPalette: Boolean = false,
        content: @Composable () -> Unit,
    ) {
        // The layout direction of the current composition, passed unchanged to every parseShape
        // call below.
        val dense = LocalLayoutDirection.current

        val leanbackTheme = context.theme
        // The parsed theme is cached per theme key, or per theme when no key is available.
        val themeKey = getResourcesThemeKey(leanbackTheme) ?: context.theme
        // Despite its name, this holds a Theme3Parameters. Only themeKey keys the cache, so the
        // flags, context and layout direction are read when the block first runs for a given key;
        // changing only a flag later keeps the earlier result.
        val typedArray =
            remember(themeKey) {
                // Built from the context and shared by every parseTextStyle call to convert text
                // sizes.
                val density = Density(context)
                // Resolves the styleable against the context's current theme. Every numeric index
                // below is a position in this array, and ThemeAttrs reads it by that position.
                val attrs = context.obtainStyledAttributes(R.styleable.ThemeAdapterMaterial3Theme)
                // Throws IllegalArgumentException with the message below when entry 30 has no
                // value, before any other entry is read.
                require(ThemeAttrs.hasValue(attrs, 30)) {
                    "createMdc3Theme requires the host context's theme to extend Theme.Material3"
                }

                // When isDynamicColor is false, no color is read and colorScheme stays null.
                val colorScheme = if (isDynamicColor) {
                    val primary = ThemeAttrs.parseColor(attrs, 17)
                    val onPrimary = ThemeAttrs.parseColor(attrs, 7)
                    val inversePrimary = ThemeAttrs.parseColor(attrs, 19)
                    val primaryContainer = ThemeAttrs.parseColor(attrs, 18)
                    val onPrimaryContainer = ThemeAttrs.parseColor(attrs, 8)
                    val secondary = ThemeAttrs.parseColor(attrs, 20)
                    val onSecondary = ThemeAttrs.parseColor(attrs, 9)
                    val secondaryContainer = ThemeAttrs.parseColor(attrs, 21)
                    val onSecondaryContainer = ThemeAttrs.parseColor(attrs, 10)
                    val tertiary = ThemeAttrs.parseColor(attrs, 25)
                    val onTertiary = ThemeAttrs.parseColor(attrs, 14)
                    val tertiaryContainer = ThemeAttrs.parseColor(attrs, 26)
                    val onTertiaryContainer = ThemeAttrs.parseColor(attrs, 15)
                    val background = ThemeAttrs.parseColor(attrs, 0)
                    val onBackground = ThemeAttrs.parseColor(attrs, 4)
                    val surface = ThemeAttrs.parseColor(attrs, 22)
                    val onSurface = ThemeAttrs.parseColor(attrs, 11)
                    val surfaceVariant = ThemeAttrs.parseColor(attrs, 24)
                    val onSurfaceVariant = ThemeAttrs.parseColor(attrs, 13)
                    val surfaceTint = ThemeAttrs.parseColor(attrs, 27)
                    val inverseSurface = ThemeAttrs.parseColor(attrs, 23)
                    val inverseOnSurface = ThemeAttrs.parseColor(attrs, 12)
                    val outline = ThemeAttrs.parseColor(attrs, 16)
                    val error = ThemeAttrs.parseColor(attrs, 2)
                    val onError = ThemeAttrs.parseColor(attrs, 5)
                    val errorContainer = ThemeAttrs.parseColor(attrs, 3)
                    val onErrorContainer = ThemeAttrs.parseColor(attrs, 6)
                    val scrim = ThemeAttrs.parseColor(attrs, 31)
                    // Entry 29 picks the factory and defaults to true, so a theme without it gets
                    // lightColorScheme. Both branches pass the same parsed colors; only the
                    // factory differs.
                    if (ThemeAttrs.getBoolean(attrs, 29, true)) {
                        lightColorScheme(
                            primary = primary,
                            onPrimary = onPrimary,
                            primaryContainer = primaryContainer,
                            onPrimaryContainer = onPrimaryContainer,
                            inversePrimary = inversePrimary,
                            secondary = secondary,
                            onSecondary = onSecondary,
                            secondaryContainer = secondaryContainer,
                            onSecondaryContainer = onSecondaryContainer,
                            tertiary = tertiary,
                            onTertiary = onTertiary,
                            tertiaryContainer = tertiaryContainer,
                            onTertiaryContainer = onTertiaryContainer,
                            background = background,
                            onBackground = onBackground,
                            surface = surface,
                            onSurface = onSurface,
                            surfaceVariant = surfaceVariant,
                            onSurfaceVariant = onSurfaceVariant,
                            surfaceTint = surfaceTint,
                            inverseSurface = inverseSurface,
                            inverseOnSurface = inverseOnSurface,
                            error = error,
                            onError = onError,
                            errorContainer = errorContainer,
                            onErrorContainer = onErrorContainer,
                            outline = outline,
                            scrim = scrim,
                        )
                    } else {
                        darkColorScheme(
                            primary = primary,
                            onPrimary = onPrimary,
                            primaryContainer = primaryContainer,
                            onPrimaryContainer = onPrimaryContainer,
                            inversePrimary = inversePrimary,
                            secondary = secondary,
                            onSecondary = onSecondary,
                            secondaryContainer = secondaryContainer,
                            onSecondaryContainer = onSecondaryContainer,
                            tertiary = tertiary,
                            onTertiary = onTertiary,
                            tertiaryContainer = tertiaryContainer,
                            onTertiaryContainer = onTertiaryContainer,
                            background = background,
                            onBackground = onBackground,
                            surface = surface,
                            onSurface = onSurface,
                            surfaceVariant = surfaceVariant,
                            onSurfaceVariant = onSurfaceVariant,
                            surfaceTint = surfaceTint,
                            inverseSurface = inverseSurface,
                            inverseOnSurface = inverseOnSurface,
                            error = error,
                            onError = onError,
                            errorContainer = errorContainer,
                            onErrorContainer = onErrorContainer,
                            outline = outline,
                            scrim = scrim,
                        )
                    }
                } else {
                    null
                }

                // When mdc2Styles is false, no text style is read and typography stays null.
                val typography = if (mdc2Styles) {
                    // The first font family attribute wins; the second is the fallback.
                    val fontFamily = if (mdc3ColorPalette) {
                        (ThemeAttrs.parseFontFamily(attrs, 28) ?: ThemeAttrs.parseFontFamily(attrs, 1))?.fontFamily
                    } else {
                        // A null family is passed as is to every parseTextStyle call. This is the
                        // case whenever mdc3ColorPalette is false, including through invoke.
                        null
                    }
                    // The fifteen styles are positional and bind in Typography's constructor
                    // order, displayLarge through labelSmall. The index sequence 40–45, 49–51,
                    // 37–39, 46–48 therefore decides which resource fills which role, and swapping
                    // two lines swaps two roles. Each resourceId result is read by parseTextStyle
                    // with the shared density, needsBoldFont and fontFamily.
                    Typography(
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 40), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 41), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 42), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 43), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 44), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 45), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 49), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 50), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 51), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 37), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 38), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 39), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 46), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 47), density, needsBoldFont, fontFamily),
                        ThemeAttrs.parseTextStyle(context, ThemeAttrs.resourceId(attrs, 48), density, needsBoldFont, fontFamily),
                    )
                } else {
                    // Null typography keeps the enclosing theme's typography.
                    null
                }

                // When showAppLogo is false, no shape is read and shapes stays null.
                val shapes = if (showAppLogo) {
                    val defaults = sizeAttrs
                    // The arguments are positional in Shapes' order, extraSmall to extraLarge.
                    // Each parseShape receives the matching default from sizeAttrs as its
                    // fallback; for example, the first slot, read from entry 33, falls back to
                    // sizeAttrs.extraSmall.
                    Shapes(
                        ThemeAttrs.parseShape(context, ThemeAttrs.resourceId(attrs, 33), dense, defaults.extraSmall),
                        ThemeAttrs.parseShape(context, ThemeAttrs.resourceId(attrs, 36), dense, defaults.small),
                        ThemeAttrs.parseShape(context, ThemeAttrs.resourceId(attrs, 35), dense, defaults.medium),
                        ThemeAttrs.parseShape(context, ThemeAttrs.resourceId(attrs, 34), dense, defaults.large),
                        ThemeAttrs.parseShape(context, ThemeAttrs.resourceId(attrs, 32), dense, defaults.extraLarge),
                    )
                } else {
                    // Null shapes keeps the enclosing theme's shapes.
                    null
                }

                // All three parts are built before recycle, because a TypedArray must not be read
                // once it has been recycled.
                val parameters = Theme3Parameters(colorScheme, typography, shapes)
                // Returns the array to the system pool. This must stay after the last read of
                // attrs.
                attrs.recycle()
                parameters
            }

        // Each null part takes the value of the enclosing MaterialTheme. That value is read here,
        // before the new theme is applied.
        MaterialTheme(
            colorScheme = typedArray.colorScheme ?: MaterialTheme.colorScheme,
            typography = typedArray.typography ?: MaterialTheme.typography,
            shapes = typedArray.shapes ?: MaterialTheme.shapes,
        ) {
            // This runs inside the new MaterialTheme, so onBackground comes from the color scheme
            // just applied, or the inherited one when colorScheme was null, and content uses it as
            // its default content color.
            CompositionLocalProvider(
                LocalContentColor provides MaterialTheme.colorScheme.onBackground,
                content = content,
            )
        }
    }

    /** The app's dialogs: [content] in the Material 3 theme read from the host's theme. */
    @Composable
    operator fun invoke(content: @Composable () -> Unit) = Mdc3Theme(content = content)
}
