/*
 * Shows Rest items as cards in a RecyclerView on HomeActivity, followed by one footer row. Tapping
 * the image, name, price or description of a card goes to addToCart. addToCart opens a quantity
 * dialog only for items whose availability is "1". Confirming in that dialog posts the order
 * through the IAddToCart Retrofit service, but only when a user id is saved. On success the cart
 * badge is incremented and persisted; on failure the server's error strings are shown in an error
 * dialog. The quantity field carries the spinner choice from its selection callback to the confirm
 * click.
 */
package net.cytatia.RamyMohammed.adapters;

import android.app.Dialog;
import android.content.Context;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.cach.CartSharedPreference;
import net.cytatia.RamyMohammed.cach.SharedUser;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.interfaces.IAddToCart;
import net.cytatia.RamyMohammed.model.Rest;
import net.cytatia.RamyMohammed.view.activities.CustomTextView;
import net.cytatia.RamyMohammed.view.activities.HomeActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedByteArray;

public class HomeRestsAdapter extends RecyclerView.Adapter<HomeRestsAdapter.ViewHolder> {

	/**
	 * View type of the extra row after the last item. Every other position gets the superclass's
	 * default type.
	 */
	private static final int FOOTER_VIEW = 1;

	/**
	 * Written by the spinner's selection callback in each booking dialog and read when confirm is
	 * pressed. Its value carries over between dialogs.
	 */
	private String quantity;

	/**
	 * Row for a Rest card. The empty root-click listener means only the per-view listeners set in
	 * onBindViewHolder react to taps.
	 */
	public class NormalViewHolder extends ViewHolder {

		public NormalViewHolder(View v) {

			super(v);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
		}
	}


	/**
	 * Row inflated from list_item_footer. The base constructor still looks up the card ids, which
	 * yield null for ids the footer layout lacks. Bind never touches these for a footer.
	 */
	public class FooterViewHolder extends ViewHolder {
		public FooterViewHolder(View v) {
			super(v);
			v.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
		}
	}


	/**
	 * Base holder that caches the card's image, price, name and description views for both row
	 * kinds.
	 */
	class ViewHolder extends RecyclerView.ViewHolder {
		private final CircleImageView iv_rest_image;
		private final TextView tv_price;
		private final TextView tv_name;
		private final TextView tv_info;

		public ViewHolder(View view) {
			super(view);

			iv_rest_image = (CircleImageView) view.findViewById(R.id.iv_rest_image);
			tv_price = (TextView) view.findViewById(R.id.tv_price);
			tv_name = (TextView) view.findViewById(R.id.tv_name);
			tv_info = (TextView) view.findViewById(R.id.tv_info);


		}

	}

	private Context context;

	List<Rest> rests;

	HomeActivity homeActivity;

	public HomeRestsAdapter(Context context, List<Rest> rests, HomeActivity homeActivity) {
		this.context = context;
		this.rests = rests;
		this.homeActivity = homeActivity;

	}

	@Override
	public HomeRestsAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder vh;
		// getItemViewType decides this. Only the index equal to the list size gets the footer
		// layout.
		if (viewType == FOOTER_VIEW) {
			View v = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.list_item_footer, parent, false);

