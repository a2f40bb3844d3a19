package apps.pawelz.motorcyclesenginessounds;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

public class SplashScreen extends Activity {

    AnimationDrawable splashAnimation; // deklarujemy animacje
    LinearLayout anim;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.splash); // wlaczamy plik splash.xml
        anim = findViewById(R.id.ikona_anim); //wywolanie pliku odnosnie animacji

        //Dzwiek
        mediaPlayer = MediaPlayer.create(this, R.raw.intro_sound);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Frees the intro player once the sound has ended.
                mp.release();
            }
        });
        mediaPlayer.start();

        new Thread() { // nowy watek bazujacy na metodzie run
            @Override
            public void run() {
                // Waits for the intro, then opens the main activity. The finally block launches it
                // even if the sleep is interrupted, unless the splash was left and has finished.
                try {
                    sleep(1800); // czas trwania intra
                } catch (InterruptedException e){
                    e.printStackTrace();
                } finally {
                    // uruchomienie glownego activity
                    if (!isFinishing()) {
                        Intent mainaktivity = new Intent(SplashScreen.this, MotorcyclesEnginesSoundsActivity.class);
                        startActivity(mainaktivity);
                    }
                }
            }
        }.start();
    }

    public void onBackPressed() {
        // Ends the whole process rather than only leaving the splash.
        System.exit(0);
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Finishing on pause keeps the splash off the back stack once the main activity covers it.
        this.finish();
    }
}
