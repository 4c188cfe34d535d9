package common

import io.realm.CompactOnLaunchCallback
import io.realm.DefaultCompactOnLaunchCallback

/**
 * When the EPG Realm is compacted on launch: Realm's default rule. [kind] and [arg] are the case and
 * argument of the merged lambda class this callback was compiled into; nothing here depends on them.
 */
class EpgConfigCallback(val kind: Int, val arg: Int) : CompactOnLaunchCallback by DefaultCompactOnLaunchCallback()
