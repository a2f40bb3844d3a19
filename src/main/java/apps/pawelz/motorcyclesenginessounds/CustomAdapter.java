/*
 * Feeds a grid with one cell per entry of the name array, each showing that name in the activity's
 * shared typeface and the image at the same index. Tapping a cell plays a short click sound and
 * then passes the value at the same index of the third array to the activity's static wybor
 * method. The three arrays must line up by position.
 */
package apps.pawelz.motorcyclesenginessounds;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class CustomAdapter extends BaseAdapter
{
    String[] origin;
    int[] poz;
    String[] result;
    Context context;
    int[] imageId;
    View rowView;
    private static LayoutInflater inflater = null;

    public CustomAdapter(MotorcyclesEnginesSoundsActivity mainactivity, String[] prgmNameList, int[] prgmImages, int[] ktore)
    {
        result = prgmNameList;
        context = mainactivity;
        imageId = prgmImages;
        poz = ktore;

        // The inflater is static, so each new adapter replaces the one used by earlier adapters.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        // The name array sets the count, so the image and value arrays must be at least this long.
        return result.length;
    }

    @Override
    public Object getItem(int position)
    {
        // The item is the position itself, not the name.
        return position;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    public class Holder
    {
        TextView tv;
        ImageView img;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        Holder holder = new Holder();

        // convertView is ignored, so every call inflates a new row.
        View rowView = inflater.inflate(R.layout.grid_item, null);
        holder.tv = rowView.findViewById(R.id.textView1);
        holder.tv.setTypeface(MotorcyclesEnginesSoundsActivity.myTypeface);
        holder.img = rowView.findViewById(R.id.imageView1);

        holder.tv.setText(result[position]);
        holder.img.setImageResource(imageId[position]);

        rowView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Any failure creating or starting the click sound is swallowed so that the
                // selection below still runs.
                try
                {
                    MediaPlayer mp_click;
                    mp_click=MediaPlayer.create(context,R.raw.click);
                    mp_click.start();
                    mp_click.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
                    {
                        @Override
                        public void onCompletion(MediaPlayer mp)
                        {
                            // Each click creates its own player, which is released here when the
                            // sound ends.
                            mp.release();
                        }
                    });
                }
                catch (Exception e){}

                // poz maps a grid position to a sound index; position 0 passes poz[0].
                MotorcyclesEnginesSoundsActivity.wybor(poz[position]);
            }
        });
        return rowView;
    }
}
