// A stub server standing in for the TMDB API (v3), written for this project: this file computes the
// API's JSON answers (trending, details with append_to_response, seasons, people, credits, search,
// similar, recommendations) from the data file stubs/tmdb/tmdb.json and the request, with the field
// names the app's TMDB models read.
package stubs.tmdb

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/** An answer: HTTP status and JSON body. */
internal data class Answer(val status: Int, val body: JsonElement)

/**
 * Answers TMDB v3 GET requests from the data file's movies, series, people and genres, read once
 * when the object is built; answer routes on the first path segment and returns a status with a
 * JSON body. List replies (trending, search, similar, recommendations) go through paged, which
 * gives 20 results per page. details embeds each append_to_response name through the same part
 * builder that serves movie/{id}/{name} on its own. Credits are not stored per title but gathered
 * from each person's cast and crew entries. The language query is cut to its lowercase first part,
 * so fr-CA selects the fr translations, with the untranslated text as fallback.
 */
internal class TmdbData(data: JsonObject) {
    private val genres = data.getAsJsonObject("genres")
    private val movies = data.list("movies")
    private val series = data.list("series")
    private val people = data.list("people")

    /** The answer to GET /3/[path] (split on '/') with the query [q]. */
    fun answer(path: List<String>, q: Map<String, String>): Answer {
        val lang = (q["language"]?.takeIf { it.isNotBlank() } ?: "en-US").substringBefore('-').lowercase()
        val kind = path.getOrNull(1)
        return when (path.firstOrNull()) {
            "trending" -> if (path.size == 3 && kind in setOf("movie", "tv", "all") && path[2] in setOf("day", "week")) {
                val items = (if (kind == "tv") emptyList() else movies.map { "movie" to it }) +
                    (if (kind == "movie") emptyList() else series.map { "tv" to it })
                paged(q, items.sortedByDescending { it.second.dbl("popularity") }.map { (k, it) -> summary(k, it, lang, true) })
            } else notFound()
            "movie", "tv" -> {
                val item = items(path[0]).firstOrNull { it.long("id") == path.getOrNull(1)?.toLongOrNull() } ?: return notFound()
                when {
                    path.size == 2 -> Answer(200, details(path[0], item, lang, q))
                    path.size == 3 -> part(path[0], item, path[2], lang, q)?.let { Answer(200, it) } ?: notFound()
                    path.size == 4 && path[0] == "tv" && path[2] == "season" ->
                        part("tv", item, "season/${path[3]}", lang, q)?.let { Answer(200, it) } ?: notFound()
                    else -> notFound()
                }
            }
            "person" -> {
                val person = people.firstOrNull { it.long("id") == path.getOrNull(1)?.toLongOrNull() } ?: return notFound()
                when {
                    path.size == 2 -> Answer(200, person(person))
                    path.size == 3 && path[2] == "movie_credits" -> Answer(200, personCredits(person, "movie", lang))
                    path.size == 3 && path[2] == "tv_credits" -> Answer(200, personCredits(person, "tv", lang))
                    else -> notFound()
                }
            }
            "search" -> if (path.size == 2 && kind in setOf("movie", "tv", "person")) search(kind!!, q, lang) else notFound()
            else -> notFound()
        }
    }

    private fun items(kind: String) = if (kind == "movie") movies else series

    /** The list form of a film or series, as trending, search, similar and credits give it. */
    private fun summary(kind: String, item: JsonObject, lang: String, withType: Boolean = false) = JsonObject().apply {
        addProperty("adult", false)
        copy(item, this, "backdrop_path", "id")
        if (kind == "movie") {
            addProperty("title", text(item, "title", lang))
            copy(item, this, "original_title")
        } else {
            addProperty("name", text(item, "name", lang))
            copy(item, this, "original_name", "origin_country")
        }
        copy(item, this, "original_language")
        addProperty("overview", text(item, "overview", lang))
        copy(item, this, "poster_path")
        if (withType) addProperty("media_type", kind)
        copy(item, this, "genre_ids", "popularity")
        if (kind == "movie") {
            copy(item, this, "release_date")
            addProperty("video", false)
        } else copy(item, this, "first_air_date")
        copy(item, this, "vote_average", "vote_count")
    }

