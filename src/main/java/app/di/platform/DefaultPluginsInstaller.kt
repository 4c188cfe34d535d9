package app.di.platform

/**
 * Same calls as HttpPluginInstaller; both pass null as the second argument.
 */
val DefaultPluginsInstaller: ph.d.b_2.() -> Unit = {
    a(ph.f_2.a, null)
    a(ph.e_2.a, null)
}
