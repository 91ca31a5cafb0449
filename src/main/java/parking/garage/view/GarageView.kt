/*
 * The calls the presenter uses to push garage models and availability into a screen.
 */
package parking.garage.view

import app.mvp.FragmentUi

interface GarageView : FragmentUi {
  fun showGarageDetails(viewModel: GarageViewModel)
  fun showAvailability(color: Int, amount: Int)
}
