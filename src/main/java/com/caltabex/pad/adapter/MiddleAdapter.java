/*
 * Binds a list of BeikaoBean middle-list entries into RecyclerView cards, each showing a name, a
 * description, a status badge and a remote image loaded with Glide. setData swaps in the list and
 * triggers a full rebind. onCreateViewHolder inflates item_course_mindful, and each ViewHolder
 * resizes its card once after layout. onBindViewHolder fills the views and wires a click that
 * reports the row position to the registered OnItemClickListener. The listener is read at click
 * time, so it can be set before or after data arrives.
 */
package com.caltabex.pad.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.BeikaoBean;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class MiddleAdapter extends RecyclerView.Adapter<MiddleAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private OnItemClickListener listener;
    /**
     * Starts as an empty list rather than null, so getItemCount returns 0 before the first
     * setData.
     */
    private List<BeikaoBean.DataDTO.MiddleListsDTO> lists = new ArrayList<>();
    private Context context;

    public MiddleAdapter(Context context) {
        this.context = context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, describe;
        private ImageView image, is_money;
        private LinearLayout relative_root;

        public ViewHolder(View view) {
            super(view);
            is_money = view.findViewById(R.id.is_money);
            describe = view.findViewById(R.id.describe);
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            relative_root = view.findViewById(R.id.relative_root);
            // The card's height is only known after layout, so the resize runs 100 ms later and
            // sets the width to a 345:295 ratio of that height. A 295 px height gives 345 px, and
            // a 300 px height gives 103500 / 295 = 350 px after integer truncation.
            relative_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = relative_root.getHeight();
                    ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) relative_root.getLayoutParams();
                    int width = height * 345 / 295;
                    lp.width = width;
                    // The right margin is the value ToolUtil.dp2px returns for 18.5, applied
                    // together with the new width.
                    lp.rightMargin = ToolUtil.dp2px(context, (float) 18.5);
                    Log.i(TAG, "relative_root: 列表子项 height:" + ToolUtil.pxToDp(context, height) + "__" + ToolUtil.pxToDp(context, width));
                    // Reassigning the mutated params requests a new layout; changing lp alone
                    // would not re-measure the card.
                    relative_root.setLayoutParams(lp);
                }
            }, 100);
        }
    }

    @NonNull
    @Override
    public MiddleAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_mindful, parent, false);
        return new MiddleAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MiddleAdapter.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        BeikaoBean.DataDTO.MiddleListsDTO m = lists.get(position);
        holder.name.setText(m.getName() + "");
        holder.describe.setText(m.getDescribe() + "");

        // Statuses 0, 1 and 2 each pick one badge bitmap. Any other value leaves is_money as it
        // was, which on a recycled holder is the badge of the previously bound item.
        if (m.getSubjectStatus() == 0) {
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xsmf_img));//免费
        } else if (m.getSubjectStatus() == 1) {
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wjh_img));//未激活
        } else if (m.getSubjectStatus() == 2) {
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yjh_img));//已激活
        }
        // Loads getListImg() scaled with fitCenter and a 300 ms cross-fade. The anonymous target
        // only passes the result on to the default GlideDrawableImageViewTarget handling.
        Glide.with(context).load(m.getListImg()).fitCenter().crossFade(300).into(new GlideDrawableImageViewTarget(holder.image) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
            }
        });

        //item点击
        ToolUtil.throttleClick(holder.relative_root, new Action1<Void>() {
            @Override
            public void call(Void unused) {
                // position is the value captured when this holder was last bound. The null check
                // lets taps arrive before any listener is registered.
                if (listener != null) listener.onClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null) return 0;
        return lists.size();
    }

    public void setData(List<BeikaoBean.DataDTO.MiddleListsDTO> lis) {
        // An empty list is ignored and the current items stay on screen. A non-empty list replaces
        // the stored reference itself, and every row is rebound.
        if (lis.size() <= 0) return;
        lists = lis;
        notifyDataSetChanged();//刷新列表
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
