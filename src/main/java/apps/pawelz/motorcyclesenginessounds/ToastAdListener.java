package apps.pawelz.motorcyclesenginessounds;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.AdListener;

/**
 * AdListener that makes the AdMob banner layout visible once an ad has loaded,
 * unless the other ad network is in use.
 */
public class ToastAdListener extends AdListener {

  /** Context supplied by the caller. */
  private Context mContext;

  public ToastAdListener(Context context) {
    mContext = context;
  }

  @Override
  public void onAdLoaded() {
	 
    // When reklama_air is true, both views keep whatever visibility they already had.
    if(MotorcyclesEnginesSoundsActivity.reklama_air == false){
    // Parent and child are both set visible, since a visible view inside a hidden layout still
    // isn't drawn.
    MotorcyclesEnginesSoundsActivity.adlayout.setVisibility(View.VISIBLE);
    MotorcyclesEnginesSoundsActivity.adView_admob.setVisibility(View.VISIBLE);
  
    }
    // Logs every load, whatever the flag's value.
    Log.i("aaaaaaaaaaaaaaaaaa", "Admob load" + MotorcyclesEnginesSoundsActivity.reklama_air);
    
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {

    switch (errorCode) {
      
    }
  }

  @Override
  public void onAdOpened() {
   
  }

  @Override
  public void onAdClosed() {
   
  }

  @Override
  public void onAdLeftApplication() {
 
  }

}
