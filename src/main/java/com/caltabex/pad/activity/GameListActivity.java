/*
 * Lists the brain games by category from a fixed table rather than from the server, and opens a
 * game the same way the training screen does. A radio group on the left picks a row of
 * CATEGORY_GAMES. showCategory turns each game type into a GameListBean and replaces both the
 * adapter data and gameLists, so click positions index the list on screen. toGame checks the
 * network, then either starts a single-level ring game directly or asks through a dialog whether
 * to use the ring and which level, passing the choices to NewGameActivity as extras.
 */
package com.caltabex.pad.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.adapter.GameListAdapter;
import com.caltabex.pad.ble.BleRingOperator;
import com.caltabex.pad.bean.GameListBean;
import com.caltabex.pad.databinding.GameListActivityBinding;
import com.caltabex.pad.dialog.MyDialog;
import com.caltabex.pad.dialog.MyToast;
import com.caltabex.pad.tools.GameType;
import com.caltabex.pad.tools.ToolUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 更多脑力游戏：按分类列出游戏，打开方式与训练页的游戏相同
 */
public class GameListActivity extends BaseActivity<GameListActivityBinding> {

    private static final String TAG = "GameListActivity";

    /** 各分类的游戏 game_type：全部、专注力、记忆力、反应力、观察力 */
    private static final int[][] CATEGORY_GAMES = {
            {5, 9, 1, 10, 2, 11, 7, 3, 4, 6, 8, 12},
            {5, 9, 1, 4},
            {2, 3, 11},
            {6, 7, 10},
            {8, 12}};

