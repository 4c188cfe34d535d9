package app.mapping

/** The entity mapper under the name the series queries use for its series and episode readings. */
internal typealias SeriesMapper = EntityMapper
