/*
 * Shows five collapsible question sections; the first three each hold a video preview, and one
 * shared VideoView is moved into whichever preview is tapped. Each preview thumbnail shows the
 * video's first frame when the page loads and its last frame after playback finishes. Both frames
 * come from the SharedPreferencesUtil cache if present, or else are pulled by
 * MediaMetadataRetriever on a background executor and posted back to the UI thread. The field
 * isPlayPosition links the section now playing to the thumbnail updated on completion and to the
 * collapse that stops playback. Lifecycle callbacks pause, leave full screen, release the player
 * and unregister it from VideoViewManager.
 */
package com.caltabex.pad.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.caltabex.pad.MyApplication;
import com.caltabex.pad.R;
import com.caltabex.pad.databinding.QuestionFragment1Binding;
import com.caltabex.pad.tools.AppExecutors;
import com.caltabex.pad.tools.SharedPreferencesUtil;
import com.caltabex.pad.tools.ToolUtil;
import com.caltabex.pad.tools.Utils;

import java.util.HashMap;

import rx.functions.Action1;

import xyz.doikki.videocontroller.StandardVideoController;
import xyz.doikki.videocontroller.component.CompleteView;
import xyz.doikki.videocontroller.component.ErrorView;
import xyz.doikki.videocontroller.component.MyQuestionVodControlView;
import xyz.doikki.videocontroller.component.TitleView;
import xyz.doikki.videoplayer.player.BaseVideoView;
import xyz.doikki.videoplayer.player.VideoView;
import xyz.doikki.videoplayer.player.VideoViewManager;

public class QuestionFragment1 extends BaseFragment<QuestionFragment1Binding> {

    private static final String TAG = "QuestionFragment2";

    //视频播放
    protected VideoView mVideoView;
    /**
     * Controller parts built once in initVideoView and shared by all three previews, since a
     * single VideoView serves every section.
     */
    protected CompleteView mCompleteView;
    protected ErrorView mErrorView;
    protected TitleView mTitleView;
    protected StandardVideoController mController;

    /**
     * Expanded state of each section; all start false, so the first click on an arrow expands its
     * section and the next collapses it.
     */
    private boolean isExtend1 = false;
    private boolean isExtend2 = false;
    private boolean isExtend3 = false;
    private boolean isExtend4 = false;
    private boolean isExtend5 = false;

    //记录当前是播放列表中的哪一个
    private int isPlayPosition = 0;

    // 记录视频 image
    private ImageView mThumb1;
    private ImageView mThumb2;
    private ImageView mThumb3;

    /**
     * Each URL is both the playback source and the key under which its first and last frames are
     * cached, so a change here also leaves the old cached frames unused.
     */
    private String playUrl1 = "https://video.example/course-app/common/video/brain_ads.mp4";
    private String playUrl2 = "https://video.example/course-app/common/video/brain_connect_hd.mp4";
    private String playUrl3 = "https://video.example/course-app/common/video/brain_wear.mp4";

    public static QuestionFragment1 newInstance() {
        QuestionFragment1 questionFragment = new QuestionFragment1();
        return questionFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.question_fragment1;
    }

    @Override
    protected void lazyLoad() {
    }

