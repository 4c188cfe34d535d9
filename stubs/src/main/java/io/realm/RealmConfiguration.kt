// Stand-in for Realm Java 10 (io.realm.RealmConfiguration and its Builder), written for this project:
// the settings the app gives. The file name picks the in-memory store; the modules limit the classes.
// A store starts empty at the configured schema version, so no migration ever has to run.
package io.realm

import io.realm.annotations.RealmModule

class RealmConfiguration private constructor(
    val realmFileName: String,
    val schemaVersion: Long,
    val migration: RealmMigration?,
    private val classes: Set<Class<*>>?,
) {
    internal fun checkSchema(clazz: Class<*>) = require(classes == null || clazz in classes) {
        "${clazz.simpleName} is not part of the schema for this Realm."
    }

    class Builder {
        private var name = "default.realm"
        private var schemaVersion = 0L
        private var migration: RealmMigration? = null
        private var modules: List<Any> = emptyList()

        init {
            checkNotNull(BaseRealm.applicationContext) { "Call `Realm.init(Context)` before creating a RealmConfiguration" }
        }

        fun name(filename: String) = apply {
            require(filename.isNotEmpty()) { "A non-empty filename must be provided" }
            name = filename
        }

        fun schemaVersion(schemaVersion: Long) = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }

        fun migration(migration: RealmMigration) = apply { this.migration = migration }

        /** Accepted for the app's setting; an in-memory store has nothing to compact. */
        fun compactOnLaunch(compactOnLaunch: CompactOnLaunchCallback) = this

        fun modules(baseModule: Any, vararg additionalModules: Any) = apply {
            modules = listOf(baseModule, *additionalModules).onEach {
                require(it.javaClass.isAnnotationPresent(RealmModule::class.java)) {
                    it.javaClass.canonicalName + " is not a RealmModule. Add @RealmModule to the class definition."
                }
            }
        }

        fun build(): RealmConfiguration {
            val annotations = modules.map { it.javaClass.getAnnotation(RealmModule::class.java) }
            val classes = if (annotations.isEmpty() || annotations.any { it.allClasses }) null
            else annotations.flatMap { module -> module.classes.map { it.java } }.toSet()
            return RealmConfiguration(name, schemaVersion, migration, classes)
        }
    }
}

fun interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

fun interface CompactOnLaunchCallback {
    fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean
}

/** Realm's own rule: compact a file over 50 MB that is less than half used. */
class DefaultCompactOnLaunchCallback : CompactOnLaunchCallback {
    override fun shouldCompact(totalBytes: Long, usedBytes: Long): Boolean =
        totalBytes > 50L * 1024 * 1024 && usedBytes.toDouble() / totalBytes < 0.5
}
