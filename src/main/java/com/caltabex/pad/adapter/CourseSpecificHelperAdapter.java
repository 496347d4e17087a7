/*
 * Shows special course entries in a RecyclerView as cards inflated from item_course_mindful, each
 * with a name, a description and a Glide-loaded image. setData replaces the rows and rebinds them
 * all. onBindViewHolder fills recycled holders and sends card clicks through
 * ToolUtil.throttleClick to an optional position listener. Each ViewHolder resizes its card
 * shortly after creation, so the card's width tracks its measured height.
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

public class CourseSpecificHelperAdapter extends RecyclerView.Adapter<CourseSpecificHelperAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Starts empty, and setData only assigns non-empty lists, so it is never null and
     * onBindViewHolder indexes it directly.
     */
    private List<CourseBeanV4.DataDTO.SpecialLsitDTO> lists = new ArrayList<>();
    private CourseSpecificHelperAdapter.OnItemClickListener listener;

    /**
     * The context is used for inflation, for Glide requests and for the dp/px conversions in the
     * ViewHolder.
     */
    public CourseSpecificHelperAdapter(Context context) {
        this.context = context;
    }

    @Override
    public CourseSpecificHelperAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_mindful, parent, false);
        CourseSpecificHelperAdapter.ViewHolder myViewHolder = new CourseSpecificHelperAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(CourseSpecificHelperAdapter.ViewHolder holder, int position) {
        CourseBeanV4.DataDTO.SpecialLsitDTO rowItem = lists.get(position);
        // Concatenating with an empty string makes a null name or description show as the word
        // null rather than throwing.
        holder.name.setText(rowItem.getName() + "");
        holder.describe.setText(rowItem.getDescribe() + "");
        // Loads getListImgPad with fit-center and a 300 ms cross-fade; the overriding target only
        // calls super, so loading matches the plain target.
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
        // A click reports the position this bind received and is ignored while no listener is set.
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
     * Empty input is skipped so the existing rows remain; a null argument throws on size() before
     * anything is assigned.
     */
    public void setData(List<CourseBeanV4.DataDTO.SpecialLsitDTO> arrayList) {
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
            // Delayed 100 ms after creation so the card's laid-out height can be read; if layout
            // has not happened yet, the height is 0 and the computed width is 0.
            relative_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = relative_root.getHeight();
                    // The cast requires the parent layout to give this view margin-capable params.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relative_root.getLayoutParams();
                    // Integer math keeps width:height at 345:295, e.g. a height of 295 px gives
                    // 345 px, and 100 px gives 34500 / 295 = 116 after truncation.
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
    public void setOnItemClickListener(CourseSpecificHelperAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
