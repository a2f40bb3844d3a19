/*
 * Runs the main screen: a grid of motorcycles to pick from, an engine button, a throttle pad,
 * info, photo and manual buttons, a banner and an interstitial ad. Each motorcycle's data sits in
 * parallel static arrays indexed by the sound index ktory, while the grid works in tile positions
 * that poz maps to sound indexes. Engine state is a set of static flags shared with StartUp,
 * RevUp, MyView and the dialogs. onClick starts a StartUp thread or stops the engine, gaz hands
 * the idle loop over to RevUp and back, and wybor, onPause and the engine button all stop through
 * stop_engine.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Main screen: the rev gauge, the engine buttons and the grid of motorcycles. The engine state
 * lives in static flags read by StartUp, RevUp, MyView and the dialogs.
 */
public class MotorcyclesEnginesSoundsActivity extends Activity implements View.OnClickListener {

    /**
     * Static so that the static stop_engine can redraw the gauge; onCreate replaces it each time
     * the screen is built.
     */
    static MyView myView;
    /**
     * engine_starting and start_up are raised by the engine button, and engine_running and idle
     * are raised outside this file once the engine reaches idle. reving, gas_pressed and
     * gas_relased follow one throttle press. stop_engine lowers all seven together.
     */
    static boolean engine_starting, engine_running, idle, start_up, reving, gas_pressed, gas_relased, reklama_air;
    static PerfectLoopMediaPlayer plmp;
    /**
     * Slot 0 holds the idle loop: gaz pauses it when revving starts and restarts it on release, so
     * gaz relies on it being filled whenever idle is true.
     */
    static PerfectLoopMediaPlayer[] plmp_table = new PerfectLoopMediaPlayer[1];
    static int rozmiar = 15;
    static LinearLayout adlayout;
    static AdView adView_admob;
    static InterstitialAd mInterstitial;
    static Typeface myTypeface;
    static float calculatedWidth, calculatedHeigh;
    static TextView tv_napis;
    static int ktory = 0; // the selected motorcycle, its sound index

    /**
     * Ad unit passed to InterstitialAd.load in onCreate.
     */
    static final String INTERSTITIAL_ID = "ca-app-pub-3940256099942544/1033173712";

    /**
     * Indexed by ktory, like the sound arrays of StartUp and RevUp: entry 11 repeats entry 10.
     */
    static String[] nazwy = {
            "Honda Rebel 500", "Harley-Davidson Iron 883", "Kawasaki ZX-10R", "Yamaha YZF-R1",
            "Ducati Monster 795", "Harley-Davidson Forty-Eight", "Honda CBR1000RR", "Suzuki SV650",
            "Ducati Panigale 1199", "Honda VFR800", "Triumph Speedmaster", "Triumph Speedmaster",
            "Suzuki GSX-R1000", "Honda CRF1000L Africa Twin", "Yamaha MT-10", "BMW S1000RR",
            "Yamaha YZF-R6", "Harley-Davidson Iron 1200", "Suzuki Hayabusa", "Indian FTR 1200",
            "Kawasaki Z800", "Honda NC750X", "Yamaha MT-09", "Ducati Diavel", "Honda CBX 1050",
            "BMW R 1200 GS", "Triumph Bonneville T120", "Kawasaki Z1000", "Harley-Davidson Street Bob",
            "Kawasaki Z750R", "Honda CB750F", "Aprilia RSV4", "Harley-Davidson Road King",
            "Kawasaki Ninja H2R", "Honda CBR900RR"
    };

    /**
     * Full-size photos for the camera dialog, indexed by ktory; they must keep the same length and
     * order as nazwy.
     */
    static int[] zdjecia = {
            R.drawable.rebel500, R.drawable.iron883, R.drawable.zx10r, R.drawable.yamaha_r1,
            R.drawable.monster795, R.drawable.harley48, R.drawable.cbr1000rr, R.drawable.sv650,
            R.drawable.panigale1199, R.drawable.vfr800, R.drawable.triumph_speedmaster, R.drawable.triumph_speedmaster,
            R.drawable.gsxr1000, R.drawable.crf1000l, R.drawable.mt10, R.drawable.bmw_s1000rr,
            R.drawable.yamaha_r6, R.drawable.iron1200, R.drawable.hayabusa, R.drawable.indian_ftr1200,
            R.drawable.z800, R.drawable.nc750x, R.drawable.mt09, R.drawable.ducati_diavel, R.drawable.cbx_1050,
            R.drawable.bmw_gs, R.drawable.triumph_t120, R.drawable.z1000, R.drawable.street_bob,
            R.drawable.z750r, R.drawable.cb750f, R.drawable.aprilia_rsv4, R.drawable.road_king,
            R.drawable.h2r, R.drawable.cbr900rr
    };

