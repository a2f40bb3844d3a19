/*
 * Plays the throttle clip for the chosen index on a shared MediaPlayer and loops it by restarting
 * from zero each time it completes. initPlayer splits the clip length at gaz_top[index] into a
 * rising part and a falling part, and derives a redraw period from each by dividing by 14. While
 * MotorcyclesEnginesSoundsActivity.reving is true, run posts an invalidate on the activity's view
 * every period ms. All state is static, so a new instance overwrites the player and values of any
 * earlier one. The constructor sets mainactivity2 before calling initPlayer, and stop_mp needs
 * initPlayer to have run first.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.media.MediaPlayer;
import android.util.Log;

public class RevUp extends Thread {
    /**
     * Set by the constructor before initPlayer, which passes it as the Context to
     * MediaPlayer.create.
     */
    static MotorcyclesEnginesSoundsActivity mainactivity2;
    /**
     * Each initPlayer call overwrites this, and stop_mp acts on whichever player was created last.
     */
    static MediaPlayer mp_rev;
    public static boolean playing = false; //aktualnie odtwarzane
    static double dlugosc; // Dlugosc sciezki
    static boolean[] blokada;
    static boolean[] licz;
    static boolean start;
    static boolean status1;
    boolean[] gotowy;
    static int ktory;
    /**
     * Sleep time of run between redraws, in ms; both assignments here set it to period1.
     */
    static int period;
    static int period1;
    static int period2;

    /**
     * Rising-part length in ms for each index; there are 35 entries, matching dzwiek_gaz_on, and
     * ktory must stay below 35.
     */
    static int[] gaz_top = {600, 750, 400, 600, 1100, 500, 600, 350, 500, 500,
            500, 500, 300, 400, 350, 500, 400, 300, 350, 400,
            550, 850, 500, 400, 450, 600, 400, 600, 350, 450,
            400, 350, 450, 450, 700};

    static int [] dzwiek_gaz_on = {
            R.raw.rebel500_gaz_on,
            R.raw.iron883_gaz_on,
            R.raw.zx10r_gaz_on,
            R.raw.yamaha_r1_gaz_on,
            R.raw.monster795_gaz_on,
            R.raw.harley48_gaz_on,
            R.raw.cbr1000rr_gaz_on,
            R.raw.sv650_gaz_on,
            R.raw.panigale1199_gaz_on,
            R.raw.vfr800_gaz_on,
            R.raw.speedmaster_gaz_on,
            R.raw.speedmaster_gaz_on,
            R.raw.gsxr1000_gaz_on,
            R.raw.crf1000l_gaz_on,
            R.raw.mt10_gaz_on,
            R.raw.bmw_s1000rr_gaz_on,
            R.raw.yamaha_r6_gaz_on,
            R.raw.iron1200_gaz_on,
            R.raw.hayabusa_gaz_on,
            R.raw.ftr1200_gaz_on,
            R.raw.z800_gaz_on,
            R.raw.nc750x_gaz_on,
            R.raw.mt09_gaz_on,
            R.raw.ducati_diavel_gaz_on,
            R.raw.cbx_1050_gaz_on,
            R.raw.bmw_gs_gaz_on,
            R.raw.triumph_t120_gaz_on,
            R.raw.z1000_gaz_on,
            R.raw.street_bob_gaz_on,
            R.raw.z750r_gaz_on,
            R.raw.cb750f_gaz_on,
            R.raw.aprilia_rsv4_gaz_on,
            R.raw.road_king_gaz_on,
            R.raw.h2r_gaz_on,
            R.raw.cbr900rr_gaz_on
    };

    int [] dzwiek_gaz_off = {
            R.raw.rebel500_gaz_off,
            R.raw.iron883_gaz_off,
            R.raw.zx10r_gaz_off,
            R.raw.yamaha_r1_gaz_off,
            R.raw.monster795_gaz_off,
            R.raw.harley48_gaz_off,
            R.raw.cbr1000rr_gaz_off,
            R.raw.sv650_gaz_off,
            R.raw.panigale1199_gaz_off,
            R.raw.vfr800_gaz_off,
            R.raw.speedmaster_gaz_off,
            R.raw.speedmaster_gaz_off,
            R.raw.gsxr1000_gaz_off,
            R.raw.crf1000l_gaz_off,
            R.raw.mt10_gaz_off,
            R.raw.bmw_s1000rr_gaz_off,
            R.raw.yamaha_r6_gaz_off,
            R.raw.iron1200_gaz_off,
            R.raw.hayabusa_gaz_off,
            R.raw.ftr1200_gaz_off,
            R.raw.z800_gaz_off,
            R.raw.nc750x_gaz_off,
            R.raw.mt09_gaz_off,
            R.raw.ducati_diavel_gaz_off,
            R.raw.cbx_1050_gaz_off,
            R.raw.bmw_gs_gaz_off,
            R.raw.triumph_t120_gaz_off,
            R.raw.z1000_gaz_off,
            R.raw.street_bob_gaz_off,
            R.raw.z750r_gaz_off,
            R.raw.cb750f_gaz_off,
            R.raw.aprilia_rsv4_gaz_off,
            R.raw.road_king_gaz_off,
            R.raw.h2r_gaz_off,
            R.raw.cbr900rr_gaz_off
    };

    boolean zmiana = false;
    static double dlugosc_od; // Dlugosc ruchu gazu w dol
    static double dlugosc_do; // Dlugosc ruchu gazu w gore
    /**
     * Remaining-time threshold in ms; odmierzaj_czas ends the starting phase once less than this
     * is left.
     */
    int[] time_to_start = { 1100, 1600, 1300, 1450, 1200, 1450, 1500, 1600, 1100, 1300,
            1200, 1200, 800, 1450, 1000, 1400, 1100, 2450, 1400, 3200,
            1700, 1400, 600, 1300, 1500, 2300, 1500, 1250, 1250, 1950,
            2150, 1850, 1550, 1800, 2000};

    /**
     * Set to 9999 when nothing plays; that is above every time_to_start entry (at most 3200), so
     * the handover test fails.
     */
    static double czas = 1000;

    static int gazoff1; // czas gazu w dol faza 1 (krotka amplituda)
    static int gazoff2; // czas gazu w dol faza 2 (duza amplituda)

    public RevUp(MotorcyclesEnginesSoundsActivity mainactivity1, int ktory1) {
        mainactivity2 = mainactivity1;
        ktory = ktory1;
        initPlayer(ktory1);
    }

    /**
     * Reads reving and period again on each pass, so clearing reving ends the thread after at most
     * one more sleep. An exception, including an interrupt during sleep, is logged and ends the
     * loop.
     */
    public void run() {
        try {
            while (MotorcyclesEnginesSoundsActivity.reving) {
                MotorcyclesEnginesSoundsActivity.myView.postInvalidate(); // odswież obrazek
                Thread.sleep(period);
            }
        } catch (Exception e) {
            Log.v("watkowy blad", e + " " + e);
            e.printStackTrace();
        }
    }

    /**
     * For example, with dlugosc 3000 and position 2000, czas is 1000, which is below 1100 for
     * index 0, so the flags switch. This happens only while engine_starting is true, so it fires
     * once per start.
     */
    public void odmierzaj_czas( ) { // Odmierza czas do graniczych wartości silnika
        czas = 9999;
        if (mp_rev.isPlaying()) {
            czas = dlugosc - mp_rev.getCurrentPosition();
        }

        // Wylacz Start i zalacz obrotki
        if (MotorcyclesEnginesSoundsActivity.engine_starting && czas < time_to_start[ktory]) {
            MotorcyclesEnginesSoundsActivity.engine_starting = false;
            MotorcyclesEnginesSoundsActivity.engine_running = true;
            // Zdejmij czerwone podswietlenie
            MotorcyclesEnginesSoundsActivity.myView.postInvalidate();
            start = false;
        }

    }

    /**
     * For example, with duration 3000 and gaz_top 600: dlugosc_do is 600 and dlugosc_od is 2400;
     * period1 is round(42.86) = 43 and period2 is round(171.43) = 171.
     */
    static void initPlayer(int ktory1) {
        mp_rev = null;
        mp_rev = MediaPlayer.create(mainactivity2, dzwiek_gaz_on[ktory1]);
        dlugosc = mp_rev.getDuration();
        int max_gas = gaz_top[ktory1];
        dlugosc_do = max_gas;
        dlugosc_od = dlugosc - max_gas;
        period1 = (int) Math.round(max_gas / 14.0);
        period2 = (int) Math.round(dlugosc_od / 14.0);

        period = period1;

        // Resets the view counters before playback starts; the completion listener sets the same
        // values, so each loop begins from the same state.
        MyView.licz_gaz = 3;
        MyView.licz_gaz_dod = 1;
        MyView.krok_gaz = 3;
        MyView.rev_block = false;
        mp_rev.start();

        // Loops the clip by hand: it restores the counters and period, then seeks to 0 and
        // restarts. The parameter is the player that finished and shadows the static field.
        mp_rev.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp_rev) {
                MyView.licz_gaz = 3;
                MyView.krok_gaz = 3;
                MyView.licz_gaz_dod = 1;
                period = period1;
                MyView.rev_block = false;
                mp_rev.seekTo(0);
                mp_rev.start();
            }
        });

    } // Pobierz dlugosc sciezki silnika

    /**
     * After release this player cannot be used again, so initPlayer must run again before any new
     * playback.
     */
    static void stop_mp() {
        mp_rev.stop();
        mp_rev.release();
    }

}
