package app.mvp;

import androidx.fragment.app.Fragment;

/**
 * A fragment put on the back stack over its host's content; the host's back navigation pops it
 * through popBack.
 */
public class BaseResultFragment extends Fragment {

    /**
     * The host activity's component, or null when the host has no component of that type.
     */
    public <C> C getHost(Class<C> componentType) {
        return BaseFragment.componentOf(getActivity(), componentType);
    }

    public void popBack() {
        getParentFragmentManager().popBackStack();
    }

    public void showAlert(String title, String message) {
        BaseFragment.alert(requireContext(), title, message);
    }
}
