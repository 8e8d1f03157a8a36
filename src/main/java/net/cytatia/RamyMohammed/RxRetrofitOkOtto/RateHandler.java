/*
 * Posts form data or sends a GET from a background AsyncTask while a custom progress dialog covers
 * part of the screen, then reads the reply line by line as JSON. StartRequestPost and
 * StartRequestGet store the calling RestDetailsActivity, build and show the dialog in
 * onPreExecute, make the network call in doInBackground and hide the dialog in onPostExecute.
 * readStream, used by the GET, POST and SignUpREST paths, shows a toast with the message of any
 * reply that carries output.state, using the stored activity. The activity, dialog and response
 * fields are shared by all requests on one instance, so a later call replaces them.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutionException;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.User;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class RateHandler
{
    User user = new User() ;
    /**
     * Built in onPreExecute and hidden in onPostExecute; each new request replaces it with a fresh
     * dialog.
     */
    private Dialog spinner;

     /**
      * Latest outcome, written by readStream and the GET path; starts as null, and readStream
      * leaves it unchanged for a reply that carries output.
      */
     String response ;
     /**
      * Set by the Start* methods; readStream shows no toast while it is null.
      */
     RestDetailsActivity activity;
    public String sendGetRequestReceiveString(String address)
    {
        return null;
    }

    /**
     * Any exception is swallowed and "false" is returned.
     */
    public String sendGetRequestReceiveInputStream(String address)
    {
        try
        {
            URL url =  new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // HttpURLConnection.getInputStream throws for 4xx and 5xx statuses, so those replies
            // go to the catch below and return "false" without being read.
            this.response= readStream(conn.getInputStream());
        }
        catch (Exception e)
        {
            this.response = "false";
        }
        return this.response;
    }

    /**
     * Parses every line of the body as its own JSON object. Example:
     * {"output":{"state":1,"message":"Rated"}} shows a "Rated" toast on the UI thread and leaves
     * response as it was; {"ok":1} sets response to "false"; a line that is not JSON is logged and
     * skipped, and reading goes on. Returns the field, so the value can come from an earlier
     * request.
     */
    public String readStream(InputStream in) throws JSONException
    {
        JSONObject jsonObj ;
        try
        {
            String line ;
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            while ((line = reader.readLine()) != null)
            {
                try {
                    jsonObj = new JSONObject(line);

                    if(jsonObj.has("output")) {

                        final JSONObject output = jsonObj.getJSONObject("output");
                        if(output.has("state") && activity != null)
                        {

                            // Toasts must be shown on the UI thread, on the activity a Start* call
                            // set; without one nothing is shown.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast =Toast.makeText(Ma3allemApp.context, output.optString("message"), Toast.LENGTH_SHORT);
                                    View view = toast.getView();
                                    // Colours the toast's view with the app's colorPrimaryDark,
                                    // which needs the activity's resources and therefore a stored
                                    // activity.
                                    view.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                                    toast.show();

                                }
                            });

                        }

                    }

                    else
                    {
                        this.response = "false" ;
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

        }
        catch (IOException e) {
            e.printStackTrace();
        }
        return this.response;
    }

    /**
     * The activity is stored before execute because the dialog in onPreExecute and the toast in
     * readStream both use it.
     */
    public void StartRequestPost(final String url,final HashMap<String, String> params, RestDetailsActivity activity) throws ExecutionException, InterruptedException
    {
        this.activity= activity;
        class httpAsyncRequest extends AsyncTask<Void, Void, String>
        {

            @Override
            protected String doInBackground(Void... args)
            {
                // The reply text from sendPostRequest is dropped, so the task passes null to
                // onPostExecute.
                return sendPostInBackground(args);
            }

            @Override
            protected void onPostExecute(String result)
            {
                hideSpinner(result);
            }

            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
                // onPreExecute runs on the thread that calls execute, so StartRequestPost must be
                // called from the UI thread to build this dialog.
                spinner = new Dialog(activity);
                // requestWindowFeature has to run before setContentView, or Android throws when
                // the feature is requested after content is added.
                spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                spinner .setContentView(R.layout.dialogue_progress);
                spinner .getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                spinner.setTitle("");
                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // The dialog spans the full width and a third of the height, with integer division
                // done first: 1920 px tall gives 1920 / 6 = 320, times 2 = 640; 1000 px gives 166
                // × 2 = 332.
                spinner .getWindow().setLayout(width, (height / 6) * 2);
                // findViewById finds the bar only because setContentView above has already
                // inflated dialogue_progress.
                ProgressBar progressBar=(ProgressBar) spinner.findViewById(R.id.progress1);
                // MULTIPLY blends the spinner's indeterminate drawable with colorPrimary, tinting
                // it to the app colour.
                progressBar.getIndeterminateDrawable().setColorFilter(activity.getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
                spinner.show();
            }

            protected String sendPostInBackground(Void... args)
            {
                sendPostRequest(url,params);
                return null;
            }

            protected void hideSpinner(String result)
            {
                super.onPostExecute("");
                // hide makes the dialog invisible without dismissing it; the next request builds a
                // new dialog in its place.
                spinner.hide();
            }
        }
        // Starts the task and returns before the reply arrives; the toast, if any, appears later
        // from readStream.
        new httpAsyncRequest().execute();
    }

    public void StartRequestGet(final String url, RestDetailsActivity activity) throws ExecutionException, InterruptedException
    {
        this.activity = activity;
        class httpGetRequest extends AsyncTask<Void, Void, String>
        {
            @Override
            protected String doInBackground(Void... args) {
                return sendGetInBackground(args);
            }
            @Override
            protected void onPostExecute(String result) {
               hideSpinnerAfterGet(result);
            }
            protected String sendGetInBackground(Void... args)
            {
                // The returned string is ignored; the outcome stays in the response field.
                sendGetRequestReceiveInputStream(url);
                return null;

            }
            @Override protected void onPreExecute()
            {
                super.onPreExecute();
                spinner = new Dialog(activity);
                spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                spinner .setContentView(R.layout.dialogue_progress);
                spinner .getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                spinner.setTitle("");

                Display display = activity.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                spinner .getWindow().setLayout(width, (height / 6) * 2);
                ProgressBar progressBar=(ProgressBar) spinner.findViewById(R.id.progress1);
                // Tints the spinner with a fixed parsed colour instead of a resource, using
                // MULTIPLY as the POST dialog does.
                progressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"), PorterDuff.Mode.MULTIPLY);
                spinner.show();
            }
            protected void hideSpinnerAfterGet(String result)
            {
                // Calls AsyncTask's base hook with an empty string; result is always null here
                // because sendGetInBackground returns null.
                super.onPostExecute("");
                spinner.hide();
            }
        }
        // Start request
        new httpGetRequest().execute();
    }

    /**
     * Writes the parameters as a UTF-8 form body and reads a 200 reply through readStream into the
     * response field. On 200 the method itself returns its local empty string, so callers that
     * need the outcome read the field or rely on the toast.
     */
    public String sendPostRequest(String requestURL, HashMap<String, String> postDataParams)
    {
        String response = "";
        URL url;
        OutputStream os ;
        HttpURLConnection conn ;
        BufferedWriter writer ;

        try
        {
            //Send request to the server
            url = new URL(requestURL);
            conn = (HttpURLConnection) url.openConnection();
            // Connect and read each wait at most 15000 ms, or 15 seconds; a timeout throws and is
            // turned into "Error Registering" below.
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            // The whole body is written and the streams closed before getResponseCode, which
            // completes the request and reads the status line.
            os = conn.getOutputStream();
            writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(postDataParams));

            writer.flush();
            writer.close();
            os.close();
            int responseCode = conn.getResponseCode();
            //Receive the response from the server
            if (responseCode == HttpURLConnection.HTTP_OK)
            {
                this.response = readStream(conn.getInputStream());
            }
            else
            {
                // A non-200 status or a failed request returns "Error Registering".
                response = "Error Registering";
            }

        }
        catch (Exception e)
        {
            e.printStackTrace();
            response = "Error Registering";
        }

        return response;
    }
    //Builds a URL-encoded form body from the given parameters
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException
    {
        // Example: {"stars":"4","note":"very good"} gives "stars=4&note=very+good", pairs in the
        // map's iteration order; an empty map gives "". A null key or value makes
        // URLEncoder.encode throw, which sendPostRequest reports as "Error Registering".
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            // The flag puts "&" only between pairs, never in front of the first one.
            if (first)
                first = false;
            else
                result.append("&");

            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }

        return result.toString();
    }

    /**
     * Sends a GET on a background task with no dialog and returns at once; the reply only updates
     * the response field and, if an earlier Start* call stored an activity, shows a toast.
     */
    public void SignUpREST(final String url) throws ExecutionException, InterruptedException {
        /**
         * Async task class to get json by making HTTP call
         * */
        class httpSignUpRequest extends AsyncTask<Void, Void, String>
        {
            @Override
            protected String doInBackground(Void... args) {
                return readSignUpInBackground(args);
            }
            @Override
            protected void onPostExecute(String result) {
                finishSignUp(result);
            }
            @Override
            protected void onPreExecute()
            {
                super.onPreExecute();
            }

            protected String readSignUpInBackground(Void... args)
            {
                HttpURLConnection httpUrlConnection ;
                URL requestUrl ;
                InputStream in ;

                try
                {
                    requestUrl =  new URL(url);
                    httpUrlConnection = (HttpURLConnection) requestUrl.openConnection();
                    in = httpUrlConnection.getInputStream();
                    // Without an activity set by a Start* call the reply shows nothing.
                    readStream(in);
                }
                catch (IOException e)
                {

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                // Both caught exceptions end here, so the task's result is always null.
                return null;
            }


            protected void finishSignUp(String result)
            {
                // Nothing else happens after the request; the result passed in is not used.
                super.onPostExecute("");
            }
        }

        // Start request
        new httpSignUpRequest().execute();

    }
}
