/*
 * Fetches a place's reviews with a plain HttpURLConnection on an AsyncTask, parses the JSON reply
 * with org.json and Gson, and returns the list to the caller's activity. StartRequestGet drives
 * the flow: it stores the activity, shows a spinner in onPreExecute, runs the GET and the parsing
 * in doInBackground, then hides the spinner and hands on any list that came back. The reviews
 * field is shared by the request, the parser and the task's result.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Display;
import android.view.Window;
import android.widget.ProgressBar;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutionException;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.model.Review;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Same request flow as RateHandler's GET: loads a place's reviews behind a spinner dialog and
 * hands them to RestDetailsActivity.setReviewsList, which shows the reviews dialog.
 */
public class ReviewsHandler
{
    /**
     * Created in onPreExecute and hidden in onPostExecute, both of which run on the main thread.
     */
    private Dialog spinner;

    /**
     * Not reset between requests, so on this handler a failed fetch returns whatever an earlier
     * fetch stored, or null on the first one.
     */
    List<Review> reviews;
    /**
     * Set by StartRequestGet before the task starts; onPreExecute and onPostExecute both read it.
     */
    RestDetailsActivity activity;

    /**
     * Any exception is swallowed and the reviews stay null.
     */
    public List<Review> sendGetRequestReceiveInputStream(String address)
    {
        try
        {
            URL url =  new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            this.reviews = readStream(conn.getInputStream());
        }
        catch (Exception e)
        {

        }
        return this.reviews;
    }

    /**
     * Expects one complete JSON object per line, {"reviews":[...]}; each entry becomes a Review.
     */
    public List<Review> readStream(InputStream in)
    {
        try
        {
            String line ;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
            // Each line is parsed on its own: a later line with a reviews key replaces the earlier
            // list, and lines without that key are ignored.
            while ((line = reader.readLine()) != null)
            {
                try {
                    JSONObject jsonObj = new JSONObject(line);
                    if (jsonObj.has("reviews")) {
                        this.reviews = new Gson().fromJson(jsonObj.getJSONArray("reviews").toString(),
                                new TypeToken<List<Review>>() {}.getType());
                    }
                } catch (JSONException e) {
                    // A line that is not a JSON object is logged and skipped, and reading goes on.
                    e.printStackTrace();
                }
            }
        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return this.reviews;
    }

    /**
     * Stores the activity, then gets the reviews off the main thread behind a full-width spinner
     * dialog. The reviews dialog opens only when a reply was read.
     */
    public void StartRequestGet(final String url, RestDetailsActivity activity) throws ExecutionException, InterruptedException
    {
        // This must come before execute, because onPreExecute builds the dialog from this
        // activity.
        this.activity = activity;
        class httpReviewsRequest extends AsyncTask<Void, Void, List<Review>>
        {
            @Override
            protected List<Review> doInBackground(Void... args) {
                return sendGetRequestReceiveInputStream(url);
            }
            @Override
            protected void onPostExecute(List<Review> result) {
                // The spinner is hidden before the null check, so it goes away whether or not
                // reviews came back.
                spinner.hide();
                if (result != null)
                    ReviewsHandler.this.activity.setReviewsList(result);
            }
            @Override protected void onPreExecute()
            {
                super.onPreExecute();
                spinner = new Dialog(ReviewsHandler.this.activity);
                spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                spinner .setContentView(R.layout.dialogue_progress);
                spinner .getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                spinner.setTitle("");

                Display display = ReviewsHandler.this.activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // Full screen width and a third of the height, rounded down in steps: a height of
                // 1920 gives (1920 / 6) * 2 = 640, and a height of 1000 gives 166 * 2 = 332.
                spinner .getWindow().setLayout(width, (height / 6) * 2);
                ProgressBar progressBar=(ProgressBar) spinner.findViewById(R.id.progress1);
                // MULTIPLY tints the indeterminate spinner drawable with the given colour.
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
                spinner.show();
            }
        }
        // Start request
        new httpReviewsRequest().execute();
    }
}
