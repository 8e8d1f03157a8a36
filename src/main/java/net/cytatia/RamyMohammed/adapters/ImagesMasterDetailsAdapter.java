/*
 * Binds a list of image strings to a RecyclerView. Each row inflates row_master_image, and Picasso
 * loads the entry at that position into the row's ImageView using the application context, not the
 * one stored here.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.view.activities.PhotoActivityActivity;

/**
 * Shows a place's photos, one per row of PhotoActivityActivity's horizontal list.
 */
public class ImagesMasterDetailsAdapter extends RecyclerView.Adapter<ImagesMasterDetailsAdapter.ViewHolder> {

    /**
     * Held by reference, so later changes the caller makes to this list change what the adapter
     * shows.
     */
    List<String> images;
    private Context context;
    PhotoActivityActivity activity;

    public ImagesMasterDetailsAdapter(List<String> images, Context context, PhotoActivityActivity activity) {
        this.images = images;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public ImagesMasterDetailsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false the RecyclerView attaches the row itself, while passing parent
        // still gives the row its layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_master_image, parent, false);
        return new ImagesMasterDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImagesMasterDetailsAdapter.ViewHolder holder, int position) {
        // Picasso refuses an empty path, so an empty entry shows no image.
        if (images.get(position) != null && !images.get(position).equals("")) {
            Picasso.with(Ma3allemApp.context).load(images.get(position)).into(holder.iv_master_image);
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_master_image;

        public ViewHolder(View view) {
            super(view);
            // Looked up once per holder, so binding does not search the view tree again.
            iv_master_image = (ImageView) view.findViewById(R.id.iv_master_image);
        }
    }
}
