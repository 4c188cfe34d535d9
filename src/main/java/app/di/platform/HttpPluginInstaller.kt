package app.di.platform

/**
 * Makes the same two calls, in the same order, as DefaultPluginsInstaller.
 */
val HttpPluginInstaller: ph.d.b_2.() -> Unit = {
    a(ph.f_2.a, null)
    a(ph.e_2.a, null)
}
