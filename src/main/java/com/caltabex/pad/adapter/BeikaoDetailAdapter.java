/*
 * Shows a course's catalogue entries as rows of name and section description. The row at
 * `currentSelectPosition` gets the selected background and every other row the unselected one.
 * `setData` swaps in the list and `setSelect` moves the highlight, and each rebinds every row.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.CourseBeanSpecificDetailV2;

import java.util.ArrayList;
import java.util.List;

/**
 * Video catalogue of a study course, in the course catalogue's rows (item_specific). One row is
 * highlighted, chosen from outside through setSelect.
 */
public class BeikaoDetailAdapter extends RecyclerView.Adapter<BeikaoDetailAdapter.ViewHolder> {
    private static final String TAG = "BeikaoDetailAdapter";
    private Context context;
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * With no `setSelect` call the first row is highlighted. A position past the end highlights no
     * row.
     */
    private int currentSelectPosition = 0;//默认选择第一个

    public BeikaoDetailAdapter(Context context) {
        this.context = context;
    }

    public void setSelect(int position) {
        currentSelectPosition = position;
        Log.i(TAG, "setSelect: " + position);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BeikaoDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_specific, parent, false);
        return new BeikaoDetailAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BeikaoDetailAdapter.ViewHolder holder, int position) {
        // Name and description are joined by two spaces.
        holder.title.setText(lists.get(position).getName() + "  " + lists.get(position).getSectionDescribe());
        if (currentSelectPosition == position)
            holder.line_root.setBackgroundResource(R.drawable.select_video_shape);
        else
            holder.line_root.setBackgroundResource(R.drawable.unselect_video_shape);
        // Only reports the position; the highlight moves when the activity calls setSelect.
        holder.line_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured at bind time. Every list or selection change rebinds
                // all rows, so it matches the row shown.
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // `setData` can pass null, which gives zero rows instead of a crash.
        if (lists == null)
            return 0;
        return lists.size();
    }

    /**
     * Keeps the caller's list itself, and the selected position is not reset, so it can point past
     * the end of a shorter list.
     */
    public void setData(List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> arrayList) {
        lists = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private LinearLayout line_root;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            line_root = itemView.findViewById(R.id.line_root);
        }
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(BeikaoDetailAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
