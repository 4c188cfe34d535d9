/*
 * Declares a required id and name, plus an alias that may be null.
 */
package guide.schedule

interface Identifiable {
    val id: String
    val name: String
    val alias: String?
}
