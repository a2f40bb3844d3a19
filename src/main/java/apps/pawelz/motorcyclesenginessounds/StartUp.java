/*
 * Plays the starting clip for the chosen index once and, in the same step, builds the idle player
 * from dzwiek_luz into the activity's plmp and plmp_table[0]. While the static start flag is true,
 * run calls odmierzaj_czas every 100 ms. Once the remaining clip time drops below
 * time_to_start[ktory] during engine_starting, odmierzaj_czas switches the activity to running,
 * starts the idle player and clears start, which ends the thread. When the clip completes, its
 * listener clears start and start_up and releases the player. stop_mp cancels the start, stops the
 * clip only while start_up is still set, and stops the idle player.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.media.MediaPlayer;
import android.util.Log;

public class StartUp extends Thread {
    static MotorcyclesEnginesSoundsActivity mainactivity2;
    /**
     * Released either by the completion listener or by stop_mp; it must not be used after that.
     */
    static MediaPlayer mp_start;
    public static boolean playing = false; //aktualnie odtwarzane
    static double dlugosc; // Dlugosc sciezki
    static boolean[] blokada;
    static boolean[] licz;
    /**
     * Loop condition of run; odmierzaj_czas, the completion listener and stop_mp each clear it.
     */
    static boolean start;
    static boolean status1;
    boolean[] gotowy;
    static int ktory;
    boolean zmiana = false;
    static double czas2 = 1000;
    static double czas = 1000;

    /**
     * Starting clip for each index; it runs parallel to dzwiek_luz and time_to_start, each with 35
     * entries indexed by ktory.
     */
    static int [] dzwiek_start = {
            R.raw.rebel500_start,
            R.raw.iron883_start,
            R.raw.zx10r_start,
            R.raw.yamaha_r1_start,
            R.raw.monster795_start,
            R.raw.harley48_start,
            R.raw.cbr1000rr_start,
            R.raw.sv650_start,
            R.raw.panigale1199_start,
            R.raw.vfr800_start,
            R.raw.speedmaster_start,
            R.raw.speedmaster_start,
            R.raw.gsxr1000_start,
            R.raw.crf1000l_start,
            R.raw.mt10_start,
            R.raw.bmw_s1000rr_start,
            R.raw.yamaha_r6_start,
            R.raw.iron1200_start,
            R.raw.hayabusa_start,
            R.raw.ftr1200_start,
            R.raw.z800_start,
            R.raw.nc750x_start,
            R.raw.mt09_start,
            R.raw.ducati_diavel_start,
            R.raw.cbx_1050_start,
            R.raw.bmw_gs_start,
            R.raw.triumph_t120_start,
            R.raw.z1000_start,
            R.raw.street_bob_start,
            R.raw.z750r_start,
            R.raw.cb750f_start,
            R.raw.aprilia_rsv4_start,
            R.raw.road_king_start,
            R.raw.h2r_start,
            R.raw.cbr900rr_start
    };

    static int[] dzwiek_luz = {
            R.raw.rebel500_luz,
            R.raw.iron883_luz,
            R.raw.zx10r_luz,
            R.raw.yamaha_r1_luz,
            R.raw.monster795_luz,
            R.raw.harley48_luz,
            R.raw.cbr1000rr_luz,
            R.raw.sv650_luz,
            R.raw.panigale1199_luz,
            R.raw.vfr800_luz,
            R.raw.speedmaster_luz,
            R.raw.speedmaster_luz,
            R.raw.gsxr1000_luz,
            R.raw.crf1000l_luz,
            R.raw.mt10_luz,
            R.raw.bmw_s1000rr_luz,
            R.raw.yamaha_r6_luz,
            R.raw.iron1200_luz,
            R.raw.hayabusa_luz,
            R.raw.ftr1200_luz,
            R.raw.z800_luz,
            R.raw.nc750x_luz,
            R.raw.mt09_luz,
            R.raw.ducati_diavel_luz,
            R.raw.cbx_1050_luz,
            R.raw.bmw_gs_luz,
            R.raw.triumph_t120_luz,
            R.raw.z1000_luz,
            R.raw.street_bob_luz,
            R.raw.z750r_luz,
            R.raw.cb750f_luz,
            R.raw.aprilia_rsv4_luz,
            R.raw.road_king_luz,
            R.raw.h2r_luz,
            R.raw.cbr900rr_luz
    };

    int[] time_to_start = { 1100, 1600, 1300, 1450, 1200, 1450, 1500, 1600, 1100, 1300,
                            1200, 1200, 800, 1450, 1000, 1400, 1100, 2450, 1400, 3200,
                            1700, 1400, 600, 1300, 1500, 2300, 1500, 1250, 1250, 1950,
                            2150, 1850, 1550, 1800, 2000};


    public StartUp(MotorcyclesEnginesSoundsActivity mainactivity1, int ktory1) {
        mainactivity2 = mainactivity1;
        ktory = ktory1;
        initPlayer(ktory1);
    }

    /**
     * Because polling is every 100 ms, the handover can lag the threshold crossing by up to about
     * that long.
     */
    public void run() {
        try {
            while (start) {
                odmierzaj_czas();
                Thread.sleep(100); // pauza n-milisekund
            }
        } catch (Exception e) {
            Log.v("watkowy blad", e + " " + e);
            e.printStackTrace();
        }
    }

    /**
     * For example, with dlugosc 4000 and position 2950, czas is 1050, which is below 1100 for
     * index 0, so the handover runs. When the clip is not playing, czas stays 9999 and never
     * passes the test.
     */
    public void odmierzaj_czas( ) { // Odmierza czas do graniczych wartości silnika
        czas = 9999;
        if (mp_start.isPlaying()) {
            czas = dlugosc-mp_start.getCurrentPosition();
        }

        // Wylacz Start i zalacz obrotki
        if (MotorcyclesEnginesSoundsActivity.engine_starting && czas < time_to_start[ktory]) {
            MotorcyclesEnginesSoundsActivity.engine_starting = false;
            MotorcyclesEnginesSoundsActivity.engine_running = true;
            // Zdejmij czerwone podswietlenie
            MotorcyclesEnginesSoundsActivity.myView.postInvalidate();

            // Uruchom jalowa dekiel
            MotorcyclesEnginesSoundsActivity.plmp_table[0].start();
            MotorcyclesEnginesSoundsActivity.idle = true;
            start = false;
        }

    }

    static void initPlayer(int ktory1) {
        mp_start = null;
        mp_start = MediaPlayer.create(mainactivity2, dzwiek_start[ktory1]);
        dlugosc = mp_start.getDuration();
        // Playback starts before the completion listener is registered.
        mp_start.start();

        mp_start.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                StartUp.start = false;
                MotorcyclesEnginesSoundsActivity.start_up = false;
                mp.release();
            }
        });

        // Each call builds a new idle player, and plmp_table[0] holds the same object;
        // odmierzaj_czas starts it and stop_mp stops it.
        MotorcyclesEnginesSoundsActivity.plmp = null;
        MotorcyclesEnginesSoundsActivity.plmp = new PerfectLoopMediaPlayer(mainactivity2, dzwiek_luz[ktory1]);

        MotorcyclesEnginesSoundsActivity.plmp_table[0] = null;
        MotorcyclesEnginesSoundsActivity.plmp_table[0] = MotorcyclesEnginesSoundsActivity.plmp;
    }

    static void stop_mp() {
        start = false;
        // start_up is cleared when the clip completes and its player is released.
        if (MotorcyclesEnginesSoundsActivity.start_up) {
            mp_start.stop();
            mp_start.release();
        }
        // Called whether or not the handover has started the idle player.
        MotorcyclesEnginesSoundsActivity.plmp_table[0].stop();
    }


}
