/*
 * Binds a list of news items to rows of a RecyclerView. onCreateViewHolder inflates row_news and
 * caches its four views in a ViewHolder, and onBindViewHolder copies the item at the given
 * position into them. The list passed to the constructor is held by reference and read on every
 * bind and count, so it should change only together with a notify call on this adapter.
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

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.New;
import net.cytatia.RamyMohammed.view.activities.NewsActivity;

/**
 * Lists news items: title, details, date and image per row.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ViewHolder> {

    private Context context;
    List<New> news;
    NewsActivity newsActivity;

    public NewsAdapter(Context context, List<New> news, NewsActivity newsActivity) {
        this.context = context;
        this.news = news;
        this.newsActivity = newsActivity;
    }

    @Override
    public NewsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still using the parent's layout params.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_news, parent, false);
        return new NewsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(NewsAdapter.ViewHolder holder, int position) {
        // position runs from 0 to getItemCount() minus one, so it indexes the held list directly.
        New item = news.get(position);
        holder.tv_news_title.setText(item.getTitle());
        holder.tv_news_details.setText(item.getDetails());
        holder.tv_news_date.setText(item.getDate());
        // Picasso refuses an empty path, so a news item without an image shows none.
        if (item.getImage() != null && !item.getImage().equals("")) {
            // Picasso loads the image in the background using the application context rather than
            // the row's, and sets it on the ImageView once it is ready.
            Picasso.with(Ma3allemApp.context).load(item.getImage()).into(holder.iv_news_image);
        }
    }

    @Override
    public int getItemCount() {
        return news.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_news_image;
        private final TextView tv_news_title;
        private final TextView tv_news_details;
        private final TextView tv_news_date;

        public ViewHolder(View view) {
            super(view);
            iv_news_image = (ImageView) view.findViewById(R.id.iv_news_image);
            tv_news_title = (TextView) view.findViewById(R.id.tv_news_title);
            tv_news_details = (TextView) view.findViewById(R.id.tv_news_details);
            tv_news_date = (TextView) view.findViewById(R.id.tv_news_date);
        }
    }
}
