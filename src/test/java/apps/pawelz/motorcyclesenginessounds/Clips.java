package apps.pawelz.motorcyclesenginessounds;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

/**
 * Robolectric plays no sound: this tells ShadowMediaPlayer how long each raw clip lasts, read
 * from the WAV files as a device would, and keeps every player that the app creates.
 */
final class Clips {
    static final List<ShadowMediaPlayer> players = new ArrayList<>();

    static void install() {
        Context context = RuntimeEnvironment.getApplication();
        for (File clip : new File("src/main/res/raw").listFiles()) {
            int id = context.getResources().getIdentifier(clip.getName().replace(".wav", ""), "raw", context.getPackageName());
            // 8 kHz, 8-bit mono after the 44-byte header: 8 bytes a millisecond
            int duration = (int) ((clip.length() - 44) / 8);
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + context.getPackageName() + "/" + id),
                    new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    static List<ShadowMediaPlayer> of(int resId) {
        List<ShadowMediaPlayer> found = new ArrayList<>();
        for (ShadowMediaPlayer player : players) {
            if (player.getSourceResId() == resId) found.add(player);
        }
        return found;
    }

    static boolean playing(int resId) {
        for (ShadowMediaPlayer player : of(resId)) {
            if (player.getState() == ShadowMediaPlayer.State.STARTED) return true;
        }
        return false;
    }

    /** Waits, in real time, for what another thread of the app does. */
    static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            T found = value.get();
            if (found != null) return found;
            Thread.sleep(100);
        }
        throw new AssertionError("timed out");
    }
}
