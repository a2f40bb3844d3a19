/*
 * Draws a gauge that reacts to engine state flags held as statics in the activity. A constructor
 * must capture a Context before init runs, because init loads seventeen frames through it and
 * scales them into scala_table. onDraw then picks one frame per call from the first flag that is
 * set, and in the starting, running and release states it schedules its own next draw. While gas
 * is pressed it steps the frame index up to the top and back down, switching RevUp.period at each
 * end. On release it counts back down to frame 3 and hands over to the running state.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Random;

public class MyView extends ImageView
{
    public static Bitmap scala0;
    public static Bitmap scala1;
    public static Bitmap scala2;
    public static Bitmap scala3;
    public static Bitmap scala4;
    public static Bitmap scala5;
    public static Bitmap scala6;
    public static Bitmap scala7;
    public static Bitmap scala8;
    public static Bitmap scala9;
    public static Bitmap scala10;
    public static Bitmap scala11;
    public static Bitmap scala12;
    public static Bitmap scala13;
    public static Bitmap scala14;
    public static Bitmap scala15;
    public static Bitmap scala16;

    /**
     * Frames in index order 0 to 16; onDraw indexes into it, so init must run before the first
     * draw.
     */
    static Bitmap[] scala_table;

    /**
     * Context of the most recently built view; init reads resources through it.
     */
    static Context context2;
    static Paint paint = new Paint();
    static Random random;
    static float width2=0, width_ratio=0, height2=0, height_ratio=0;
    int licz =0, licz_start=0;
    /**
     * licz_gaz is the frame shown while gas is pressed, licz_gaz_dod its step of +1 or -1, and
     * krok_gaz the frame the release animation counts down from.
     */
    static int licz_gaz=3, licz_gaz_dod=1, krok_gaz=3;
    /**
     * Set when the pressed animation falls back to frame 2; after that the pressed branch keeps
     * drawing the same frame.
     */
    static boolean rev_block=false;

    static int licznik=0, wi=0, luska_wi=0, he=0, luska_he=0;
    static int ogien_aplha=255, holo_aplha=255;
    static int ogien_odejmij=0, holo_odejmij=0;

    static int obrazek_width=0 , szerokosc=0, wprzy=0;
    static int obrazek_height=0, wysokosc=0, hprzy=0;
    static float szerokosc_layouta=0, wysokosc_layouta=0;
    /**
     * Target gauge size in pixels; init scales every frame to it, so it must be set before init.
     */
    static int scala_szer=0, scala_wys=0;

    public MyView(Context context)
    {
        super(context);
        context2=context;
    }

    public MyView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        context2=context;
    }

    public MyView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        context2=context;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The branches are checked in order. Each branch that draws a frame returns, so frame 0 is
        // drawn last only when none of them applies.
        if(MotorcyclesEnginesSoundsActivity.engine_starting)
        {
            // licz_start cycles 0, 1, 0, 1, so the two starting frames alternate.
            canvas.drawBitmap(scala_table[licz_start], 0, 0, paint);
            licz_start++;
            if(licz_start>1) licz_start=0;

            // Sets the pace to about 10 frames a second without blocking the drawing thread.
            postInvalidateDelayed(100);
            return;
        }

        if(MotorcyclesEnginesSoundsActivity.engine_running)
        {
            // nextInt(130) gives 0 to 129, so frame 3 shows only for 129, about one draw in 130;
            // otherwise frame 2 shows.
            if(random.nextInt(130) > 128){canvas.drawBitmap(scala_table[3], 0, 0, paint);}
            else
            {canvas.drawBitmap(scala_table[2], 0, 0, paint);}
            postInvalidateDelayed(100);
            return;
        }

        if(MotorcyclesEnginesSoundsActivity.gas_pressed)
        {
            canvas.drawBitmap(scala_table[licz_gaz], 0, 0, paint);
            if(!rev_block)
            {
                // With 17 frames, licz_gaz climbs 3 to 16; stepping to 17 passes the last index,
                // so it reverses to 15 and takes period2, then falls to 3, and stepping to 2
                // reverses it, takes period1 and sets rev_block.
                licz_gaz+=licz_gaz_dod;
                // krok_gaz takes the value before the clamp, so it can be 17 for a moment; the
                // release branch subtracts one before drawing, so it draws 16.
                krok_gaz= licz_gaz;
                if(licz_gaz>scala_table.length-1){ licz_gaz_dod*=-1; licz_gaz=scala_table.length-2; RevUp.period=RevUp.period2;}
                else if(licz_gaz<3){ licz_gaz_dod*=-1; licz_gaz=2; RevUp.period=RevUp.period1; rev_block=true;}
            }
            return;
        }

        if(MotorcyclesEnginesSoundsActivity.gas_relased)
        {
            // Counts down one frame per draw, clamped at 2. From 5 it draws 4 and redraws at once,
            // then draws 3 and hands over.
            krok_gaz-=1;
            if(krok_gaz<2){krok_gaz=2;}
            canvas.drawBitmap(scala_table[krok_gaz], 0,0,paint);
            if(krok_gaz>3) invalidate();
            else
            {
                // The next draw takes the running branch unless engine_starting is set, since that
                // branch is checked first.
                MotorcyclesEnginesSoundsActivity.gas_relased=false;
                MotorcyclesEnginesSoundsActivity.engine_running=true;
                invalidate();
            }
            return;
        }

        // No flag is set: shows the resting frame 0 and schedules no further draw.
        licz=0;
        canvas.drawBitmap(scala_table[0],0,0,paint);
    }

    static void init()
    {
        WindowManager window=(WindowManager) context2.getSystemService(Context.WINDOW_SERVICE);
        window.getDefaultDisplay();

        // Screen size comes from the activity; wi and he keep it rounded to whole pixels.
        width2=MotorcyclesEnginesSoundsActivity.calculatedWidth;
        height2=MotorcyclesEnginesSoundsActivity.calculatedHeigh;

        wi=Math.round(width2); he=Math.round(height2);

        paint.setAlpha(255);

        random = new Random();

        scala0 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala0);

        // Ratios are taken against a 1000 by 69 source, so multiplying back gives the target size:
        // scala_szer 720 gives a ratio of 0.72 and wprzy 720.
        width_ratio=scala_szer/1000f;
        height_ratio=scala_wys/69f;

        wprzy=Math.round(1000*width_ratio); hprzy=Math.round(69*height_ratio);

        // Each decoded frame is replaced by its scaled copy, so all frames share one size and are
        // drawn at 0,0 in the same place.
        scala0 = Bitmap.createScaledBitmap(scala0, wprzy, hprzy, true);

        scala1 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala1);
        scala1=Bitmap.createScaledBitmap(scala1, wprzy,hprzy,true);
        scala2 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala2);
        scala2=Bitmap.createScaledBitmap(scala2, wprzy,hprzy,true);
        scala3 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala3);
        scala3=Bitmap.createScaledBitmap(scala3, wprzy,hprzy,true);
        scala4 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala4);
        scala4=Bitmap.createScaledBitmap(scala4, wprzy,hprzy,true);
        scala5 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala5);
        scala5=Bitmap.createScaledBitmap(scala5, wprzy,hprzy,true);
        scala6 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala6);
        scala6=Bitmap.createScaledBitmap(scala6, wprzy,hprzy,true);
        scala7 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala7);
        scala7=Bitmap.createScaledBitmap(scala7, wprzy,hprzy,true);
        scala8 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala8);
        scala8=Bitmap.createScaledBitmap(scala8, wprzy,hprzy,true);
        scala9 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala9);
        scala9=Bitmap.createScaledBitmap(scala9, wprzy,hprzy,true);
        scala10 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala10);
        scala10=Bitmap.createScaledBitmap(scala10, wprzy,hprzy,true);
        scala11 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala11);
        scala11=Bitmap.createScaledBitmap(scala11, wprzy,hprzy,true);
        scala12 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala12);
        scala12=Bitmap.createScaledBitmap(scala12, wprzy,hprzy,true);
        scala13 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala13);
        scala13=Bitmap.createScaledBitmap(scala13, wprzy,hprzy,true);
        scala14 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala14);
        scala14=Bitmap.createScaledBitmap(scala14, wprzy,hprzy,true);
        scala15 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala15);
        scala15=Bitmap.createScaledBitmap(scala15, wprzy,hprzy,true);
        scala16 = BitmapFactory.decodeResource(context2.getResources(),R.drawable.scala16);
        scala16=Bitmap.createScaledBitmap(scala16, wprzy,hprzy,true);

        // onDraw relies on this order: 0 at rest, 0 and 1 while starting, 2 and 3 while running, 3
        // upward for gas.
        scala_table=new Bitmap[]{scala0,scala1,scala2,scala3,scala4,scala5,scala6,scala7,scala8,scala9,scala10,scala11,scala12,scala13,scala14,scala15,scala16};
    }
}
