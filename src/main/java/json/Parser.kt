package json

/** Gson, under the names the parser providers give it. */
typealias Parser = com.google.gson.Gson
typealias ParserBuilder = com.google.gson.GsonBuilder