    /**
     * Grid thumbnails, indexed by ktory; onCreate picks them through poz.
     */
    static int[] male = {
            R.drawable.rebel500_small, R.drawable.iron883_small, R.drawable.zx10r_small, R.drawable.yamaha_r1_small,
            R.drawable.monster795_small, R.drawable.harley48_small, R.drawable.cbr1000rr_small, R.drawable.sv650_small,
            R.drawable.panigale1199_small, R.drawable.vfr800_small, R.drawable.triumph_speedmaster_small, R.drawable.triumph_speedmaster_small,
            R.drawable.gsxr1000_small, R.drawable.crf1000l_small, R.drawable.mt10_small, R.drawable.bmw_s1000rr_small,
            R.drawable.yamaha_r6_small, R.drawable.iron1200_small, R.drawable.hayabusa_small, R.drawable.indian_ftr1200_small,
            R.drawable.z800_small, R.drawable.nc750x_small, R.drawable.mt09_small, R.drawable.ducati_diavel_small, R.drawable.cbx_1050_small,
            R.drawable.bmw_gs_small, R.drawable.triumph_t120_small, R.drawable.z1000_small, R.drawable.street_bob_small,
            R.drawable.z750r_small, R.drawable.cb750f_small, R.drawable.aprilia_rsv4_small, R.drawable.road_king_small,
            R.drawable.h2r_small, R.drawable.cbr900rr_small
    };

    /**
     * Flag shown on the info card, indexed by ktory.
     */
    static int[] flagi = {
            R.drawable.japan, R.drawable.usa, R.drawable.japan, R.drawable.japan,
            R.drawable.italy, R.drawable.usa, R.drawable.japan, R.drawable.japan,
            R.drawable.italy, R.drawable.japan, R.drawable.gb, R.drawable.gb,
            R.drawable.japan, R.drawable.japan, R.drawable.japan, R.drawable.germany,
            R.drawable.japan, R.drawable.usa, R.drawable.japan, R.drawable.usa,
            R.drawable.japan, R.drawable.japan, R.drawable.japan, R.drawable.italy, R.drawable.japan,
            R.drawable.germany, R.drawable.gb, R.drawable.japan, R.drawable.usa,
            R.drawable.japan, R.drawable.japan, R.drawable.italy, R.drawable.usa,
            R.drawable.japan, R.drawable.japan
    };

    /**
     * Card values: producer, engine, capacity, power, torque, weight, top speed.
     */
    static String[][] dane = {
            {"Honda", "Parallel twin", "471 cc", "46 hp", "43 Nm", "190 kg", "160 km/h"},
            {"Harley-Davidson", "V-twin", "883 cc", "50 hp", "70 Nm", "256 kg", "170 km/h"},
            {"Kawasaki", "Inline four", "998 cc", "200 hp", "114 Nm", "206 kg", "299 km/h"},
            {"Yamaha", "Inline four", "998 cc", "200 hp", "113 Nm", "199 kg", "299 km/h"},
            {"Ducati", "L-twin", "803 cc", "87 hp", "78 Nm", "187 kg", "210 km/h"},
            {"Harley-Davidson", "V-twin", "1202 cc", "67 hp", "96 Nm", "252 kg", "180 km/h"},
            {"Honda", "Inline four", "999 cc", "189 hp", "114 Nm", "196 kg", "299 km/h"},
            {"Suzuki", "V-twin", "645 cc", "76 hp", "64 Nm", "197 kg", "210 km/h"},
            {"Ducati", "L-twin", "1198 cc", "195 hp", "132 Nm", "188 kg", "299 km/h"},
            {"Honda", "V4", "782 cc", "106 hp", "75 Nm", "239 kg", "245 km/h"},
            {"Triumph", "Parallel twin", "1200 cc", "77 hp", "106 Nm", "263 kg", "180 km/h"},
            {"Triumph", "Parallel twin", "1200 cc", "77 hp", "106 Nm", "263 kg", "180 km/h"},
            {"Suzuki", "Inline four", "999 cc", "199 hp", "118 Nm", "202 kg", "299 km/h"},
            {"Honda", "Parallel twin", "998 cc", "94 hp", "98 Nm", "232 kg", "200 km/h"},
            {"Yamaha", "Inline four", "998 cc", "160 hp", "111 Nm", "210 kg", "250 km/h"},
            {"BMW", "Inline four", "999 cc", "207 hp", "113 Nm", "197 kg", "299 km/h"},
            {"Yamaha", "Inline four", "599 cc", "118 hp", "62 Nm", "190 kg", "260 km/h"},
            {"Harley-Davidson", "V-twin", "1202 cc", "67 hp", "96 Nm", "256 kg", "180 km/h"},
            {"Suzuki", "Inline four", "1340 cc", "197 hp", "155 Nm", "266 kg", "299 km/h"},
            {"Indian", "V-twin", "1203 cc", "120 hp", "115 Nm", "230 kg", "230 km/h"},
            {"Kawasaki", "Inline four", "806 cc", "113 hp", "83 Nm", "229 kg", "235 km/h"},
            {"Honda", "Parallel twin", "745 cc", "55 hp", "68 Nm", "220 kg", "180 km/h"},
            {"Yamaha", "Inline three", "847 cc", "115 hp", "87 Nm", "193 kg", "230 km/h"},
            {"Ducati", "L-twin", "1198 cc", "162 hp", "130 Nm", "239 kg", "270 km/h"},
            {"Honda", "Inline six", "1047 cc", "105 hp", "84 Nm", "272 kg", "220 km/h"},
            {"BMW", "Boxer twin", "1170 cc", "125 hp", "125 Nm", "244 kg", "220 km/h"},
            {"Triumph", "Parallel twin", "1200 cc", "80 hp", "105 Nm", "224 kg", "190 km/h"},
            {"Kawasaki", "Inline four", "1043 cc", "142 hp", "111 Nm", "221 kg", "250 km/h"},
            {"Harley-Davidson", "V-twin", "1746 cc", "86 hp", "145 Nm", "297 kg", "180 km/h"},
            {"Kawasaki", "Inline four", "748 cc", "106 hp", "78 Nm", "224 kg", "230 km/h"},
            {"Honda", "Inline four", "749 cc", "68 hp", "59 Nm", "245 kg", "200 km/h"},
            {"Aprilia", "V4", "999 cc", "201 hp", "115 Nm", "204 kg", "299 km/h"},
            {"Harley-Davidson", "V-twin", "1746 cc", "86 hp", "150 Nm", "375 kg", "180 km/h"},
            {"Kawasaki", "Supercharged inline four", "998 cc", "310 hp", "165 Nm", "216 kg", "400 km/h"},
            {"Honda", "Inline four", "893 cc", "122 hp", "88 Nm", "206 kg", "265 km/h"}
    };

