/*
 * Builds a title-less popup dialog from the popup layout. It dims the backdrop and panel
 * backgrounds, then gives its text views a shared text size and typeface. The constructor stores
 * most views in public static fields, so other code can fill them once the dialog exists. Text
 * size comes from the activity's static rozmiar. Taps on the OK button, the backdrop layout and
 * the wyniki text close the dialog through onClick, and the other clickable text views take taps
 * without closing it.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * The dialog is its own click listener, so every view that registers `this` ends up in the single
 * onClick below, which checks which view was tapped to decide whether to close.
 */
public class Okno extends Dialog implements android.view.View.OnClickListener{

	String wynik;
	Button okButton;
	private LinearLayout layout_2;
	/**
	 * These fields are static, so each new Okno overwrites them with its own views; after two
	 * dialogs are built, they point only at the second one's views.
	 */
	public static TextView co;
	public static TextView tv1;
	public static TextView tv11;
	public static TextView tv2;
	public static TextView tv22;
	public static TextView tv3;
	public static TextView tv33;
	public static TextView tv4;
	public static TextView tv44;
	public static TextView tv5;
	public static TextView tv55;
	public static TextView tv6;
	public static TextView tv66;
	public static TextView tv7;
	public static TextView tv77;
	public static TextView wyniki;
	/**
	 * This class reads the field but never assigns it, so every view here gets whatever typeface
	 * it holds when the constructor runs; Okno2 reads it too.
	 */
	public static Typeface myTypeface;
	private ScrollView scroll;
	private LinearLayout l1 ;
	private LinearLayout l2;
	private LinearLayout l3 ;
	private LinearLayout l4 ;
	private LinearLayout l5 ;
	private LinearLayout l6 ;
	private LinearLayout l7 ;
	private LinearLayout lco;
	public static ImageView flaga;
	
	public Okno(Context context) {
     super(context);
     
     // This call must come before setContentView, because Android rejects window feature requests
     // once content has been added; every findViewById below in turn needs the layout to be set
     // first.
     requestWindowFeature(Window.FEATURE_NO_TITLE);
     
     
     setContentView(R.layout.popup);
     

     
     flaga=findViewById(R.id.flaga);
  	
     

    		
    				
     okButton = findViewById(R.id.OkButton);
     okButton.setOnClickListener(this);
     
    
	 layout_2 = findViewById(R.id.LinearLayout01);
     layout_2.setOnClickListener(this);
     // Alpha runs from 0 to 255, so 50 leaves the backdrop about one fifth opaque and the screen
     // behind shows through.
     layout_2.getBackground().setAlpha(50);
    
     co=findViewById(R.id.co);
     // The one-argument setTextSize uses sp, so this heading is 5 sp larger than the rows; with
     // rozmiar 14 it gets 19 sp.
     co.setTextSize(MotorcyclesEnginesSoundsActivity.rozmiar+5);
     co.setTypeface(myTypeface);
     co.setOnClickListener(this);
     
     
     lco=findViewById(R.id.lco);
     // At 130 of 255 each panel stays about half opaque, more solid than the backdrop.
     lco.getBackground().setAlpha(130);
     
     l1=findViewById(R.id.l1);
     l1.getBackground().setAlpha(130);
     l2=findViewById(R.id.l2);
     l2.getBackground().setAlpha(130);
     l3=findViewById(R.id.l3);
     l3.getBackground().setAlpha(130);
     l4=findViewById(R.id.l4);
     l4.getBackground().setAlpha(130);
     l5=findViewById(R.id.l5);
     l5.getBackground().setAlpha(130);
     l6=findViewById(R.id.l6);
     l6.getBackground().setAlpha(130);
     l7=findViewById(R.id.l7);
     l7.getBackground().setAlpha(130);
     
     
     tv1 = findViewById(R.id.tv1);
     // The labels tv1 to tv7 and wyniki all share the same sp size and register this dialog as
     // their click listener.
     tv1.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv1.setTypeface(myTypeface);
     tv1.setOnClickListener(this);
     
     tv2 = findViewById(R.id.tv2);
     tv2.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv2.setTypeface(myTypeface);
     tv2.setOnClickListener(this);
     
     tv3 = findViewById(R.id.tv3);
     tv3.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv3.setTypeface(myTypeface);
     tv3.setOnClickListener(this);
     
     tv4 = findViewById(R.id.tv4);
     tv4.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv4.setTypeface(myTypeface);
     tv4.setOnClickListener(this);
     
     tv5 = findViewById(R.id.tv5);
     tv5.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv5.setTypeface(myTypeface);
     tv5.setOnClickListener(this);
     
     tv6 = findViewById(R.id.tv6);
     tv6.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv6.setTypeface(myTypeface);
     tv6.setOnClickListener(this);
     
     tv7 = findViewById(R.id.tv7);
     tv7.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv7.setTypeface(myTypeface);
     tv7.setOnClickListener(this);
     
     wyniki = findViewById(R.id.wyniki);
     wyniki.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     wyniki.setTypeface(myTypeface);
     wyniki.setOnClickListener(this);
   

     // The views tv22 to tv77 get the same size and typeface but no click listener.
     tv22 = findViewById(R.id.tv22);
     tv22.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv22.setTypeface(myTypeface);
     
     tv33 = findViewById(R.id.tv33);
     tv33.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv33.setTypeface(myTypeface);
     
    
     tv44 = findViewById(R.id.tv44);
     tv44.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv44.setTypeface(myTypeface);
     
     
     tv55 = findViewById(R.id.tv55);
     tv55.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv55.setTypeface(myTypeface);
     
     
     tv66 = findViewById(R.id.tv66);
     tv66.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv66.setTypeface(myTypeface);
     
     
     tv77 = findViewById(R.id.tv77);
     tv77.setTextSize(TypedValue.COMPLEX_UNIT_SP,MotorcyclesEnginesSoundsActivity.rozmiar);
     tv77.setTypeface(myTypeface);
     
     
}
	


	@Override
	public void onClick(View v) {
	   // Views are compared by reference; a tap on co or tv1 to tv7 also lands here but matches
	   // none of the three, so the dialog stays open.
	   if(	v==okButton||
			v==layout_2||
			v==wyniki){
	 	
	     dismiss();
				}
		}
}
