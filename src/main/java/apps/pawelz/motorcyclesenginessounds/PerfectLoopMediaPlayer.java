package apps.pawelz.motorcyclesenginessounds;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Loops one clip without a gap: the playing MediaPlayer has the next one chained with
 * setNextMediaPlayer, and each finished player is released and replaced by a fresh one.
 */
public class PerfectLoopMediaPlayer {
    private final Context context;
    private final int resId;
    private MediaPlayer current;
    private MediaPlayer next;

    public PerfectLoopMediaPlayer(Context context, int resId) {
        this.context = context;
        this.resId = resId;
        current = MediaPlayer.create(context, resId);
        chainNext();
    }

    private void chainNext() {
        next = MediaPlayer.create(context, resId);
        current.setNextMediaPlayer(next);
        current.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                mp.release();
                current = next;
                chainNext();
            }
        });
    }

    public void start() {
        current.start();
    }

    public void pause() {
        current.pause();
    }

    public void stop() {
        current.stop();
        current.release();
        next.release();
    }
}
