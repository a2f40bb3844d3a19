/*
 * Robolectric tests that drive the splash screen and the main screen through their real controls:
 * tile taps, the engine button, throttle touches, the info, photo and manual buttons, and the ads.
 * Clips.install in setUp registers clip lengths and records every player, so tests can ask which
 * clip is playing. idle advances the main looper's clock to let timed steps run, and Clips.await
 * polls in real time for flags set on StartUp's thread. The static helpers idle, draw,
 * startEngineToIdle and tapTile are shared with RulesTest.
 */
package apps.pawelz.motorcyclesenginessounds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/** One test a job, each through the app's own controls. */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {
    /**
     * Stays null in the splash test, which never builds the main screen.
     */
    private ActivityController<MotorcyclesEnginesSoundsActivity> controller;
    private MotorcyclesEnginesSoundsActivity activity;

    @Before
    public void setUp() {
        Clips.install();
    }

    @After
    public void tearDown() {
        // Pausing runs onPause, which stops any engine, so the sound flags do not carry over into
        // the next test.
        if (controller != null) controller.pause();
    }

    /**
     * Advances the paused main looper's clock by millis, running every task posted to fall due
     * within that time.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Draws the view into a bitmap of its laid-out size. For the gauge, each call also runs one
     * step of its animation.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Builds a bare event at (0, 0) with zero down and event times, which is enough for a listener
     * that reads only the action.
     */
    static void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
    }

    /**
     * setup runs create, start and resume, so the ads and the restored selection are already in
     * place.
     */
    private void startMain() {
        controller = Robolectric.buildActivity(MotorcyclesEnginesSoundsActivity.class).setup();
        activity = controller.get();
    }

    private void tapTile(int position) {
        tapTile(activity, position);
    }

    /**
     * Asks the adapter for the tile's view and clicks it directly, without needing the grid to be
     * laid out.
     */
    static void tapTile(Activity activity, int position) {
        GridView grid = activity.findViewById(R.id.gridView1);
        grid.getAdapter().getView(position, null, grid).performClick();
    }

    /** Starts the engine of the selected motorcycle and waits for StartUp's handover to idle. */
    static void startEngineToIdle(Activity activity) throws InterruptedException {
        activity.findViewById(R.id.engine1).performClick();
        // 3.5 s of looper time brings the start clip close to its end. The flag is then polled
        // because StartUp's thread raises it, not the looper.
        idle(3500);
        Clips.await(() -> MotorcyclesEnginesSoundsActivity.idle ? true : null);
    }

    /** Draws the gauge as the screen does and gives the colour at the start of its bar. */
    private static int gaugeColour() {
        // Reads the leftmost pixel halfway down, where the gauge bar begins.
        Bitmap bitmap = draw(MotorcyclesEnginesSoundsActivity.myView);
        return bitmap.getPixel(0, bitmap.getHeight() / 2);
    }

    private static int resId(ImageView view) {
        // Gives the resource id the drawable was built from, so images are compared by id.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void splashPlaysIntroAndOpensTheMainScreen() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The launcher intent proves the splash screen is the app's entry point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashScreen.class.getName(), launch.getComponent().getClassName());
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();

        assertTrue(Clips.playing(R.raw.intro_sound));
        // Polled in real time, since the main screen is started only after the splash's setup
        // returns.
        Intent next = Clips.await(() -> shadowOf(splash).getNextStartedActivity());
        assertEquals(MotorcyclesEnginesSoundsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void tileTapPlaysClickAndSelectsThatMotorcycle() {
        startMain();
        tapTile(11); // the tile after 10 is sound index 12: 11 only repeats 10

        assertTrue(Clips.playing(R.raw.click));
        // Checks the sound index, not the tile position.
        assertEquals(12, MotorcyclesEnginesSoundsActivity.ktory);
        assertEquals("Suzuki GSX-R1000", ((TextView) activity.findViewById(R.id.tv_napis)).getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void startButtonStartsTheEngineHandsOverToIdleAndStopsIt() throws Exception {
        startMain();
        tapTile(0);
        activity.findViewById(R.id.engine1).performClick();
        assertTrue(Clips.playing(R.raw.rebel500_start));
        // Checks that the button raised the starting flag before any clip time passes.
        assertTrue(MotorcyclesEnginesSoundsActivity.engine_starting);
        assertTrue(gaugeColour() == 0xFFDC1E1E || gaugeColour() == 0xFFDC1E1E); // frames 0 and 1 blink

        idle(3500); // 500 ms left of the 4 s clip, under its time_to_start of 1100 ms
        Clips.await(() -> MotorcyclesEnginesSoundsActivity.idle ? true : null); // StartUp's thread sets it last
        assertTrue(Clips.playing(R.raw.rebel500_luz));
        assertTrue(MotorcyclesEnginesSoundsActivity.engine_running);
        assertFalse(MotorcyclesEnginesSoundsActivity.engine_starting);
        long before = System.nanoTime();
        assertEquals(0xFF28C83C, gaugeColour()); // frame 2 or 3, green
        assertTrue(System.nanoTime() - before < 100_000_000L); // drawn without putting the UI thread to sleep

        // A second tap while idle stops the engine.
        activity.findViewById(R.id.engine1).performClick();
        assertFalse(Clips.playing(R.raw.rebel500_start));
        assertFalse(Clips.playing(R.raw.rebel500_luz));
        assertFalse(MotorcyclesEnginesSoundsActivity.engine_running || MotorcyclesEnginesSoundsActivity.idle
                || MotorcyclesEnginesSoundsActivity.start_up || MotorcyclesEnginesSoundsActivity.engine_starting);
    }

    @Test
    public void heldGasRevsAndReleaseStepsBackToIdle() throws Exception {
        startMain();
        tapTile(4);
        startEngineToIdle(activity);
        View gas = activity.findViewById(R.id.hint_gaz);

        // Revving is allowed here only because startEngineToIdle left the engine idle.
        touch(gas, MotionEvent.ACTION_DOWN);
        assertTrue(Clips.playing(R.raw.monster795_gaz_on));
        assertFalse(Clips.playing(R.raw.monster795_luz));
        assertTrue(MotorcyclesEnginesSoundsActivity.reving);

        touch(gas, MotionEvent.ACTION_UP);
        assertFalse(Clips.playing(R.raw.monster795_gaz_on));
        assertTrue(Clips.playing(R.raw.monster795_luz));
        assertTrue(MotorcyclesEnginesSoundsActivity.gas_relased);
        // Each draw steps the gauge down one frame. The loop stops once the gauge lowers
        // gas_relased, and is capped at 20 frames so it cannot hang.
        for (int i = 0; i < 20 && MotorcyclesEnginesSoundsActivity.gas_relased; i++) draw(MotorcyclesEnginesSoundsActivity.myView);
        assertTrue(MotorcyclesEnginesSoundsActivity.engine_running);
    }

    @Test
    public void gasWithTheEngineOffExplainsWhatToDo() {
        startMain();
        // No engine was started, so this press must only open the explanation.
        touch(activity.findViewById(R.id.hint_gaz), MotionEvent.ACTION_DOWN);

        assertTrue(ShadowDialog.getLatestDialog() instanceof Okno2);
        assertEquals(activity.getString(R.string.app_message), Okno2.wyniki.getText().toString());
        assertEquals(activity.getString(R.string.app_name), Okno2.co.getText().toString());
        assertFalse(MotorcyclesEnginesSoundsActivity.reving);
    }

    @Test
    public void infoShowsTheMotorcycleCard() {
        startMain();
        tapTile(2);
        activity.findViewById(R.id.info).performClick();

        Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(card instanceof Okno);
        assertEquals("Kawasaki ZX-10R", Okno.co.getText().toString());
        // The flag and every card value come from the arrays at sound index 2.
        assertEquals(R.drawable.japan, resId(Okno.flaga));
        assertEquals("Kawasaki", Okno.wyniki.getText().toString());
        assertEquals("998 cc", Okno.tv33.getText().toString());
        assertEquals("299 km/h", Okno.tv77.getText().toString());
        // The card's OK button closes it.
        card.findViewById(R.id.OkButton).performClick();
        assertFalse(card.isShowing());
    }

    @Test
    public void photoShowsTheMotorcycleAndATapClosesIt() {
        startMain();
        tapTile(18); // sound index 19
        activity.findViewById(R.id.camera).performClick();

        Dialog photo = ShadowDialog.getLatestDialog();
        assertTrue(photo instanceof Camera_Dialog);
        assertEquals(R.drawable.indian_ftr1200, resId(Camera_Dialog.camera));
        // A tap on the photo itself closes the dialog.
        Camera_Dialog.camera.performClick();
        assertFalse(photo.isShowing());
    }

    @Test
    public void manualShowsTheInstructionsAndATapClosesIt() {
        startMain();
        activity.findViewById(R.id.manual).performClick();

        Dialog manual = ShadowDialog.getLatestDialog();
        assertTrue(manual instanceof Instrukcja_Dialog);
        assertEquals(R.drawable.moto_instrukcja, resId(Instrukcja_Dialog.instrukcja));
        Instrukcja_Dialog.instrukcja.performClick();
        assertFalse(manual.isShowing());
    }

    @Test
    public void bannerContainerShowsOnceTheBannerLoads() {
        startMain();

        // Under Robolectric the banner load reports success, so the container shows and holds the
        // banner.
        assertEquals(View.VISIBLE, MotorcyclesEnginesSoundsActivity.adlayout.getVisibility());
        assertEquals(MotorcyclesEnginesSoundsActivity.adlayout, MotorcyclesEnginesSoundsActivity.adView_admob.getParent());
    }

    @Test
    public void adBreakShowsThenTheInterstitialTwoSecondsLater() {
        startMain();
        // The ad break dialog opens as soon as the interstitial loads during setup.
        assertTrue(ShadowDialog.getLatestDialog() instanceof Okno_ad);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No interstitial has been shown yet; two seconds of looper time later, exactly one is
        // logged.
        assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());

        idle(2000);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }
}
