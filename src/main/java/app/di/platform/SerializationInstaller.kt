package app.di.platform

/**
 * Wraps SerializersModuleConfig so this plugin uses the adapters registered there.
 */
val SerializationInstaller: qh.d.a_2.() -> Unit = {
    this.a = qh.b_2(SerializersModuleConfig)
}
