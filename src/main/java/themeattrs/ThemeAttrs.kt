package themeattrs

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.TypedArray
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import androidx.annotation.StyleRes
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.toFontFamily
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import androidx.core.content.res.getColorOrThrow
import androidx.core.content.res.getResourceIdOrThrow
import androidx.core.content.res.use
import com.studio.jplayflix.R
import kotlin.math.roundToInt

/**
 * Reads View-system theme attributes (colors, text appearances, shape appearances, fonts) as their
 * Compose counterparts, for building a Compose MaterialTheme from the activity's theme.
 */
object ThemeAttrs {

    /** A font family together with the weight its name implies ("sans-serif-medium" is medium). */
    data class FontFamilyWithWeight(
        val fontFamily: FontFamily,
        val weight: FontWeight = FontWeight.Normal,
    )

    /**
     * ComposeAlertDialog names the theme's attributes by their index in the Material 3 theme
     * adapter library's ThemeAdapterMaterial3Theme styleable (android: attributes first, then the
     * others by name: 17 is colorPrimary, 29 isLightTheme, 40 textAppearanceDisplayLarge); this
     * app's R orders the same styleable by attribute id. Entry i is the app's index of the
     * library's attribute i.
     */
    private val material3ThemeIndex = intArrayOf(
        R.styleable.ThemeAdapterMaterial3Theme_android_colorBackground,
        R.styleable.ThemeAdapterMaterial3Theme_android_fontFamily,
        R.styleable.ThemeAdapterMaterial3Theme_colorError,
        R.styleable.ThemeAdapterMaterial3Theme_colorErrorContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnBackground,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnError,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnErrorContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnPrimary,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnPrimaryContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnSecondary,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnSecondaryContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnSurface,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnSurfaceInverse,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnSurfaceVariant,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnTertiary,
        R.styleable.ThemeAdapterMaterial3Theme_colorOnTertiaryContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorOutline,
        R.styleable.ThemeAdapterMaterial3Theme_colorPrimary,
        R.styleable.ThemeAdapterMaterial3Theme_colorPrimaryContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorPrimaryInverse,
        R.styleable.ThemeAdapterMaterial3Theme_colorSecondary,
        R.styleable.ThemeAdapterMaterial3Theme_colorSecondaryContainer,
        R.styleable.ThemeAdapterMaterial3Theme_colorSurface,
        R.styleable.ThemeAdapterMaterial3Theme_colorSurfaceInverse,
        R.styleable.ThemeAdapterMaterial3Theme_colorSurfaceVariant,
        R.styleable.ThemeAdapterMaterial3Theme_colorTertiary,
        R.styleable.ThemeAdapterMaterial3Theme_colorTertiaryContainer,
        R.styleable.ThemeAdapterMaterial3Theme_elevationOverlayColor,
        R.styleable.ThemeAdapterMaterial3Theme_fontFamily,
        R.styleable.ThemeAdapterMaterial3Theme_isLightTheme,
        R.styleable.ThemeAdapterMaterial3Theme_isMaterial3Theme,
        R.styleable.ThemeAdapterMaterial3Theme_scrimBackground,
        R.styleable.ThemeAdapterMaterial3Theme_shapeAppearanceCornerExtraLarge,
        R.styleable.ThemeAdapterMaterial3Theme_shapeAppearanceCornerExtraSmall,
        R.styleable.ThemeAdapterMaterial3Theme_shapeAppearanceCornerLarge,
        R.styleable.ThemeAdapterMaterial3Theme_shapeAppearanceCornerMedium,
        R.styleable.ThemeAdapterMaterial3Theme_shapeAppearanceCornerSmall,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceBodyLarge,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceBodyMedium,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceBodySmall,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceDisplayLarge,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceDisplayMedium,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceDisplaySmall,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceHeadlineLarge,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceHeadlineMedium,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceHeadlineSmall,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceLabelLarge,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceLabelMedium,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceLabelSmall,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceTitleLarge,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceTitleMedium,
        R.styleable.ThemeAdapterMaterial3Theme_textAppearanceTitleSmall,
    )

    private fun themeIndex(libraryIndex: Int): Int = material3ThemeIndex[libraryIndex]

    /** Whether the theme sets the attribute at the library's [index]. */
    fun hasValue(a: TypedArray, index: Int): Boolean = a.hasValue(themeIndex(index))

    /** The boolean at the library's [index], or [defValue] when not set. */
    fun getBoolean(a: TypedArray, index: Int, defValue: Boolean): Boolean = a.getBoolean(themeIndex(index), defValue)

    /** The style resource at the library's [index]; throws when the theme does not set it. */
    fun resourceId(a: TypedArray, index: Int): Int = a.getResourceIdOrThrow(themeIndex(index))

