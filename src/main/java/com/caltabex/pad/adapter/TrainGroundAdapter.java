/*
 * Shows the available training games as item_train_ground tiles, each with a cover picture and a
 * caption image chosen by the game's type number. Each new holder resizes its cover 100 ms after
 * creation, giving it a 218:295 width-to-height shape based on the height the layout produced.
 * setData installs a non-empty list and redraws. Taps on a cover reach the registered listener
 * with that tile's position.
 */
package com.caltabex.pad.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.caltabex.pad.R;
import com.caltabex.pad.bean.GameListBean;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.view.NiceImageView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TrainGroundAdapter extends RecyclerView.Adapter<TrainGroundAdapter.ViewHolder> {

    private static final String TAG = "RecordAdapter";
    private Context context;
    /**
     * Starts empty, so no tiles are drawn until setData receives a non-empty list.
     */
    private List<GameListBean> lists = new ArrayList<>();

    public TrainGroundAdapter(Context context) {
        this.context = context;
    }

    /**
     * Checked when a tap arrives; while it is null, taps are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        public void onClick(int position);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private NiceImageView game_img;
        private ImageView img_text;
        private FrameLayout root_groud;

        public ViewHolder(View view) {
            super(view);
            img_text = view.findViewById(R.id.img_text);
            game_img = view.findViewById(R.id.game_img);
            root_groud = view.findViewById(R.id.root_groud);
            // The resize is posted to run 100 ms later, because at construction the view has not
            // been measured yet and getHeight would return 0.
            game_img.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // width follows the measured height at a 218:295 ratio
                    int height1 = game_img.getHeight();
                    ViewGroup.MarginLayoutParams clp1 = (ViewGroup.MarginLayoutParams) game_img.getLayoutParams();
                    // The multiply runs before the divide so that less is lost to truncation:
                    // height 295 gives 218, height 590 gives 436, and height 100 gives 21800 / 295
                    // = 73.
                    clp1.width = (218 * height1) / (295);
                    Log.i(TAG, "initDadta: height1:" + height1 + "__" + ((228 * height1) / (295)));
                    // Setting the params back is what makes the new width apply in the next layout
                    // pass.
                    game_img.setLayoutParams(clp1);
                }
            }, 100);
        }
    }

    /**
     * Inflates with attachToRoot false, so the RecyclerView adds the tile itself while parent
     * still supplies the layout params.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_train_ground, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    /**
     * Maps game_type 1 to 12 to a cover-and-caption pair. A type outside that range matches no
     * case, so both images keep what the reused tile last showed.
     */
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        switch (lists.get(position).getGame_type()) {
            case 1:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_sziste_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ste_bottom_img));
                break;
            case 2:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_bxds_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bxds_bottom_img));
                break;
            case 3:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_zmgh_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.zmgh_bottom_img));
                break;
            case 4:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_fyzs_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.fyzs_bottom_img));
                break;
            case 5:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_znqx_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.znqx_bottom_img));
                break;
            case 6:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_bsds_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.xsds_bottom_img));
                break;
            case 7:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_blds_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.blds_bottom_img));
                break;
            case 8:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_hyjl_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.hyjl_bottom_img));
                break;
            case 9:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_lxlj_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.lxlj_bottom_img));
                break;
            case 10:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_bfgz_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.bfgz_bottom_img));
                break;
            case 11:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_kpxxl_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.kpxxl_bottom_img));
                break;
            case 12:
                holder.game_img.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.newgame_txdr_img));
                holder.img_text.setImageBitmap(BitmapFactory.decodeResource(context.getResources(), R.mipmap.txdr_bottom_img));
                break;
        }
        // Only the cover image is clickable. Its taps pass through ToolUtil.throttleClick and
        // report the position captured at bind time.
        ToolUtil.throttleClick(holder.game_img, new Action1<Void>() {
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
     * An empty list returns early, so the games already shown stay on screen. A non-empty list
     * replaces the stored reference as given, and every tile is redrawn.
     */
    public void setData(List<GameListBean> bookdetailList) {
        if (bookdetailList.size() <= 0) {
            return;
        }
        lists = bookdetailList;
        Log.i(TAG, "drun setData: ");
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


}