    /** movie/{id} or tv/{id}: the details, then each append_to_response part under its own name. */
    private fun details(kind: String, item: JsonObject, lang: String, q: Map<String, String>) =
        summary(kind, item, lang).apply {
            remove("genre_ids")
            add("genres", JsonArray().apply {
                item.getAsJsonArray("genre_ids")?.forEach { id ->
                    add(JsonObject().apply { addProperty("id", id.asInt); addProperty("name", genre(id.asString, lang)) })
                }
            })
            addProperty("tagline", text(item, "tagline", lang))
            if (kind == "movie") {
                copy(item, this, "runtime")
                // Every film reports Released, while TMDB gives each film its own status, such as
                // Post Production.
                addProperty("status", "Released")
            } else {
                val seasons = item.list("seasons")
                copy(item, this, "episode_run_time", "status")
                addProperty("in_production", item.str("status") == "Returning Series")
                addProperty("last_air_date", seasons.flatMap { it.list("episodes") }.mapNotNull { it.str("air_date") }.maxOrNull())
                addProperty("number_of_seasons", seasons.size)
                addProperty("number_of_episodes", seasons.sumOf { it.list("episodes").size })
                add("seasons", JsonArray().apply {
                    seasons.forEach { s -> add(season(item, s, lang).apply { remove("_id"); remove("episodes"); addProperty("episode_count", s.list("episodes").size) }) }
                })
            }
            q["append_to_response"].orEmpty().split(',').map { it.trim() }.filter { it.isNotEmpty() }.distinct().forEach { name ->
                part(kind, item, name, lang, q)?.let { add(name, it) } // TMDB leaves out what it doesn't know
            }
        }

    /** A part of a film or series, appended or asked on its own: movie/{id}/images and so on. */
    private fun part(kind: String, item: JsonObject, name: String, lang: String, q: Map<String, String>): JsonElement? =
        when {
            name == "images" -> images(item, q)
            name == "videos" -> JsonObject().apply {
                addProperty("id", item.long("id"))
                add("results", JsonArray().apply {
                    item.list("videos").forEachIndexed { i, v ->
                        add(JsonObject().apply {
                            copy(v, this, "iso_639_1")
                            // Region, site, size and the official flag are fixed here, whereas
                            // TMDB gives each video its own values. The id is built from the title
                            // id and the video's index: title 550, video 0 gives 000000000226
                            // followed by twelve zeros.
                            addProperty("iso_3166_1", "US")
                            copy(v, this, "name", "key")
                            addProperty("site", "YouTube")
                            addProperty("size", 1080)
                            copy(v, this, "type")
                            addProperty("official", true)
                            addProperty("id", "%012x%012x".format(item.long("id"), i))
                        })
                    }
                })
            }
            name == "credits" -> credits(kind, item.long("id"))
            name == "similar" -> {
                // Others of the same kind sharing a genre, most genres in common first, then by popularity.
                val mine = item.getAsJsonArray("genre_ids")?.map { it.asInt }.orEmpty().toSet()
                val others = items(kind).filter { it !== item }
                    .map { it to it.getAsJsonArray("genre_ids")?.count { g -> g.asInt in mine }.orZero() }
                    .filter { it.second > 0 }
                    .sortedWith(compareByDescending<Pair<JsonObject, Int>> { it.second }.thenByDescending { it.first.dbl("popularity") })
                paged(q, others.map { summary(kind, it.first, lang) }, lenient = true).body
            }
            name == "recommendations" -> {
                // Others of the same kind that share a cast member, then by popularity.
                val cast = credits(kind, item.long("id")).getAsJsonArray("cast").map { it.asJsonObject.long("id") }.toSet()
                val others = items(kind).filter { other ->
                    other !== item && people.any { p -> p.long("id") in cast && p.list("cast").any { it.long(kind) == other.long("id") } }
                }.sortedByDescending { it.dbl("popularity") }
                paged(q, others.map { summary(kind, it, lang) }, lenient = true).body
            }
            kind == "tv" && name.startsWith("season/") ->
                item.list("seasons").firstOrNull { it.int("season_number").toString() == name.removePrefix("season/") }
                    ?.let { season(item, it, lang) }
            else -> null
        }

    /** Images filtered as TMDB does: by include_image_language ("null" = no language), else by language. */
    private fun images(item: JsonObject, q: Map<String, String>): JsonObject {
        val wanted = q["include_image_language"]?.split(',')?.map { it.trim() }?.toSet()
            ?: q["language"]?.let { setOf(it.substringBefore('-').lowercase()) }
        val images = item.getAsJsonObject("images") ?: JsonObject()
        return JsonObject().apply {
            addProperty("id", item.long("id"))
            for ((key, w, h) in listOf(Triple("backdrops", 3840, 2160), Triple("logos", 1000, 300), Triple("posters", 2000, 3000))) {
                add(key, JsonArray().apply {
                    images.getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
                        .filter { wanted == null || (it.str("iso_639_1") ?: "null") in wanted }
                        .forEach { img ->
                            add(JsonObject().apply {
                                addProperty("aspect_ratio", Math.round(w * 1000.0 / h) / 1000.0)
                                addProperty("height", h)
                                copy(img, this, "iso_639_1", "file_path")
                                // Every image gets the same vote figures, and its width and height
                                // come only from its type (posters 2000 by 3000), while TMDB
                                // reports each image's own size and votes.
                                addProperty("vote_average", 5.3)
                                addProperty("vote_count", 2)
                                addProperty("width", w)
                            })
                        }
                })
            }
        }
    }