    /** The color at the library's [index], or [fallbackColor] when the attribute is not set. */
    fun parseColor(a: TypedArray, index: Int, fallbackColor: Color = Color.Unspecified): Color =
        color(a, themeIndex(index), fallbackColor)

    /** The font family at the library's [index] (see [fontFamily]). */
    fun parseFontFamily(a: TypedArray, index: Int): FontFamilyWithWeight? = fontFamily(a, themeIndex(index))

    /** The color at [index], or [fallbackColor] when the attribute is not set. */
    private fun color(a: TypedArray, index: Int, fallbackColor: Color = Color.Unspecified): Color =
        if (a.hasValue(index)) Color(a.getColorOrThrow(index)) else fallbackColor

    /**
     * The font family at [index]: a font resource, or one of the platform's generic family names;
     * null for anything else.
     */
    @SuppressLint("RestrictedApi")
    private fun fontFamily(a: TypedArray, index: Int): FontFamilyWithWeight? {
        val tv = a.peekValue(index) ?: return null
        if (tv.type != TypedValue.TYPE_STRING) return null
        val name = tv.string?.toString() ?: return null
        if (name.startsWith("res/")) {
            // A font file or font-family XML from the resources.
            return if (Build.VERSION.SDK_INT >= 23 || !name.endsWith(".xml")) {
                FontFamilyWithWeight(Font(tv.resourceId).toFontFamily())
            } else {
                null
            }
        }
        return when (name) {
            "sans-serif" -> FontFamilyWithWeight(FontFamily.SansSerif)
            "sans-serif-thin" -> FontFamilyWithWeight(FontFamily.SansSerif, FontWeight.Thin)
            "sans-serif-light" -> FontFamilyWithWeight(FontFamily.SansSerif, FontWeight.Light)
            "sans-serif-medium" -> FontFamilyWithWeight(FontFamily.SansSerif, FontWeight.Medium)
            "sans-serif-black" -> FontFamilyWithWeight(FontFamily.SansSerif, FontWeight.Black)
            "serif" -> FontFamilyWithWeight(FontFamily.Serif)
            "cursive" -> FontFamilyWithWeight(FontFamily.Cursive)
            "monospace" -> FontFamilyWithWeight(FontFamily.Monospace)
            else -> null
        }
    }

    /**
     * The text appearance style [id] as a TextStyle. Its text color is kept only when
     * [setTextColors]; a non-null [defaultFontFamily] wins over the style's own family.
     */
    fun parseTextStyle(
        context: Context,
        @StyleRes id: Int,
        density: Density,
        setTextColors: Boolean,
        defaultFontFamily: FontFamily?,
    ): TextStyle = context.obtainStyledAttributes(id, R.styleable.ThemeAdapterTextAppearance).use { a ->
        val textStyle = a.getInt(R.styleable.ThemeAdapterTextAppearance_android_textStyle, -1)
        val textFontWeight = a.getInt(R.styleable.ThemeAdapterTextAppearance_android_textFontWeight, -1)
        val typeface = a.getInt(R.styleable.ThemeAdapterTextAppearance_android_typeface, -1)
        // The app's fontFamily attribute wins over android:fontFamily.
        val fontFamily = fontFamily(a, R.styleable.ThemeAdapterTextAppearance_fontFamily)
            ?: fontFamily(a, R.styleable.ThemeAdapterTextAppearance_android_fontFamily)

        val shadowColor = color(a, R.styleable.ThemeAdapterTextAppearance_android_shadowColor)
        val shadow = if (shadowColor != Color.Unspecified) {
            Shadow(
                color = shadowColor,
                offset = Offset(
                    a.getFloat(R.styleable.ThemeAdapterTextAppearance_android_shadowDx, 0f),
                    a.getFloat(R.styleable.ThemeAdapterTextAppearance_android_shadowDy, 0f),
                ),
                blurRadius = a.getFloat(R.styleable.ThemeAdapterTextAppearance_android_shadowRadius, 0f),
            )
        } else {
            null
        }

        TextStyle(
            color = if (setTextColors) {
                color(a, R.styleable.ThemeAdapterTextAppearance_android_textColor)
            } else {
                Color.Unspecified
            },
            fontSize = textUnit(a, R.styleable.ThemeAdapterTextAppearance_android_textSize, density),
            lineHeight = run {
                val appLineHeight = textUnit(a, R.styleable.ThemeAdapterTextAppearance_lineHeight, density)
                if (appLineHeight != TextUnit.Unspecified) {
                    appLineHeight
                } else {
                    textUnit(a, R.styleable.ThemeAdapterTextAppearance_android_lineHeight, density)
                }
            },
            fontFamily = when {
                defaultFontFamily != null -> defaultFontFamily
                fontFamily != null -> fontFamily.fontFamily
                // Values of android:typeface: 1 sans, 2 serif, 3 monospace.
                typeface == 1 -> FontFamily.SansSerif
                typeface == 2 -> FontFamily.Serif
                typeface == 3 -> FontFamily.Monospace
                else -> null
            },
            fontStyle = if (textStyle != -1 && textStyle and Typeface.ITALIC != 0) {
                FontStyle.Italic
            } else {
                FontStyle.Normal
            },
            fontWeight = when {
                textFontWeight in 1..1000 -> FontWeight(textFontWeight)
                textStyle != -1 && textStyle and Typeface.BOLD != 0 -> FontWeight.Bold
                fontFamily != null -> fontFamily.weight
                else -> null
            },
            fontFeatureSettings = a.getString(R.styleable.ThemeAdapterTextAppearance_android_fontFeatureSettings),
            shadow = shadow,
            letterSpacing = if (a.hasValue(R.styleable.ThemeAdapterTextAppearance_android_letterSpacing)) {
                a.getFloat(R.styleable.ThemeAdapterTextAppearance_android_letterSpacing, 0f).em
            } else {
                TextUnit.Unspecified
            },
        )
    }

