package p4

/** The view binding base under its obfuscated name (p4.a_2 = androidx.viewbinding.ViewBinding). */
typealias a_2 = androidx.viewbinding.ViewBinding