    private fun season(show: JsonObject, s: JsonObject, lang: String): JsonObject {
        val number = s.int("season_number")
        val episodes = s.list("episodes")
        return JsonObject().apply {
            addProperty("_id", "%012x%012x".format(show.long("id"), number))
            copy(s, this, "air_date")
            add("episodes", JsonArray().apply {
                episodes.forEach { e ->
                    add(JsonObject().apply {
                        copy(e, this, "air_date", "episode_number")
                        // Every episode is typed standard with no crew or guest stars, while TMDB
                        // gives finales their own episode type and lists each episode's crew and
                        // guest stars.
                        addProperty("episode_type", "standard")
                        addProperty("id", show.long("id") * 1000 + number * 100 + e.int("episode_number"))
                        copy(e, this, "name", "overview")
                        addProperty("production_code", "")
                        copy(e, this, "runtime")
                        addProperty("season_number", number)
                        addProperty("show_id", show.long("id"))
                        copy(e, this, "still_path", "vote_average")
                        addProperty("vote_count", 10)
                        add("crew", JsonArray())
                        add("guest_stars", JsonArray())
                    })
                }
            })
            // Seasons are named Season or Saison plus the number, whereas TMDB uses each season's
            // own title, such as Specials for season 0.
            addProperty("name", (if (lang == "fr") "Saison " else "Season ") + number)
            copy(s, this, "overview")
            addProperty("id", show.long("id") * 100 + number)
            copy(s, this, "poster_path")
            addProperty("season_number", number)
            addProperty("vote_average", episodes.map { it.dbl("vote_average") }.average().takeIf { !it.isNaN() }?.let { Math.round(it * 10) / 10.0 } ?: 0.0)
        }
    }

    /** movie/{id}/credits, tv/{id}/credits: the people whose cast or crew lists name this film or series. */
    private fun credits(kind: String, id: Long) = JsonObject().apply {
        addProperty("id", id)
        add("cast", JsonArray().apply {
            var order = 0
            people.forEach { p ->
                p.list("cast").filter { it.long(kind) == id }.forEach { c ->
                    add(personSummary(p).apply {
                        copy(c, this, "character")
                        addProperty("credit_id", creditId(p, kind, id))
                        addProperty("order", order++)
                    })
                }
            }
        })
        add("crew", JsonArray().apply {
            people.forEach { p ->
                p.list("crew").filter { it.long(kind) == id }.forEach { c ->
                    add(personSummary(p).apply {
                        addProperty("credit_id", creditId(p, kind, id))
                        copy(c, this, "department", "job")
                    })
                }
            }
        })
    }

    private fun personSummary(p: JsonObject) = JsonObject().apply {
        addProperty("adult", false)
        copy(p, this, "gender", "id", "known_for_department", "name")
        addProperty("original_name", p.str("name"))
        copy(p, this, "popularity", "profile_path")
    }

    private fun person(p: JsonObject) = JsonObject().apply {
        addProperty("adult", false)
        copy(p, this, "also_known_as", "biography", "birthday", "deathday", "gender")
        // homepage is null for every person here; TMDB gives the person's site when it has one.
        add("homepage", JsonNull.INSTANCE)
        copy(p, this, "id", "known_for_department", "name", "place_of_birth", "popularity", "profile_path")
    }

    /** person/{id}/movie_credits or tv_credits: the list form of each film or series, with the role. */
    private fun personCredits(p: JsonObject, kind: String, lang: String) = JsonObject().apply {
        for (role in listOf("cast", "crew")) {
            add(role, JsonArray().apply {
                p.list(role).forEach { c ->
                    val item = items(kind).firstOrNull { it.long("id") == c.long(kind) } ?: return@forEach
                    add(summary(kind, item, lang).apply {
                        if (role == "cast") copy(c, this, "character") else copy(c, this, "department", "job")
                        addProperty("credit_id", creditId(p, kind, item.long("id")))
                        if (role == "cast" && kind == "tv") addProperty("episode_count", c.int("episode_count"))
                        if (role == "cast" && kind == "movie") {
                            addProperty("order", people.filter { o -> o.list("cast").any { it.long("movie") == item.long("id") } }.indexOf(p))
                        }
                    })
                }
            })
        }
        copy(p, this, "id")
    }

