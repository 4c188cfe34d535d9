package common

import app.media.model.Epg
import app.navigation.support.AppUtils

/** The key a programme is told apart by across reloads of the guide (its start time). */
fun identityKey(epg: Epg): String = AppUtils.identityKey(epg)
