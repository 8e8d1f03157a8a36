/*
 * Shows a list of Favorite records as cards in a RecyclerView, each with its price, name and a
 * Picasso-loaded image. Tapping the image runs moveToServiceDetails, which turns the favorite's
 * fields into string and list extras and starts RestDetailsActivity from ourAppsActivity. Tapping
 * the delete icon runs deleteFavorite, which sends the favorite's id as a single POST parameter
 * through AdDeleteHandler. The list is held by reference and is only read here. getItemCount and
 * every bind read that list directly.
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
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.RxRetrofitOkOtto.AdDeleteHandler;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Favorite;
import net.cytatia.RamyMohammed.view.activities.OurAppsActivity;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;

public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.ViewHolder> {

    private Context context;
    /**
     * Used as the Context that starts the details activity and is also handed to the delete
     * request, so it must be set before any card is clicked.
     */
    OurAppsActivity ourAppsActivity;
    public FavoriteAdapter(Context context, List<Favorite> favorites,  OurAppsActivity ourAppsActivity) {
        this.context = context;
        this.favorites = favorites;
        this.ourAppsActivity = ourAppsActivity;

    }
    /**
     * Shared by reference with the caller. Changes made by the caller only show once the
     * RecyclerView is told to rebind.
     */
    List<Favorite> favorites;

    @Override
    public FavoriteAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Cards are only inflated for a RecyclerView parent; any other parent gets a
        // RuntimeException.
        if (parent instanceof RecyclerView) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.card_favorite, parent, false);
            view.setFocusable(true);
            return new FavoriteAdapter.ViewHolder(view);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }

    @Override
    public void onBindViewHolder(FavoriteAdapter.ViewHolder holder, final int position) {
        // The concatenation runs before String.valueOf. For example, a price of 150 becomes "150"
        // followed by a space and the fixed suffix.
        holder.tv_price.setText(String.valueOf(favorites.get(position).getPrice() + " جنيه"));
        holder.tv_name.setText(String.valueOf(favorites.get(position).getName())) ;
        // Loads with the application-wide context from Ma3allemApp rather than the adapter's own
        // context. The image arrives asynchronously into the recycled ImageView.
        Picasso
                .with(Ma3allemApp.context)
                .load(favorites.get(position).getImage())
               .into(holder.iv_rest_image);
        // Both listeners close over the position passed to this bind, so a click acts on whatever
        // item is at that index in the list.
        holder.iv_rest_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { moveToServiceDetails(favorites , position); }
        });
        holder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked exceptions from deleteFavorite are only printed. The shown list is not
                // changed by this click.
                try {
                    deleteFavorite(favorites.get(position).getFavoriteid());
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return favorites.size();
    }

    /**
     * Looks up the four card views once per inflated card, so binds only set their contents.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_rest_image;
        private final ImageView iv_delete;
        private final TextView tv_price;
        private final TextView tv_name;

        public ViewHolder(View view) {
            super(view);
            iv_rest_image = (ImageView) view.findViewById(R.id.iv_rest_image);
            iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
            tv_price = (TextView) view.findViewById(R.id.tv_price);
            tv_name = (TextView) view.findViewById(R.id.tv_name);

        }
    }

    /**
     * Builds the image list with the main image first, then each non-empty entry of the
     * comma-separated images string. For example, an image "a.jpg" and images "b.jpg, ,c.jpg" give
     * [a.jpg, b.jpg, c.jpg]. getImages and getServices must not return null, because split is
     * called on both.
     */
    public void moveToServiceDetails(List<Favorite> favorites, int position){
        ArrayList<String> imagesArray = new ArrayList<>();
        imagesArray.add(favorites.get(position).getImage());

        String imagesQ = (favorites.get(position).getImages());
        // The regex also strips whitespace around each comma. String.split drops trailing empty
        // strings but keeps leading ones: ",b" gives ["", "b"], and the empty entry is then
        // filtered out below.
        List<String> imagesAsList = Arrays.asList(imagesQ.split("\\s*,\\s*"));
        for (int i=0 ; i<imagesAsList.size() ;i++) {
            if (!imagesAsList.get(i).equals("") && imagesAsList.get(i) != null) {
                imagesArray.add(imagesAsList.get(i));
            } }

        // Services are copied unfiltered, so empty entries stay. For example, "wifi, pool" gives
        // [wifi, pool].
        ArrayList<String> servicesAsList = new ArrayList<>();
        String servicesQ = (favorites.get(position).getServices());
        List<String> servicesListAsList = Arrays.asList(servicesQ.split("\\s*,\\s*"));
        for (int i=0 ; i<servicesListAsList.size() ;i++) {
            servicesAsList.add(servicesListAsList.get(i));
        }
        String price_main = String.valueOf(favorites.get(position).getPrice());
        String prices_sat = String.valueOf(favorites.get(position).getPriceSaturday());
        String prices_sun = String.valueOf(favorites.get(position).getPrice());
        String prices_mon = String.valueOf(favorites.get(position).getPriceMonday());
        String prices_tues = String.valueOf(favorites.get(position).getPrice());
        String prices_wed = String.valueOf(favorites.get(position).getPrice());
        String prices_thur = String.valueOf(favorites.get(position).getPriceThursday());
        String prices_fri = String.valueOf(favorites.get(position).getPriceFriday());
        String prices_fetr = String.valueOf(favorites.get(position).getPriceEidFitr());
        String prices_adha = String.valueOf(favorites.get(position).getPriceEidAdha());
        // The extra keys below must match the names RestDetailsActivity reads. Numbers are sent as
        // strings through String.valueOf.
        Intent I_details =  new Intent(ourAppsActivity, RestDetailsActivity.class);
        I_details.putExtra("id",String.valueOf(favorites.get(position).getId()));
        I_details.putExtra  ("catid",String.valueOf(favorites.get(position).getCatid()));
        I_details.putExtra  ("price_main", price_main);
        I_details.putExtra  ("prices_sat", prices_sat);
        I_details.putExtra  ("prices_sun", prices_sun);
        I_details.putExtra  ("prices_mon", prices_mon);
        I_details.putExtra  ("prices_tues", prices_tues);
        I_details.putExtra  ("prices_wed", prices_wed);
        I_details.putExtra  ("prices_thur", prices_thur);
        I_details.putExtra  ("prices_fri", prices_fri);
        I_details.putExtra  ("prices_fetr", prices_fetr);
        I_details.putExtra  ("prices_adha", prices_adha);
        I_details.putExtra("suitability",favorites.get(position).getSuitability());
        I_details.putExtra("extra_details",favorites.get(position).getDetails());
        I_details.putExtra("mesha",String.valueOf(favorites.get(position).getArea()));
        I_details.putExtra("kesm",String.valueOf(favorites.get(position).getParts()));
        I_details.putExtra("sakan",favorites.get(position).getType());
        I_details.putExtra("name",favorites.get(position).getName());
        I_details.putExtra("city",favorites.get(position).getCity());
        I_details.putExtra("district",favorites.get(position).getDistrict());
        I_details.putExtra("services_as_string",favorites.get(position).getServices());
        // An ArrayList<String> passed to putExtra goes through the Serializable overload, so the
        // receiver must read it as a Serializable extra.
        I_details.putExtra("images_array", imagesArray);
        I_details.putExtra("services_array", servicesAsList);
        I_details.putExtra("lat",String.valueOf(favorites.get(position).getLatitude()));
        I_details.putExtra("lng",String.valueOf(favorites.get(position).getLongitude()));
        I_details.putExtra("women",String.valueOf(favorites.get(position).getRoomsWomen()));
        I_details.putExtra("men",String.valueOf(favorites.get(position).getRoomsMen()));
        // getReviews must be non-null for the favorite, or the rating lookup throws before the
        // activity starts.
        I_details.putExtra("rate",String.valueOf(favorites.get(position).getReviews().getRating()));
        I_details.putExtra("rate_total",String.valueOf(favorites.get(position).getReviews().getTotal()));
        ourAppsActivity.startActivity(I_details);
    }

    /**
     * Wraps the id in a one-entry map keyed "favoriteid" and hands it, with ourAppsActivity, to a
     * new AdDeleteHandler. Nothing in this adapter removes the item or refreshes the list.
     */
    public void deleteFavorite(int id) throws ExecutionException, InterruptedException {
        HashMap<String,String> params = new HashMap<String,String>();
        params.put("favoriteid", String.valueOf(id));

        new AdDeleteHandler().StartRequestPost("http://www.booking-service.example/API-APP/deleteFavorite.php", params,ourAppsActivity);

    }

}
