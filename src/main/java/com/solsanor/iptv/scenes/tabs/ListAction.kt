/*
 * Defines the fixed set of list actions, each taking its id from the shared ListActionNames lookup
 * rather than from its own field.
 */
package com.solsanor.iptv.scenes.tabs

import app.media.model.Identifiable

sealed interface ListAction : Identifiable {

    object ResumeLatestChannel : ListAction {
        override val id: Any get() = ListActionNames.idName(this)
    }

    object SeeAllChannels : ListAction {
        override val id: Any get() = ListActionNames.idName(this)
    }

    data class LaunchProfile(val value: Nothing? = null) : ListAction {
        override val id: Any get() = ListActionNames.idName(this)
    }

    object ListActionNames {
        /**
         * This when covers every case of the sealed interface, so a new variant without a branch
         * fails to compile, and every LaunchProfile instance shares one id.
         */
        fun idName(value: ListAction) = when (value) {
            ResumeLatestChannel -> "ResumeLatestChannel"
            SeeAllChannels -> "SeeAllChannels"
            is LaunchProfile -> "LaunchProfile"
        }
    }
}
