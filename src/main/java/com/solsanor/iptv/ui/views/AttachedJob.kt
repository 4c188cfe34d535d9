package com.solsanor.iptv.ui.views

import android.view.View
import kotlinx.coroutines.Job

/**
 * A job that [view] runs only while it is attached to a window: started by [bind] and again on each
 * attach, cancelled on detach and by [unbind].
 */
class AttachedJob(private val view: View) : View.OnAttachStateChangeListener {
    private var job: Job? = null
    private var start: (() -> Job)? = null

    init {
        view.addOnAttachStateChangeListener(this)
    }

    fun bind(start: () -> Job) {
        this.start = start
        job?.cancel()
        job = if (view.isAttachedToWindow) start() else null
    }

    fun unbind() {
        job?.cancel()
        job = null
        start = null
    }

    override fun onViewAttachedToWindow(v: View) {
        job?.cancel()
        job = start?.invoke()
    }

    override fun onViewDetachedFromWindow(v: View) {
        job?.cancel()
        job = null
    }
}
