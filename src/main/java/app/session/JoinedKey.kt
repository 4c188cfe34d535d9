/*
 * Pairs two values into one key that equals another only when both parts are equal, with a hash
 * mixing both parts.
 */
package app.session

class JoinedKey(val left: Any?, val right: Any?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false

        if (left != other.left) return false
        if (right != other.right) return false

        return true
    }

    override fun hashCode(): Int {
        // Enums hash by ordinal and null by 0; e.g. left ordinal 2 with right hash 5 gives 2 * 31
        // + 5 = 67.
        val lhash = if (left is Enum<*>) {
            left.ordinal
        } else {
            left?.hashCode() ?: 0
        }
        val rhash = if (right is Enum<*>) {
            right.ordinal
        } else {
            right?.hashCode() ?: 0
        }
        return (lhash * 31) + rhash
    }

    override fun toString() = "JoinedKey(left=$left, right=$right)"

}
