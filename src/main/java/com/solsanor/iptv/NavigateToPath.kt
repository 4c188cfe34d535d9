/*
 * Routes a NavPath through the activity's nav host controller with no extra navigation options.
 */
package com.solsanor.iptv

import app.nav.EmptyNavOptionsBlock
import app.nav.NavPath
import app.nav.navigate

suspend fun navigateToPath(
	activity: LegacyActivity,
	path: NavPath
) {
	val navigationHost = activity.getNavHost().getNavController()
	navigate(
		navigationHost,
		path,
		EmptyNavOptionsBlock
	)
}
