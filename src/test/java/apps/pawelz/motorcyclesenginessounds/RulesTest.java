/*
 * Robolectric tests that pin down the timing rules the engine behaviour rests on, by setting
 * static fields of MyView, RevUp and StartUp directly and stepping them. Each draw of the gauge is
 * one animation frame, so the gauge tests move licz_gaz and krok_gaz by drawing. The RevUp test
 * checks the periods derived from a clip and the restart at the clip's end. The StartUp tests
 * check when the start clip hands over to idle, and that choosing another motorcycle stops an
 * engine whose start clip has already ended. setUp builds a fresh main screen for each test.
 */
package apps.pawelz.motorcyclesenginessounds;

import static apps.pawelz.motorcyclesenginessounds.JobsTest.draw;
import static apps.pawelz.motorcyclesenginessounds.JobsTest.idle;
import static apps.pawelz.motorcyclesenginessounds.JobsTest.startEngineToIdle;
import static apps.pawelz.motorcyclesenginessounds.JobsTest.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The rules the engine jobs rest on: the gauge's frames, RevUp's pace and StartUp's handover. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private ActivityController<MotorcyclesEnginesSoundsActivity> controller;
    private MotorcyclesEnginesSoundsActivity activity;

    @Before
    public void setUp() {
        Clips.install();
        controller = Robolectric.buildActivity(MotorcyclesEnginesSoundsActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.pause();
        // These two flags are raised by hand without idle, so stop_engine returns early on pause
        // and would leave them set.
        MotorcyclesEnginesSoundsActivity.engine_running = MotorcyclesEnginesSoundsActivity.gas_pressed = false;
    }

    /**
     * Puts the gauge at frame 3, stepping up, unblocked, with short periods of 10 and 20 ms, so a
     * switch of period can be seen.
     */
    private static void revFromTheBottom() {
        MyView.licz_gaz = 3;
        MyView.licz_gaz_dod = 1;
        MyView.rev_block = false;
        RevUp.period1 = 10;
        RevUp.period2 = 20;
        RevUp.period = 10;
        MotorcyclesEnginesSoundsActivity.gas_pressed = true;
    }

    @Test
    public void gaugeClimbsToTheTopFrameTurnsWithPeriod2AndBlocksAtFrame2() {
        revFromTheBottom();
        // Starting at frame 3, thirteen draws reach 16 while the rising period is kept.
        for (int i = 0; i < 13; i++) draw(MotorcyclesEnginesSoundsActivity.myView); // frames 3..15
        assertEquals(16, MyView.licz_gaz);
        assertEquals(10, RevUp.period);

        // At frame 16 the gauge turns back down and RevUp switches to the slower falling period.
        draw(MotorcyclesEnginesSoundsActivity.myView); // frame 16, the turn
        assertEquals(15, MyView.licz_gaz);
        assertEquals(20, RevUp.period);

        // Thirteen draws take it from 15 down to 2, where it blocks and the period returns to
        // period1. A further draw leaves it at 2.
        for (int i = 0; i < 13; i++) draw(MotorcyclesEnginesSoundsActivity.myView); // frames 15..3
        assertTrue(MyView.rev_block);
        assertEquals(2, MyView.licz_gaz);
        assertEquals(10, RevUp.period);
        draw(MotorcyclesEnginesSoundsActivity.myView);
        assertEquals(2, MyView.licz_gaz);
    }

    @Test
    public void releasedGaugeStepsDownToFrame3ThenHandsBackToRunning() {
        revFromTheBottom();
        // Seven draws from frame 3 reach 10. Then the throttle is released by hand.
        for (int i = 0; i < 7; i++) draw(MotorcyclesEnginesSoundsActivity.myView); // up to frame 10
        MotorcyclesEnginesSoundsActivity.gas_pressed = false;
        MotorcyclesEnginesSoundsActivity.gas_relased = true;

        for (int i = 0; i < 5; i++) draw(MotorcyclesEnginesSoundsActivity.myView); // frames 9..5
        assertEquals(5, MyView.krok_gaz);
        assertTrue(MotorcyclesEnginesSoundsActivity.gas_relased);
        assertFalse(MotorcyclesEnginesSoundsActivity.engine_running);

        // Two more steps reach frame 3, where the gauge lowers gas_relased and raises
        // engine_running again.
        draw(MotorcyclesEnginesSoundsActivity.myView);
        draw(MotorcyclesEnginesSoundsActivity.myView);
        assertEquals(3, MyView.krok_gaz);
        assertFalse(MotorcyclesEnginesSoundsActivity.gas_relased);
        assertTrue(MotorcyclesEnginesSoundsActivity.engine_running);
    }

    @Test
    public void revUpPacesTheGaugeFromGazTopAndTheClipAndStartsOverAtItsEnd() {
        MyView.licz_gaz = 9;
        MyView.rev_block = true;
        // For sound index 4, construction resets the gauge to frame 3 unblocked and splits the
        // clip into 14-frame paces. The rise takes gaz_top and the fall takes the rest, 2500 −
        // 1100 = 1400 ms.
        new RevUp(activity, 4); // gaz_top 1100 ms of a 2500 ms clip
        assertEquals(79, RevUp.period1); // 1100 / 14
        assertEquals(100, RevUp.period2); // 1400 / 14
        assertEquals(RevUp.period1, RevUp.period);
        assertEquals(3, MyView.licz_gaz);
        assertFalse(MyView.rev_block);

        MyView.licz_gaz = 12;
        MyView.rev_block = true;
        RevUp.period = RevUp.period2;
        // 2600 ms passes the 2500 ms clip end, so RevUp starts over: frame 3, unblocked, rising
        // period, clip playing again.
        idle(2600);
        assertEquals(3, MyView.licz_gaz);
        assertFalse(MyView.rev_block);
        assertEquals(RevUp.period1, RevUp.period);
        assertTrue(Clips.playing(R.raw.monster795_gaz_on));
        RevUp.stop_mp();
    }

    @Test
    public void startUpHandsOverToIdleOnlyWithinTimeToStartOfTheClipEnd() {
        MotorcyclesEnginesSoundsActivity.engine_starting = true;
        MotorcyclesEnginesSoundsActivity.start_up = true;
        StartUp.start = true;
        StartUp startUp = new StartUp(activity, 19); // hands over 3200 ms before its 4 s clip ends

        // After 700 ms, 4000 − 700 = 3300 ms remain, more than 3200, so a manual check must not
        // hand over.
        idle(700);
        startUp.odmierzaj_czas();
        assertTrue(MotorcyclesEnginesSoundsActivity.engine_starting);
        assertFalse(Clips.playing(R.raw.ftr1200_luz));

        // After 900 ms, 3100 ms remain, within 3200, so the check hands over to the idle loop.
        idle(200);
        startUp.odmierzaj_czas();
        assertFalse(MotorcyclesEnginesSoundsActivity.engine_starting || StartUp.start);
        assertTrue(MotorcyclesEnginesSoundsActivity.engine_running && MotorcyclesEnginesSoundsActivity.idle);
        assertTrue(Clips.playing(R.raw.ftr1200_luz));
    }

    @Test
    public void choosingAnotherMotorcycleStopsAnEngineWhoseStartClipHasEnded() throws Exception {
        tapTile(activity, 0);
        startEngineToIdle(activity);
        // as on a device, a call on the released player throws
        Clips.of(R.raw.rebel500_start).get(0).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        idle(1000); // the start clip ends and releases its player
        assertFalse(MotorcyclesEnginesSoundsActivity.start_up);

        // Tapping a tile runs wybor, which stops the engine through stop_engine even though the
        // start clip's player is already released.
        tapTile(activity, 1);
        assertFalse(MotorcyclesEnginesSoundsActivity.idle || MotorcyclesEnginesSoundsActivity.engine_running);
        assertFalse(Clips.playing(R.raw.rebel500_luz));
        assertEquals(1, MotorcyclesEnginesSoundsActivity.ktory);
    }
}
