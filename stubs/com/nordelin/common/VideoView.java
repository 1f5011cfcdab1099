/*
 * Stand-in for a part of the NordeLin SDK (an outside video-ad SDK whose file is not here): plays a
 * video file or URL with a MediaPlayer on a TextureView inside a FrameLayout, and reports to its
 * listener when the surface is available, the video is prepared, has completed or failed.
 */
package com.nordelin.common;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.TextureView;
import android.widget.FrameLayout;

public class VideoView extends FrameLayout implements TextureView.SurfaceTextureListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

    public interface VideoViewListener {
        void onPrepared();

        void onCompletion();

        void onAvailable();

        void onError();
    }

    private VideoViewListener listener;
    private MediaPlayer player;
    private Surface surface;
    private boolean prepared;

    public VideoView(Context context) {
        super(context);
        TextureView textureView = new TextureView(context);
        textureView.setSurfaceTextureListener(this);
        addView(textureView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setVideoViewListener(VideoViewListener listener) {
        this.listener = listener;
    }

    public void setVideoURL(String url) {
        stopPlayback();
        player = new MediaPlayer();
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        try {
            player.setSurface(surface);
            player.setDataSource(url);
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, 0, 0);
        }
    }

    public void start() {
        if (prepared) {
            player.start();
        }
    }

    public void pause() {
        if (prepared && player.isPlaying()) {
            player.pause();
        }
    }

    public void stopPlayback() {
        if (player != null) {
            player.release();
            player = null;
        }
        prepared = false;
    }

    public boolean isPlaying() {
        return prepared && player.isPlaying();
    }

    public int getDuration() {
        return prepared ? player.getDuration() : 0;
    }

    public int getCurrentPosition() {
        return prepared ? player.getCurrentPosition() : 0;
    }

    public void seekTo(int msec) {
        if (prepared) {
            player.seekTo(msec);
        }
    }

    public void setVolume(float left, float right) {
        if (player != null) {
            player.setVolume(left, right);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (listener != null) {
            listener.onCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        stopPlayback();
        if (listener != null) {
            listener.onError();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture texture, int width, int height) {
        surface = new Surface(texture);
        if (player != null) {
            player.setSurface(surface);
        }
        if (listener != null) {
            listener.onAvailable();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture texture, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture texture) {
        if (player != null) {
            player.setSurface(null);
        }
        surface.release();
        surface = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture texture) {
    }
}
