package app.parsing

import org.xml.sax.SAXException

/**
 * SAX exception signalling that parsing was canceled by the OS.
 */
class OsCanceledException : SAXException("Canceled by OS")