    /**
     * Grid tile to sound index; 11 only repeats 10, so it gets no tile.
     */
    static int[] poz = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23,
            24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34};

    /**
     * Builds the screen in this order: gauge sizing, typeface, grid, then the restored selection,
     * listeners and ads. wybor comes after tv_napis is found, because it writes the name into that
     * view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // The gauge is sized from the full display, not from its parent layout.
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        calculatedWidth = metrics.widthPixels;
        calculatedHeigh = metrics.heightPixels;

        // The gauge spans the screen width; its frames have the shape 1000:69.
        myView = findViewById(R.id.myView);
        // Example: a width of 1080 px gives scala_szer 1080, and the next line gives scala_wys
        // 1080 * 69 / 1000 = 74 after integer division.
        MyView.scala_szer = Math.round(calculatedWidth);
        MyView.scala_wys = MyView.scala_szer * 69 / 1000;
        // Ensures the view gets at least the computed frame height.
        myView.setMinimumHeight(MyView.scala_wys);
        // Follows the sizing, so the two static scale fields already hold this screen's values
        // when init runs.
        MyView.init();

        myTypeface = Typeface.create("sans-serif-condensed", Typeface.BOLD);
        // Okno reads the typeface from its own static field, so it is handed over here.
        Okno.myTypeface = myTypeface;
        tv_napis = findViewById(R.id.tv_napis);
        tv_napis.setTypeface(myTypeface);

        // There is one tile per poz entry, so 34 tiles for 35 sound indexes. Example: tile 11 has
        // poz[11] = 12, so it shows nazwy[12] and male[12].
        String[] nazwy_kafli = new String[poz.length];
        int[] kafle = new int[poz.length];
        for (int i = 0; i < poz.length; i++) {
            nazwy_kafli[i] = nazwy[poz[i]];
            kafle[i] = male[poz[i]];
        }
        ((GridView) findViewById(R.id.gridView1)).setAdapter(new CustomAdapter(this, nazwy_kafli, kafle, poz));
        // ktory is static and survives a rebuilt activity, so this restores the last selection. It
        // also stops any engine left over from before.
        wybor(ktory);

        findViewById(R.id.engine1).setOnClickListener(this);
        findViewById(R.id.info).setOnClickListener(this);
        findViewById(R.id.camera).setOnClickListener(this);
        findViewById(R.id.manual).setOnClickListener(this);
        // Returning true consumes ACTION_DOWN, which is what makes the view deliver the matching
        // ACTION_UP to this listener as well.
        findViewById(R.id.hint_gaz).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gaz(event.getAction());
                return true;
            }
        });

        // The banner container stays gone until ToastAdListener hears that the banner loaded.
        adlayout = findViewById(R.id.ad_view_container);
        // The banner is created in code and added to the container. Its listener reacts to the
        // load result.
        adView_admob = new AdView(this);
        adView_admob.setAdListener(new ToastAdListener(this));
        adlayout.addView(adView_admob);
        adView_admob.loadAd(new AdRequest.Builder().build());

        // Only a successful load is handled: the ad is kept in mInterstitial and an Okno_ad dialog
        // is shown. If loading fails, nothing happens.
        InterstitialAd.load(this, INTERSTITIAL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
            @Override
            public void onAdLoaded(InterstitialAd interstitialAd) {
                mInterstitial = interstitialAd;
                new Okno_ad(MotorcyclesEnginesSoundsActivity.this, MotorcyclesEnginesSoundsActivity.this).show();
            }
        });
    }

    /**
     * A single handler serves the four buttons, dispatching on the view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.engine1) {
            // The engine button toggles. While starting or idle it stops the engine; otherwise it
            // starts it. A second tap during the start clip also stops it.
            if (engine_starting || idle) {
                stop_engine();
            } else {
                // The flags are raised before the thread starts, so StartUp and the gauge see a
                // starting engine from the thread's first step.
                StartUp.start = true;
                engine_starting = true;
                start_up = true;
                new StartUp(this, ktory).start();
                // Redraws the gauge so it leaves the engine-off frame.
                myView.invalidate();
            }
        } else if (id == R.id.info) {
            // Okno's views are static fields, filled after the constructor runs; they are set
            // through the class, not the instance.
            Okno okno = new Okno(this);
            Okno.co.setText(nazwy[ktory]);
            Okno.flaga.setImageResource(flagi[ktory]);
            // d holds the seven values in the order producer, engine, capacity, power, torque,
            // weight, top speed, and they go to wyniki and tv22 to tv77 in that order.
            String[] d = dane[ktory];
            Okno.wyniki.setText(d[0]);
            Okno.tv22.setText(d[1]);
            Okno.tv33.setText(d[2]);
            Okno.tv44.setText(d[3]);
            Okno.tv55.setText(d[4]);
            Okno.tv66.setText(d[5]);
            Okno.tv77.setText(d[6]);
            okno.show();
        } else if (id == R.id.camera) {
            Camera_Dialog camera_dialog = new Camera_Dialog(this);
            // Like Okno, the dialog's image view is a static field that is filled after
            // construction.
            Camera_Dialog.camera.setImageResource(zdjecia[ktory]);
            camera_dialog.show();
        } else if (id == R.id.manual) {
            new Instrukcja_Dialog(this).show();
        }
    }

    /**
     * Throttle: held while the engine idles it revs; pressed earlier it explains what to do.
     */
    void gaz(int action) {
        // Revving needs idle. While the engine is off or still starting, a press only opens the
        // explanation dialog and returns, leaving reving false.
        if (action == MotionEvent.ACTION_DOWN) {
            if (!idle) {
                Okno2 okno2 = new Okno2(this);
                Okno2.co.setText(R.string.app_name);
                Okno2.wyniki.setText(R.string.app_message);
                okno2.show();
                return;
            }
            // Pauses, rather than stops, the idle loop so the same player can resume on release.
            plmp_table[0].pause();
            engine_running = false;
            // gas_relased is lowered before gas_pressed is raised, so the gauge never sees both
            // set.
            gas_relased = false;
            gas_pressed = true;
            reving = true;
            new RevUp(this, ktory).start();
        } else if (action == MotionEvent.ACTION_UP && reving) {
            RevUp.stop_mp();
            reving = false;
            gas_pressed = false;
            // gas_relased tells the gauge to step back down. The gauge then lowers it and raises
            // engine_running again, so engine_running stays false here.
            gas_relased = true;
            plmp_table[0].start();
            myView.invalidate();
        }
    }

    /**
     * Does nothing unless the engine is starting or idle. This makes repeated calls from wybor and
     * onPause harmless, and it leaves flags set by hand in any other combination untouched.
     */
    static void stop_engine() {
        if (!engine_starting && !idle) return;
        // The start clip's player is always stopped, while RevUp's is stopped only during a
        // throttle press.
        StartUp.stop_mp();
        if (reving) RevUp.stop_mp();
        // The chained assignment lowers every engine flag, so a later engine-button tap starts
        // from scratch.
        engine_starting = engine_running = idle = start_up = reving = gas_pressed = gas_relased = false;
        myView.invalidate();
    }

    /**
     * Stops the current engine before switching ktory, so no StartUp or RevUp keeps playing the
     * previous motorcycle.
     */
    static void wybor(int ktory1) {
        stop_engine();
        ktory = ktory1;
        tv_napis.setText(nazwy[ktory]);
    }

    /**
     * Silences the engine whenever the screen leaves the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        stop_engine();
    }
}
