/*
 * Shows BeikaoBean high-list entries as cards built from the item_course_parent layout, each with
 * a name, a description, a status badge and a Glide-loaded image. Rows come from setData, which
 * ignores empty lists. Card clicks go through ToolUtil.throttleClick to an optional position
 * listener. Each ViewHolder resizes its card shortly after creation, so the width follows the
 * measured height.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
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
import com.caltabex.pad.bean.BeikaoBean;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class HighAdapter extends RecyclerView.Adapter<HighAdapter.ViewHolder> {
    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Never null: it starts empty, and setData assigns only non-empty lists, since a null argument
     * throws on size() first.
     */
    private List<BeikaoBean.DataDTO.HighListsDTO> lists = new ArrayList<>();
    private HighAdapter.OnItemClickListener listener;

    public HighAdapter(Context context) {
        this.context = context;
    }

    @Override
    public HighAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_parent, parent, false);
        HighAdapter.ViewHolder myViewHolder = new HighAdapter.ViewHolder(view);
        return myViewHolder;
    }

    @Override
    public void onBindViewHolder(HighAdapter.ViewHolder holder, int position) {
        BeikaoBean.DataDTO.HighListsDTO rowItem = lists.get(position);
        // Concatenating with an empty string turns a null name or description into the word null
        // instead of throwing.
        holder.name.setText(rowItem.getName() + "");
        holder.describe.setText(rowItem.getDescribe() + "");
        // The subject status picks one of three badge bitmaps, for 0, 1 and 2. Any other value
        // sets nothing, so a recycled holder keeps the badge from its earlier row.
        if (rowItem.getSubjectStatus() == 0)
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xsmf_img));
        else if (rowItem.getSubjectStatus() == 1)
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wjh_img));
        else if (rowItem.getSubjectStatus() == 2)
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yjh_img));

        // The image comes from getListImg with fit-center and a 300 ms cross-fade; the target
        // subclass only calls super, so it loads like a plain GlideDrawableImageViewTarget.
        Glide.with(context)
                .load(rowItem.getListImg())
                .fitCenter()
                .crossFade(300)
                .into(new GlideDrawableImageViewTarget(holder.image) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                        super.onResourceReady(resource, animation);
                    }
                });

        // A click reports the position this bind received and does nothing while no listener is
        // set.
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
     * Empty input is ignored, leaving the current rows and skipping the rebind.
     */
    public void setData(List<BeikaoBean.DataDTO.HighListsDTO> arrayList) {
        if (arrayList.size() <= 0)
            return;
        lists = arrayList;
        notifyDataSetChanged();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView describe, name;
        private ImageView image, is_money;
        private LinearLayout relative_root;

        public ViewHolder(View itemView) {
            super(itemView);
            is_money = itemView.findViewById(R.id.is_money);
            describe = itemView.findViewById(R.id.describe);
            name = itemView.findViewById(R.id.name);
            image = itemView.findViewById(R.id.image);
            relative_root = itemView.findViewById(R.id.relative_root);
            // Posted 100 ms after creation to read the card's laid-out height; if no layout has
            // run by then, getHeight returns 0 and the width becomes 0.
            relative_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = relative_root.getHeight();
                    // The cast needs the parent to supply margin-capable layout params.
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) relative_root.getLayoutParams();
                    // Width = height * 345 / 295 with integer division, e.g. a height of 590 px
                    // gives 203550 / 295 = 690 px, and 100 px gives 116 after truncation.
                    layoutParams.width = height * 345 / 295;
                    // The right margin is 18.5 dp converted to pixels, which sets the spacing on
                    // the card's right side.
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
    public void setOnItemClickListener(HighAdapter.OnItemClickListener listener) {
        this.listener = listener;
    }
}
