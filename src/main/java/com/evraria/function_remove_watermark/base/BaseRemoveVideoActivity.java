/*
 * Base activity for video watermark-removal screens, built around the video path passed in through
 * the launching intent. The static start method opens a single-video picker and launches the given
 * activity class with the picked file's real path. initView reads that path and a type flag, and
 * shows an error tip that finishes the activity when the path is unusable. It then derives a cache
 * path and, only when the subclass supplies a zoom view, sets up VideoViewTool so the zoom view is
 * sized to the player once the video size is known. The lifecycle callbacks pause and resume
 * playback, trim Glide's memory caches and stop RxFFmpeg on destroy.
 */
package com.evraria.function_remove_watermark.base;

import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.text.TextUtils;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.evraria.function_remove_watermark.utils.VideoViewTool;
import com.evraria.lib_base.model.BaseViewModel;
import com.evraria.lib_base.model.BaseViewModelActivity;
import com.evraria.lib_base.utils.PictureSelectUtils;
import com.kongzue.dialogx.dialogs.TipDialog;
import com.kongzue.dialogx.dialogs.WaitDialog;
import com.kongzue.dialogx.interfaces.DialogLifecycleCallback;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import io.microshow.rxffmpeg.RxFFmpegInvoke;

import java.io.File;
import java.util.ArrayList;

public abstract class BaseRemoveVideoActivity<V extends ViewBinding,ZoomView extends View> extends BaseViewModelActivity<V,BaseViewModel> {
    protected VideoViewTool videoViewTool;
    private String mVideoPath;
    //缓存路径
    private String mCachePath;
    protected ZoomView zoomView;
    protected float scale;//视频原生宽度与播放控件宽度比例
    protected int videoViewH;
    protected int videoViewW;
    protected int videoW;
    protected int videoH;
    protected RectF rect = new RectF();
    protected int videoType = 0;

    /**
     * Only the first picked item's real path is forwarded, under REMOVE_WATER_KEY; cancelling the
     * picker does nothing, so no activity starts.
     */
    public static void start(Context context, Class<?> clz){
        PictureSelectUtils.INSTANCE.selectVideo(context, new OnResultCallbackListener<LocalMedia>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                context.startActivity(new Intent(context, clz).putExtra("REMOVE_WATER_KEY",result.get(0).getRealPath()));
            }

            @Override
            public void onCancel() {

            }
        },1,1);
    }

    @Override
    protected BaseViewModel createViewModel() {
        return new BaseViewModel();
    }

    @Override
    protected void initView() {
        zoomView = createZoomView();
        // Type 0 requires the file to exist on disk, while any other type only requires a non-null
        // path.
        videoType = getInt("REMOVE_TYPE_KEY",0);
        mVideoPath = getString("REMOVE_WATER_KEY");
        if(videoType == 0){
            if(mVideoPath==null || !FileUtils.isFileExists(mVideoPath)){
                // The tip stays for 1500 ms and finish runs only on dismiss, so initView keeps
                // running meanwhile with the bad path.
                TipDialog.show("视频未找到!", WaitDialog.TYPE.ERROR, 1500L).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                    @Override
                    public void onDismiss(WaitDialog dialog) {
                        finish();
                    }
                });
            }
        }else {
            if(mVideoPath==null){
                TipDialog.show("视频未找到!", WaitDialog.TYPE.ERROR, 1500L).setDialogLifecycleCallback(new DialogLifecycleCallback<WaitDialog>() {
                    @Override
                    public void onDismiss(WaitDialog dialog) {
                        finish();
                    }
                });
            }
        }
        //缓存文件路径
        mCachePath = getFilesDir().getAbsolutePath()+File.separator+"jq_"+System.currentTimeMillis()+"_"+FileUtils.getFileName(mVideoPath);
        if(zoomView!=null) {
            videoViewTool = new VideoViewTool();
            videoViewTool.init(this,mVideoPath);

            // The seek bar is reset on prepare, and sizing waits for the size-changed callback so
            // that the video view has been measured by then.
            videoViewTool.videoView.setOnPreparedListener(mediaPlayer -> {
                videoViewTool.videoSeekBar.reset();
                mediaPlayer.setOnVideoSizeChangedListener((player, width, height) -> {
                    videoViewH = videoViewTool.videoView.getMeasuredHeight();
                    videoViewW = videoViewTool.videoView.getMeasuredWidth();

                    // The cast requires the zoom view's parent to be a ConstraintLayout; it is
                    // matched to the video view's measured size so both share one coordinate
                    // space.
                    ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) zoomView.getLayoutParams();
                    layoutParams.height = videoViewH;
                    layoutParams.width = videoViewW;
                    zoomView.setLayoutParams(layoutParams);

                    videoW = player.getVideoWidth();
                    videoH = player.getVideoHeight();
                    // Video pixels per view pixel, e.g. a 1920-wide video in a 960-wide view gives
                    // 2.0; an unmeasured width of 0 yields Infinity rather than an exception.
                    scale = ((float) videoW) / videoViewW;
                });
            });
        }
    }
    protected abstract ZoomView createZoomView();

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // 判断运行程序的内存情况
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();//清理内存缓存
        }
        Glide.get(this).trimMemory(level);
    }

    public String getVideoPath(){
        return mVideoPath;
    }

    /**
     * 缓存文件路径
     */
    protected String getCachePath() {
        return mCachePath;
    }

     public void updateProgress(int progress) {
         setDialogProgress(progress);
     }

    protected void progressEnd() {
        hideLoadingDialog();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();//清理内存缓存
    }
    @Override
    protected void onDestroy() {
        //force kill ffmpeg process
        RxFFmpegInvoke.getInstance().exit();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both the path and the tool are checked because the tool exists only when a zoom view was
        // created.
        if(!TextUtils.isEmpty(getVideoPath()) && videoViewTool!=null){
            videoViewTool.videoResume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if(!TextUtils.isEmpty(getVideoPath()) && videoViewTool!=null){
            videoViewTool.videoPause();
        }
    }
}
