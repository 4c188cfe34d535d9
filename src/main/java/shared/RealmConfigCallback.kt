package shared

import io.realm.CompactOnLaunchCallback
import io.realm.DefaultCompactOnLaunchCallback

/**
 * When the main Realm is compacted on launch: Realm's default rule. [kind] is the case of the merged
 * lambda class this callback was compiled into; nothing here depends on it.
 */
class RealmConfigCallback(val kind: Int) : CompactOnLaunchCallback by DefaultCompactOnLaunchCallback()
