package app.home.profiles

import androidx.leanback.widget.OnChildViewHolderSelectedListener
import app.cards.MyListRowViewHolder
import com.solsanor.iptv.scenes.tabs.fragments.main.MainFragment

// The home screen's selected row and its card listener, under the names the row listeners use.

internal var MainFragment.selectedRowHolder: MyListRowViewHolder?
    get() = rowHolder
    set(value) {
        rowHolder = value
    }

internal val MainFragment.childSelectedListener: OnChildViewHolderSelectedListener get() = focusListener
