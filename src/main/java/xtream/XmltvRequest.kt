package xtream

/**
 * Sends an empty stream_id with the data-table action.
 */
class XmltvRequest : XtreamRequest(
    "xmltv.php",
    mapOf(
        "action" to "get_simple_data_table",
        "stream_id" to ""
    )
)

/** The name the EPG download uses for the panel's own guide request. */
typealias NoEpgRequest = XmltvRequest