    @Override
    protected void initView(View view) {
        initVideoView();

        // Each click flips the flag, then shows or hides the content and divider and swaps the
        // arrow bitmap to match the new state.
        ToolUtil.throttleClick(dataBindingUtil.extend1, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend1 = !isExtend1;
                if (isExtend1) {
                    dataBindingUtil.extend1Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.view1.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend1.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend1Content.setVisibility(View.GONE);
                    dataBindingUtil.view1.setVisibility(View.GONE);
                    dataBindingUtil.extend1.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_bottom));
                    // Playback stops only when the collapsed section is the one that last started,
                    // so collapsing another section leaves a running video alone.
                    if (isPlayPosition == 0) {
                        releaseVideoView();
                    }
                }
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend2, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend2 = !isExtend2;
                if (isExtend2) {
                    dataBindingUtil.extend2Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.view2.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend2.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend2Content.setVisibility(View.GONE);
                    dataBindingUtil.view2.setVisibility(View.GONE);
                    dataBindingUtil.extend2.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_bottom));
                    if (isPlayPosition == 1) {
                        releaseVideoView();
                    }
                }
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend3, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend3 = !isExtend3;
                if (isExtend3) {
                    dataBindingUtil.extend3Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.view3.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend3.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend3Content.setVisibility(View.GONE);
                    dataBindingUtil.view3.setVisibility(View.GONE);
                    dataBindingUtil.extend3.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_bottom));
                    if (isPlayPosition == 2) {
                        releaseVideoView();
                    }
                }
            }
        });

        // Sections four and five carry no video and no divider view, so their toggles only change
        // content visibility and the arrow image.
        ToolUtil.throttleClick(dataBindingUtil.extend4, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend4 = !isExtend4;
                if (isExtend4) {
                    dataBindingUtil.extend4Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend4.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend4Content.setVisibility(View.GONE);
                    dataBindingUtil.extend4.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_bottom));
                }
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend5, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                isExtend5 = !isExtend5;
                if (isExtend5) {
                    dataBindingUtil.extend5Content.setVisibility(View.VISIBLE);
                    dataBindingUtil.extend5.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_root));
                } else {
                    dataBindingUtil.extend5Content.setVisibility(View.GONE);
                    dataBindingUtil.extend5.setImageBitmap(
                            BitmapFactory.decodeResource(getResources(),
                                    R.mipmap.question_tex1_bottom));
                }
            }
        });

    }

    @Override
    protected void initData() {
        // The thumbnail views must be looked up before getVideoImageThumb runs, because its cached
        // branch writes into mThumb1 to mThumb3 straight away on this thread.
        mThumb1 = dataBindingUtil.player1.findViewById(R.id.thumb);
        mThumb2 = dataBindingUtil.player2.findViewById(R.id.thumb);
        mThumb3 = dataBindingUtil.player3.findViewById(R.id.thumb);
        //获取第一帧
        getVideoImageThumb(playUrl1, 0);
        // Positions 0, 1 and 2 here must match the positions passed to startPlay, since both
        // methods choose the thumbnail by that index.
        getVideoImageThumb(playUrl2, 1);
        getVideoImageThumb(playUrl3, 2);

        // A tap on a section's content first releases whatever is playing and then starts that
        // section's video, so only one preview plays at a time.
        ToolUtil.throttleClick(dataBindingUtil.extend1Content, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                releaseVideoView();
                startPlay(true, playUrl1, 0);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend2Content, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                releaseVideoView();
                Log.i(TAG, "extend2Content: 点击");
                startPlay(true, playUrl2, 1);
            }
        });

        ToolUtil.throttleClick(dataBindingUtil.extend3Content, new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                releaseVideoView();
                startPlay(true, playUrl3, 2);
            }
        });
    }

    protected void initVideoView() {
        // Created once per view setup; startPlay later reparents this same instance into the
        // tapped section rather than making a new player.
        mVideoView = new VideoView(getActivity());
        mVideoView.setOnStateChangeListener(new BaseVideoView.SimpleOnStateChangeListener() {
            @Override
            public void onPlayStateChanged(int playState) {
                Log.i(TAG, "onPlayStateChanged: " + playState);
                // Idle follows release(), so the player removes itself from its container and the
                // static thumbnail underneath shows again.
                if (playState == VideoView.STATE_IDLE) {
                    Log.i(TAG, "onPlayStateChanged: STATE_IDLE");
                    Utils.removeViewFormParent(mVideoView);
                } else if (playState == VideoView.STATE_PLAYBACK_COMPLETED) {
                    Log.i(TAG, "onPlayStateChanged: 完成");
                    // On completion the last frame replaces the first-frame thumbnail of whichever
                    // section was playing, chosen from isPlayPosition.
                    if (isPlayPosition == 0) {
                        loadVideo_Thumb(playUrl1, isPlayPosition);
                    } else if (isPlayPosition == 1) {
                        Log.i(TAG, "extend2Content: 点击后播放完成");
                        loadVideo_Thumb(playUrl2, isPlayPosition);
                    } else if (isPlayPosition == 2) {
                        loadVideo_Thumb(playUrl3, isPlayPosition);
                    }
                } else if (playState == VideoView.STATE_ERROR) {
                    Log.i(TAG, "onPlayStateChanged: 错误");
                }
            }
        });
        mVideoView.setScreenScaleType(VideoView.SCREEN_SCALE_DEFAULT);
        mController = new StandardVideoController(getActivity());
        mErrorView = new ErrorView(getActivity());
        mController.addControlComponent(mErrorView);
        mCompleteView = new CompleteView(getActivity());
        mController.addControlComponent(mCompleteView);
        mTitleView = new TitleView(getActivity());
        mController.addControlComponent(mTitleView);
        mController.addControlComponent(new MyQuestionVodControlView(getActivity()));
        // Rotating the device does not switch this player into or out of full screen, because
        // orientation handling is turned off on the controller.
        mController.setEnableOrientation(false);
        mVideoView.setVideoController(mController);
    }

    //最后一帧加载
    public void loadVideo_Thumb(final String video, final int position) {
        // An empty or null URL returns at once, so nothing is read from the cache and no
        // background job is started.
        if (TextUtils.isEmpty(video)) return;
        // The cached last frame is read once for this check and again for the chosen thumbnail; a
        // position outside 0 to 2 matches no thumbnail and sets nothing.
        if (SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video) != null) {
            Log.i(TAG, "loadVideo_Thumb: 最后帧不为空");
            if (position == 0) {
                mThumb1.setImageBitmap(SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video));
            } else if (position == 1) {
                mThumb2.setImageBitmap(SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video));
            } else if (position == 2) {
                mThumb3.setImageBitmap(SharedPreferencesUtil.getBitmap(MyApplication.getInstance(), video));
            }
        } else {
            Log.i(TAG, "loadVideo_Thumb: 11111");
            // Opening a remote source and seeking can block, so the work runs on the network
            // executor and only the view update goes back to the UI thread.
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        //根据视频地址获取缩略图
                        retriever.setDataSource(video, new HashMap());


                        // The duration metadata is in milliseconds and getFrameAtTime expects
                        // microseconds, so a value of "12000" becomes 12,000,000. A null or
                        // non-numeric value makes parseLong throw NumberFormatException, which the
                        // RuntimeException handler below catches.
                        long time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) * 1000;
                        // The closest sync frame to the end time is used, which may fall slightly
                        // before the true last frame.
                        final Bitmap bitmap = retriever.getFrameAtTime(time, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                        if (bitmap != null) {
                            // Only the view update is posted to the UI thread; the bitmap is
                            // captured as final so the posted Runnable can use it.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (position == 0) {
                                        mThumb1.setImageBitmap(bitmap);
                                    } else if (position == 1) {
                                        mThumb2.setImageBitmap(bitmap);
                                    } else if (position == 2) {
                                        mThumb3.setImageBitmap(bitmap);
                                    }
                                    Log.i(TAG, "loadVideo_Thumb: 显示");
                                }
                            });
                            // The frame is cached from the worker thread, so later completions of
                            // the same URL take the synchronous branch above.
                            SharedPreferencesUtil.putBitmap(MyApplication.getInstance(), video, bitmap);
                        }
                    } catch (IllegalArgumentException ex) {
                        ex.printStackTrace();
                    } catch (RuntimeException ex) {
                        ex.printStackTrace();
                    } finally {
                        try {
                            // The finally block releases the retriever on success and on failure,
                            // and any error from release is only logged.
                            retriever.release();
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }

    private void startPlay(boolean play, String url, int position) {
        // The position is stored first, because the completion listener and the collapse handlers
        // read it to find the active section.
        this.isPlayPosition = position;
        // All three preview views are detached as controller components first, so only the tapped
        // section's preview stays attached as the live control layer.
        mController.removeControlComponent(dataBindingUtil.player1);
        mController.removeControlComponent(dataBindingUtil.player2);
        mController.removeControlComponent(dataBindingUtil.player3);
        if (position == 0) {
            mVideoView.setUrl(url);
            mController.addControlComponent(dataBindingUtil.player1, true);
            Utils.removeViewFormParent(mVideoView);
            // The player is taken from its old parent before insertion, since a view can have only
            // one parent; index 0 puts it beneath the other children of the content area.
            dataBindingUtil.extend1Content.addView(mVideoView, 0);
            Log.i(TAG, "startPlay: 22");
            // Each section registers under its own tag, and onDestroy removes exactly these three
            // tags, so a tag changed here must also change there.
            VideoViewManager.instance().add(mVideoView, "list");
            if (play) {
                mVideoView.start();
            }
        } else if (position == 1) {
            mVideoView.setUrl(url);
            mController.addControlComponent(dataBindingUtil.player2, true);
            Utils.removeViewFormParent(mVideoView);
            dataBindingUtil.extend2Content.addView(mVideoView, 0);
            Log.i(TAG, "startPlay: 22");
            VideoViewManager.instance().add(mVideoView, "list1");
            if (play) {
                mVideoView.start();
            }
        } else if (position == 2) {
            mVideoView.setUrl(url);
            mController.addControlComponent(dataBindingUtil.player3, true);
            Utils.removeViewFormParent(mVideoView);
            dataBindingUtil.extend3Content.addView(mVideoView, 0);
            Log.i(TAG, "startPlay: 22");
            VideoViewManager.instance().add(mVideoView, "list3");
            if (play) {
                mVideoView.start();
            }
        }
    }

    private void releaseVideoView() {
        // The player is released before full screen is exited; the release then triggers the idle
        // state, which detaches the view from its section.
        mVideoView.release();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.i(TAG, "销毁onStop1: ");
        // Leaving the screen pauses playback and exits full screen, but keeps the player and its
        // position so it can resume.
        mVideoView.pause();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.i(TAG, "销毁: onPause");
        mVideoView.pause();
        if (mVideoView.isFullScreen()) {
            mVideoView.stopFullScreen();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is released before its three registrations are dropped from VideoViewManager.
        releaseVideoView();
        VideoViewManager.instance().remove("list");
        VideoViewManager.instance().remove("list1");
        VideoViewManager.instance().remove("list3");
    }


    //获取第一帧
    public void getVideoImageThumb(final String video, final int position) {
        // The first-frame cache is separate from the last-frame cache used by loadVideo_Thumb, so
        // a video can have both stored under the same URL key.
        if (SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video) != null) {
            Log.i(TAG, "getVideoImageThumb: 开始帧不为空 ");
            if (position == 0) {
                mThumb1.setImageBitmap(SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video));
            } else if (position == 1) {
                mThumb2.setImageBitmap(SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video));
            } else if (position == 2) {
                mThumb3.setImageBitmap(SharedPreferencesUtil.getStartBitmap(MyApplication.getInstance(), video));
            }
        } else {
            Log.i(TAG, "getVideoImageThumb: 开始帧为空 ");
            // Uncached first frames are fetched in the background because setDataSource on a
            // remote URL can block.
            AppExecutors.networkIO().execute(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = null;
                    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                    try {
                        retriever.setDataSource(video, new HashMap());
                        // 获得第一帧图片
                        bitmap = retriever.getFrameAtTime(0);
                        // A final copy is needed for the inner Runnable to read the bitmap; a null
                        // frame is only logged and leaves the thumbnail unchanged.
                        final Bitmap finalBitmap = bitmap;
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (finalBitmap != null) {
                                    if (position == 0) {
                                        mThumb1.setImageBitmap(finalBitmap);
                                        // Unlike the last-frame path, the first frame is cached on
                                        // the UI thread, and only when the position matches one of
                                        // the three thumbnails.
                                        SharedPreferencesUtil.putStartBitmap(MyApplication.getInstance(), video, finalBitmap);
                                    } else if (position == 1) {
                                        mThumb2.setImageBitmap(finalBitmap);
                                        SharedPreferencesUtil.putStartBitmap(MyApplication.getInstance(), video, finalBitmap);
                                    } else if (position == 2) {
                                        mThumb3.setImageBitmap(finalBitmap);
                                        SharedPreferencesUtil.putStartBitmap(MyApplication.getInstance(), video, finalBitmap);
                                    }
                                } else {
                                    Log.i(TAG, "rudn: 空");
                                }
                            }
                        });
                    } catch (IllegalArgumentException ex) {
                        // Assume this is a corrupt video file
                        ex.printStackTrace();
                    } catch (RuntimeException ex) {
                        // Assume this is a corrupt video file.
                        ex.printStackTrace();
                    } finally {
                        // Release runs whether extraction worked or threw, and a failure during
                        // release is logged rather than passed on.
                        try {
                            retriever.release();
                        } catch (Exception ex) {
                            // Ignore failures while cleaning up.
                            ex.printStackTrace();
                        }
                    }
                }
            });
        }
    }
}
