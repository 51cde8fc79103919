/*
 * Wires each item view the adapter creates to report clicks and focus changes. The listener is
 * fetched from the getter each time an event fires, so a subclass's current listener is used
 * without binding the views again. The focus handler first runs whatever listener was already on
 * the view, then the adapter's own.
 */
package com.dorrora.common.base.adapter;

import android.view.View;

import androidx.leanback.widget.ItemBridgeAdapter;
import androidx.leanback.widget.ObjectAdapter;
import androidx.leanback.widget.Presenter;

/**
 * ItemBridgeAdapter that reports item clicks and item focus changes to the listeners a subclass
 * returns from getOnItemViewClickedListener / getOnItemFocusChangedListener.
 */
public class BaseItemBridgeAdapter extends ItemBridgeAdapter {

    public interface OnItemViewClickedListener {
        void onItemClicked(View view, Presenter.ViewHolder holder, Object item, int position);
    }

    public interface OnItemFocusChangedListener {
        void onItemFocusChanged(View view, Presenter.ViewHolder itemViewHolder, Object item,
                                boolean hasFocus, int position);
    }

    public BaseItemBridgeAdapter(ObjectAdapter adapter) {
        super(adapter);
    }

    /**
     * Returns null here, so clicks are dropped until a subclass overrides this.
     */
    public OnItemViewClickedListener getOnItemViewClickedListener() {
        return null;
    }

    public OnItemFocusChangedListener getOnItemFocusChangedListener() {
        return null;
    }

    @Override
    protected void onCreate(final ViewHolder viewHolder) {
        super.onCreate(viewHolder);
        final View itemView = viewHolder.getViewHolder().view;
        // Replaces any click listener already on the item view; only the focus listener is
        // chained.
        itemView.setOnClickListener(v -> {
            OnItemViewClickedListener listener = getOnItemViewClickedListener();
            if (listener != null) {
                // The position can be RecyclerView.NO_POSITION (-1) when the item is being removed
                // or is not bound yet.
                listener.onItemClicked(v, viewHolder.getViewHolder(), viewHolder.getItem(),
                        viewHolder.getBindingAdapterPosition());
            }
        });
        // Keeps the presenter's own listener (set in onCreateViewHolder) and calls it first.
        final View.OnFocusChangeListener presenterListener = itemView.getOnFocusChangeListener();
        itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (presenterListener != null) {
                presenterListener.onFocusChange(v, hasFocus);
            }
            // Runs only after the presenter's listener, so a presenter's focus effect such as a
            // zoom starts before the subclass reacts.
            OnItemFocusChangedListener listener = getOnItemFocusChangedListener();
            if (listener != null) {
                listener.onItemFocusChanged(v, viewHolder.getViewHolder(), viewHolder.getItem(),
                        hasFocus, viewHolder.getBindingAdapterPosition());
            }
        });
    }
}
