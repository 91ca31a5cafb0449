package app.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import injection.BaseView;

/**
 * A fragment of a screen whose activity owns the DI component. Work handed to runWhenReady before
 * the fragment has its view waits until the view is there, and then runs in the order given.
 */
public class BaseFragment extends Fragment {

    private final List<Runnable> pending = new ArrayList<>();
    private boolean ready;

    /**
     * The host activity's component, or null when the host has no component of that type.
     */
    public <C> C getComponent(Class<C> componentType) {
        return componentOf(getActivity(), componentType);
    }

    /**
     * Runs the block now when the view is ready, otherwise as soon as it is.
     */
    public void runWhenReady(Runnable block) {
        if (ready) {
            block.run();
        } else {
            pending.add(block);
        }
    }

    /**
     * Comes after onViewCreated (the subclass's included), so the blocks find the views set up.
     */
    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ready = true;
        List<Runnable> blocks = new ArrayList<>(pending);
        pending.clear();
        for (Runnable block : blocks) {
            block.run();
        }
    }

    @Override
    public void onDestroyView() {
        ready = false;
        super.onDestroyView();
    }

    public void showAlert(String title, String message) {
        alert(requireContext(), title, message);
    }

    static <C> C componentOf(Activity activity, Class<C> componentType) {
        if (activity instanceof BaseView) {
            Object component = ((BaseView<?>) activity).getComponent();
            if (componentType.isInstance(component)) {
                return componentType.cast(component);
            }
        }
        return null;
    }

    static void alert(Context context, String title, String message) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
