/*
 * Shows parent course entries in a RecyclerView, one inflated card per entry with a name, a
 * description and an image loaded by Glide. setData swaps in the list and triggers a full rebind.
 * onBindViewHolder fills a recycled ViewHolder and sends card clicks through
 * ToolUtil.throttleClick to the listener given to setOnItemClickListener. Each ViewHolder also
 * resizes its card shortly after creation, so the card's width follows its laid-out height.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.caltabex.pad.R;
import com.caltabex.pad.bean.CourseBeanV4;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class CourseParentHelperAdapter extends RecyclerView.Adapter<CourseParentHelperAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Starts empty rather than null, and setData only replaces it with a non-empty list, so
     * onBindViewHolder can index it directly by position.
     */
    private List<CourseBeanV4.DataDTO.ParentLsitDTO> lists = new ArrayList<>();
    private CourseParentHelperAdapter.OnItemClickListener listener;

    /**
     * The context is kept for inflating rows, starting Glide requests and converting between dp
     * and px in the ViewHolder.
     */
    public CourseParentHelperAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CourseParentHelperAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_parent, parent, false);
        CourseParentHelperAdapter.ViewHolder myViewHolder = new CourseParentHelperAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CourseParentHelperAdapter.ViewHolder holder, int position) {
        CourseBeanV4.DataDTO.ParentLsitDTO rowItem = lists.get(position);
        // Concatenating with an empty string turns the value into text, so a null name or
        // description shows as the word null instead of throwing.
        holder.name.setText(rowItem.getName() + "");
        holder.describe.setText(rowItem.getDescribe() + "");
        // Loads getListImgPad with fit-center and a 300 ms cross-fade; the anonymous target only
        // calls super, so it behaves like a plain GlideDrawableImageViewTarget.
        Glide.with(context)
                .load(rowItem.getListImgPad())
                .fitCenter()
                .crossFade(300)
                .into(new GlideDrawableImageViewTarget(holder.image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });
        // The click reports the position passed to this bind; while no listener is set, the click
        // does nothing.
        ToolUtil.throttleClick(holder.relative_root, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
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
     * An empty list is ignored and the current rows stay; a null list throws on size() before the
     * field changes.
     */
    public void setData(List<CourseBeanV4.DataDTO.ParentLsitDTO> arrayList) {
        if (arrayList.size() <= 0)
            return;
        lists = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView describe, name;
        private ImageView image;
        private LinearLayout relative_root;

        public ViewHolder(View itemView) {
            super(itemView);
            describe = itemView.findViewById(R.id.describe);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            relative_root = itemView.findViewById(R.id.relative_root);
            // Runs 100 ms after the holder is built, to read the card's measured height; if no
            // layout has run by then, getHeight returns 0 and the width becomes 0 too.
            relative_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = relative_root.getHeight();
                    // The cast needs the parent to supply margin-capable layout params.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relative_root.getLayoutParams();
                    // Keeps a 345:295 width-to-height ratio with integer division, e.g. a height
                    // of 590 px gives 590 * 345 / 295 = 690 px.
                    layoutParams.width = height * 345 / 295;
                    layoutParams.rightMargin = ToolUtil.dp2px(context, 18.5f);
                    Log.i(TAG, "relative_root: 列表子项 height:" + ToolUtil.pxToDp(context, height) + "__" + ToolUtil.pxToDp(context, layoutParams.width));
                    relative_root.setLayoutParams(layoutParams);
                }
            }, 100);
        }

    }

    //接口
    public interface OnItemClickListener {
        void onClick(int position);
    }

    //自定义一个方法setOnItemClickListener()
    public void setOnItemClickListener(CourseParentHelperAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
