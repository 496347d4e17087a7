/*
 * Shows opinion labels as a single-select list of tags. The row at currentPosition is drawn in
 * white on shape_opinicon_select, and every other row in #382A78 on shape_unselect. A tap only
 * reports the row position to the OnItemClickListener. The highlight moves only when
 * setCurrentPosition stores a new index and rebinds all rows.
 */
package com.caltabex.pad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;

import java.util.ArrayList;
import java.util.List;

/**意见列表的adapter
 */
public class OpinIconAdapter extends RecyclerView.Adapter<OpinIconAdapter.ViewHolder> {

    private static final String TAG = "TrainItemTitleAdapter";
    private OnItemClickListener listener;
    private List<String> opinions =  new ArrayList<>();
    /**
     * -1 matches no row, so nothing is highlighted until setCurrentPosition is called, and an
     * index past the end also highlights nothing. setData keeps this value, so the same index
     * stays highlighted in a new list.
     */
    public int currentPosition = -1; //选中背景

    private Context context;
    public OpinIconAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout opin_bg;
        public ViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.title);
            opin_bg = view.findViewById(R.id.opin_bg);
        }
    }

    @NonNull
    @Override
    public OpinIconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_opin, parent, false);
        return new OpinIconAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull OpinIconAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {


        holder.title.setText(opinions.get(position));

        // Both branches set the text color and the background, because a recycled holder may still
        // show the other state from its previous row.
        if (currentPosition==position){
            //选中状态
            holder.title.setTextColor(context.getResources().getColor(R.color.white));
            holder.opin_bg.setBackgroundResource(R.drawable.shape_opinicon_select);
        }else{
            //未选中状态
            holder.title.setTextColor(Color.parseColor("#382A78"));
            holder.opin_bg.setBackgroundResource(R.drawable.shape_unselect);
        }

        // A new listener is created on each bind and captures this position; the listener field is
        // read at click time.
        holder.opin_bg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (opinions == null) return 0;
        return opinions.size();
    }

    public void setData(List<String> opins) {

        // This clears, in place, the list object the caller passed last time, unless the caller
        // passes that same object again.
        if (opinions.size()>0 && opinions != opins){
            opinions.clear();
        }

        opinions = opins;
        notifyDataSetChanged();//刷新列表
    }

    public void setCurrentPosition(int position) {
        // A full notifyDataSetChanged rebinds every row, so the previously selected row and the
        // newly selected one are both redrawn.
        currentPosition = position;
        notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