    /** search/movie, search/tv, search/person: every word of the query in one of the names, case ignored. */
    private fun search(kind: String, q: Map<String, String>, lang: String): Answer {
        val words = q["query"].orEmpty().lowercase().split(' ').filter { it.isNotBlank() }
        if (words.isEmpty()) return paged(q, emptyList())
        fun matches(names: List<String?>) = names.filterNotNull().any { n -> words.all { n.lowercase().contains(it) } }
        val results = when (kind) {
            "person" -> people.filter { p -> matches(listOf(p.str("name")) + p.list0("also_known_as")) }
                .sortedByDescending { it.dbl("popularity") }
                .map { p ->
                    personSummary(p).apply {
                        add("known_for", JsonArray().apply {
                            for (k in listOf("movie", "tv")) (p.list("cast") + p.list("crew")).mapNotNull { c ->
                                items(k).firstOrNull { it.long("id") == c.long(k) }
                            }.distinct().forEach { add(summary(k, it, lang, true)) }
                        })
                    }
                }
            else -> {
                val year = (if (kind == "movie") q["primary_release_year"] else q["first_air_date_year"]) ?: q["year"]
                val date = if (kind == "movie") "release_date" else "first_air_date"
                val name = if (kind == "movie") "title" else "name"
                items(kind).filter { matches(listOf(it.str(name), it.str("original_$name"), text(it, name, lang))) }
                    .filter { year.isNullOrBlank() || it.str(date).orEmpty().startsWith(year) }
                    .sortedByDescending { it.dbl("popularity") }
                    .map { summary(kind, it, lang) }
            }
        }
        return paged(q, results)
    }

    /** One page of 20 ("page" from 1 to 500, as TMDB checks; [lenient] reads a bad page as 1). */
    private fun paged(q: Map<String, String>, all: List<JsonObject>, lenient: Boolean = false): Answer {
        val raw = q["page"]
        val page = when {
            raw == null -> 1
            raw.toIntOrNull() in 1..500 -> raw.toInt()
            lenient -> 1
            else -> return tmdbError(400, 22, "Invalid page: Pages start at 1 and max at 500. They are expected to be an integer.")
        }
        return Answer(200, JsonObject().apply {
            addProperty("page", page)
            add("results", JsonArray().apply { all.drop((page - 1) * 20).take(20).forEach(::add) })
            addProperty("total_pages", (all.size + 19) / 20)
            addProperty("total_results", all.size)
        })
    }

    /** The translation of [key] into [lang] when the data has one, else the data's own text. */
    private fun text(item: JsonObject, key: String, lang: String) =
        item.getAsJsonObject("translations")?.getAsJsonObject(lang)?.str(key) ?: item.str(key)

    private fun genre(id: String, lang: String) = genres.getAsJsonObject(id)?.let { it.str(lang) ?: it.str("en") }

    private fun creditId(p: JsonObject, kind: String, id: Long) =
        "%08x%s%015x".format(p.long("id"), if (kind == "movie") "m" else "t", id)

    companion object {
        fun load(resource: String = "/stubs/tmdb/tmdb.json"): JsonObject =
            TmdbData::class.java.getResourceAsStream(resource)!!.reader().use { JsonParser.parseReader(it).asJsonObject }

        fun notFound() = tmdbError(404, 34, "The resource you requested could not be found.")

        /** TMDB's error shape. */
        fun tmdbError(status: Int, code: Int, message: String) = Answer(status, JsonObject().apply {
            addProperty("success", false)
            addProperty("status_code", code)
            addProperty("status_message", message)
        })
    }
}

/** Copies each of [keys] that [from] has (JSON null included) into [to]. */
private fun copy(from: JsonObject, to: JsonObject, vararg keys: String) =
    keys.forEach { k -> if (from.has(k)) to.add(k, from.get(k)) }

private fun Int?.orZero() = this ?: 0
private fun JsonObject.str(key: String): String? = get(key)?.takeUnless { it.isJsonNull }?.asString
private fun JsonObject.int(key: String): Int = get(key)?.takeUnless { it.isJsonNull }?.asInt ?: 0
private fun JsonObject.long(key: String): Long = get(key)?.takeUnless { it.isJsonNull }?.asLong ?: -1
private fun JsonObject.dbl(key: String): Double = get(key)?.takeUnless { it.isJsonNull }?.asDouble ?: 0.0
private fun JsonObject.list(key: String): List<JsonObject> = getAsJsonArray(key)?.map { it.asJsonObject }.orEmpty()
private fun JsonObject.list0(key: String): List<String> = getAsJsonArray(key)?.map { it.asString }.orEmpty()
