package loading

/** How the channel repository's load runs; DEFAULT is the only mode the code sets. */
enum class LoadMode { DEFAULT }
