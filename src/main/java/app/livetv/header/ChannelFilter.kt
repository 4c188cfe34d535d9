/*
 * Names the screen areas that the init code stores in navigation; it sets only Navigation or
 * TopFrame.
 */
package app.livetv.header

enum class ChannelFilter(){
    Navigation,
    None,
    Details,
    TopFrame,
    ChannelsGrid,
    Epg,
}
