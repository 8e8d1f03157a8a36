/*
 * Supplies a RecyclerView of categories, each showing an image and a title, followed by one footer
 * row. Tapping a category's image opens SubCategoriesActivity with that category's id and title.
 * The adapter also holds a cart flow for a Rest product. addToCart checks availability, and
 * showBookingDialogue lets the user pick a quantity from a spinner. The spinner listener and the
 * confirm button share the quantity field. Confirm requires a stored user id, then calls the
 * IAddToCart service with the user's details and a computed price. On success the cart counter on
 * CategoriesActivity and in CartSharedPreference goes up. On failure the server's error messages
 * are listed in a dialog.
 */
package net.cytatia.RamyMohammed.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import net.cytatia.RamyMohammed.model.Category;
import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.view.activities.CategoriesActivity;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.activities.SubCategoriesActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ViewHolder> {

    /**
     * Footer rows use view type 1. Category rows keep the default type from the superclass.
     */
    private static final int FOOTER_VIEW = 1;
    /**
     * Written by the spinner listener in showBookingDialogue and read when confirm sends the
     * request. It therefore holds the last quantity the spinner reported.
     */
    private String quantity;
    private Context context;
    List<Category> categories;
    CategoriesActivity categoriesActivity;

    /**
     * The context is used for Picasso, while categoriesActivity is used to launch sub-category
     * screens and to host dialogs.
     */
    public CategoryAdapter(Context context, List<Category> categories, CategoriesActivity categoriesActivity) {
        this.context = context;
        this.categories = categories;
        this.categoriesActivity = categoriesActivity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewHolder vh;

        // The footer inflates list_item_footer and every other type inflates the category layout.
        // Both holders share the same base class, so binding can tell them apart only with
        // instanceof.
        if (viewType == FOOTER_VIEW) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_footer, viewGroup, false);
            vh = new FooterViewHolder(v);
        } else {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.category, viewGroup, false);
            vh = new NormalViewHolder(v);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        // Any exception while binding is printed and swallowed, so one bad category leaves its row
        // partly filled instead of crashing the list.
        try {
            if (holder instanceof CategoryAdapter.NormalViewHolder) {
                NormalViewHolder vh = (NormalViewHolder) holder;
                Picasso.with(context).load(categories.get(position).getCatImgUrl()).into(holder.iv_image);

                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads the list again using the position captured at bind time.
                        // The extras "cat_id" and "cat_title" are what the next screen receives.
                        Intent i = new Intent(categoriesActivity, SubCategoriesActivity.class);
                        i.putExtra("cat_id", categories.get(position).getCatId());
                        i.putExtra("cat_title", categories.get(position).getCatTitle());
                        categoriesActivity.startActivity(i);
                    }
                });

                holder.tv_name.setText(String.valueOf(categories.get(position).getCatTitle()));

            } else if (holder instanceof FooterViewHolder) {
                FooterViewHolder vh = (FooterViewHolder) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // A null list gives 0 rows. An empty list gives 1 row, only the footer. For example, 4
        // categories give 5 rows, with positions 0 to 3 for categories and 4 for the footer.
        return (null == categories ? 0 : categories.size() == 0 ? 1 : categories.size() + 1);
    }

    /**
     * Because a null list reports no rows, this is only reached with a non-null list.
     */
    @Override
    public int getItemViewType(int position) {
        // the position after the last category is the footer
        return position == categories.size() ? FOOTER_VIEW : super.getItemViewType(position);
    }

    /**
     * Both row kinds look up iv_shops and tv_shop_name in whatever layout they were inflated from.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_image;
        private final TextView tv_name;

        public ViewHolder(View v) {
            super(v);
            iv_image = (ImageView) v.findViewById(R.id.iv_shops);
            tv_name = (TextView) v.findViewById(R.id.tv_shop_name);
        }
    }


    /**
     * Holder for a category row. Its image click that opens sub-categories is attached in
     * onBindViewHolder.
     */
    public class NormalViewHolder extends ViewHolder {

        public NormalViewHolder(View itemView) {

            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    public class FooterViewHolder extends ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Builds the add-to-cart dialog for one product. The spinner choice lands in the quantity
     * field, and confirm either sends the request or, with no stored user id, shows the login
     * alert.
     */
    public void showBookingDialogue(final Rest service) {
        final Dialog dialog = new Dialog(categoriesActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_quantity2);
        dialog.setTitle("");

        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // The fixed quantity choices, fractions included. The chosen string is sent as is and also
        // multiplied into the price.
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

        final Spinner sp_quantity = (Spinner) dialog.findViewById(R.id.sp_quantity);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(categoriesActivity,
                android.R.layout.simple_spinner_item, list);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_quantity.setAdapter(dataAdapter);
        // Each selection overwrites the shared quantity field with the text at that spinner
        // position.
        sp_quantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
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
                // Only a user with a stored id reaches the server. The progress dialog shown here
                // is hidden in both callbacks.
                if (checkLogin()) {
                    Ma3allemApp.getInstance().showDialogue(categoriesActivity);
                    // The price sent is the unit price times the chosen quantity, both parsed from
                    // strings. For example, a sub price of "12" and a quantity of "0.5" give 6.0.
                    Ma3allemApp.getRestAdapter().create(IAddToCart.class).addToCart(Ma3allemApp.getInstance().getSavedUser().getId(),
                            Ma3allemApp.getInstance().getSavedUser().getToken(),
                            Ma3allemApp.getInstance().getSavedUser().getPhone(),
                            Ma3allemApp.getInstance().getSavedUser().getName(),
                            service.getSubCatTitle(),
                            service.getSubCatId(),
                            quantity, Double.parseDouble(service.getSubPrice()) * Double.parseDouble(quantity),
                            service.getSubCatImgUrl(),
                            new Callback<JSONObject>() {
                                @Override
                                public void success(JSONObject jsonObject, Response response) {
                                    Ma3allemApp.getInstance().hideDialogue();
                                    try {
                                        dialog.dismiss();
                                        // The body is read again as raw bytes because a "result"
                                        // key marks success (and only then the count goes up) and
                                        // otherwise the "error" text is shown.
                                        JSONObject object = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
                                        if (object.has("result")) {
                                            updateCartCount();
                                            Ma3allemApp.getInstance().makeToast("تمت الإضافة للسلة", categoriesActivity);
                                        } else Ma3allemApp.getInstance().makeToast(object.optString("error"), categoriesActivity);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }

                                @Override
                                public void failure(RetrofitError retrofitError) {
                                    Ma3allemApp.getInstance().hideDialogue();
                                    // Without a response the body is empty, its parse fails and is
                                    // printed, and no error array is found. The error dialog then
                                    // opens with no text.
                                    String json = retrofitError.getResponse() == null ? ""
                                            : new String(((TypedByteArray) retrofitError.getResponse().getBody()).getBytes());
                                    JSONObject jObj = null;
                                    try {
                                        jObj = new JSONObject(json);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                    JSONArray errorJSONArray = null;
                                    try {
                                        if (jObj != null)
                                            errorJSONArray = jObj.getJSONArray("error");
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                    String errors = "";
                                    // Each error string gets a newline after it. For example,
                                    // ["a", "b"] becomes "a\nb\n".
                                    for (int i = 0; errorJSONArray != null && i < errorJSONArray.length(); i++) {
                                        try {
                                            errors += errorJSONArray.getString(i);
                                            errors += "\n";
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    showErrorDialogue(errors);
                                }
                            }
                    );
                } else showAlertLogin("اضافة للسة");
            }
        });


        dialog.show();
        Display display = categoriesActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The dialog is full width and two thirds of the screen height, with integer division
        // first. For example, a height of 1920 gives 640 * 2 = 1280.
        dialog.getWindow().setLayout(width, height / 3 * 2);
    }

    /**
     * Shows the hand layout and raises the visible count by one, treating a blank count as zero,
     * so "" becomes "1" and "3" becomes "4". The shown text is then written to
     * CartSharedPreference with a blocking commit.
     */
    public void updateCartCount() {
        categoriesActivity.getLLHand().setVisibility(View.VISIBLE);
        categoriesActivity.getCountTextView().setText(categoriesActivity.getCountTextView().getText().toString().equals("") ? String.valueOf(1)
                : String.valueOf(Integer.parseInt(categoriesActivity.getCountTextView().getText().toString()) + 1));
        categoriesActivity.getSharedPreferences(CartSharedPreference.shared_pref_NAME
                , Context.MODE_PRIVATE).edit()
                .putString(CartSharedPreference.sharedCount, String.valueOf(categoriesActivity.getCountTextView().getText())).commit();
    }

    /**
     * Only an availability of "1" opens the booking dialog. Every other value, "2" included, shows
     * the same not-available toast.
     */
    public void addToCart(Rest service) {
        if (service.getSubAvailable().equals("1"))
            showBookingDialogue(service);
        else if (service.getSubAvailable().equals("2"))
            Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", categoriesActivity);
        else Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", categoriesActivity);
    }

    /**
     * Counts the user as logged in when SharedUser holds a non-blank id. The default of "" makes a
     * missing id count as logged out.
     */
    public boolean checkLogin() {
        String id = categoriesActivity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");
        return !(id.equals("") || id.equals(null));
    }


    /**
     * Shows a login-required alert whose only button closes it.
     */
    public void showAlertLogin(String s) {
        new AlertDialog.Builder(categoriesActivity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null).show();
    }

    /**
     * Shows the given error text in a dialog. Both the cancel icon and the confirm button only
     * dismiss it.
     */
    public void showErrorDialogue(String errors) {
        final Dialog dialog = new Dialog(categoriesActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_errors);
        dialog.setTitle("");
        CustomTextView tv_errors = (CustomTextView) dialog.findViewById(R.id.tv_errors);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tv_errors.setText(errors);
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
        Display display = categoriesActivity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // Sized like the booking dialog: full width and two thirds of the screen height.
        dialog.getWindow().setLayout(width, height / 3 * 2);

    }
}