    /**
     * Taken from the "ringCode" extra. It stays "" without an intent and is null if the extra is
     * absent; TextUtils.isEmpty treats both as no bound ring.
     */
    private String ringCode = "";
    private GameListAdapter adapter;
    private List<GameListBean> gameLists = new ArrayList<>();

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            ringCode = intent.getStringExtra("ringCode");
        }

        ToolUtil.throttleClick(dataBindingUtil.backRoot, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                finish();
            }
        });

        dataBindingUtil.recyView.setLayoutManager(new GridLayoutManager(this, 4));
        adapter = new GameListAdapter(this);
        adapter.setOnItemClickListener(new GameListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                // position comes from the adapter, whose data is the same list as gameLists after
                // showCategory.
                toGame(gameLists.get(position).getGame_type());
            }
        });
        dataBindingUtil.recyView.setAdapter(adapter);

        dataBindingUtil.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Row index follows the buttons: left_radio2 to left_radio5 map to rows 1 to 4.
                // Any other id, including left_radio1, shows row 0 with all twelve games.
                if (checkedId == R.id.left_radio2) {
                    showCategory(1);
                } else if (checkedId == R.id.left_radio3) {
                    showCategory(2);
                } else if (checkedId == R.id.left_radio4) {
                    showCategory(3);
                } else if (checkedId == R.id.left_radio5) {
                    showCategory(4);
                } else {
                    showCategory(0);
                }
            }
        });
        // Checking the first button fires the listener only if its state changes. The explicit
        // call below fills the list even when it was already checked.
        dataBindingUtil.leftRadio1.setChecked(true);
        showCategory(0);
    }

    private void showCategory(int category) {
        List<GameListBean> list = new ArrayList<>();
        // Example: row 2 gives game types 2, 3 and 11, named from GAME_NAMES[1], [2] and [10].
        // Every type must lie in 1..12 to index those arrays.
        for (int gameType : CATEGORY_GAMES[category]) {
            // 与接口返回的游戏同样格式，图标为本地游戏图的地址
            JsonObject json = new JsonObject();
            json.addProperty("game_type", gameType);
            json.addProperty("game_name", NewGameActivity.GAME_NAMES[gameType - 1]);
            json.addProperty("type", 2);
            // The icon is an android.resource URI built from the package name and the GAME_IMAGES
            // id.
            json.addProperty("icon", "android.resource://" + getPackageName() + "/" + NewGameActivity.GAME_IMAGES[gameType - 1]);
            // Gson fills the bean from the JsonObject by property name, without calling setters.
            list.add(new Gson().fromJson(json, GameListBean.class));
        }
        gameLists = list;
        adapter.setData(gameLists);
    }

    /**
     * 与训练页相同：骑行、旅行蓝鲸必须绑定头环；其它游戏先选择是否连接头环和难度
     */
    private void toGame(int gameType) {
        // Nothing opens without a network connection.
        if (!ToolUtil.isNetworkConnected(MyApplication.getInstance())) {
            MyToast.showModelToast(this, getResources().getString(R.string.train_nonetwork));
            return;
        }
        // Set on both paths before any screen opens, so the flag is already true when the game
        // screen starts.
        BleRingOperator.isBaby = true;
        // Types 5 and 9 go to NewGameQiXingAndLxljActivity without the dialog and without a level.
        // They cannot start without a bound ring.
        if (gameType == 5 || gameType == 9) {
            if (TextUtils.isEmpty(ringCode)) {
                MyToast.showModelToast(this, getResources().getString(R.string.to_bindring));
                return;
            }
            Intent intent = new Intent(this, NewGameQiXingAndLxljActivity.class);
            intent.putExtra("type", 2);
            intent.putExtra("game_type", gameType);
            // game_name carries the name of the GameType enum constant at gameType - 1, not the
            // display text from GAME_NAMES.
            intent.putExtra("game_name", GameType.values()[gameType - 1].name());
            startActivity(intent);
        } else {
            showSelectRingOrNoDialog(gameType);
        }
    }

    /**
     * Shared by every dialog this screen opens. showSelectRingOrNoDialog resets both to ring on
     * and level 1, so a previous dialog's choice does not carry over.
     */
    private boolean ringConnect = true;
    private int levelType = 1;

    private void showSelectRingOrNoDialog(int gameType) {
        ringConnect = true;
        levelType = 1;
        Dialog dialog = MyDialog.nonCancelDialog(this, R.layout.dialog_selectringorno);
        dialog.findViewById(R.id.close_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        RadioButton ring_radio = dialog.findViewById(R.id.ring_radio);
        // Checking the defaults matches the reset fields above; if the check fires the listeners,
        // they set the same values.
        ring_radio.setChecked(true);
        RadioGroup ringRadioGroup = dialog.findViewById(R.id.ring_radio_group);
        ringRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any button other than noring_radio counts as using the ring.
                ringConnect = checkedId != R.id.noring_radio;
            }
        });

        RadioButton level_radio1 = dialog.findViewById(R.id.level_radio1);
        level_radio1.setChecked(true);
        RadioGroup levelRadioGroup = dialog.findViewById(R.id.level_radio_group);
        levelRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // level_radio3 gives 3, level_radio2 gives 2 and anything else gives 1.
                // NewGameActivity uses this value to pick the game URL and the level name.
                if (checkedId == R.id.level_radio3) {
                    levelType = 3;
                } else if (checkedId == R.id.level_radio2) {
                    levelType = 2;
                } else {
                    levelType = 1;
                }
            }
        });

        dialog.findViewById(R.id.ok_game).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ring check runs on confirm, not when the dialog opens, so a user without a
                // bound ring can still choose to play without it.
                if (ringConnect && TextUtils.isEmpty(ringCode)) {
                    MyToast.showModelToast(GameListActivity.this, getResources().getString(R.string.to_bindring));
                    return;
                }
                Log.i(TAG, "selectringdialog: gametype：" + gameType + "__等级：" + levelType + "__是否连接脑机：" + ringConnect);
                dialog.dismiss();
                // NewGameActivity.initData reads these extras: level 1..3, the enum name, the game
                // type, the ring flag and type 2.
                Intent intent = new Intent(GameListActivity.this, NewGameActivity.class);
                intent.putExtra("game_level", levelType);
                intent.putExtra("game_name", GameType.values()[gameType - 1].name());
                intent.putExtra("game_type", gameType);
                intent.putExtra("needConnectRing", ringConnect);
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        });
        dialog.show();
    }

    @Override
    protected int getLayoutId() {
        //全屏沉浸式显示
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN
        );
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= 28) {
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);
        return R.layout.game_list_activity;
    }
}
