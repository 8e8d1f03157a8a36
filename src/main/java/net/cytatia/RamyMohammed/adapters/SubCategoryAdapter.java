/*
 * Shows a list of sub-categories as image-and-name rows followed by one footer row, and opens the
 * product screen for a sub-category when its image is tapped. The same class also runs an
 * add-to-cart flow for a Rest item. addToCart checks availability and calls showBookingDialogue,
 * which lets the user pick a quantity. On confirm it checks login, sends the order through the
 * IAddToCart service, and then either bumps the cart badge through updateCartCount or lists the
 * server's errors in showErrorDialogue. The spinner listener writes the chosen quantity into the
 * adapter-wide quantity field and the confirm button reads it, so the value carries over between
 * dialogs opened from the same adapter.
 */
package net.cytatia.RamyMohammed.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IAddToCart;
import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.model.SubCategory;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;
import net.cytatia.RamyMohammed.view.activities.SubCategoriesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class SubCategoryAdapter extends RecyclerView.Adapter<SubCategoryAdapter.ViewHolder> {
    /**
     * View type for the trailing footer row; it differs from the 0 that the base getItemViewType
     * returns for normal rows.
     */
    private static final int FOOTER_VIEW = 1;
    private Context context;
    List<SubCategory> subCategories;
    /**
     * Last quantity picked in the booking dialog's spinner, kept as the spinner's text (e.g.
     * "0.5") and parsed only when the order is sent; every dialog this adapter opens shares it.
     */
    private String quantity;
    /**
     * Used to start ProductActivity, host the dialogs, read shared preferences and reach the cart
     * badge views.
     */
    SubCategoriesActivity activity;

    public SubCategoryAdapter(Context context, List<SubCategory> subCategories, SubCategoriesActivity activity) {
        this.context = context;
        this.subCategories = subCategories;
        this.activity = activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder holder;
        View v;
        // getItemViewType picks the type, so the footer layout is inflated only for the row at
        // index subCategories.size().
        if (viewType == FOOTER_VIEW) {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_footer, viewGroup, false);
            holder = new FooterViewHolder(v);
        } else {
            v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.sub_category, viewGroup, false);
            holder = new NormalViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        try {
            // Holders are told apart by class, matching the type chosen in onCreateViewHolder; a
            // footer holder has nothing to bind.
            if (holder instanceof NormalViewHolder) {
                NormalViewHolder vh = (NormalViewHolder) holder;
                Picasso.with(context)
                        .load(subCategories.get(position).getSubCatImgUrl())
                        .into(holder.iv_image);
                // The listener keeps the position from this bind and reads the list at that
                // position when tapped; the extras "sub_cat_id" and "sub_cat_title" carry the
                // sub-category to ProductActivity.
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent i = new Intent(activity, ProductActivity.class);
                        i.putExtra("sub_cat_id",subCategories.get(position).getSubCatId());
                        i.putExtra("sub_cat_title",subCategories.get(position).getSubCatTitle());
                        activity.startActivity(i);
                    }
                });

                holder.tv_name.setText(String.valueOf(subCategories.get(position).getSubCatTitle()));

            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder vh = (FooterViewHolder) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Return the size of the dataset plus the footer (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list gives no rows at all, not even the footer; an empty list gives just the
        // footer, and n items give n+1 rows, e.g. 3 items fill rows 0 to 2 plus the footer at 3.
        if (subCategories == null) {
            return 0;
        } else if (subCategories.size() == 0) {
            return 1;
        } else {
            return subCategories.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Item is the last position return footer view
        if (position == subCategories.size()) {
            return FOOTER_VIEW;
        }
        return super.getItemViewType(position);
    }

    // Holds the image and name views of an item
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_image;
        private final TextView tv_name;


        public ViewHolder(View itemView) {
            super(itemView);
            // The footer holder runs the same lookups on the footer layout, but onBindViewHolder
            // reads these fields only for normal rows.
            iv_image = (ImageView) itemView.findViewById(R.id.iv_shops);
            tv_name = (TextView) itemView.findViewById(R.id.tv_shop_name);
        }
    }

    public class NormalViewHolder extends ViewHolder {


        /**
         * Registering even an empty listener makes the whole row clickable; a tap on the row does
         * nothing, while the image gets its own listener in onBindViewHolder.
         */
        public NormalViewHolder(View v) {
            super(v);
            // get references to the views taken from
            // parents class using super keyword
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });

        }
    }

    public class FooterViewHolder extends ViewHolder {


        /**
         * As in NormalViewHolder, the empty listener makes the footer clickable without any
         * action.
         */
        public FooterViewHolder(View v) {

            super(v);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


    /**
     * Builds and shows the quantity dialog for one Rest item; the order goes out only when confirm
     * is pressed, and the only thing kept after the dialog closes is the quantity field.
     */
    public void showBookingDialogue(final Rest rest) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_quantity2);
        dialog.setTitle("");
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Quantity choices as strings, from 0.25 to 10; the chosen one is sent as text and also
        // parsed as a double for the total price.
        final List<String> list = new ArrayList<>();
        list.add("0.25");
        list.add("0.5");
        list.add("1");
        list.add("2");
        list.add("3");
        list.add("4");
        list.add("5");
        list.add("6");
        list.add("7");
        list.add("8");
        list.add("9");
        list.add("10");
        final Spinner sp = (Spinner) dialog.findViewById(R.id.sp_quantity);
        ArrayAdapter adapter = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, list);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp.setAdapter(adapter);
        // A spinner normally reports its first selection once laid out, so quantity usually starts
        // at "0.25" until the user picks another entry.
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                quantity = list.get(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);
        bt_confirm.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Login is checked when confirm is pressed, not when the dialog opens; a
                // logged-out user gets the login alert and the dialog stays open.
                if (checkLogin()) {
                    // The progress indicator is shown before the request, and both the success and
                    // failure callbacks hide it first.
                    Ma3allemApp.getInstance().showDialogue(activity);
                    // Sends the saved user's id, token, phone and name with the item's title, id
                    // and image URL, the quantity text and the total price, which is unit price
                    // times quantity: a price of "40" with quantity "0.5" sends 20.0.
                    Ma3allemApp.getRestAdapter().create(IAddToCart.class).addToCart(Ma3allemApp.getInstance().getSavedUser().getId(), Ma3allemApp.getInstance().getSavedUser().getToken(), Ma3allemApp.getInstance().getSavedUser().getPhone(), Ma3allemApp.getInstance().getSavedUser().getName(), rest.getSubCatTitle(), rest.getSubCatId(), quantity, Double.parseDouble(rest.getSubPrice()) * Double.parseDouble(quantity), rest.getSubCatImgUrl(), new Callback<JSONObject>() {
                        @Override
                        public void success(JSONObject jsonObject, Response response) {
                            Ma3allemApp.getInstance().hideDialogue();

                            try {
                                dialog.dismiss();
                                // The raw body is parsed again as text instead of using the
                                // jsonObject argument; a "result" key means the item was added,
                                // and only then the local badge count goes up.
                                JSONObject jsonObject1 = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                                if (jsonObject1.has("result")) {
                                    updateCartCount();
                                    Ma3allemApp.getInstance().makeToast("تمت الإضافة للسلة", activity);

                                } else {
                                    // Without "result", the server's "error" text is shown;
                                    // optString gives an empty string if that key is missing too.
                                    Ma3allemApp.getInstance().makeToast(jsonObject1.optString("error"), activity);

                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        @Override
                        public void failure(RetrofitError error) {
                            String responseStr = null;
                            JSONObject jsonObject = null;
                            JSONArray jsonArray = null;
                            Ma3allemApp.getInstance().hideDialogue();

                            // The error body is read only when the server actually answered; a
                            // failure with no response leaves jsonObject null and ends in an empty
                            // message.
                            if (error.getResponse() != null && error.getResponse().getBody() != null) {
                                responseStr = new String(((TypedByteArray) error.getResponse().getBody()).getBytes());
                                try {
                                    jsonObject = new JSONObject(responseStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            if (jsonObject != null) {
                                try {
                                    // The messages are expected as a JSON array under "error"; a
                                    // body without one leaves jsonArray null.
                                    jsonArray = jsonObject.getJSONArray("error");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                            String s = "";
                            // Each message gets a trailing newline, so ["a","b"] becomes "a\nb\n";
                            // an entry that can't be read as a string is skipped.
                            if (jsonArray != null)
                                for (int i = 0; i < jsonArray.length(); i++)
                                    try {
                                        s += jsonArray.getString(i);
                                        s += "\n";
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                            // The error dialog opens even when no message could be pulled out, and
                            // then shows empty text.
                            showErrorDialogue(s);
                        }


                    });
                } else {
                    // A logged-out user sees the login notice instead of a request.
                    showAlertLogin("اضافة للسة");

                }
            }
        });

        // The window is sized only after show(); the dialog then fills the screen width and two
        // thirds of its height.
        dialog.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The height is divided before it is multiplied, so integer division rounds down first:
        // 1920 gives 640*2 = 1280, and 1000 gives 333*2 = 666.
        dialog.getWindow().setLayout(width, height / 3 * 2);

    }

    /**
     * Shows the badge container and adds one to the cart count held as text in the activity's
     * view, then saves that text as the stored count.
     */
    public void updateCartCount() {
        activity.getLLHand().setVisibility(View.VISIBLE);


        // An empty badge counts as 0 and becomes "1"; "4" becomes "5". Any other non-numeric text
        // makes parseInt throw.
        activity.getCountTextView().setText(activity.getCountTextView().getText().toString().equals("") ? String.valueOf(1) : String.valueOf(Integer.parseInt(activity.getCountTextView().getText().toString()) + 1));
        // commit() writes synchronously, so the stored count matches the badge once this returns.
        activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit().putString(CartSharedPreference.sharedCount, String.valueOf(activity.getCountTextView().getText())).commit();
    }

    public void addToCart(Rest rest) {
        // Only an availability of "1" opens the quantity dialog; "2" and every other value show
        // the same not-available toast.
        if (rest.getSubAvailable().equals("1")) {

            showBookingDialogue(rest);
        }
        else if (rest.getSubAvailable().equals("2")) {
            Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", activity);
        }
        else {

            Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", activity);
        }
    }

    public boolean checkLogin() {

        // Login is judged only by a stored user id: any non-empty id under SharedUser.sharedID
        // counts as logged in, and a missing key reads as the empty default.
        SharedPreferences preferences = activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
        String id = preferences.getString(SharedUser.sharedID, "");
        if (!id.equals("") && !id.equals(null)) {
            return true;
        } else {
            return false;
        }
    }

    public void showAlertLogin(String title) {
        // A plain notice with the app name as title; the close button has no listener, so pressing
        // it just dismisses the alert.
        AlertDialog alertDialog = new AlertDialog.Builder(activity)
                //set message, title, and icon
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null)
                .show();
    }

    /**
     * Shows the given text in a dialog sized like the booking dialog; both the close icon and the
     * confirm button dismiss it.
     */
    public void showErrorDialogue(String errors) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_errors);
        dialog.setTitle("");

        CustomTextView tv_login = (CustomTextView) dialog.findViewById(R.id.tv_errors);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tv_login.setText(errors);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);
        bt_confirm.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();

        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        dialog.getWindow().setLayout(width, height / 3 * 2);

    }
}
