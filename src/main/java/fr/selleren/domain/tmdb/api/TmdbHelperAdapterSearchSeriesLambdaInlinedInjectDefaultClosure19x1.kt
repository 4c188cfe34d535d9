/*
 * Captures HttpTransport as a Kodein type token, kept in its generic superclass.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.domain.tmdb.api

import jh.HttpTransport
import org.kodein.type.TypeReference

class TmdbHelperAdapterSearchSeriesLambdaInlinedInjectDefaultClosure19x1 : TypeReference<HttpTransport>()
