/*
 * Shows course entries as item_course_parent cards, each with a name, a description, a status
 * badge and a network image loaded through Glide. Each card sizes itself 100 ms after creation to
 * a 345:295 width-to-height shape and sets its right margin. setData installs only non-empty
 * lists. Taps on a card report its bound position to the registered listener.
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

public class XinliAdapter extends RecyclerView.Adapter<XinliAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private Context context;
    private List<BeikaoBean.DataDTO.EasyListsDTO> lists = new ArrayList<>();

    public XinliAdapter(Context context) {
        this.context = context;
    }

    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name, describe;
        private ImageView is_money, image;
        private LinearLayout relative_root;

        public ViewHolder(View view) {
            super(view);
            is_money = view.findViewById(R.id.is_money);
            describe = view.findViewById(R.id.describe);
            name = view.findViewById(R.id.name);
            image = view.findViewById(R.id.image);
            relative_root = view.findViewById(R.id.relative_root);
            // Deferred because the card has no measured height while the holder is being built.
            relative_root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    int height = relative_root.getHeight();
                    ViewGroup.MarginLayoutParams cl1Params = (ViewGroup.MarginLayoutParams) relative_root.getLayoutParams();
                    // width follows the measured height at a 345:295 ratio
                    int width = height * 345 / 295;
                    // For example, height 295 gives width 345, and height 200 gives 69000 / 295 =
                    // 233 after integer division.
                    cl1Params.width = width;
                    // Layout params take pixels, so the 18.5 dp margin goes through ToolUtil.dp2px
                    // first.
                    cl1Params.rightMargin = ToolUtil.dp2px(context,18.5f);
                    Log.i(TAG, "relative_root: 列表子项 height:" + ToolUtil.pxToDp(context,height) + "__"+ToolUtil.pxToDp(context,width));
                    relative_root.setLayoutParams(cl1Params);
                }
            }, 100);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_course_parent, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        BeikaoBean.DataDTO.EasyListsDTO dataDTO = lists.get(position);
        // Concatenating with "" turns each value into a string, so a null name or description
        // shows as the text null.
        holder.name.setText("" + dataDTO.getName());
        holder.describe.setText("" + dataDTO.getDescribe());
        // Status 0, 1 and 2 each pick a badge; any other value leaves whatever badge the reused
        // card showed before.
        if (dataDTO.getSubjectStatus() == 0) {
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xsmf_img));
        } else if (dataDTO.getSubjectStatus() == 1) {
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.wjh_img));
        } else if (dataDTO.getSubjectStatus() == 2) {
            holder.is_money.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.yjh_img));
        }
        // Loads the list image into the card's image view, scaled with fitCenter and faded in over
        // 300 ms; the override only calls super, so it behaves like the plain target.
        Glide.with(context).load(dataDTO.getListImg()).fitCenter().crossFade(300).into(new GlideDrawableImageViewTarget(holder.image) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation animation) {
                super.onResourceReady(resource, animation);
            }
        });
        // Taps on the card root pass through ToolUtil.throttleClick and report the position
        // captured at bind time.
        ToolUtil.throttleClick(holder.relative_root, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                if (listener != null) {
                    listener.onClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        if (lists == null) {
            return 0;
        } else {
            return lists.size();
        }
    }

    /**
     * An empty list returns early and keeps the cards already shown. A non-empty list replaces the
     * stored reference and redraws every card.
     */
    public void setData(List<BeikaoBean.DataDTO.EasyListsDTO> bookdetailList) {
        if (bookdetailList.size() <= 0) {
            return;
        }

        lists = bookdetailList;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
