/*
 * Builds a UserAgentPublisher for the service container and also serves as a playback event whose
 * invoke calls the listener's onDroppedFrames. create reads the container's VersionInfo set and
 * pairs it with one process-wide VersionRegistrar made on first use. The companion holds one-line
 * static wrappers for Compose, view-model, reflection, string and logging calls.
 */
package app.tv.epg

import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.VectorizedDurationBasedAnimationSpec
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore
import app.player.analytics.PlaybackListener
import app.player.events.ListenerRegistry
import app.services.ServiceContainer
import app.services.ServiceFactory
import app.svg.SvgParser
import app.useragent.UserAgentPublisher
import app.useragent.VersionInfo
import app.useragent.VersionRegistrar
import com.revenuecat.purchases.common.LogIntent
import com.revenuecat.purchases.common.log
import kotlin.jvm.internal.MutablePropertyReference0Impl
import kotlin.jvm.internal.PropertyReference0Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.Reflection
import org.xml.sax.Attributes

class AppHelpers() : ServiceFactory<Any>, ListenerRegistry.Event<PlaybackListener> {
    constructor(frameCount: Int, elapsedMs: Long, eventInfo: PlaybackListener.EventInfo) : this()

    /**
     * The publisher is returned as Any to fit ServiceFactory<Any>; the version set holds whatever
     * VersionInfo entries the container has, possibly none.
     */
    override fun create(container: ServiceContainer): Any {
        val versions = container.setOf(VersionInfo::class.java)
        // Shared registrar, created once under a class lock
        val registrar = VersionRegistrar.instance ?: synchronized(VersionRegistrar::class.java) {
            // The second null check inside the lock lets a thread that waited reuse the instance
            // another thread just stored instead of replacing it.
            VersionRegistrar.instance ?: VersionRegistrar().also { VersionRegistrar.instance = it }
        }
        return UserAgentPublisher(versions, registrar)
    }

    override fun invoke(listener: PlaybackListener) {
        listener.onDroppedFrames()
    }

    companion object {
        @JvmStatic
        fun `matchesPredicate`(element: Modifier.Element, predicate: (Modifier.Element) -> Boolean) = predicate(element)

        @JvmStatic
        fun `getTransitionDurationNanos`(spec: VectorizedDurationBasedAnimationSpec<*>, initialValue: AnimationVector, targetValue: AnimationVector, initialVelocity: AnimationVector) = (spec.delayMillis + spec.durationMillis) * 1_000_000L

        @JvmStatic
        fun `applyLayerToCanvas`(canvas: Canvas, path: Path) = canvas.clipPath(path, ClipOp.Intersect)

        @JvmStatic
        fun `mapElementKind`(`attributes`: Attributes, index: Int) = SvgParser.ElementKind.fromString(attributes.getLocalName(index)).ordinal

        @JvmStatic
        fun `getActivityViewModelStore`(fragment: Fragment, message: String): ViewModelStore = fragment.requireActivity().viewModelStore

        @JvmStatic
        fun `createAnimatedFloatState`(value: Long, policy: SnapshotMutationPolicy<Color>): MutableState<Color> = mutableStateOf(Color(value.toULong()), policy)

        @JvmStatic
        fun `index`(key: String, i: Int) = key + i

        @JvmStatic
        fun `appendWithSuffix`(sb: StringBuilder, element: Any?, suffix: Char) = sb.append(element).append(suffix).toString()

        @JvmStatic
        fun `appendListWithSuffix`(sb: StringBuilder, list: List<*>, suffix: Char) = sb.append(list).append(suffix).toString()

        @JvmStatic
        fun `createMutableProperty0Reference`(`owner`: Class<*>, name: String, signature: String, flags: Int) = Reflection.mutableProperty0(MutablePropertyReference0Impl(`owner`, name, signature, flags))

        @JvmStatic
        fun `createProperty0Reference`(`owner`: Class<*>, name: String, signature: String, flags: Int) = Reflection.property0(PropertyReference0Impl(`owner`, name, signature, flags))

        @JvmStatic
        fun `createProperty1Reference`(`owner`: Class<*>, name: String, signature: String) = Reflection.property1(PropertyReference1Impl(`owner`, name, signature))

        @JvmStatic
        fun `logFormatted`(values: Array<Any?>, size: Int, pattern: String, nameArgIndex: String, logIntent: LogIntent) = log(logIntent, String.format(pattern, *values.copyOf(size)))
    }
}
