/*
 * Sends HTTP GET and form-encoded POST requests on AsyncTask worker threads and reads each reply
 * as lines of JSON. When a reply has an "output" object with "state", it shows a toast on the UI
 * thread of the attached RestDetailsActivity. The StartRequest methods store the activity, then
 * start a task whose doInBackground calls a send method, which calls readStream. The response and
 * activity fields are shared by all methods, so a reply's outcome is kept in response and can
 * depend on earlier calls on the same instance.
 */
package net.cytatia.RamyMohammed.RxRetrofitOkOtto;

import android.app.ProgressDialog;
import android.os.AsyncTask;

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

import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.User;
import net.cytatia.RamyMohammed.view.activities.RestDetailsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class BookmarkAddHandler {
    /**
     * Shared outcome of the requests: "false" after a failed GET or a reply line without "output",
     * otherwise whatever an earlier call left, and null before any call set it.
     */
    String response;
    ProgressDialog progressDialog;
    /**
     * Set by StartRequestPost and StartRequestGet before their task starts; readStream reads it on
     * the worker thread and toasts only when it is not null.
     */
    RestDetailsActivity activity;

    User user = new User();

    public String sendGetRequestReceiveString(String param){


        return null ;
    }

    /**
     * Returns the reply's value of response, or "false" when the request fails (a malformed URL
     * included).
     */
    public String sendGetRequestReceiveInputStream(String param){
        URL url = null;
        try {
            url = new URL(param);
            HttpURLConnection urlConnection =
                    (HttpURLConnection) url.openConnection();


            // The connection defaults to GET, and getInputStream sends it; for an HTTP error
            // status it throws IOException, which the catch turns into "false".
            response = readStream(urlConnection.getInputStream());
        } catch (Exception e) {
            response = "false";
        }
        return response ;
    }

    /**
     * Each line of the body is parsed as its own JSON object, and a line that is not valid JSON is
     * printed and skipped, so later lines are still read. The value returned is the shared
     * response field, not one built here: for the two lines {"a":1} and
     * {"output":{"state":1,"message":"ok"}}, the first sets "false", the second shows "ok" and
     * leaves it, and "false" is returned. An empty body returns response as it stood, null if
     * nothing set it.
     */
    public String readStream(final InputStream in) throws JSONException {
        JSONObject jsonObj= null;
        try {

            final BufferedReader reader = new BufferedReader(
                    new InputStreamReader(in));
            String line = "";
            while ((line = reader.readLine()) != null) {
                try {
                    jsonObj = new JSONObject(line);
                    // Only an "output" object that has "state" produces a toast, on the activity a
                    // StartRequest call attached. A line without "output" sets response to
                    // "false", and a line that has it leaves response as it was.
                    if(jsonObj.has("output")) {
                        final JSONObject outputObject = jsonObj.getJSONObject("output");
                        if (outputObject.has("state") && activity != null){
                            // readStream runs on a worker thread, so the toast has to be posted to
                            // the UI thread.
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Ma3allemApp.getInstance().makeToast(outputObject.optString("message"), activity );
                                }
                            });
                        }
                    }else {
                        response = "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }}
        catch (IOException ieg) {
            ieg.printStackTrace();
        }
        return response;
    }

    /**
     * The activity is stored before the task starts so that readStream can toast on it later.
     * execute returns at once, and the string sendPostRequest returns is ignored, so the outcome
     * appears only as toasts and in response. AsyncTask requires execute to be called on the UI
     * thread, where onPreExecute then builds the dialog.
     */
    public void StartRequestPost(final String url, final HashMap<String, String> data, final RestDetailsActivity activity1) throws ExecutionException, InterruptedException {
        this.activity = activity1;
        class httpAsyncRequest extends AsyncTask<Void, Void, String> {


            /**
             * Returning null means onPostExecute always receives null.
             */
            protected String runInBackground(Void... voids) {
                sendPostRequest(url,data);
                return null;
            }

            @Override
            protected void onPreExecute(){
                super.onPreExecute();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Connecting");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


            }

            protected void handleResult(String result){
                // Calls AsyncTask's own onPostExecute rather than the override, so handleResult is
                // not entered again.
                super.onPostExecute("");

            }

            @Override
            protected String doInBackground(Void... voids) {
                return runInBackground(voids);
            }

            @Override
            protected void onPostExecute(String s) {
                handleResult(s);
            }
        }
        new httpAsyncRequest().execute();
    }
    /**
     * Same flow as StartRequestPost, but the background step is a GET through
     * sendGetRequestReceiveInputStream. handleResult then reads response on the UI thread after
     * the request has written it.
     */
    public void StartRequestGet(final String url, final RestDetailsActivity activity1) throws ExecutionException, InterruptedException {
                this.activity = activity1;
        class httpGetRequest extends AsyncTask<Void, Void, String> {


            protected String runInBackground(Void... voids) {
                sendGetRequestReceiveInputStream(url);
                return null;
            }

            @Override
            protected void onPreExecute(){
                super.onPreExecute();
                progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Connectinge... ");
                progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);


            }

            protected void handleResult(String result){
                super.onPostExecute("");
                if ("true".equals(response))
                {
                }

            }

            @Override
            protected String doInBackground(Void... voids) {
                return runInBackground(voids);
            }

            @Override
            protected void onPostExecute(String s) {
                handleResult(s);
            }
        }
        new httpGetRequest().execute();
    }

    /**
     * Returns "" on HTTP 200, and "Error Registering" for any other status or a failed request.
     */
    public String sendPostRequest(String url, HashMap<String, String> data){
        String line = "";
        try {
        // SEND POST REQUEST
            {URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            // Both timeouts are in milliseconds. A connect or read that takes longer than 15
            // seconds throws SocketTimeoutException, which ends in "Error Registering".
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(data));

            writer.flush();
            // The writer is flushed and closed before getResponseCode, so the whole body is sent
            // before the reply is awaited.
            writer.close();
            os.close();
            int responseCode=conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){

                // Because readStream returns the response field itself, this keeps response
                // unchanged unless a reply line without "output" sets it to "false".
                response = readStream(conn.getInputStream());
                line = "" ;
            }else {
                line = "Error Registering";
            }
            return line;
        }
        }catch (Exception e){
            e.printStackTrace();
            line = "Error Registering";
        }
        return line;
    }

    /**
     * Builds a form body. Each key and value is URL-encoded as UTF-8, and the pairs are joined
     * with "&" in the HashMap's undefined iteration order. For example {"id":"5","note":"a b"}
     * gives "id=5&note=a+b" or "note=a+b&id=5", and an empty map gives "". A null key or value
     * makes URLEncoder throw NullPointerException, which sendPostRequest catches.
     */
    private String getPostDataString(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;


        for(Map.Entry<String, String> entry : params.entrySet()){
            if (first) first = false;
            else result.append("&");
            result.append(URLEncoder.encode(entry.getKey(), "UTF-8"));
            result.append("=");
            result.append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return result.toString();
    }

    /**
     * Reads a GET response through readStream without setting activity, so a toast needs an
     * earlier StartRequest call on this instance; without one the reply shows nothing. IO errors
     * are silently ignored.
     */
    public void SignUpREST(final String url) throws ExecutionException, InterruptedException {
        class httpSignUpRequest extends AsyncTask<Void, Void, String> {


            protected String runInBackground(Void... voids) {
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection urlConnection =
                            (HttpURLConnection) url1.openConnection();

                    // getInputStream sends the GET; for an HTTP error status it throws IOException
                    // before readStream is reached.
                    InputStream in = urlConnection.getInputStream();


                    readStream(in);
                } catch (IOException ieg) {
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }

            @Override
            protected void onPreExecute(){
                super.onPreExecute();


            }

            protected void handleResult(String result){
                super.onPostExecute("");

            }

            @Override
            protected String doInBackground(Void... voids) {
                return runInBackground(voids);
            }

            @Override
            protected void onPostExecute(String s) {
                handleResult(s);
            }
        }
        new httpSignUpRequest().execute();
    }

}
