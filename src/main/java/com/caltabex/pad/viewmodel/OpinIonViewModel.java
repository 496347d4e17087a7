package com.caltabex.pad.viewmodel;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.caltabex.pad.bean.Opinion;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Data of the feedback page: the type labels, the "n/500" counter and the photo row. The photo
 * row holds the photos in the order they were added, followed by one add tile (type 0), so a
 * photo's position in the row is its index in OpinIonActivity's filePath. With four photos the
 * add tile is taken away.
 */
public class OpinIonViewModel extends AndroidViewModel {
    private static final int MAX_PHOTO = 4;//最多4张图片

    private MutableLiveData<List<String>> contentData = new MutableLiveData<>();
    private MutableLiveData<String> contentIndex = new MutableLiveData<>();
    private MutableLiveData<List<Opinion>> fileDatas = new MutableLiveData<>();

    public OpinIonViewModel(@NonNull Application application) {
        super(application);
    }

    //字数
    public void initIndexData(String index) {
        contentIndex.setValue(index);
    }

    public MutableLiveData<String> getContentIndex() {
        return contentIndex;
    }

    /**
     * The labels in grid order; the activity sends position + 1 as problem_type. A new list each
     * time, because OpinIconAdapter clears the list it was given before.
     */
    public void initTypeData(Context context) {
        contentData.setValue(new ArrayList<>(Arrays.asList("功能异常", "使用体验", "产品建议", "内容问题", "设备问题", "其他")));
    }

    public MutableLiveData<List<String>> getContentData() {
        return contentData;
    }

    //图片列表, 只有一个添加按钮
    public void initOpinionData(Context context) {
        List<Opinion> opinions = new ArrayList<>();
        opinions.add(addTile(context));
        fileDatas.setValue(opinions);
    }

    public MutableLiveData<List<Opinion>> getFileDatas() {
        return fileDatas;
    }

    /**
     * Puts the photo just before the add tile, which is last (a photo is only picked through
     * it); the fourth photo takes the add tile away.
     */
    public void addOpinionDataYijian(Context context, Bitmap bitmap) {
        List<Opinion> opinions = fileDatas.getValue();
        opinions.add(opinions.size() - 1, new Opinion(1, bitmap));
        if (opinions.size() > MAX_PHOTO) {//4张图片后去掉添加按钮
            opinions.remove(opinions.size() - 1);
        }
        fileDatas.setValue(opinions);
    }

    /**
     * Puts the add tile back at the end, after a photo was deleted from a full row.
     */
    public void addOpinionDataByRemoveCamera(Context context) {
        List<Opinion> opinions = fileDatas.getValue();
        opinions.add(addTile(context));
        fileDatas.setValue(opinions);
    }

    private Opinion addTile(Context context) {
        return new Opinion(0, BitmapFactory.decodeResource(context.getResources(), android.R.drawable.ic_menu_camera));
    }
}
