/*
 * Shows a title-less dialog holding one image; tapping the image closes the dialog and clears its
 * picture.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

public class Instrukcja_Dialog extends Dialog implements View.OnClickListener
{
    static ImageView instrukcja;

    public Instrukcja_Dialog(Context context)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.instrukcja_dialog);
        instrukcja=findViewById(R.id.instrukcja);
        instrukcja.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if(v ==instrukcja)
        {
            this.dismiss();

        }
        // Runs on every click, so the picture is dropped as the dialog closes; the static field
        // holds the image of the most recently built dialog.
        instrukcja.setImageResource(0);
    }
}
