/*
 * Lists Opinion entries as image cards in a RecyclerView, each showing the entry's bitmap and,
 * depending on its type, a delete button. Rows are inflated from item_opiniondetail and bound
 * through data binding, but their views are looked up by id on the binding root. Taps on the card
 * and on the delete button both report the row position, to onClick and onDeleteClick of the
 * single OnItemClickListener.
 */
package com.caltabex.pad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.Opinion;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class OpinDetailAdapter extends RecyclerView.Adapter<OpinDetailAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    private List<Opinion> lists = new ArrayList<>();
    private Context context;

    public OpinDetailAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image,delete;
        private CardView frame_root;

        public ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // Views are found by id on the root instead of through generated binding fields, so
            // the layout only needs these three ids.
            image = binding.getRoot().findViewById(R.id.image);
            delete = binding.getRoot().findViewById(R.id.delete);
            frame_root = binding.getRoot().findViewById(R.id.frame_root);
        }
    }

    @NonNull
    @Override
    public OpinDetailAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_opiniondetail, parent, false);
        ViewDataBinding binding = DataBindingUtil.bind(view);
        return new OpinDetailAdapter.ViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull OpinDetailAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        holder.image.setImageBitmap(lists.get(position).getBitmap());

        // Type 0 hides the delete button with GONE, so it takes no space; any other type shows it.
        if (lists.get(position).getType()==0) {
            Log.i(TAG, "onBindVielder: 11");
            holder.delete.setVisibility(View.GONE);
        } else {
            Log.i(TAG, "onBindVielder: 22");
            holder.delete.setVisibility(View.VISIBLE);
        }
        // Both handlers are registered again on every bind and capture this bind's position. The
        // listener null check runs at click time.
        ToolUtil.throttleClick(holder.frame_root, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null) listener.onClick(position);
            }
        });
        ToolUtil.throttleClick(holder.delete, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                if (listener != null) listener.onDeleteClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null) return 0;
        return lists.size();
    }

    /**
     * Unlike MiddleAdapter.setData, an empty list is stored too, so it clears the rows. The full
     * notifyDataSetChanged rebinds every holder, which refreshes the positions captured by the
     * click handlers.
     */
    public void setData(List<Opinion> lis) {
        lists = lis;
        notifyDataSetChanged();//刷新列表
    }




    public interface OnItemClickListener {
        void onClick(int position);
        void onDeleteClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
