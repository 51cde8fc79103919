/*
 * Leanback presenter for search results. Each row shows a HomeTrackBean's carNum and offers
 * trajectory and track buttons, whose clicks go to the single ActionListener set on the presenter.
 * Row focus is mirrored onto the trajectory button's selected state.
 */
package com.brarevel.tv.presenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.brarevel.tv.R;
import com.brarevel.tv.model.HomeTrackBean;
import com.dorrora.common.widget.ScaleTextView;

public class SearchSelectPresenter extends Presenter {

    private Context mContext;

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.item_search_select, parent, false);

        // Set once per created view, so focus handling survives rebinding. Only the trajectory
        // button follows focus; the track button does not.
        contentView.setOnFocusChangeListener((v, hasFocus) -> {
            View trajectoryButton = v.findViewById(R.id.btn_trajectory);
            trajectoryButton.setSelected(hasFocus);
        });

        return new ViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {

        if (item instanceof HomeTrackBean) {
            ((ViewHolder) viewHolder).mTvKey.setText(((HomeTrackBean) item).carNum);
            ((ViewHolder) viewHolder).mBtnTrajectory.setOnClickListener(v -> {
                // mListener is read at click time, so a listener set after binding still receives
                // clicks. Clicks are dropped while it is null.
                if(mListener != null)
                    mListener.onTrajectoryClickListener((HomeTrackBean)item);
            });
            ((ViewHolder) viewHolder).mBtnTrack.setOnClickListener(v -> {
                if(mListener != null)
                    mListener.onTrackClickListener((HomeTrackBean)item);
            });
        }
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
    }

    // ViewHolder for the TextView
    public static class ViewHolder extends Presenter.ViewHolder {

        private final TextView mTvKey;
        private final ScaleTextView mBtnTrajectory;
        private final ScaleTextView mBtnTrack;

        public ViewHolder(View view) {
            super(view);
            mTvKey = view.findViewById(R.id.tv_key);
            mBtnTrajectory = view.findViewById(R.id.btn_trajectory);
            mBtnTrack = view.findViewById(R.id.btn_track);
        }
    }

    public ActionListener mListener;

    public void setOnActionListener(ActionListener listener){
        this.mListener = listener;
    }

    public interface ActionListener{
        void onTrajectoryClickListener(HomeTrackBean item);
        void onTrackClickListener(HomeTrackBean item);
    }
}
