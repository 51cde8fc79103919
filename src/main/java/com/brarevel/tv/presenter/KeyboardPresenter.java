/*
 * Leanback presenter for search keyboard keys. It inflates item_search_keyboard, shows each String
 * item as the key label, and mirrors row focus onto the key text's selected state.
 */
package com.brarevel.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.brarevel.tv.R;

public class KeyboardPresenter extends Presenter {

    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_search_keyboard, parent, false);
        // The listener is attached once per created view rather than per bind, so it survives
        // recycling. It marks tv_key selected exactly while the row holds focus.
        contentView.setOnFocusChangeListener((v, hasFocus) -> {
            View keyView = v.findViewById(R.id.tv_key);
            keyView.setSelected(hasFocus);
        });
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Non-String items leave the previous label in place.
        if(item instanceof  String){
            ((ViewHolder) viewHolder).mTvKey.setText((String)item);
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    // ViewHolder for the TextView
    public static class ViewHolder extends Presenter.ViewHolder {

        private final TextView mTvKey;

        public ViewHolder(View view) {
            super(view);
            mTvKey = view.findViewById(R.id.tv_key);
        }
    }
}
