/*
 * Shows the splash ad layout in a title-less dialog and starts a timer. When the timer finishes,
 * it shows the activity's static interstitial ad over the given activity.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.Window;
import android.widget.LinearLayout;

public class Okno_ad extends Dialog{


	private LinearLayout layout_2;
	
	public Okno_ad(final Context context, final MotorcyclesEnginesSoundsActivity mainActivity) {
	     super(context);
	     
	     requestWindowFeature(Window.FEATURE_NO_TITLE);
	   
	     setContentView(R.layout.splashad);

	     // shows the interstitial after two seconds
	     new CountDownTimer(2000, 100) {

	         // The timer ticks every 100 ms, but the ticks are ignored; only the finish matters.
	         public void onTick(long millisUntilFinished) { }

	         public void onFinish() {
	        	    MotorcyclesEnginesSoundsActivity.mInterstitial.show(mainActivity);
	         }
	}.start();
	     

}
}
