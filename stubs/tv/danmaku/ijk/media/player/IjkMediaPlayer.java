// Stand-in for ijkplayer's IjkMediaPlayer (native FFmpeg player; no registry serves ijkplayer): the
// members the video player library (jiecaovideoplayer 4.8.3) calls, handed on to Android's own
// MediaPlayer. ijkplayer's tuning options (setOption) have no MediaPlayer counterpart and are kept
// unused.
package tv.danmaku.ijk.media.player;

import android.media.MediaPlayer;
import android.view.Surface;

import java.io.IOException;
import java.util.Map;

/**
 * Wraps Android's MediaPlayer, forwarding each call and rewrapping each listener so that callbacks
 * receive this object rather than the inner MediaPlayer.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    private final MediaPlayer player = new MediaPlayer();
    private String dataSource;

    public void setOption(int category, String name, long value) {
    }

    /**
     * Headers are ignored in this stub, unlike ijkplayer, which sends them with the request.
     */
    public void setDataSource(String path, Map<String, String> headers) throws IOException {
        dataSource = path;
        player.setDataSource(path);
    }

    public String getDataSource() {
        return dataSource;
    }

    public void prepareAsync() {
        player.prepareAsync();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public void seekTo(long msec) {
        player.seekTo((int) msec);
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    public long getDuration() {
        return player.getDuration();
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoWidth();
    }

    @Override
    public int getVideoHeight() {
        return player.getVideoHeight();
    }

    public void reset() {
        dataSource = null;
        player.reset();
    }

    public void release() {
        player.release();
    }

    public void setSurface(Surface surface) {
        player.setSurface(surface);
    }

    public void setAudioStreamType(int streamType) {
        player.setAudioStreamType(streamType);
    }

    public void setLooping(boolean looping) {
        player.setLooping(looping);
    }

    public void setScreenOnWhilePlaying(boolean screenOn) {
        player.setScreenOnWhilePlaying(screenOn);
    }

    public void setOnPreparedListener(final OnPreparedListener l) {
        player.setOnPreparedListener(l == null ? null : mp -> l.onPrepared(this));
    }

    public void setOnCompletionListener(final OnCompletionListener l) {
        player.setOnCompletionListener(l == null ? null : mp -> l.onCompletion(this));
    }

    public void setOnBufferingUpdateListener(final OnBufferingUpdateListener l) {
        player.setOnBufferingUpdateListener(l == null ? null : (mp, percent) -> l.onBufferingUpdate(this, percent));
    }

    public void setOnSeekCompleteListener(final OnSeekCompleteListener l) {
        player.setOnSeekCompleteListener(l == null ? null : mp -> l.onSeekComplete(this));
    }

    public void setOnVideoSizeChangedListener(final OnVideoSizeChangedListener l) {
        // Sample aspect ratio is always reported as 1/1, unlike ijkplayer, which passes the
        // stream's actual values.
        player.setOnVideoSizeChangedListener(l == null ? null
                : (mp, width, height) -> l.onVideoSizeChanged(this, width, height, 1, 1));
    }

    public void setOnErrorListener(final OnErrorListener l) {
        player.setOnErrorListener(l == null ? null : (mp, what, extra) -> l.onError(this, what, extra));
    }

    public void setOnInfoListener(final OnInfoListener l) {
        player.setOnInfoListener(l == null ? null : (mp, what, extra) -> l.onInfo(this, what, extra));
    }
}