			vh = new FooterViewHolder(v);
		}

		else {
			View view = LayoutInflater.from(parent.getContext())
					.inflate(R.layout.card_rest, parent, false);

			vh = new NormalViewHolder(view);
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(HomeRestsAdapter.ViewHolder holder, final int position) {
		// Any exception while binding is caught and printed, so one bad item leaves its row partly
		// filled instead of crashing the list.
		try {
			if (holder instanceof NormalViewHolder) {
				NormalViewHolder vh = (NormalViewHolder) holder;

				Picasso.with(context).load(rests.get(position).getSubCatImgUrl()).into(holder.iv_rest_image);
				holder.tv_name.setText(String.valueOf(rests.get(position).getSubCatTitle()));
				// getSubPrice is a string and is shown as-is, followed by the fixed suffix.
				holder.tv_price.setText(rests.get(position).getSubPrice() + " جنيه");
				// The price, description, name and image all route to addToCart with the item at
				// the bind-time position.
				holder.tv_price.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
				holder.tv_info.setText(String.valueOf(rests.get(position).getSubCatDescription()));
				holder.tv_info.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
				holder.tv_name.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});
				holder.iv_rest_image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						addToCart(rests.get(position));
					}
				});

			} else if (holder instanceof FooterViewHolder) {
				FooterViewHolder vh = (FooterViewHolder) holder;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	@Override
	public int getItemCount() {
		// A null list gives 0 rows, an empty list 1 row (the footer alone), and n items n+1 rows.
		// For example, 3 rests give 4 rows, with the footer at index 3.
		return null == rests ? 0 : rests.size() == 0 ? 1 : rests.size() + 1;
	}


	@Override
	public int getItemViewType(int position) {
		// With an empty list, position 0 equals the size, so the only row is the footer. A null
		// list never reaches here because the count is then 0.
		return position == rests.size() ? FOOTER_VIEW : super.getItemViewType(position);
	}

	/**
	 * Builds a dialog with a quantity spinner and a confirm button. The order is only sent when
	 * confirm is pressed and a user is logged in.
	 */
	public void showBookingDialogue(final Rest rest) {
		final Dialog dialog = new Dialog(homeActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_quantity2);
		dialog.setTitle("");
		ImageView cancel_btn = (ImageView) dialog.findViewById(R.id.iv_cancel);
		cancel_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		// Each entry is later passed to Double.parseDouble, so every value must stay a plain
		// decimal number.
		final List<String> quantities = new ArrayList<>();
		quantities.add("0.25");
		quantities.add("0.5");
		quantities.add("1");
		quantities.add("2");
		quantities.add("3");
		quantities.add("4");
		quantities.add("5");
		quantities.add("6");
		quantities.add("7");
		quantities.add("8");
		quantities.add("9");
		quantities.add("10");

		final Spinner sp_quantity = (Spinner) dialog.findViewById(R.id.sp_quantity);

		ArrayAdapter<String> adapter1 = new ArrayAdapter<String>(homeActivity,
				android.R.layout.simple_spinner_item, quantities);
		adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		sp_quantity.setAdapter(adapter1);
		sp_quantity.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				quantity = quantities.get(position);

			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		Button bt_confirm = (Button) dialog.findViewById(R.id.bt_confirm);
		bt_confirm.setTypeface(Ma3allemApp.getInstance().getTypeFace_29ltbukrabold());
		bt_confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Without a saved user id, the login alert is shown instead and no request is
				// made.
				if (checkLogin()) {

					// Shows a progress dialog that both the success and failure callbacks hide.
					Ma3allemApp.getInstance().showDialogue(homeActivity);

					// The total is unit price times quantity. For example, a price "40" with
					// quantity "0.5" sends 20.0.
					Ma3allemApp
							.getRestAdapter()
							.create(IAddToCart.class)
							.addToCart(
												 /*				 user id */		Ma3allemApp.getInstance().getSavedUser().getId(),
												 /*				 user token */	Ma3allemApp.getInstance().getSavedUser().getToken(),
												 /*				 user phone */	Ma3allemApp.getInstance().getSavedUser().getPhone(),
												 /*				 username */	Ma3allemApp.getInstance().getSavedUser().getName(),
												 /*				 rest title */			rest.getSubCatTitle(),
												 /*				rest/service id */			rest.getSubCatId(),
												 /*		 rest order quantity */	   quantity,
												 /*		 total price */   Double.parseDouble(rest.getSubPrice()) * Double.parseDouble(quantity),
												 /*			rest img path */	       rest.getSubCatImgUrl(),

												 new Callback<JSONObject>() {

													 @Override
													 public void success(JSONObject jsonObject, Response response) {
														 Ma3allemApp.getInstance().hideDialogue();
														 try {

															 // The booking dialog closes before parsing, so it is
															 // dismissed even when the body is not valid JSON.
															 dialog.dismiss();
															 // The raw body bytes are re-parsed as JSON. A
															 // "result" key counts as success; otherwise the
															 // "error" value is toasted, and optString yields an
															 // empty string if that key is missing.
															 JSONObject responsObj = new JSONObject(new String(((TypedByteArray) response.getBody()).getBytes()));
															 if (responsObj.has("result")) {
																 updateCartCount();
																 Ma3allemApp.getInstance().makeToast("تمت الإضافة للسلة", homeActivity);
															 } else
																 Ma3allemApp.getInstance().makeToast(responsObj.optString("error"), homeActivity);

														 } catch (JSONException e) {
															 e.printStackTrace();
														 }

													 }

													 @Override
													 public void failure(RetrofitError error) {
														 JSONArray jsoErrors = null;

														 Ma3allemApp.getInstance().hideDialogue();

														 // With no HTTP response the body is empty and the error dialog opens empty.
														 String str = error.getResponse() == null ? "" : new String(
																 ((TypedByteArray) error
																		 .getResponse()
																		 .getBody())
																		 .getBytes());

														 JSONObject jso;
														 // A body that is not JSON leaves jso null, so no
														 // errors are collected and the dialog shows an empty
														 // string.
														 try {
															 jso = new JSONObject(str);
														 } catch (JSONException e) {
															 e.printStackTrace();
															 jso = null;
														 }

														 try {
															 if (jso != null)
																 jsoErrors = jso.getJSONArray("error");
														 } catch (JSONException e) {
															 e.printStackTrace();
														 }

														 String errorsAsString = "";
														 // Each error string is followed by a newline. For
														 // example, ["a","b"] becomes "a\nb\n".
														 for(int i = 0; jsoErrors != null && i < jsoErrors.length(); ++i) {
															 try {
																 errorsAsString += jsoErrors.getString(i);

																 errorsAsString += "\n";
															 } catch (JSONException e) {
																 e.printStackTrace();
															 }
														 }

														 showErrorDialogue(errorsAsString);
													 }
												 });
				} else
					showAlertLogin("اضافة للسة");

			}
		});
		dialog.show();
		// After show, the window is sized to the full display width and two thirds of its height,
		// using integer division first. For example, a height of 1000 gives 333*2 = 666.
		Display display = homeActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		dialog.getWindow().setLayout(width, (height / 3) * 2);
	}
	/**
	 * Makes the hand layout visible and increments the badge text: "" becomes "1" and "3" becomes
	 * "4". Text that is not a number would throw NumberFormatException. The new value is then
	 * committed synchronously to the cart preferences under sharedCount.
	 */
	public void updateCartCount() {
		homeActivity.getLLHand().setVisibility(View.VISIBLE);

		homeActivity.getCountTextView().setText(homeActivity.getCountTextView().getText().toString().equals("") ?
				String.valueOf(1) : String.valueOf(Integer.parseInt(homeActivity.getCountTextView().getText().toString()) + 1));
		homeActivity.getSharedPreferences(CartSharedPreference.shared_pref_NAME, Context.MODE_PRIVATE)
				.edit()
				.putString(CartSharedPreference.sharedCount,
						String.valueOf(homeActivity.getCountTextView().getText())).commit();
	}

	/**
	 * Values "2" and anything other than "1" show the same toast. A null availability would throw
	 * before either check.
	 */
	public void addToCart(Rest rest) {
		// only available items can be booked
		if(rest.getSubAvailable().equals("1")) {
			showBookingDialogue(rest);
		} else if(rest.getSubAvailable().equals("2")) {
			Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", homeActivity);
		} else{
			Ma3allemApp.getInstance().makeToast("المنتج غير متوفر!", homeActivity);
		}
	}
	/**
	 * A user counts as logged in when the saved id is non-empty. A missing key reads as the ""
	 * default and returns false.
	 */
	public boolean checkLogin() {
		SharedPreferences prefs = homeActivity.getSharedPreferences(SharedUser.shared_pref_NAME, Context.MODE_PRIVATE);
		String userID = prefs.getString(SharedUser.sharedID, "");
		if (!userID.equals("") && !userID.equals(null)) {
			return true;
		} else return false;
	}
	/**
	 * Shows a titled message dialog with a single close button and no action attached.
	 */
	public void showAlertLogin(String which) {
		new AlertDialog.Builder(homeActivity)
				.setTitle(R.string.app_name)
				.setMessage("يجب تسجيل الدخول أولا")
				.setIcon(null)
				.setNegativeButton("إغلاق", null)
				.show();
	}
	/**
	 * Shows the given text in a dialog where both the cancel icon and the confirm button only
	 * dismiss it. It uses the same width and two-thirds-height sizing as the booking dialog.
	 */
	public void showErrorDialogue(String error) {
		final Dialog dialog = new Dialog(homeActivity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialogue_errors);
		dialog.setTitle("");
		CustomTextView tv_errors = (CustomTextView) dialog.findViewById(R.id.tv_errors);
		ImageView cancel_btn = (ImageView) dialog.findViewById(R.id.iv_cancel);
		tv_errors.setText(error);

		cancel_btn.setOnClickListener(new View.OnClickListener() {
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
		Display display = homeActivity.getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int width = size.x;
		int height = size.y;
		dialog.getWindow().setLayout(width, height / 3 * 2);
	}
}
