/*
 * Shows the filter screen as a full-width dialog anchored to the bottom, with a transparent
 * background and status bar. It inflates the filter layout and wires up its close button.
 * Subclasses can register a callback through setOnDismiss, and it runs whenever the fragment
 * pauses.
 */
package app.filter

import android.app.Dialog
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import base.BaseView
import di.Presenter
import app.i18n.Translator
import app.mvp.BaseDialogFragment
import app.mvp.FragmentUi
import nl.qualadex.parkeren.R
import app.log.ResourceIds

abstract class FilterDialogFragment : BaseDialogFragment(), BaseView<Presenter>, FragmentUi {

    private var onDismiss: (() -> Unit)? = null
    private var presenter: Presenter? = null

    lateinit var translationsRepository: Translator

    override fun getPresenter(): Presenter? {
        return presenter
    }
    protected fun setOnDismiss(listener: (() -> Unit)?) {
        onDismiss = listener
    }

    /**
     * The window is made taller than the display by one spacing dimension. For example, a display
     * of 2000 px with the dimension resolving to 50 px gives a height of 2050 px.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext(), R.style.DimmableDarkDialog)
        val params = WindowManager.LayoutParams()
        val displayMetrics = DisplayMetrics()
        val window = dialog.window

        // If the dialog has no window, all of these settings are skipped.
        window?.let {
            it.windowManager.defaultDisplay.getMetrics(displayMetrics)
            params.copyFrom(it.attributes)

            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = displayMetrics.heightPixels +
                resources.getDimensionPixelSize(R.dimen.spacing_50)
            params.gravity = Gravity.BOTTOM

            it.attributes = params

            it.setBackgroundDrawableResource(android.R.color.transparent)

            it.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            it.statusBarColor =
                requireContext().getColor(android.R.color.transparent)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_filter, container, false)
    }

    /**
     * The callback runs on every pause, not only on dismissal, so it can fire more than once, for
     * example when the app goes to the background.
     */
    override fun onPause() {
        super.onPause()
        onDismiss?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (this.view?.findViewById<View>(ResourceIds.closeButton) as ImageView).setOnClickListener {
            onCloseClicked(it)
        }
    }

    private fun onCloseClicked(view: View) {
        // Allowing state loss lets the close tap work even after the instance state has been
        // saved.
        dismissAllowingStateLoss()
    }
}
