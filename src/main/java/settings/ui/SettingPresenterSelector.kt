/*
 * Maps each SettingsItem subtype to one shared presenter instance, so all rows of a type reuse it.
 */
package settings.ui

import androidx.leanback.widget.Presenter
import androidx.leanback.widget.PresenterSelector
import com.solsanor.iptv.scenes.settings.SettingsItem as SettingItemData2

class SettingPresenterSelector : PresenterSelector() {
    /**
     * The positions here are the indices used in getPresenter; reordering entries changes which
     * presenter each item type gets.
     */
    private val presenters = arrayOf<Presenter>(
        TextRowPresenter(),
        SettingCardPresenter(),
        TextCardPresenter(),
        FocusCardPresenter(),
        ActionPresenter(),

    )

    override fun getPresenter(item: Any?): Presenter {
        // Non-SettingsItem values throw on the cast; the when has no else, so a new subtype needs
        // a branch.
        return when (item as SettingItemData2) {
            is SettingItemData2.HeaderItem -> presenters[0]
            is SettingItemData2.NavItem -> presenters[1]
            is SettingItemData2.MultiChoiceItem<*> -> presenters[2]
            is SettingItemData2.ToggleItem -> presenters[3]
            is SettingItemData2.ActionItem -> presenters[4]
        }
    }

    override fun getPresenters(): Array<Presenter> {
        return presenters
    }
}
