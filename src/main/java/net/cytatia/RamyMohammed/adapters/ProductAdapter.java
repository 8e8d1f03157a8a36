/*
 * Binds a list of products to a RecyclerView, adds one footer row after the data, and opens a
 * product's content when its image is tapped. onBindViewHolder fills each row's name and type
 * label from the product's availability code and wires the image tap to showContent. showContent
 * routes on that same code to a text dialog, a PDF or web-game WebView dialog, an audio dialog, or
 * a separate player activity. Each dialog is widened to the full screen width right after show(),
 * using the host ProductActivity's display. The adapter also reaches into the host for a cart
 * counter mirrored into SharedPreferences, a login check on the stored user id, and alert dialogs.
 */
package net.cytatia.RamyMohammed.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.Product;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.activities.ProductActivity;
import net.cytatia.RamyMohammed.view.activities.YouTubePlayerActivity;
import net.cytatia.RamyMohammed.view.dialogs.AudioDialoge;
import net.cytatia.RamyMohammed.view.dialogs.CamDialoge;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ViewHolder> {
    /**
     * View type of the footer row; normal rows take RecyclerView's default type of 0, so the two
     * types stay distinct.
     */
    private static final int FOOTER_VIEW = 1;
    /**
     * Held by reference, so changes the caller makes to this list show up here after a notify
     * call; a null list makes getItemCount return 0.
     */
    List<Product> products;
    private Context context;
    /**
     * Serves as the Context for every dialog, the source of display size and SharedPreferences,
     * and the owner of the cart views that updateCartCount edits.
     */
    ProductActivity activity;
    /**
     * Holds the title view of the game dialog opened most recently; each call to
     * showGameOnlineDialogue replaces it.
     */
    CustomTextView titleView;
    private String quantity;

    // Provide a suitable constructor (depends on the kind of dataset)
    public ProductAdapter(Context context, List<Product> products, ProductActivity activity) {
        // The plain context is used only for Picasso during binding; the activity is used for
        // everything else.
        this.context = context;
        this.products = products;
        this.activity = activity;
    }

    // Create new views (invoked by the layout manager)
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder vh;

        // Inflate the layout matching the view type and return it as a ViewHolder
        if(viewType == FOOTER_VIEW) {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_footer_product, parent, false);
            vh = new FooterViewHolder(view);
        }
        else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.product, parent, false);
            vh = new NormalViewHolder(view);
        }

        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Any exception while binding, such as a null availability code failing on equals, is
        // caught and logged, and the row is left partly filled instead of the list crashing.
        try {
            // - get data from your itemsData at this position
            // - replace the contents of the view with that itemData

            if(holder instanceof NormalViewHolder) {
                final NormalViewHolder vh = (NormalViewHolder) holder;
                // Picasso loads the image asynchronously, so the row appears before its picture
                // arrives.
                Picasso.with(context).load(products.get(position).getProductImgUrl()).into(holder.iv_image);
                // The listener is set again on every bind, so a recycled row opens the product at
                // the position it was bound to last.
                holder.iv_image.setOnClickListener(new View.OnClickListener() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
                    @Override
                    public void onClick(View v) {
                        showContent(products.get(position));
                    }
                });
                // String.valueOf turns a null title into the text "null" instead of throwing.
                holder.tv_name.setText(String.valueOf(products.get(position).getTitle()));

                // Codes 0-4 choose the type label; any other code shows none.
                if (products.get(position).getAvailable().equals("0")) {
                    holder.tv_type.setText(R.string.text_type);
                } else if (products.get(position).getAvailable().equals("1")) {
                    holder.tv_type.setText(R.string.text_book);
                } else if (products.get(position).getAvailable().equals("2")) {
                    holder.tv_type.setText(R.string.text_audio);
                } else if (products.get(position).getAvailable().equals("3")) {
                    holder.tv_type.setText(R.string.text_video);
                }else if (products.get(position).getAvailable().equals("4")) {
                    holder.tv_type.setText(R.string.text_game_online);
                } else {
                    // Clearing the label explicitly matters because a recycled row may still show
                    // the label of an earlier product.
                    holder.tv_type.setText("");
                }

            }
            else if(holder instanceof FooterViewHolder) {
                // The footer has no data to bind; its views keep whatever its layout gives them.
                FooterViewHolder vh = (FooterViewHolder) holder;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With 3 products, positions 0 to 2 are normal rows and position 3 is the footer; with an
     * empty list, position 0 is the footer.
     */
    @Override
    public int getItemViewType(int position) {
        // The footer sits right after the last data item and is not part of the data
        return (position == products.size()) ? FOOTER_VIEW : super.getItemViewType(position);
    }

    // Return the size of your itemsData (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // No data list yet, so we return 0 to avoid any possible crashes
        if(products == null)
            return 0;

        // If the data set will be empty we want the footer to be at the top (position 0)
        else if(products.size() == 0)
            return 1;

        // If not null or empty then normal operation (data + footer)
        else
            return products.size()+1;

    }

    /**
     * Looks up the image, name and type views once per row, so binding does not search the layout
     * again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private final CircleImageView iv_image;
        private final CustomTextView tv_name;
        private final CustomTextView tv_type;

        public ViewHolder(View view) {
            super(view);
            iv_image = (CircleImageView) view.findViewById(R.id.iv_shops);
            tv_name = (CustomTextView) view.findViewById(R.id.tv_shop_name);
            tv_type = (CustomTextView) view.findViewById(R.id.tv_type);
        }

    }

    /**
     * The row-level click handler does nothing; only the image listener set during binding opens
     * content.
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

    /**
     * Exists as a separate type so onBindViewHolder can tell the footer apart with instanceof; its
     * tap handler also does nothing.
     */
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
     * Shows the product's image and description in a title-less dialog; the close icon and the
     * confirm button both just dismiss it.
     */
    public void showTextDialogue(final Product product) {
        final Dialog dialog = new Dialog(activity);
        // requestWindowFeature must come before setContentView, or Android throws when the content
        // is already set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_text);
        dialog.setTitle("");

        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView iv_image = (ImageView) dialog.findViewById(R.id.iv_image);
        Picasso.with(activity).load(product.getProductImgUrl()).into(iv_image);

        CustomTextView tv_description = dialog.findViewById(R.id.tv_description);
        tv_description.setText(product.getDescription());

        Button bt_confirm = dialog.findViewById(R.id.bt_confirm);
        bt_confirm.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Display
        dialog.show();

        // Get screen width, height
        Display display = activity.getWindowManager().getDefaultDisplay();
        // getSize fills this Point with the display's width and height in pixels; only the width
        // is passed on, and the height is left to wrap content.
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Set dialogue width to screen width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * The product URL is encoded into the viewer's query string, so its own query stays whole.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showPdfDialogue(final Product product) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_pdf);
        dialog.setTitle("");

        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        ImageView iv_image = (ImageView) dialog.findViewById(R.id.iv_image);

        WebView  webView = (WebView) dialog.findViewById(R.id.pdfView);
        WebSettings webSettings = webView.getSettings();
        // The embedded viewer page needs JavaScript; both file-URL access flags are off, so pages
        // loaded from file URLs cannot read other files or origins.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        // Unlike the game dialog, no WebViewClient is set here, so the system may hand navigations
        // off to another app instead of loading them in this view.
        webView.setWebChromeClient(new WebChromeClient());
        // Show the document through the Google Docs viewer
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(product.getUrl()));

        // Display
        dialog.show();

        // Get screen width, height
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Set dialogue width to screen width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showGameOnlineDialogue(final Product product) {
        // Reuses the PDF dialog layout but also fills its title view, and loads the product URL
        // directly instead of through a viewer.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_pdf);
        dialog.setTitle("");

        titleView = (CustomTextView) dialog.findViewById(R.id.tv_title);
        titleView.setText(product.getTitle());

        final WebView webView = (WebView) dialog.findViewById(R.id.pdfView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setBuiltInZoomControls(true);
        webView.setWebChromeClient(new WebChromeClient());
        // Returning false from shouldOverrideUrlLoading keeps every link navigation inside this
        // WebView.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false; // let the WebView load the URL itself
            }
        });
        webView.loadUrl(product.getUrl());

        ImageView iv_cancel = dialog.findViewById(R.id.iv_cancel);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loading a blank page before dismissing stops the running page, so its scripts
                // and sound do not go on after the close icon is tapped.
                webView.loadUrl("about:blank");
                dialog.dismiss();
            }
        });

        // Display
        dialog.show();

        // Get screen width, height
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Set dialogue width to screen width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showVideoDialogue(final Product product) {
        // CamDialoge builds its own content; this method only shows it and stretches it to screen
        // width.
        final CamDialoge dialog = new CamDialoge(activity, product, activity);
        dialog.show();

        // Get screen width, height
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Set dialogue width to screen width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public void showAudioDialogue(final Product product) {
        // AudioDialoge builds its own content; as with the video dialog, this method only shows it
        // and widens it.
        final AudioDialoge dialog = new AudioDialoge(activity, product, activity);
        dialog.show();

        // Get screen width, height
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Set dialogue width to screen width
        dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Increments the cart badge by one: empty text becomes "1" and "4" becomes "5". Any other
     * non-numeric text throws NumberFormatException. The new text is read back from the view and
     * stored, so the saved count always matches what is shown; commit() writes synchronously.
     */
    public void updateCartCount() {
        // The cart indicator is made visible before the count changes, so the first item also
        // reveals it.
        activity.getLLHand().setVisibility(View.VISIBLE);
        activity.getCountTextView().setText(activity.getCountTextView().getText().toString().equals("") ?
                String.valueOf(1) :
                String.valueOf(Integer.parseInt(activity.getCountTextView().getText().toString()) + 1));

        // Save Cart count value to local storage
        activity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE).edit()
                .putString(CartSharedPreference.sharedCount, String.valueOf(activity.getCountTextView().getText())).commit();
    }

    /**
     * Opens the product's content by its code. 0 is text, 1 is a PDF (API 16 and up only), 2 is
     * audio, 3 starts the YouTube player with "url" and "title" extras, 4 is a web
     * game, 5 does nothing, and any other code shows a toast.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    public void showContent(final Product product) {
        // 0: Text by default
        if (product.getAvailable().equals("0")) {
            showTextDialogue(product);
        // 1: Book
        } else if (product.getAvailable().equals("1")) {
            // This runtime check matches the annotation; below API 16, code 1 does nothing at all.
            if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.JELLY_BEAN){
                showPdfDialogue(product);
            }
        } else if (product.getAvailable().equals("2")) {
            showAudioDialogue(product);
        } else if (product.getAvailable().equals("3")) {
            activity.startActivity(new Intent(activity, YouTubePlayerActivity.class).putExtra("url", product.getUrl()).putExtra("title", product.getTitle()));
        } else if (product.getAvailable().equals("4")) {
            // Game links open in a WebView dialog that keeps navigation inside it.
            showGameOnlineDialogue(product);
        } else if (product.getAvailable().equals("5")) {
            // 5: nothing to show
        } else
            Ma3allemApp.getInstance().makeToast("غير متوفر!", activity);
    }

    /**
     * getString falls back to an empty string, so a missing user id and an empty one both count as
     * logged out.
     */
    public boolean checkLogin() {
        String uid = activity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE).getString(SharedUser.sharedID, "");
        if (uid.equals("") || uid.equals(null)) {
            return false;
        }
        return true;
    }

    /**
     * Shows the fixed message string under the app name, with a single close button whose null
     * listener just dismisses the alert.
     */
    public void showAlertLogin(String msg) {
        // Show Alert
        new AlertDialog.Builder(activity)
                .setTitle(R.string.app_name)
                .setMessage("يجب تسجيل الدخول أولا")
                .setIcon(null)
                .setNegativeButton("إغلاق", null).show();
    }

    /**
     * Both buttons dismiss the dialog.
     */
    public void showErrorDialogue(String error) {
        // Shows the given error text in a title-less dialog sized to the full screen width and two
        // thirds of its height.
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialogue_errors);
        dialog.setTitle("");

        CustomTextView tv_prompt = (CustomTextView) dialog.findViewById(R.id.tv_errors);
        ImageView iv_cancel = (ImageView) dialog.findViewById(R.id.iv_cancel);
        tv_prompt.setText(error);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);
        bt_confirm.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

        // Get screen width, height
        Display display = activity.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        // Integer division runs first: on a 1920-pixel-high screen the dialog is 2*640 = 1280
        // pixels high, and on a 1000-pixel screen it is 2*333 = 666.
        int height = size.y;

        // Set dialogue width to screen width
        dialog.getWindow().setLayout(width, 2*(height/3));
    }

}
