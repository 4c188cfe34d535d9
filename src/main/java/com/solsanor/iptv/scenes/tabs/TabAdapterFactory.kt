/*
 * Builds the Leanback presenter selector that maps each TileContent variant to the presenter that
 * draws it.
 */
package com.solsanor.iptv.scenes.tabs

import androidx.leanback.widget.ClassPresenterSelector

object TabAdapterFactory {

    /**
     * Each call returns a new selector with new presenters, and a TileContent variant not
     * registered here gets no presenter.
     */
    fun createAdapter(): ClassPresenterSelector {
        val classBasedSelector = ClassPresenterSelector()
        classBasedSelector.addClassPresenter(TileContent.TmdbRating::class.java, TmdbRatingAdapter())
        classBasedSelector.addClassPresenter(TileContent.OutlinedText::class.java, OutlinedTextAdapter())
        classBasedSelector.addClassPresenter(TileContent.SolidText::class.java, SolidTextAdapter())
        return classBasedSelector
    }

    /** The chips' presenter selector, under the name the header binder uses. */
    fun adapter(): ClassPresenterSelector = createAdapter()
}
