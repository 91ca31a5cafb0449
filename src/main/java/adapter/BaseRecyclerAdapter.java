package adapter;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The common base of the app's RecyclerView adapters.
 */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
