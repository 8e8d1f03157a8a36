/*
 * Backs the cart screen's RecyclerView, turning each Cart into a row with its image, title, price
 * and quantity. Binding the last row adds up every row's price and pushes the sum to the owning
 * CartActivity. Tapping the close button asks for confirmation, then calls the ICart delete
 * service. Tapping the quantity opens a dialog that calls the ICart update service. Both
 * successful calls re-open the activity with its own intent, so the list is built again. A
 * successful delete also lowers the cart counter shown on the activity and the count stored in
 * CartSharedPreference.
 */
package net.cytatia.RamyMohammed.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Point;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.ICart;
import net.cytatia.RamyMohammed.model.Cart;
import net.cytatia.RamyMohammed.model.CartError;
import net.cytatia.RamyMohammed.model.CartsError;
import net.cytatia.RamyMohammed.view.activities.CartActivity;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class CartAdapter extends RecyclerView.Adapter<CartAdapter.ViewHolder> {
    List<Cart> cartItems = new ArrayList<>();
    CartsError cartsError;
    private CartActivity activity;
    private Context context;
    private Runnable callback;
    /**
     * Recomputed from zero every time the last row binds, so a second bind pass never adds onto
     * the first total.
     */
    private float total_cart_price = 0;


    /**
     * The activity serves as the Context for Picasso and the dialogs. It also receives the total
     * price, holds the cart counter view and is the screen that gets restarted.
     */
    public CartAdapter(CartActivity activity, List<Cart> cartItems, CartsError cartsError, Runnable callback) {
        this.activity = activity;
        context = activity;
        this.cartItems = cartItems;
        this.cartsError = cartsError;
        this.callback = callback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated with the parent's layout params but not attached to it. A parent that
        // is not a RecyclerView fails at once with a RuntimeException.
        if (viewGroup instanceof RecyclerView) {
            View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.card_cart_item, viewGroup, false);
            v.setFocusable(true);
            return new ViewHolder(v);
        } else {
            throw new RuntimeException("Not bound to RecyclerView");
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {

        final Cart cart = cartItems.get(position);
        // Images are only loaded for a non-empty URL; otherwise the recycled view is cleared of
        // the image it last showed or was still loading.
        if (cart.getProductImage() != null && cart.getProductImage().length() != 0) {
            Picasso.with(context).load(cart.getProductImage()).into(viewHolder.iv_service_image);
        } else {
            Picasso.with(context).cancelRequest(viewHolder.iv_service_image);
            viewHolder.iv_service_image.setImageDrawable(null);
        }
        viewHolder.tv_service_title.setText(cart.getProductName());
        viewHolder.iv_service_price.setText(cart.getTotalPrice());
        if (position == cartItems.size() - 1) {
            // The last row publishes the sum of all rows' prices to the activity, e.g. prices "10"
            // and "5.5" give "15.5". A price that is not a number throws NumberFormatException here.
            total_cart_price = 0;
            for (Cart item : cartItems) total_cart_price += Float.parseFloat(item.getTotalPrice());
            activity.setTotalPrice(String.valueOf(total_cart_price));
        }
        // The quantity string is shown as given. Tapping it hands this same string to the edit
        // dialog as its starting value.
        viewHolder.tv_counter.setText(cart.getQuantity());
        viewHolder.ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the positive button sends the delete request. The negative button just
                // closes the dialog.
                new AlertDialog.Builder(activity)
                        .setTitle(R.string.app_name)
                        .setMessage("إزالة من السلة؟!")
                        .setIcon(null)
                        .setPositiveButton("نعم", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {

                                // The delete runs asynchronously with the cart id captured at bind
                                // time. Its callbacks update the counter and restart the screen
                                // only after the server has answered.
                                Ma3allemApp.getRestAdapter().create(ICart.class).delete(cart.getCartId(), new Callback<JSONObject>() {
                                    @Override
                                    public void success(JSONObject jsonObject, Response response) {
                                        Ma3allemApp.getInstance().makeToast("تم إزالة العنصر", activity);
                                        // The counter text must parse as an integer. When one
                                        // decrement would reach zero or below, e.g. "1" or "0",
                                        // the view and the stored count are both set to "0", so
                                        // the count never goes negative.
                                        if (Integer.parseInt(activity.getCartTextView().getText().toString()) - 1 <= 0) {
                                            activity.getCartTextView().setText(String.valueOf(0));
                                            activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME
                                                    , Context.MODE_PRIVATE).edit()
                                                    .putString(CartSharedPreference.sharedCount, String.valueOf(0)).apply();
                                        } else {
                                            // The view and the stored count are lowered by one
                                            // from their own current values, each read separately.
                                            // For example, a view showing "3" and a stored "3"
                                            // both become "2".
                                            activity.getCartTextView().setText(String.valueOf(Integer.parseInt(activity.getCartTextView().getText().toString()) - 1));
                                            activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME
                                                    , Context.MODE_PRIVATE).edit()
                                                    .putString(CartSharedPreference.sharedCount, String.valueOf(Integer.parseInt(activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).getString(CartSharedPreference.sharedCount, "0")) - 1)).apply();
                                        }
                                        // Finishing and starting the activity again with its
                                        // original intent rebuilds the cart from scratch, so the
                                        // adapter never removes the row itself.
                                        activity.finish();
                                        activity.startActivity(activity.getIntent());
                                    }

                                    @Override
                                    public void failure(RetrofitError retrofitError) {
                                        // On failure only a toast is shown. The counter, the
                                        // stored count and the list stay as they were.
                                        Ma3allemApp.getInstance().makeToast("فشلت عملية الازالة", activity);
                                    }
                                });
                            }
                        })
                        .setNegativeButton("لا", null).show();
            }
        });

        viewHolder.tv_counter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showQuantityEditDialogue(cart.getCartId(), cart.getQuantity());
            }
        });

        if (cartsError != null)
            for (CartError cartError : cartsError.getResult()) {
            }

        // Typefaces are applied again on every bind because recycled rows go through this path
        // each time they are reused.
        initFonts(viewHolder);

    }

    @Override
    public int getItemCount() {
        // One row per cart item, with no header or footer rows.
        return cartItems.size();
    }

    /**
     * Sets the bold app typeface on the price value and on its caption.
     */
    public void initFonts(ViewHolder viewHolder) {
        viewHolder.iv_service_price.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        viewHolder.iv_service_price_title.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
    }

    /**
     * Opens a small dialog prefilled with the current quantity. Confirm sends the edited text to
     * ICart.update, and the cancel icon just dismisses the dialog.
     */
    public void showQuantityEditDialogue(final String cartId, String quantity) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_quantity);
        dialog.setTitle("");

        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        final EditText quantityEditText = (EditText) dialog.findViewById(R.id.ed_quantity);

        quantityEditText.setText(quantity);

        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);
        bt_confirm.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The edited text is sent unchanged, with no local check, so any value is left for
                // the server to accept or reject. Success restarts the activity so the new
                // quantity and total are reloaded.
                Ma3allemApp.getRestAdapter().create(ICart.class).update(cartId, quantityEditText.getText().toString(), new Callback<JSONObject>() {
                    @Override
                    public void success(JSONObject jsonObject, Response response) {
                        Ma3allemApp.getInstance().makeToast("تم تعديل الكمية بنجاح", activity);
                        activity.finish();
                        activity.startActivity(activity.getIntent());
                    }

                    @Override
                    public void failure(RetrofitError retrofitError) {
                        Ma3allemApp.getInstance().makeToast("فشل تعديل الكمية", activity);
                    }
                });


            }
        });


        dialog.show();
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        // The dialog spans the full screen width and two sixths of its height, with the division
        // done first in integer math. For example, a height of 1920 gives 1920 / 6 * 2 = 640.
        dialog.getWindow().setLayout(width, height / 6 * 2);
    }


    /**
     * Looks up each view of a card_cart_item row once, so binding can reuse them without searching
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView iv_service_image;
        private final TextView tv_service_title;
        private final TextView iv_service_price_title;
        private final TextView iv_service_price;
        private final TextView tv_date;
        private final TextView tv_counter;
        private final TextView tv_message;
        private final TextView tv_info;
        private final Button ib_close;

        public ViewHolder(View v) {
            super(v);
            iv_service_image = (ImageView) v.findViewById(R.id.iv_service_image);
            tv_service_title = (TextView) v.findViewById(R.id.tv_service_title);
            iv_service_price = (TextView) v.findViewById(R.id.iv_service_price);
            iv_service_price_title = (TextView) v.findViewById(R.id.iv_service_price_title);
            tv_date = (TextView) v.findViewById(R.id.tv_date);
            tv_counter = (TextView) v.findViewById(R.id.tv_counter);
            tv_message = (TextView) v.findViewById(R.id.tv_message);
            tv_info = (TextView) v.findViewById(R.id.tv_info);
            ib_close = (Button) v.findViewById(R.id.ib_close);
        }
    }
}
