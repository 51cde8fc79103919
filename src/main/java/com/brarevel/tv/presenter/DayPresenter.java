/*
 * Leanback presenter that inflates item_day rows. It binds each DayBean by showing its showDay
 * text and reflecting isSelect as the row view's selected state.
 */
package com.brarevel.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.brarevel.tv.R;
import com.brarevel.tv.model.DayBean;

public class DayPresenter extends Presenter {

    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // The first parent's context is cached and reused for every later inflation.
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_day, parent, false);
        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        // Items that are not DayBean are ignored, so a recycled row keeps whatever text and
        // selected state it had last.
        if(item instanceof DayBean){
            ((ViewHolder) viewHolder).mTvKey.setText(((DayBean) item).getShowDay());
            viewHolder.view.setSelected(((DayBean) item).isSelect());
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
