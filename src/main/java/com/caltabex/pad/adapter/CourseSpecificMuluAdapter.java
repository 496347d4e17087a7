/*
 * Lists the catalogue sections of a course as clickable rows and highlights one selected row.
 * setData replaces the rows and setSelect moves the highlight; both rebind every row. A row click
 * only reports its position to the listener, so the caller decides whether to call setSelect.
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

public class CourseSpecificMuluAdapter extends RecyclerView.Adapter<CourseSpecificMuluAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    private List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> lists = new ArrayList<>();
    private OnItemClickListener listener;
    /**
     * Defaults to 0, so the first row is highlighted before any setSelect call; a value outside
     * the list highlights no row.
     */
    private int currentSelectPosition = 0;

    public CourseSpecificMuluAdapter(Context context) {
        this.context = context;
    }

    public void setSelect(int position) {
        currentSelectPosition = position;
        Log.i(TAG, "setSelect: " + position);
        // A full rebind is used because both the previously selected row and the new one must
        // redraw their backgrounds.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public CourseSpecificMuluAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_specific, parent, false);
        CourseSpecificMuluAdapter.ViewHolder myViewHolder = new CourseSpecificMuluAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseSpecificMuluAdapter.ViewHolder holder, int position) {
        // The name and the section description are joined with two spaces into one title line.
        holder.title.setText(lists.get(position).getName() + "  " + lists.get(position).getSectionDescribe());
        // Both branches set a background because recycled holders keep the styling of whatever row
        // they showed before.
        if (currentSelectPosition == position)
            holder.line_root.setBackgroundResource(R.drawable.select_video_shape);
        else
            holder.line_root.setBackgroundResource(R.drawable.unselect_video_shape);
        // The listener is set again on every bind, so it reports the position of the current
        // binding.
        holder.line_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null)
            return 0;
        return lists.size();
    }

    /**
     * Accepts any list, including an empty one, which clears the rows; a null list makes
     * getItemCount return 0.
     */
    public void setData(List<CourseBeanSpecificDetailV2.DataDTO.CatalogueDTO> arrayList) {

        lists = arrayList;
        Log.i(TAG, "drun setData: ");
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

    //接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //自定义一个方法setOnItemClickListener()
    public void setOnItemClickListener(CourseSpecificMuluAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
