/*
 * The screen contract the presenter drives: show a filter model, and close.
 */
package app.filter

import app.mvp.FragmentUi

interface FilterView : FragmentUi {
    fun bindFilter(filter: MapFilterViewModel)
    fun dismiss()
}
