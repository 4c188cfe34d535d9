package com.solsanor.iptv.scenes.settings

/**
 * Names a settings row, so the settings header can tell which option is selected.
 */
sealed class SettingId {

    sealed class PlayerSetting : SettingId() {
        sealed class PlayerOption : PlayerSetting() {
            object AudioLanguage : PlayerOption()
            object AutoSubtitlesLanguage : PlayerOption()
            object FastForwardDuration : PlayerOption()
            object FastRewindDuration : PlayerOption()
            object AutoFrameRate : PlayerOption()
            object ShowBuffering : PlayerOption()
            object BufferSize : PlayerOption()
            object Tunneling : PlayerOption()
            object AudioPassthrough : PlayerOption()
        }
    }

    sealed class CatalogSetting : SettingId() {
        sealed class ZappingSetting : CatalogSetting() {
            sealed class ZappingOption : ZappingSetting() {
                object HidePrefixes : ZappingOption()
                object ZappingDelay : ZappingOption()
                object IsolateGroups : ZappingOption()
                object HideInterfaceAfterSelection : ZappingOption()
            }
        }

        /** Rows of the home page that come from a catalogue (TMDB's top lists). */
        sealed class Catalog : CatalogSetting() {
            sealed class TmdbCatalog : Catalog() {
                sealed class TmdbCategory : TmdbCatalog() {
                    object TmdbTopMovies : TmdbCategory()
                    object TmdbTopSeries : TmdbCategory()
                }
            }
        }
    }

    sealed class PlaylistSource : SettingId() {
        /** The playlist's custom XMLTV address, null when none is set. */
        data class EpgUrl(val url: String?) : PlaylistSource()
    }
}
