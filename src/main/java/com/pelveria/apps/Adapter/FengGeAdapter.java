/*
 * Binds a list of activity records to RecyclerView rows. setDatas swaps in the whole list and
 * redraws. onCreateViewHolder inflates one row layout, and onBindViewHolder fills the row's name
 * and has Glide load its poster. A click is passed to the listener given at construction, with the
 * row's current adapter position.
 */
package com.pelveria.apps.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.pelveria.apps.NetWork.respond.ZuiXinData;
import com.pelveria.apps.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity list: each item shows its poster and subject, and a click reports its position.
 */
public class FengGeAdapter extends RecyclerView.Adapter<FengGeAdapter.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;
    /**
     * Starts empty, so getItemCount gives 0 before setDatas runs. setDatas stores the passed
     * reference, and a null list would make getItemCount throw.
     */
    private List<ZuiXinData.ResponseDTO.ActivitiesDTO> datas = new ArrayList<>();

    public FengGeAdapter(Context context, OnItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setDatas(List<ZuiXinData.ResponseDTO.ActivitiesDTO> datas) {
        this.datas = datas;
        // Redraws every row, since no changed range is known.
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fengge, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        holder.tv_name.setText(datas.get(position).getSubject());
        Glide.with(context).load(datas.get(position).getPosterUrl()).into(holder.iv_pic);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads getAdapterPosition at click time rather than the bound position, so a row
                // that was reused or moved reports where it is now. It can be NO_POSITION (-1)
                // while the list is updating.
                listener.onClick(holder.getAdapterPosition(), v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public interface OnItemClickListener {
        void onClick(int position, View view);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView iv_pic;
        private TextView tv_name;

        ViewHolder(View view) {
            super(view);
            iv_pic = (ImageView) view.findViewById(R.id.iv_pic);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }
    }
}
