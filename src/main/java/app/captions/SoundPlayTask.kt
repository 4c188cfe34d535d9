/*
 * Plays a LiveSearchFragment sound, picked by index, once at full volume and normal rate.
 */
package app.captions

class SoundPlayTask(
    private val owner: LiveSearchFragment,
    private val soundId: Int
) : Runnable {
    override fun run() {
        owner.soundPool.play(
            owner.soundIds[soundId],
            1f, 1f, 1, 0, 1f
        )
    }
}
