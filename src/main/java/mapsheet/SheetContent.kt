package mapsheet

import android.view.View
import app.mvp.BaseFragment

/** Base class for bottom sheet content fragments. */
abstract class SheetContent : BaseFragment() {

    /** The height when collapsed. */
    abstract val peekHeight: Int

    /** The view that should be used for click detection. */
    abstract val anchorView: View?

    /** Called when bottom sheet state changes. */
    open fun onStateChanged(newState: Int) {}
}
