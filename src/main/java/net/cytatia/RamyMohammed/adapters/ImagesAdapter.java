/*
 * Supplies ViewPager pages from a list of image URLs, inflating the slide layout per page and
 * loading each URL with Picasso. Each page's object is its own root view, which isViewFromObject
 * compares and destroyItem removes. Tapping an image starts PhotoActivityActivity from the given
 * RestDetailsActivity with the full URL list.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.view.activities.PhotoActivityActivity;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;

public class ImagesAdapter extends PagerAdapter {

    private Context context;
    private LayoutInflater inflater;
    private ArrayList<String> images;
    private RestDetailsActivity activity;

    public ImagesAdapter(Context context,RestDetailsActivity activity ,ArrayList<String> images ) {
        this.context = context;
        this.images = images;
        this.activity = activity;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object is the root view that instantiateItem returned for this page.
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.slide, view, false);

        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);
        // For a null or empty URL the layout is neither loaded nor added to the container, though
        // it is still returned as the page's object.
        if(images.get(position) != null && !(images.get(position).equals(""))) {
            Picasso
                    .with(Ma3allemApp.context)
                    .load(images.get(position))
                    .into(imageView);
            view.addView(imageLayout, 0);

        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, PhotoActivityActivity.class);
                // The whole list goes as a Serializable extra under "images_array", the same key
                // FavoriteAdapter uses for RestDetailsActivity.
                intent.putExtra("images_array", images);
                activity.startActivity(intent);
            }
            });
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as the key.
        return view.equals(object);
    }
}
