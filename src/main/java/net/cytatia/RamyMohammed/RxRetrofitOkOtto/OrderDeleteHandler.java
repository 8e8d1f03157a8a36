/*
 * Sends form POST or plain GET requests from a background AsyncTask while a spinner ProgressDialog
 * covers the screen, then reads the reply line by line as JSON. StartRequestPost and
 * StartRequestGet store the calling activity, show the dialog in onPreExecute, make the network
 * call in doInBackground and dismiss the dialog in onPostExecute. readStream, used by the GET,
 * POST and SignUpREST paths, toasts the message of any reply carrying output.state and then
 * restarts the stored activity with its own intent. The activity, dialog and response fields are
 * shared by all requests on one instance, so a later call replaces them.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.view.View;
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
import android.app.Activity;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDeleteHandler
{
    User user = new User() ;
    /**
     * Created in onPreExecute and dismissed in onPostExecute of whichever task ran last, so two
     * overlapping requests share one reference.
     */
    ProgressDialog progressDialog ;
     /**
      * Latest outcome, written by readStream and the GET path; starts as null, and readStream
      * leaves it unchanged for a reply that carries output.
      */
     String response ;
     Activity activity;
    public String sendGetRequestReceiveString(String address)
    {
        return null;
    }

    /**
     * Opens a connection and hands the body to readStream. Any exception is swallowed, and the
     * caller gets "false".
     */
    public String sendGetRequestReceiveInputStream(String address)
    {
        try
        {
            URL url =  new URL(address);
            HttpURLConnection conn = (HttpURLConnection) url.openConnection();
            // HttpURLConnection.getInputStream throws for 4xx and 5xx statuses, so those replies
            // land in the catch below and return "false" without being read.
            this.response= readStream(conn.getInputStream());
        }
        catch (Exception e)
        {
            this.response = "false";
        }
        return this.response;
    }

    /**
     * Each line of the body is parsed as its own JSON object. Example:
     * {"output":{"state":1,"message":"Deleted"}} toasts "Deleted" and restarts the activity while
     * response keeps its old value; {"error":1} sets response to "false"; a line that is not JSON
     * is logged and skipped, and the loop continues with the next line. Returns the field, not a
     * value built from this call alone.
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

                            // readStream runs on the AsyncTask worker thread, so toasts and
                            // activity calls are posted to the UI thread, on the activity that
                            // StartRequestPost or StartRequestGet set; without one nothing is shown.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast toast =Toast.makeText(Ma3allemApp.context, output.optString("message"), Toast.LENGTH_SHORT);
                                    View view = toast.getView();
                                    view.setBackgroundColor(activity.getResources().getColor(R.color.colorPrimaryDark));
                                    toast.show();
                                    // finish closes the current screen and startActivity
                                    // relaunches it with the same intent, so the screen is rebuilt
                                    // and reloads its data.
                                    activity.finish();
                                    activity.startActivity(activity.getIntent());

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
     * The activity is stored before execute because onPreExecute needs it for the dialog and
     * readStream needs it for the toast and restart.
     */
    public void StartRequestPost(final String url,final HashMap<String, String> params, Activity activity) throws ExecutionException, InterruptedException
    {
        this.activity= activity;
        class httpAsyncRequest extends AsyncTask<Void, Void, String>
        {

            @Override
            protected String doInBackground(Void... args)
            {
                // The reply text from sendPostRequest is dropped; the task passes null on, and the
                // request's outcome is seen only through the toast and the response field.
                return sendPostInBackground(args);
            }

            @Override
            protected void onPostExecute(String result)
            {
                // Runs on the UI thread after doInBackground returns, so the dialog is dismissed
                // whether the request worked or failed.
                hideProgress(result);
            }

            @Override
            protected void onPreExecute()
            {

                super.onPreExecute();
                // onPreExecute runs on the thread that calls execute, so StartRequestPost must be
                // called from the UI thread for this dialog to be built and shown.
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Connecting");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            }

            protected String sendPostInBackground(Void... args)
            {
                sendPostRequest(url,params);
                return null;
            }

            protected void hideProgress(String result)
            {
                // Calls AsyncTask's base hook with an empty string; the result argument is not
                // used here.
                super.onPostExecute("");
                progressDialog.dismiss();
            }
        }
        // Starts the task; the network call runs off the UI thread, and this method returns before
        // the reply arrives.
        new httpAsyncRequest().execute();
    }

    public void StartRequestGet(final String url, Activity activity) throws ExecutionException, InterruptedException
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
               // result is always null here because sendGetInBackground returns null.
               hideProgressAfterGet(result);
            }
            protected String sendGetInBackground(Void... args)
            {
                // The returned string is ignored; the call's outcome is kept in the response
                // field.
                sendGetRequestReceiveInputStream(url);
                return null;

            }
            @Override protected void onPreExecute()
            {
                super.onPreExecute();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Connectinge... ");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                progressDialog.show();
            }
            protected void hideProgressAfterGet(String result)
            {
                super.onPostExecute("");

                if("true".equals(response))
                {

                }
                progressDialog.dismiss();
            }
        }
        // Start request
        new httpGetRequest().execute();
    }

    /**
     * Writes the parameters as a UTF-8 form body and reads a 200 reply through readStream. On 200
     * it returns its local empty string, since the parsed outcome goes to the field; an exception
     * or another status returns "Error Registering".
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
            // Both waits are 15000 ms, or 15 seconds; a timeout throws, is caught below and
            // becomes "Error Registering".
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);


            // The body must be fully written and the streams closed before getResponseCode, which
            // finishes the request and reads the status line.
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
                // A non-200 status or a failed request sets only the local variable, so the
                // caller sees this text while the field keeps its old value.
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
        // Example: {"a":"1 2","b":"x&y"} gives "a=1+2&b=x%26y", with pairs in the map's iteration
        // order; an empty map gives "". A null key or value makes URLEncoder.encode throw, and
        // sendPostRequest reports that as "Error Registering".
        StringBuilder result = new StringBuilder();
        boolean first = true;
        for(Map.Entry<String, String> entry : params.entrySet())
        {
            // The flag puts "&" only between pairs, never before the first one.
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
     * Sends a GET on a background task with no dialog and returns at once. Unlike the Start*
     * methods it sets no activity, so the reply only updates the response field unless an earlier
     * Start* call left one stored.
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
                    // readStream shows a reply on the activity a Start* call set; without one
                    // it shows nothing.
                    readStream(in);
                }
                catch (IOException e)
                {

                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                return null;
            }


            protected void finishSignUp(String result)
            {
                // Nothing runs after the request; the task's result is always null.
                super.onPostExecute("");
            }
        }

        // Start request
        new httpSignUpRequest().execute();

    }
}
