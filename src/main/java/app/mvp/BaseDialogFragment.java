package app.mvp;

import androidx.fragment.app.DialogFragment;

/**
 * A dialog of a screen whose activity owns the DI component.
 */
public class BaseDialogFragment extends DialogFragment {

    /**
     * The host activity's component, or null when the host has no component of that type.
     */
    public <C> C getComponent(Class<C> componentType) {
        return BaseFragment.componentOf(getActivity(), componentType);
    }

    public void showAlert(String title, String message) {
        BaseFragment.alert(requireContext(), title, message);
    }
}
