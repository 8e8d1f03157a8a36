/*
 * Shows a list of apps as rows with a name and an icon, and opens an app's link when its row is
 * tapped. onBindViewHolder sets the text, starts a Picasso load of the icon and installs a click
 * listener. That listener builds an ACTION_VIEW intent from the app's url and starts it through
 * the activity given to the constructor.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.OurApp;
import net.cytatia.RamyMohammed.view.activities.OurAppsActivity;

/**
 * Lists the apps of OurAppsActivity: name and icon per row; tapping a row opens the app's link.
 */
public class OurAppsAdapter extends RecyclerView.Adapter<OurAppsAdapter.ViewHolder> {

    private Context context;
    List<OurApp> apps;
    OurAppsActivity ourAppsActivity;

    public OurAppsAdapter(Context context, List<OurApp> apps, OurAppsActivity ourAppsActivity) {
        this.context = context;
        this.apps = apps;
        this.ourAppsActivity = ourAppsActivity;
    }

    @Override
    public OurAppsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_our_app, parent, false);
        return new OurAppsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OurAppsAdapter.ViewHolder holder, final int position) {
        holder.tv_app_name.setText(apps.get(position).getName());
        Picasso.with(Ma3allemApp.context).load(apps.get(position).getImage()).into(holder.iv_app_image);
        // Each bind of a recycled row sets a new listener in place of the old one, so a tap reads
        // the list entry at the position of this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uri.parse accepts any text, so the handler of the tap depends on the url's
                // scheme; an http link, for example, opens in a browser.
                ourAppsActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).getUrl())));
            }
        });
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_app_image;
        private final TextView tv_app_name;

        public ViewHolder(View view) {
            super(view);
            iv_app_image = (ImageView) view.findViewById(R.id.iv_app_image);
            tv_app_name = (TextView) view.findViewById(R.id.tv_app_name);
        }
    }
}