    /**
     * The shape appearance style [id] as a rounded or cut corner shape; each corner the style does
     * not set keeps [fallbackShape]'s. Start and end follow [layoutDirection].
     */
    fun parseShape(
        context: Context,
        @StyleRes id: Int,
        layoutDirection: LayoutDirection,
        fallbackShape: CornerBasedShape,
    ): CornerBasedShape = context.obtainStyledAttributes(id, R.styleable.ThemeAdapterShapeAppearance).use { a ->
        val defaultCornerSize = cornerSize(a, R.styleable.ThemeAdapterShapeAppearance_cornerSize)
        val topLeft = cornerSize(a, R.styleable.ThemeAdapterShapeAppearance_cornerSizeTopLeft)
        val topRight = cornerSize(a, R.styleable.ThemeAdapterShapeAppearance_cornerSizeTopRight)
        val bottomLeft = cornerSize(a, R.styleable.ThemeAdapterShapeAppearance_cornerSizeBottomLeft)
        val bottomRight = cornerSize(a, R.styleable.ThemeAdapterShapeAppearance_cornerSizeBottomRight)

        val isRtl = layoutDirection == LayoutDirection.Rtl
        val topStart = (if (isRtl) topRight else topLeft) ?: defaultCornerSize ?: fallbackShape.topStart
        val topEnd = (if (isRtl) topLeft else topRight) ?: defaultCornerSize ?: fallbackShape.topEnd
        val bottomEnd = (if (isRtl) bottomLeft else bottomRight) ?: defaultCornerSize ?: fallbackShape.bottomEnd
        val bottomStart = (if (isRtl) bottomRight else bottomLeft) ?: defaultCornerSize ?: fallbackShape.bottomStart

        // cornerFamily: 0 rounded, 1 cut.
        when (a.getInt(R.styleable.ThemeAdapterShapeAppearance_cornerFamily, 0)) {
            0 -> RoundedCornerShape(topStart, topEnd, bottomEnd, bottomStart)
            1 -> CutCornerShape(topStart, topEnd, bottomEnd, bottomStart)
            else -> throw IllegalArgumentException("Unknown cornerFamily set in ShapeAppearance")
        }
    }

    /** A dimension or fraction as a corner size; null when the attribute is not set. */
    private fun cornerSize(a: TypedArray, index: Int): CornerSize? {
        val tv = a.peekValue(index) ?: return null
        return when (tv.type) {
            TypedValue.TYPE_DIMENSION -> when (tv.data and TypedValue.COMPLEX_UNIT_MASK) {
                TypedValue.COMPLEX_UNIT_PX -> CornerSize(TypedValue.complexToFloat(tv.data))
                else -> CornerSize(TypedValue.complexToFloat(tv.data).dp)
            }
            TypedValue.TYPE_FRACTION -> CornerSize(tv.getFraction(1f, 1f))
            else -> null
        }
    }

    /** A text size as sp (or em for a plain number); unspecified when not set. */
    private fun textUnit(a: TypedArray, index: Int, density: Density): TextUnit {
        val tv = a.peekValue(index) ?: return TextUnit.Unspecified
        return when (tv.type) {
            TypedValue.TYPE_DIMENSION -> when (tv.data and TypedValue.COMPLEX_UNIT_MASK) {
                TypedValue.COMPLEX_UNIT_SP -> TypedValue.complexToFloat(tv.data).sp
                TypedValue.COMPLEX_UNIT_DIP -> with(density) { TypedValue.complexToFloat(tv.data).dp.toSp() }
                else -> with(density) {
                    a.getDimension(index, 0f).roundToInt().toSp()
                }
            }
            TypedValue.TYPE_FLOAT -> tv.float.em
            else -> TextUnit.Unspecified
        }
    }

}
