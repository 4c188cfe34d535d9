@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package com.solsanor.iptv.scenes.live_tv.fragments

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ItemBridgeAdapter
import androidx.leanback.widget.Presenter
import app.databinding.EpgGridBinding
import app.media.model.Epg
import com.solsanor.iptv.utils.BindingFragment
import com.solsanor.iptv.utils.runOnMain
import com.studio.jplayflix.R
import cyneren.CyneRenUtil
import di.injection
import fr.selleren.domain.entities.Channel
import fr.selleren.domain.resolvers.EpgResolver
import guide.ProgramSchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import org.kodein.di.Instance
import org.kodein.type.GenericJVMTypeTokenDelegate
import org.kodein.type.JVMTypeToken
import org.kodein.type.typeToken

/**
 * The guide grid (the program-guide library's fragment, whose renamed pieces the tree holds): one row per
 * channel of the live TV screen's selected category or group, its programmes laid out on the guide's time
 * scale (CyneRenUtil), with loading, empty and error states.
 */
class EpgGridFragment : BindingFragment<EpgGridBinding>({ inflater, parent, attach ->
    EpgGridBinding(null, inflater.inflate(R.layout.epg_grid, parent, attach))
}) {

    /** The guide's states, as the library's fragment names them. */
    sealed interface State {
        object Loading : State
        data class Error(val message: String?) : State
        data class Content(val channels: List<ChannelColumn>, val programs: Map<String, List<ProgramSchedule<Epg>>>) : State
    }

    @Suppress("UNCHECKED_CAST")
    private val resolver: EpgResolver by injection.di.Instance(
        GenericJVMTypeTokenDelegate(
            typeToken(EpgGridFragmentSpecialInlinedInjectDefaultClosure().superType) as JVMTypeToken<EpgResolver>,
            EpgResolver::class.java
        ),
        null
    )

    /** The guide's resolver, looked up on first use. */
    val epgResolver: Lazy<EpgResolver> = lazy { resolver }

    /** Null until the first state: the empty state is Content with no channels. */
    val state = MutableStateFlow<State?>(null)

    private val rows = ArrayObjectAdapter(RowPresenter())

    /** Sets the state shown (the library fragment's setState). */
    fun f1(state: State) {
        this.state.value = state
    }

    override fun EpgGridBinding.onBindingCreated() {
        CyneRenUtil.setWidthPerHour(resources)
        gridView.adapter = ItemBridgeAdapter(rows)
    }

    override fun launchRestartableJobs(scope: CoroutineScope) {
        scope.launch { OnViewCreatedCoroutine(this@EpgGridFragment)(scope) }
        scope.launch {
            state.collect { state ->
                runOnMain {
                    rows.setItems(
                        when (state) {
                            is State.Content -> state.channels.ifEmpty { listOf(getString(R.string.no_epg_found)) }
                                .map { if (it is ChannelColumn) it to state.programs[it.channel.id.toString()].orEmpty() else it }
                            is State.Error -> listOf(state.message ?: getString(R.string.no_epg_found))
                            else -> emptyList()
                        },
                        null,
                    )
                }
            }
        }
    }

    /** A channel row: its name (a gap after it), then a cell per programme as wide as its time span; a message is a plain line. */
    private class RowPresenter : Presenter() {
        override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
            ViewHolder(LinearLayout(parent.context).apply { orientation = LinearLayout.HORIZONTAL })

        override fun onBindViewHolder(viewHolder: ViewHolder, item: Any?) {
            val row = viewHolder.view as LinearLayout
            row.removeAllViews()
            @Suppress("UNCHECKED_CAST")
            val content = item as? Pair<ChannelColumn, List<ProgramSchedule<Epg>>>
            row.addView(TextView(row.context).apply { text = content?.first?.channel?.name ?: item.toString(); setPaddingRelative(0, 0, (16 * resources.displayMetrics.density).toInt(), 0) })
            content?.second?.forEach { program ->
                row.addView(TextView(row.context).apply { text = program.displayTitle }, LinearLayout.LayoutParams(program.span, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
        }

        override fun onUnbindViewHolder(viewHolder: ViewHolder) = (viewHolder.view as LinearLayout).removeAllViews()
    }
}

/** A channel column of the guide (the library's ProgramGuideChannel). */
data class ChannelColumn(val channel: Channel)

/** The key the grid reloads by: the selected category's or group's id. */
object UiStateKeySelector : (app.media.model.Item?) -> Any? {
    override fun invoke(item: app.media.model.Item?): Any? = item?.id
}

/** Shows the empty guide. */
class ShowEmptyStateCoroutine(private val fragment: EpgGridFragment) {
    fun run() = fragment.f1(EpgGridFragment.State.Content(emptyList(), emptyMap()))
}

/** Shows the guide loading. */
class ShowLoadingCoroutine(private val fragment: EpgGridFragment) {
    fun run() = fragment.f1(EpgGridFragment.State.Loading)
}

/** Shows the resolved channels and their programmes. */
class ApplyEpgDataCoroutine(
    private val fragment: EpgGridFragment,
    private val channels: List<ChannelColumn>,
    private val programs: Map<String, List<ProgramSchedule<Epg>>>,
) {
    fun run() = fragment.f1(EpgGridFragment.State.Content(channels, programs))
}

/** A programme time in milliseconds, as the guide's schedule holds times. */
internal fun kotlinx.datetime.Instant.toMillis(): Long = toEpochMilliseconds()
