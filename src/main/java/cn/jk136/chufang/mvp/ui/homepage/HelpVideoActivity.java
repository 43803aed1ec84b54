/*
 * Plays the help video through a local caching proxy. onCreate checks whether the file is already
 * fully cached, registers this activity as the cache listener for the video address, and gives the
 * player the proxy address, so playback fills the cache. onCacheAvailable then shows cache
 * progress on the player's buffer bar. Playback is released in onPause, and the listener is
 * removed in onDestroy.
 */
package cn.jk136.chufang.mvp.ui.homepage;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import cn.jk136.chufang.R;
import cn.jk136.chufang.base.BaseActivity;
import cn.jk136.chufang.base.MyApplication;
import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.danikula.videocache.CacheListener;
import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class HelpVideoActivity extends BaseActivity implements CacheListener{

    @BindView(R.id.btnBack)
    Button mBackButton;
    @BindView(R.id.tvTopTitle)
    TextView mTopTitleTextView;

    @BindView(R.id.videoplayer)
    JZVideoPlayerStandard mVideoView;

    /**
     * Serves as the key for both the cache check and the listener registration; the player itself
     * only gets the proxy address built from it.
     */
    private String mVideoUrl = "http://media.example/video/app_video.mp4";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_help_video);
        mTopTitleTextView.setText("操作视频");

        setLister();

        checkCachedState();

        HttpProxyCacheServer proxy = MyApplication.getProxy(this);
        proxy.registerCacheListener(this, mVideoUrl);
        String proxyUrl = proxy.getProxyUrl(mVideoUrl);
        mVideoView.setUp(proxyUrl, 0, "");
        mVideoView.thumbImageView.setImageDrawable(getResources().getDrawable(R.drawable.app_help_video_thumb));

    }

    @Override
    public void onBackPressed() {
        // When the player handles the back press itself, such as when leaving full screen, the
        // activity stays open.
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JZVideoPlayer.releaseAllVideos();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        HttpProxyCacheServer proxy = MyApplication.getProxy(this);
        proxy.unregisterCacheListener(this);
    }

    private void setLister(){
        mBackButton.setOnClickListener(v -> finish());
    }

    @Override
    public void onCacheAvailable(File cacheFile, String url, int percentsAvailable) {
        mVideoView.setBufferProgress(percentsAvailable);
    }

    private void checkCachedState(){
        HttpProxyCacheServer proxy = MyApplication.getProxy(this);
        boolean fullyCached = proxy.isCached(mVideoUrl);
        // A partly cached file leaves the bar unset here; onCacheAvailable fills it in as more
        // data arrives.
        if (fullyCached) {
            mVideoView.setBufferProgress(100);
        }
    }

}
