/*
 * Shows search results in a RecyclerView as cards with a price, a name and an image, and opens a
 * details screen when a card's image is tapped. The adapter keeps the list it was given and reads
 * it for binding, for the item count and for the tap handler, so changes to that list show once
 * the adapter is notified. On a tap, moveToServiceDetails reads the chosen result, splits its
 * comma-separated image and service strings into lists, turns most fields into strings, puts them
 * all on an Intent and starts RestDetailsActivity from the results activity.
 */
package net.cytatia.RamyMohammed.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Search;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;
import net.cytatia.RamyMohammed.view.activities.SearchResultsActivity;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.ViewHolder>{

    /**
     * The list is kept as given, not copied, and every position used below is an index into it.
     */
    List<Search> searchResults;
    /**
     * Serves as the Intent's context and as the activity that starts the details screen.
     */
    SearchResultsActivity resultsActivity;
    private Context                     context;

    // Construct the SearchAdapter
    public SearchAdapter(             Context context, List<Search> searchResults, SearchResultsActivity resultsActivity) {

        this.context                             =                                          context;
        this.searchResults                =                                   searchResults;
        this.resultsActivity                =                                 resultsActivity;
    }

    // Create the ViewHolder for a search result item
    @Override
    public ViewHolder onCreateViewHolder(                                           ViewGroup parent,
                                                                                    int i) {
        // Fails fast with a RuntimeException if the adapter is attached to any parent other than a
        // RecyclerView.
        if (!(parent instanceof RecyclerView)) {
            throw new RuntimeException("Not bound to RecyclerView");
        }
        // Passing the parent gives the card its layout params, and attachToRoot is false because
        // RecyclerView adds the view itself.
        View rootView = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_rest, parent, false);
        // Make sure it is focusable
        rootView.setFocusable(true);
        // Create a ViewHolder from this our inflated view
        return new ViewHolder(rootView);
    }



    @Override
    public void onBindViewHolder(       final ViewHolder viewHolder,                           final int position) {

        // The listener captures the position at bind time, so a card bound at position 3 opens
        // item 3 when tapped, even if the list has changed and the card was not bound again.
        final int p = position;

        // Adds a currency label after the number, so a price of 150 shows as "150" followed by a
        // space and the label.
        String price = searchResults.get(p).getPrice() + " جنيه";
        viewHolder.tv_price.setText(price);
        viewHolder.tv_name.setText(String.valueOf(searchResults.get(p).getName()));
        // Picasso loads the image URL in the background and sets it on the view, using the
        // app-wide context rather than the adapter's field.
        Picasso.with(Ma3allemApp.context).load(searchResults.get(p).getImage()).into(viewHolder.iv_rest_image);
        // Only the image takes taps, and each bind replaces the listener, so a recycled card
        // always points at its current item.
        viewHolder.iv_rest_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                moveToServiceDetails(searchResults,  p);
            }
        });

    }

    @Override
    public int getItemCount() {

        // The count follows the current size of the shared list.
        return searchResults.size();
    }

    /**
     * Finds the card's child views once per inflated card so binding does not repeat the lookups.
     */
    class ViewHolder extends RecyclerView.ViewHolder{

        private final ImageView iv_rest_image,iv_delete;
        private final TextView tv_price, tv_name;

        public ViewHolder(View itemView) {
            super(itemView);

            iv_rest_image = (ImageView)itemView.findViewById(R.id.iv_rest_image);
            iv_delete = (ImageView)itemView.findViewById(R.id.iv_delete);
            tv_price = (TextView)itemView.findViewById(R.id.tv_price);
            tv_name = (TextView)itemView.findViewById(R.id.tv_name);

        }
    }
    // Parsing data and deliver it to RestDetailsActivity
    // using intent
    public void moveToServiceDetails(    List<Search> feeds, int position){

        // This reassigns items twice below, once for each split string.
        List<String> items = new ArrayList<>();
        List<String> services = new ArrayList<>();
        List<String> additional_images = new ArrayList<>();

        // The main image goes first, so images_array starts with it and the extra images follow.
        additional_images.add(feeds.get(position).getImage());
        String string = feeds.get(position).getImages();
        // The regex splits on commas and trims spaces around them, so "a.jpg , b.jpg," gives
        // ["a.jpg", "b.jpg"], since String.split drops trailing empty strings.
        items = Arrays.asList(string.split("\\s*,\\s*"));
        for(int i = 0;i<items.size();i++){
            // Leading or middle empty parts remain after the split, for example ",a.jpg" gives
            // ["", "a.jpg"], and this check leaves them out.
            if(!items.get(i).equals("") && items.get(i) != null ){
                additional_images.add(items.get(i));
            }

        }

        List<String> services_selected = new ArrayList<>();

        String string_selected = feeds.get(position).getServices();
        // Here there is no empty-part filter, so an empty services string gives a list holding one
        // empty string.
        items = Arrays.asList(string_selected.split("\\s*,\\s*"));
        for(int i = 0;i<items.size();i++){
            services_selected.add(items.get(i));
        }
        String main_price   = String.valueOf(feeds.get(position).getPrice());
        String prices_sat   = String.valueOf(feeds.get(position).getPriceSaturday());
        String prices_sun   = String.valueOf(feeds.get(position).getPrice());
        String prices_mon   = String.valueOf(feeds.get(position).getPriceMonday());
        String prices_tues  = String.valueOf(feeds.get(position).getPrice());
        String prices_wed   = String.valueOf(feeds.get(position).getPrice());
        String prices_thur  = String.valueOf(feeds.get(position).getPriceThursday());
        String prices_fri   = String.valueOf(feeds.get(position).getPriceFriday());
        String prices_fetr  = String.valueOf(feeds.get(position).getPriceEidFitr());
        String prices_adha  = String.valueOf(feeds.get(position).getPriceEidAdha());

        // An explicit Intent to RestDetailsActivity, with extra keys that screen reads by name.
        Intent rest_details  = new Intent(resultsActivity, RestDetailsActivity.class);
        rest_details.putExtra("id",                                     String.valueOf(feeds.get(position).getId()));
        rest_details.putExtra("catid",                                      String.valueOf(feeds.get(position).getCatid()));
        rest_details.putExtra("price_main",                main_price);
        rest_details.putExtra("prices_sat",                 prices_sat);
        rest_details.putExtra("prices_sun",                 prices_sun);
        rest_details.putExtra("prices_mon",                prices_mon);
        rest_details.putExtra("prices_tues",                prices_tues);
        rest_details.putExtra("prices_wed",                 prices_wed);
        rest_details.putExtra("prices_thur",                 prices_thur);
        rest_details.putExtra("prices_fri",                 prices_fri);
        rest_details.putExtra("prices_fetr",                prices_fetr);
        rest_details.putExtra("prices_adha",                 prices_adha);
        rest_details.putExtra("extra_details",            feeds.get(position).getDetails());
        rest_details.putExtra("suitability",                  feeds.get(position).getSuitability());
        rest_details.putExtra("mesha",                             String.valueOf(feeds.get(position).getArea()));
        rest_details.putExtra("kesm",                                String.valueOf(feeds.get(position).getParts()));
        rest_details.putExtra("sakan",                                 feeds.get(position).getType());
        rest_details.putExtra("name",                                   feeds.get(position).getName());
        rest_details.putExtra("city",                                      feeds.get(position).getCity());
        rest_details.putExtra("district",                                   feeds.get(position).getDistrict());
        rest_details.putExtra("services_as_string",              feeds.get(position).getServices());
        // Both lists were created as ArrayList, so the casts succeed, and the lists travel as
        // Serializable extras.
        rest_details.putExtra("images_array",                     (ArrayList<String>) additional_images);
        rest_details.putExtra("services_array",                    (ArrayList<String>) services_selected);
        rest_details.putExtra("lat",                                    String.valueOf(feeds.get(position).getLatitude()));
        rest_details.putExtra("lng",                                  String.valueOf(feeds.get(position).getLongitude()));
        rest_details.putExtra("women",                               String.valueOf(feeds.get(position).getRoomsWomen()));
        rest_details.putExtra("men",                                   String.valueOf(feeds.get(position).getRoomsMen()));
        // getReviews() must not return null here, or opening the details throws.
        rest_details.putExtra("rate",                                   String.valueOf(feeds.get(position).getReviews().getRating()));
        rest_details.putExtra("rate_total",                          String.valueOf(feeds.get(position).getReviews().getTotal()));

        resultsActivity.startActivity(rest_details);
    }
}
