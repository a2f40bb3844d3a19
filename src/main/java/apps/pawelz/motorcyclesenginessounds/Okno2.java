/*
 * Builds a second title-less popup from the popup2 layout, with a close button, a dimmed backdrop,
 * a scroll area and two text views. Taps on the button, the backdrop, the scroll view or the
 * wyniki text close it, and so does the back key. The typeface comes from Okno's static field and
 * the text size from the activity's rozmiar.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class Okno2 extends Dialog implements android.view.View.OnClickListener{

	String wynik;
	Button okButton;
	private LinearLayout layout_2;
	public static TextView co;
	public static Typeface myTypeface;
	public static TextView wyniki;
	private ScrollView scroll;
	private LinearLayout layout2;
	
	public Okno2(Context context) {
     super(context);
     
     requestWindowFeature(Window.FEATURE_NO_TITLE);

     setContentView(R.layout.popup2);
     

     

    		
    				

     okButton = findViewById(R.id.OkButton);
     okButton.setOnClickListener(this);
     // Replaces the button's background with the close drawable.
     okButton.setBackgroundResource(R.drawable.b_close);
     
	 layout_2 = findViewById(R.id.LinearLayout01);
     layout_2.setOnClickListener(this);
     layout_2.getBackground().setAlpha(75);
     
     layout2=findViewById(R.id.linearLayout6);
     layout2.getBackground().setAlpha(130);
     
     scroll = findViewById(R.id.scrollView1);
     // Because the scroll view is registered, a tap on its own area also closes the dialog.
     scroll.setOnClickListener(this);
    
     
     wyniki = findViewById(R.id.wyniki);
     wyniki.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     // This uses Okno.myTypeface, not this class's own field, so both popups share one font.
     wyniki.setTypeface(Okno.myTypeface);
     wyniki.setOnClickListener(this);

     co=findViewById(R.id.co);
     co.setTextSize(MotorcyclesEnginesSoundsActivity.rozmiar+5);
     co.setTypeface(Okno.myTypeface);
     co.setOnClickListener(this);
     
   
}
	


	@Override
	public void onClick(View v) {
	   if(	v==okButton||
			v==layout_2||
			v==scroll||
			v==wyniki){
	 	
	     dismiss();
				}
		}
	
	@Override
	public void onBackPressed() {  
		dismiss();
		  
	   }  

}
