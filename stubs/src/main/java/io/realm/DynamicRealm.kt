// Stand-in for Realm Java 10 (io.realm.DynamicRealm, DynamicRealmObject, RealmObjectSchema and
// RealmFieldType), written for this project: the members the app's schema migrations call. The
// in-memory store never needs a migration, so these only hold values by field name.
package io.realm

class DynamicRealm internal constructor(configuration: RealmConfiguration) : BaseRealm(configuration) {

    /** A new object of [className], set as [parentProperty] of [parentObject]. */
    fun createEmbeddedObject(className: String, parentObject: DynamicRealmObject, parentProperty: String): DynamicRealmObject =
        DynamicRealmObject(className).also { parentObject.values[parentProperty] = it }
}

/** An object read by field name, as a migration sees it. */
class DynamicRealmObject internal constructor(private val className: String) {
    internal val values = HashMap<String, Any?>()

    fun getType(): String = className

    private fun value(fieldName: String): Any? {
        require(fieldName in values) { "Illegal Argument: Field not found: $fieldName" }
        return values[fieldName]
    }

    private fun number(fieldName: String) = value(fieldName) as? Number
        ?: throw IllegalStateException("Field '$fieldName' is null or not a number")

    fun isNull(fieldName: String): Boolean = value(fieldName) == null
    fun getLong(fieldName: String): Long = number(fieldName).toLong()
    fun getDouble(fieldName: String): Double = number(fieldName).toDouble()
    fun getBoolean(fieldName: String): Boolean = value(fieldName) as? Boolean
        ?: throw IllegalStateException("Field '$fieldName' is null or not a boolean")

    fun setNull(fieldName: String) {
        values[fieldName] = null
    }

    fun setLong(fieldName: String, value: Long) {
        values[fieldName] = value
    }

    fun setFloat(fieldName: String, value: Float) {
        values[fieldName] = value
    }

    fun setBoolean(fieldName: String, value: Boolean) {
        values[fieldName] = value
    }
}

abstract class RealmObjectSchema {
    /** Run on each object of a class by a migration's transform. */
    fun interface Function {
        fun apply(obj: DynamicRealmObject)
    }
}

enum class RealmFieldType { INTEGER, BOOLEAN, STRING, BINARY, DATE, FLOAT, DOUBLE, OBJECT, LIST }
