/*
 * Creates text cards for profile entries, and hands each card holder the same shared flow of
 * profile states.
 */
package app.livetv.nav

import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.databinding.TextCardBaseBinding
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.ProfileState
import com.solsanor.iptv.scenes.live_tv.navigation.horizontal.TopActionViewHolder
import com.solsanor.iptv.utils.LifecyclePresenter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow as z0_2
import kotlinx.coroutines.flow.filterNotNull

class ProfilePresenterFactory(profiles: z0_2<ProfileState?>) : LifecyclePresenter() {

    /**
     * Null states are filtered out once here, so every holder created by this factory observes
     * only non-null profile states from the same source.
     */
    private val profiles: Flow<ProfileState> = profiles.filterNotNull()

    override fun inflateBinding(inflater: LayoutInflater, parent: RecyclerView) =
        TextCardBaseBinding.inflate(inflater, parent, false)

    override fun createHolder(binding: ViewBinding) =
        TopActionViewHolder(profiles, binding as TextCardBaseBinding)

}
