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

public class Camera_Dialog extends Dialog implements View.OnClickListener
{
    static ImageView camera;

    public Camera_Dialog(Context context)
    {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.camera_dialog);
        camera=findViewById(R.id.camera);
        camera.setOnClickListener(this);
    }

    @Override
    public void onClick(View v)
    {
        if(v == camera)
        {
            this.dismiss();
        }
        // Runs on every click, so the picture is dropped as the dialog closes; the static field
        // holds the image of the most recently built dialog.
        camera.setImageResource(0);
    }
}
