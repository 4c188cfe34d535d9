package com.solsanor.iptv.scenes.settings

import java.io.Serializable

/**
 * One row of a settings page. SettingPresenterSelector picks a presenter per subclass: headers
 * are plain text, navigation rows open a route, multi-choice rows open the picker at
 * `/multi_choice`, toggle rows flip a value and action rows run a callback.
 */
sealed class SettingsItem {

    /** Describes the row in the settings header while it is selected; null for most rows. */
    open val identifier: SettingId? = null

    /** Turns a value into the text a row or the picker shows for it. */
    fun interface ValueFormatter<T> : Serializable {
        fun format(value: T): String
    }

    /** Where a navigation row leads: a route of the settings graph, or of the activity's graph. */
    sealed class NavTarget {
        class StringTarget(val value: String) : NavTarget()

        /** A route of the activity's graph, opened from the hosting LegacyActivity (ClickListener kind 7). */
        class DestinationTarget(val value: app.nav.NavPath) : NavTarget()
    }

    /** What the generic picker (ClickHandler kind 7) reads from a multi-choice row. */
    interface MultiChoice<T> {
        val title: String
        val value: T
        val values: List<T>
        val formatter: ValueFormatter<T>
        suspend fun update(value: T)
    }

    /** What a toggle row's click (ClickHandler kind 8) reads: the current value and its update. */
    interface Switch {
        val value: Boolean
        fun update(value: Boolean)
    }

    /**
     * Handed to the picker through the opening entry's saved state under
     * `multi_choice_data_for_<request id>`, hence Serializable.
     */
    class MultiChoiceData<T>(
        val title: String,
        val selection: T,
        val items: List<T>,
        val formatter: ValueFormatter<T>,
    ) : Serializable

    class HeaderItem(val value: String) : SettingsItem()

    class NavItem(
        val title: String,
        val rightText: String? = null,
        val destination: NavTarget,
        override val identifier: SettingId? = null,
        val showLoader: Boolean = false,
    ) : SettingsItem() {
        constructor(text: String, target: NavTarget) : this(title = text, destination = target)
    }

    class MultiChoiceItem<T>(
        override val title: String,
        override val values: List<T>,
        override val value: T,
        override val formatter: ValueFormatter<T> = ValueFormatter { it.toString() },
        update: suspend (T) -> Unit,
        override val identifier: SettingId? = null,
    ) : SettingsItem(), MultiChoice<T> {
        private val updater = update

        constructor(
            text: String,
            values: List<T>,
            currentValue: T,
            valueFormatter: ValueFormatter<T> = ValueFormatter { it.toString() },
            update: suspend (T) -> Unit,
        ) : this(text, values, currentValue, valueFormatter, update, null)

        constructor(
            title: String,
            items: List<T>,
            value: T,
            formatter: (T) -> String,
            toggle: suspend (T) -> Unit,
            identifier: SettingId? = null,
        ) : this(title, items, value, ValueFormatter(formatter), toggle, identifier)

        override suspend fun update(value: T) = updater(value)
    }

    /**
     * A switch row. With useCheck the row shows a check mark when value is true (the picker's
     * rows); otherwise it shows the formatter's text, or enabled/disabled. A click hands the
     * current value to toggle.
     */
    class ToggleItem(
        val useCheck: Boolean = false,
        val title: String,
        override val value: Boolean,
        override val identifier: SettingId? = null,
        val toggle: (Boolean) -> Unit,
        val formatter: ((Boolean) -> String)? = null,
    ) : SettingsItem(), Switch {

        constructor(
            useCheck: Boolean,
            title: String,
            value: Boolean,
            onSet: (Boolean) -> Unit,
            info: ((Boolean) -> String)? = null,
            identifier: SettingId? = null,
        ) : this(useCheck, title, value, identifier, onSet, info)

        constructor(
            useCheck: Boolean = false,
            title: String,
            value: Boolean,
            onToggle: (Boolean) -> Unit,
            identifier: SettingId? = null,
        ) : this(useCheck, title, value, identifier, onToggle, null)

        constructor(
            useCheck: Boolean,
            title: String,
            value: Boolean,
            category: SettingId?,
            toggle: (Boolean) -> Unit,
        ) : this(useCheck, title, value, category, toggle, null)

        constructor(
            useCheck: Boolean,
            title: String,
            enabled: Boolean,
            action: (Boolean) -> Unit,
        ) : this(useCheck, title, enabled, null, action, null)

        constructor(text: String, isChecked: Boolean, updater: (Boolean) -> Unit) :
            this(false, text, isChecked, null, updater, null)

        override fun update(value: Boolean) = toggle(value)
    }

    class ActionItem(
        val title: String,
        val isDangerous: Boolean = false,
        val onClick: () -> Unit = {},
        val rightText: String? = null,
        val description: String? = null,
        override val identifier: SettingId? = null,
    ) : SettingsItem() {
        constructor(
            text: String,
            isDangerous: Boolean,
            action: () -> Unit,
            identifier: SettingId? = null,
            rightText: String? = null,
        ) : this(text, isDangerous, action, rightText, null, identifier)
    }
}
