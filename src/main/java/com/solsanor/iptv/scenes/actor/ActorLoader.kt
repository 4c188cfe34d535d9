/*
 * Loads an actor's page in stages and publishes each stage to viewModel.state: a loading state,
 * then the actor details, then a movies row, then a series row. isLoading becomes false only in
 * the final state or after the actor lookup fails. invoke drives the whole sequence. MoviesLoader
 * and SeriesLoader each fetch a list from a remote repository and pass it to a builder that drops
 * repeated titles and wraps the rest in a ChannelRow, or returns null when nothing remains. Both
 * loaders receive the same actor object, and the Context is read lazily, only when a row is built.
 */
package com.solsanor.iptv.scenes.actor

import android.content.Context

import app.di.AppInjection
import app.media.model.SeriesItem
import app.presenters.ChannelRow
import app.realm.queries.RealmSeriesRepository
import app.tmdb.TmdbTitleCleaner

import fr.selleren.domain.resolvers.FullDetailsActor
import fr.selleren.domain.resolvers.MovieResolver
import fr.selleren.domain.resolvers.SeriesResolver

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.kodein.di.instance

import com.studio.jplayflix.R

/*
 * --------------------------------------------------------
 * Chargeur de données pour l’acteur
 * Cette classe gère l’ensemble du processus de chargement :
 * - Récupération des détails de l’acteur
 * - Récupération des films associés
 * - Récupération des séries associées
 * - Synchronisation UI via ViewModel
 * --------------------------------------------------------
 */
