package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.model.Review;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;

/**
 * Shows reviews as cards with a comment, user name, title, date and star rating.
 */
public class ReviewsAdapter extends RecyclerView.Adapter<ReviewsAdapter.ViewHolder> {
    List<Review> reviews;
    private Context context;
    RestDetailsActivity detailsActivity;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ReviewsAdapter(Context context, List<Review> reviews, RestDetailsActivity detailsActivity) {
        this.context = context;
        this.reviews = reviews;
        this.detailsActivity = detailsActivity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view
        if (parent instanceof RecyclerView) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_review, parent, false);
            v.setFocusable(true);
            ViewHolder vh = new ViewHolder(v);
            return vh;
        } else {
            // Views are only created inside a RecyclerView; any other parent throws.
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // - get data from your itemsData at this position
        // - replace the contents of the view with that itemData
        holder.tv_comment.setText(reviews.get(position).getComment());
        holder.tv_name.setText(reviews.get(position).getUserName());
        holder.tv_title.setText(reviews.get(position).getTitle());
        holder.tv_date.setText(reviews.get(position).getDate());
        // Mirroring the bar horizontally makes the stars fill from right to left.
        holder.rb_review.setRotationY(180f);
        // The bar shows the rating as given, to its step: 4.5 shows four and a half stars. A null
        // rating throws.
        holder.rb_review.setRating(reviews.get(position).getRating().floatValue());
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return reviews.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final RatingBar rb_review;
        private final TextView tv_date;
        private final TextView tv_title;
        private final TextView tv_comment;
        private final TextView tv_name;


        public ViewHolder(View view) {
            super(view);
            rb_review = (RatingBar) view.findViewById(R.id.rb_dailog);
            tv_date = (TextView) view.findViewById(R.id.tv_date);
            tv_title = (TextView) view.findViewById(R.id.tv_title);
            tv_comment = (TextView) view.findViewById(R.id.tv_comment);
            tv_name = (TextView) view.findViewById(R.id.tv_name);
        }

    }

    /**
     * Splits the comma list, trimming spaces around each comma: "a.jpg , b.jpg" gives [a.jpg,
     * b.jpg]. Both extras are built from getSubCatImgUrl, and the launched screen is
     * RestDetailsActivity itself.
     */
    public void moveToServiceDetails(List<Rest> services, int position){
        // Images array
        ArrayList<String> imagesUrlArray = new ArrayList<>();
        List<String> img = Arrays.asList(services.get(position).getSubCatImgUrl().split("\\s*,\\s*"));
        for (int i=0; i<img.size(); i++) {
            imagesUrlArray.add(img.get(i));
        }
        // Services array
        ArrayList<String> services_Array = new ArrayList<>();
        List<String> servicesAsList = Arrays.asList(services.get(position).getSubCatImgUrl().split("\\s*,\\s*"));
        for (int k=0; k<servicesAsList.size(); k++) {
            services_Array.add(servicesAsList.get(k));
        }

        Intent intent = new Intent(detailsActivity, RestDetailsActivity.class);
        intent.putExtra("images_array", imagesUrlArray);
        intent.putExtra("services_array", services_Array);
        detailsActivity.startActivity(intent);

    }

}
