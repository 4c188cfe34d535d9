/*
 * Supplies the card presenter for programme-guide entries. Each card is inflated from
 * ProfileBinding with a focus listener, and each holder gets an EpgItemBinder that reads this
 * presenter's callbacks and date formatter.
 */
package valledor

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.solsanor.iptv.utils.LifecyclePresenter
import com.solsanor.iptv.utils.LifecycleViewHolder
import app.databinding.ProfileBinding
import app.tv.epg.SelectedStateFocusListener
import app.media.model.Epg
import java.time.format.DateTimeFormatter

class EpgAdapter(
    val onEpgClicked: (Epg) -> Unit,
    val onEpgLongClicked: (Epg) -> Unit
) : LifecyclePresenter() {

    /**
     * Shared by every bound card to show the start day, so a programme starting on 3 March shows
     * as "03 March", with the month name taken from the default locale.
     */
    val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd MMMM")

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView): ProfileBinding {
        return ProfileBinding.inflate(inflater, parent, false).apply {
            root.onFocusChangeListener = SelectedStateFocusListener(this, 1)
        }
    }

    override fun createHolder(binding: androidx.viewbinding.ViewBinding): LifecycleViewHolder<*> {
        return LifecycleViewHolder.BindingLifecycleViewHolder(binding as ProfileBinding, EpgItemBinder(this))
    }
}
