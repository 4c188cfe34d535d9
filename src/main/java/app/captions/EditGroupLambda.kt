/*
 * Renames the current group to value by running saveGroupLambda through runInBackground.
 */
package app.captions

import com.solsanor.iptv.scenes.live_tv.fragments.GroupDetailsFragment
import com.solsanor.iptv.utils.runInBackground

suspend fun editGroupLambda(groupDetailsFragment: GroupDetailsFragment, value: String) {
    runInBackground {
        saveGroupLambda(groupDetailsFragment, value)
    }
}
