/*
 * Leanback presenter for speed options. It inflates item_speed, shows each SpeedBean's speedName
 * as its label, and marks the label selected while the row has focus.
 */
package com.brarevel.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.brarevel.tv.R;
import com.brarevel.tv.model.SpeedBean;

public class SpeedPresenter extends Presenter {

    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Context from the first parent is kept for every later inflation.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_speed, parent, false);
        // Attached once per created view, so the focus highlight stays correct across rebinding
        // without being reset in onBindViewHolder.
        contentView.setOnFocusChangeListener((v, hasFocus) -> {
            View keyView = v.findViewById(R.id.tv_key);
            keyView.setSelected(hasFocus);
        });
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Only the name is bound; id and duration are not shown. Non-SpeedBean items leave the
        // previous label in place.
        if(item instanceof SpeedBean){
            ((ViewHolder) viewHolder).mTvKey.setText(((SpeedBean) item).getSpeedName());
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
