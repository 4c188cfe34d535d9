package app.parsing

import org.xml.sax.SAXException

/**
 * SAX exception thrown to end a parse early, once no more elements are wanted.
 */
class StopParsingException : SAXException()