class ActorLoader(
    private val viewModel: ActorViewModel,
    private val actorId: Long,
    private val contextProvider: Lazy<Context>
) {

    /*
     * --------------------------------------------------------
     * Exécution principale du chargement complet de l’acteur
     * --------------------------------------------------------
     */
    suspend operator fun invoke() {

        /*
         * Initialisation état UI (loading)
         */
        viewModel.state.value =
            ActorFragment.State(isLoading = true, actor = null, movies = null, series = null)

        /*
         * Accès au résolveur de films (résolu à la première utilisation)
         */
        val movieResolver: MovieResolver by AppInjection.injection.di.instance()

        /*
         * --------------------------------------------------------
         * Chargement des informations acteur
         * --------------------------------------------------------
         */
        val actor = runCatching {
            // Any exception from getActor is caught here. The fallback publishes a non-loading
            // state with every field null and leaves invoke before any movie or series request is
            // made.
            movieResolver
                .remoteRepository
                .getActor(actorId)
        }.getOrElse {

            /*
             * En cas d’erreur : fin du chargement
             */
            viewModel.state.value =
                ActorFragment.State(isLoading = false, actor = null, movies = null, series = null)

            return
        }

        /*
         * --------------------------------------------------------
         * Mise à jour UI : acteur chargé (partiel)
         * --------------------------------------------------------
         */
        viewModel.state.value =
            ActorFragment.State(
                isLoading = true,
                actor = actor,
                movies = null, series = null
            )

        /*
         * --------------------------------------------------------
         * Délai de 1,5 s avant le chargement des films
         * --------------------------------------------------------
         */
        val waitJob = WaitLauncher.run()

        /*
         * --------------------------------------------------------
         * Chargement des films associés à l’acteur
         * --------------------------------------------------------
         */
        val movies = coroutineScope {
            // coroutineScope returns only after its async child finishes, so the movie credits are
            // fully fetched before execution moves past this block.
            async {
                // The already-declared movieResolver is wrapped in lazy so MoviesLoader reads it
                // through .value. Exceptions from getCredits are not caught in this class and
                // propagate out of invoke.
                MoviesLoader(actor, lazy { movieResolver }, contextProvider)
                    .load()
            }
        }

        waitJob.join()

        /*
         * --------------------------------------------------------
         * Mise à jour UI : films chargés
         * --------------------------------------------------------
         */
        viewModel.state.value =
            ActorFragment.State(
                isLoading = true,
                actor = actor,
                movies = movies.await(), series = null
            )

        /*
         * --------------------------------------------------------
         * Chargement des séries associées à l’acteur
         * --------------------------------------------------------
         */
        val series = coroutineScope {
            // The scope waits for the series lookup, which starts only after the state with movies
            // has been published.
            async {
                // SeriesLoader resolves its own SeriesResolver and uses only the actor's id and
                // the Context.
                SeriesLoader(actor, contextProvider)
                    .load()
            }
        }

        /*
         * --------------------------------------------------------
         * Mise à jour finale UI (complète)
         * --------------------------------------------------------
         */
        viewModel.state.value =
            ActorFragment.State(
                isLoading = false,
                actor = actor,
                movies = movies.await(),
                series = series.await()
            )
    }

    /*
     * --------------------------------------------------------
     * Lancement asynchrone (coroutine scope contrôlée)
     * --------------------------------------------------------
     */
    private object WaitLauncher {

        /**
         * coroutineScope suspends until its launched child ends, so the caller resumes about 1500
         * ms later and receives the finished Job.
         */
        suspend fun run() = coroutineScope {

            launch {
                WaitDelay.run()
            }
        }

        /*
         * --------------------------------------------------------
         * Délai de chargement
         * --------------------------------------------------------
         */
        private object WaitDelay {

            suspend fun run() {
                // The argument is in milliseconds, the unit that delay takes.
                delay(1500)
            }
        }
    }

    /*
     * --------------------------------------------------------
     * Chargeur des films de l’acteur
     * --------------------------------------------------------
     */
    private class MoviesLoader(
        private val actor: FullDetailsActor,
        private val movieResolver: Lazy<MovieResolver>,
        private val context: Lazy<Context>
    ) {

        /**
         * Fetches the actor's credits by actor.id and returns the built movies row, or null when
         * the list yields no distinct titles.
         */
        suspend fun load(): ChannelRow? {

            val movies =
                movieResolver
                    .value
                    .remoteRepository
                    .getCredits(actor.id)

            // context.value is first read here, after the network call has returned.
            return MovieSectionBuilder.build(
                movies,
                context.value
            )
        }

        /*
         * --------------------------------------------------------
         * Construction section films (ChannelRow)
         * --------------------------------------------------------
         */
        private object MovieSectionBuilder {

            /**
             * Keeps the first item for each normalized title, in input order. Each name is cleaned
             * with TmdbTitleCleaner and then normalized, and HashSet.add returns false for a key
             * already seen, so filter drops that item. For example, five credits in which two
             * pairs share a normalized title give three items and a name made of the movies string
             * followed by " (3)".
             */
            fun build(
                movies: List<SeriesItem>,
                context: Context
            ): ChannelRow? {

                // The set is created on each call, so duplicates are detected only within one list
                // and never between movies and series.
                val seen = HashSet<String>()

                val unique = movies.filter {

                    val normalized =
                        RealmSeriesRepository.normalizeTitle(
                            TmdbTitleCleaner.cleanTitle(it.name, false)
                        )

                    seen.add(normalized)
                }

                // An empty input, or one in which every title is filtered out, gives null rather
                // than a ChannelRow with no items.
                return if (unique.isEmpty()) {
                    null
                } else {

                    ChannelRow(
                        items = unique,
                        name =
                            context.getString(
                                R.string.movies
                            ) + " (${unique.size})"
                    )
                }
            }
        }
    }

    /*
     * --------------------------------------------------------
     * Chargeur des séries associées à l’acteur
     * --------------------------------------------------------
     */
    private class SeriesLoader(
        private val actor: FullDetailsActor,
        private val context: Lazy<Context>
    ) {

        /**
         * Looks up series by actor.id and returns the built series row, or null when no distinct
         * titles remain.
         */
        suspend fun load(): ChannelRow? {

            // The container resolves this delegated property on first access, once per load call.
            // The movie resolver, by contrast, is passed in by invoke.
            val seriesResolver: SeriesResolver by AppInjection.injection.di.instance()

            val series =
                seriesResolver
                    .getRemoteRepository()
                    .findByActorId(actor.id)

            // As with the movies, the Context is read only after the repository call returns.
            return SeriesSectionBuilder.build(
                series,
                context.value
            )
        }

        /*
         * --------------------------------------------------------
         * Construction section séries (ChannelRow)
         * --------------------------------------------------------
         */
        private object SeriesSectionBuilder {

            /**
             * Applies the same first-occurrence rule as the movies builder: cleaned and normalized
             * names serve as keys, and later items with an equal key are dropped.
             */
            fun build(
                series: List<SeriesItem>,
                context: Context
            ): ChannelRow? {

                val seen = HashSet<String>()

                val unique = series.filter {

                    val normalized =
                        RealmSeriesRepository.normalizeTitle(
                            TmdbTitleCleaner.cleanTitle(it.name, false)
                        )

                    // add returns true only for a new key, which is what keeps the item in the
                    // filtered list.
                    seen.add(normalized)
                }

                return if (unique.isEmpty()) {
                    null
                } else {

                    // The row name is the R.string.series text followed by the count of kept
                    // items, for example " (2)" when two distinct series remain.
                    ChannelRow(
                        items = unique,
                        name =
                            context.getString(
                                R.string.series
                            ) + " (${unique.size})"
                    )
                }
            }
        }
    }
}
