/*
 * Runs on its own thread to play an engine's start sound followed by a continuous idle loop for
 * the sound set chosen by ktory. Two playback slots, 0 and 1, take turns: the start sound uses
 * slot 0, and the idle clip then alternates between slot 1 and slot 0. About every 20 ms the loop
 * works out how many milliseconds each slot has left. When one slot drops under 300 ms the other
 * starts, so the clips overlap slightly instead of leaving a gap. The per-slot flags are static
 * and are written both by this thread and by the players' callbacks, and the loop keeps going
 * while the static start flag stays true.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.util.Log;

public class Odmierzacz extends Thread
{
    MotorcyclesEnginesSoundsActivity mainactivity2;
    /**
     * licz[i] turns true once slot i has been prepared and started, and false again when it
     * completes; a slot's remaining time is only measured while it is true.
     */
    static boolean[] licz;
    /**
     * Milliseconds left in slot 0 and slot 1, where 9999 means not playing; the starting value of
     * 1000 is above the 300 ms threshold.
     */
    static double czas=1000, czas2=1000;
    static boolean status1;
    static boolean start;
    /**
     * blokada[i] is set as soon as a load into slot i is requested and is cleared on completion,
     * so a slot is not restarted while its clip still plays.
     */
    static boolean[] blokada;
    /**
     * Clip length per slot in milliseconds, taken from getDuration when the clip is prepared; it
     * holds 9999 until then.
     */
    double[] dlugosc;

    /**
     * Three shared players: the start sound, the idle sound in slot 1, and the idle sound in slot
     * 0.
     */
    static MediaPlayer mp_engine_start, mp_engine_luz1, mp_engine_luz2;
    public static boolean playing=false;
    int ktory;

    /**
     * The player currently assigned to each slot; the timing methods read playback positions
     * through it.
     */
    static MediaPlayer[] media = new MediaPlayer[2];
    boolean zmiana=false;

    /**
     * Indexed by ktory; dzwiek_start and dzwiek_luz must keep the same length and order as the
     * values passed from the grid.
     */
    int[] dzwiek_start = new int[]{   R.raw.rebel500_start,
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
                                    R.raw.cbr900rr_start};

    /**
     * Idle clip per ktory, played in both slots in turn after the start sound.
     */
    int[] dzwiek_luz = new int[]{      R.raw.rebel500_luz,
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
                                    R.raw.cbr900rr_luz};

    boolean[] gotowy;

    /**
     * Replaces the three shared players on construction; the caller still has to start the thread.
     */
    public Odmierzacz(MotorcyclesEnginesSoundsActivity mainactivity2, int ktory)
    {
        this.mainactivity2=mainactivity2;
        this.ktory=ktory;

        initPlayer();
    }

    @Override
    public void run()
    {
        try
        {
            // All per-slot state is rebuilt at the start of each run, discarding values left by an
            // earlier thread.
            licz= new boolean[2]; licz[0]=false; licz[1]=false;
            blokada = new boolean[2]; blokada[0]=false; blokada[1]=false;
            gotowy=new boolean[2]; gotowy[0]=false; gotowy[1]=false;
            media[0]=null; media[1]=null;
            dlugosc=new double[2]; dlugosc[0]=9999; dlugosc[1]=9999;

            // Each pass resets the start player and loads it again, so a pass is repeated after 50
            // ms if the load failed or the prepared callback has not yet set licz[0].
            while (!licz[0])
            {
                mp_engine_start.reset();
                play_audio(mp_engine_start, 0, dzwiek_start[ktory]);
                blokada[0]=true;
                Log.v("watkowy","While petla "+gotowy[0]);
                sleep(50);
            }

            while (start)
            {
                Log.v("watkowy","Watek dziala "+czas+";"+ czas2+" "+blokada[0]+" "+blokada[1]+"-"+licz[0]+" "+licz[1]);

                // If slot 0 has under 300 ms left and slot 1 is free, the idle clip starts in slot
                // 1. For example, a 3000 ms start clip at position 2750 gives czas 250, so slot 1
                // begins with about 250 ms of overlap.
                if(czas<300 && !blokada[1])
                {
                    while (!licz[1])
                    {
                        mp_engine_luz1.reset();
                        play_audio(mp_engine_luz1,1, dzwiek_luz[ktory]);
                        blokada[1]=true;
                        Log.v("watkowy","While petla "+gotowy[1]);
                        sleep(50);
                    }
                }

                // This is the mirror case: when slot 1 is nearly done and slot 0 is free, the idle
                // clip starts again in slot 0 through the second idle player.
                if(czas2<300 && !blokada[0])
                {
                    while (!licz[0])
                    {
                        mp_engine_luz2.reset();
                        play_audio(mp_engine_luz2, 0, dzwiek_luz[ktory]);
                        blokada[0]=true;
                        Log.v("watkowy","While petla "+gotowy[0]);
                        sleep(50);
                    }
                }

                // Measured after the checks, so each decision uses the times from the previous
                // pass; an interrupted sleep ends the thread through the catch below.
                odmierzaj_czas();
                odmierzaj_czas2();
                sleep(20);
            }
        }
        catch(Exception e){Log.v("watkowy blad", e+" "+e); e.printStackTrace();}
    }

    /**
     * Slot 0's remaining time is its clip length minus the current position; a slot that is not
     * started or not playing reads 9999, which never passes the 300 ms test.
     */
    public void odmierzaj_czas()
    {
        if(licz[0]==true && media[0].isPlaying()) czas=dlugosc[0]-media[0].getCurrentPosition();
        else czas=9999;
    }

    /**
     * Does the same for slot 1, writing czas2.
     */
    public void odmierzaj_czas2()
    {
        if(licz[1]==true && media[1].isPlaying()) czas2=dlugosc[1]-media[1].getCurrentPosition();
        else czas2=9999;
    }

    /**
     * Loads a raw resource into the given player, assigns the player to slot kolejnosc and
     * attaches two callbacks. The prepared callback records the duration, marks the slot started
     * and begins playback. The completion callback clears the slot's flags and resets the player
     * for reuse. Errors are only logged, and they leave licz false, so the caller's loop tries
     * again.
     */
    public void play_audio(MediaPlayer mediaplayer, int kolejnosc, int id_grani)
    {
        {
            try
            {
                AssetFileDescriptor afd=mainactivity2.getResources().openRawResourceFd(id_grani);
                mediaplayer.setDataSource(afd.getFileDescriptor(),afd.getStartOffset(),afd.getLength());
                mediaplayer.prepare();
                // The slot points at this player before playback starts, so the timing methods
                // check licz before reading the position.
                media[kolejnosc]=mediaplayer;
                gotowy[kolejnosc]=true;
                mediaplayer.setVolume(100,100);
                mediaplayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
                {
                    @Override
                    public void onPrepared(MediaPlayer media)
                    {
                        dlugosc[kolejnosc]=media.getDuration();
                        licz[kolejnosc]=true;
                        media.start();
                        Log.v("watkowy","Prepared "+kolejnosc+","+licz[kolejnosc]);
                    }
                });
                Log.v("watkowy","GRAM!!!!!"+kolejnosc);
                mediaplayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                {
                    @Override
                    public void onCompletion(MediaPlayer mp)
                    {
                        // Clearing blokada and licz lets the run loop fill this slot again and
                        // makes its remaining time read 9999.
                        blokada[kolejnosc]=false;
                        licz[kolejnosc]=false;
                        gotowy[kolejnosc]=false;
                        mp.reset();
                        Log.v("watkowy","ZAKANCZAM PLAYER "+kolejnosc+" "+media[0]+" "+media[1]);
                    }
                });
                // The descriptor may be closed as soon as setDataSource has returned.
                afd.close();
            }
            catch(Exception e){Log.v("blad playera", e+" "+e); e.printStackTrace();}
        }
    }

    /**
     * Static, and called from the constructor; creates three new shared players, which play_audio
     * resets before each load.
     */
    static void initPlayer()
    {
        mp_engine_start = new MediaPlayer();
        mp_engine_luz1 = new MediaPlayer();
        mp_engine_luz2 = new MediaPlayer();
    }
}
