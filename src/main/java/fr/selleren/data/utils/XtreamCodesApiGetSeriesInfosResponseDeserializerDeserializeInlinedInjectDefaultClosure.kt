/*
 * Subclasses Kodein's TypeReference to capture Gson as its type argument, for use as a type token.
 */
@file:Suppress("INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")
package fr.selleren.data.utils

import com.google.gson.Gson as SeriesInfosDependency
import org.kodein.type.TypeReference

class XtreamCodesApiGetSeriesInfosResponseDeserializerDeserializeInlinedInjectDefaultClosure :
    TypeReference<SeriesInfosDependency>()
