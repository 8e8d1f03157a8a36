/*
 * Shows a list of photo cards, each with a photo's title and an image loaded by Picasso from an
 * address built out of that photo's fields. Rows come straight from mItems.getPhoto(), so the row
 * count and each card's contents follow that list as it stands when the RecyclerView asks for
 * them.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.model.TaskPhoto;
import net.cytatia.RamyMohammed.model.TaskPhotos;
import net.cytatia.RamyMohammed.view.activities.TaskActivity;

public class TaskAdapter extends RecyclerView.Adapter<TaskAdapter.ViewHolder> {
    private Context context;
    List<TaskPhoto> photos = new ArrayList<>();
    private TaskPhotos mItems;
    private Runnable callback;
    private TaskActivity activity;


    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_image;
        private final TextView tv_title;

        public ViewHolder(View itemView) {
            super(itemView);
            iv_image = (ImageView) itemView.findViewById(R.id.iv_service_image);
            tv_title = (TextView) itemView.findViewById(R.id.tv_service_title);
        }
    }

    public TaskAdapter(TaskActivity activity, TaskPhotos mItems, Runnable callback) {
        this.activity = activity;
        this.context = activity;
        this.mItems = mItems;
        this.callback = callback;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any parent other than a RecyclerView is refused, with a throw before anything is
        // inflated.
        if (!(viewGroup instanceof RecyclerView)) {
            throw new RuntimeException("Not bound to RecyclerView");
        }
        // create a new view
        View itemLayoutView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.card_cart_item, viewGroup, false);
        itemLayoutView.setFocusable(true);

        // create ViewHolder
        ViewHolder vh = new ViewHolder(itemLayoutView);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // The card shows the photo's title and its image at the photo's source URL.
        TaskPhoto photo = mItems.getPhoto().get(position);
        holder.tv_title.setText(photo.getTitle());
        // The host is "farm" plus the farm number, and the path is the server, then id and secret
        // joined by an underscore, then ".jpg": for farm 3, server 7, id 42 and secret s, the host
        // is farm3 and the path is 7/42_s.jpg.
        Picasso.with(context).load("http://farm" + photo.getFarm() + ".staticflickr.com/" + photo.getServer()
                + "/" + photo.getId() + "_" + photo.getSecret() + ".jpg").into(holder.iv_image);
    }

    @Override
    public int getItemCount() {
        // Reads the photo list on every call, so the count and onBindViewHolder always use the
        // same list.
        return mItems.getPhoto().size();
    }


}
