/*
 * Sends a UTF-8 form-encoded POST, or a GET, on AsyncTask worker threads while a full-width
 * progress dialog shows on the ContactUsActivity. Replies go through readStream, which toasts a
 * fixed text when the body is exactly "yes". It also toasts the "message" of any JSON line whose
 * "output" object has "state". The StartRequest methods set activity before starting their task,
 * and the response, activity and spinner fields are shared by all methods, so one request's
 * outcome can carry over to the next on the same instance.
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
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;

import net.cytatia.RamyMohammed.R;
import net.cytatia.RamyMohammed.config.Ma3allemApp;
import net.cytatia.RamyMohammed.model.User;
import net.cytatia.RamyMohammed.view.activities.ContactUsActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactUsHandler {
    /**
     * Shared outcome: "false" after a failed GET or a JSON line without "output", "" after a reply
     * with an empty body, and null before any request set it.
     */
    String response;
    /**
     * Set by the StartRequest methods; every toast in readStream needs it to be non-null.
     */
    ContactUsActivity activity;
    /**
     * One dialog field serves both request kinds. Each onPreExecute replaces it, and handleResult
     * hides whichever dialog it holds at that moment, which is the most recently created one.
     */
    private Dialog spinner;

    User user = new User();

    public String sendGetRequestReceiveString(String param){


        return null ;
    }

    /**
     * Issues a GET and returns readStream's result, or "false" for any exception. That covers a
     * malformed URL, a network failure, or an HTTP error status, for which getInputStream throws
     * IOException.
     */
    public String sendGetRequestReceiveInputStream(String param){
        URL url = null;
        try {
            url = new URL(param);
            HttpURLConnection urlConnection =
                    (HttpURLConnection) url.openConnection();


            response = readStream(urlConnection.getInputStream());
        } catch (Exception e) {
            response = "false";
        }
        return response ;
    }

    /**
     * First the whole body is read as one token. If it equals "yes", a toast is shown; then its
     * lines are read as JSON. An empty body throws NoSuchElementException, and then "" is returned.
     */
    public String readStream(final InputStream in) throws JSONException {
        String responseString = "";
        // "\\A" makes the scanner read the whole body as one token
        Scanner s = new Scanner(in).useDelimiter("\\A");
        String body;
        try {
            body = s.next();
            // For a body of "yes" the toast is queued and parsing still goes on. "yes" is not
            // JSON, so its line is printed as a JSONException and response is returned unchanged.
            if (body.equals("yes") && activity != null) {
                // readStream runs on the worker thread, so the toast is posted to the UI thread,
                // using the application context rather than the activity.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Ma3allemApp.getInstance().makeToast("تم الإرسال", activity.getApplicationContext());
                    }
                });

            }
        } catch (NoSuchElementException e) {
            return responseString ;
        }


        // The body the scanner read is parsed line by line.
        JSONObject jsonObj= null;
        try {

            // The lines are read from body, not from the stream, because the scanner has already
            // drained in.
            final BufferedReader reader = new BufferedReader(
                    new StringReader(body));
            String line = "";
            while ((line = reader.readLine()) != null) {
                try {
                    // Each line must hold one whole JSON object. For
                    // {"output":{"state":1,"message":"ok"}} a toast shows "ok" and response is
                    // left as it was, while a valid object without "output" sets it to "false".
                    jsonObj = new JSONObject(line);
                    if(jsonObj.has("output")) {
                        final JSONObject outputObject = jsonObj.getJSONObject("output");
                        if (outputObject.has("state") && activity != null){
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(Ma3allemApp.context,  outputObject.optString("message"), Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }else {
                        response = "false";
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        catch (IOException ieg) {
            ieg.printStackTrace();
        }
        // The value returned is the shared field, so it reflects earlier requests unless a line
        // here set "false".
        responseString = response;
        return responseString;
    }

    /**
     * The activity is stored first, then a task shows the dialog on the UI thread, posts data in
     * the background and hides the dialog when done. execute returns at once, and
     * sendPostRequest's return value is ignored, so the outcome appears only as toasts and in
     * response. AsyncTask requires execute to be called on the UI thread.
     */
    public void StartRequestPost(final String url, final HashMap<String, String> data, final ContactUsActivity activity1) throws ExecutionException, InterruptedException {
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


                spinner = new Dialog(activity1);
                spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                spinner.setContentView(R.layout.dialogue_progress);
                spinner.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                spinner.setTitle("");
                Display display = activity1.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                // The dialog spans the full display width and height/6 * 2 pixels, in integer
                // math. A 1920-pixel-high display gives 1920/6 = 320, times 2 = 640; for 1000 it
                // gives 166 * 2 = 332, because the division truncates first.
                spinner.getWindow().setLayout(width, height/6 * 2);
                ProgressBar spinnerBar = (ProgressBar) spinner.findViewById(R.id.progress1);
                spinnerBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"),
                        android.graphics.PorterDuff.Mode.MULTIPLY);
                spinner.show();

            }

            protected void handleResult(String result){
                // Calls AsyncTask's own onPostExecute rather than the override, so handleResult is
                // not entered again.
                super.onPostExecute("");

                // Runs on the UI thread after the POST. hide keeps the dialog object, and the next
                // request builds a new one in its place.
                spinner.hide();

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
     * Same flow as StartRequestPost with a GET through sendGetRequestReceiveInputStream.
     * handleResult reads response on the UI thread after the request has written it, then hides
     * the dialog.
     */
    public void StartRequestGet(final String url, final ContactUsActivity activity1) throws ExecutionException, InterruptedException {
        this.activity = activity1;
        class httpGetRequest extends AsyncTask<Void, Void, String> {


            protected String runInBackground(Void... voids) {
                sendGetRequestReceiveInputStream(url);
                return null;
            }

            @Override
            protected void onPreExecute(){
                super.onPreExecute();


                spinner = new Dialog(activity1);
                spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
                spinner.setContentView(R.layout.dialogue_progress);
                spinner.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                spinner.setTitle("");
                Display display = activity1.getWindowManager().getDefaultDisplay();
                Point size = new Point();
                display.getSize(size);
                int width = size.x;
                int height = size.y;
                spinner.getWindow().setLayout(width, height/6 * 2);
                ProgressBar spinnerBar = (ProgressBar) spinner.findViewById(R.id.progress1);
                spinnerBar.getIndeterminateDrawable().setColorFilter(Color.parseColor("#e9be6f"),
                        android.graphics.PorterDuff.Mode.MULTIPLY);
                spinner.show();


            }

            protected void handleResult(String result){
                super.onPostExecute("");
                if ("true".equals(response))
                {
                }
                spinner.hide();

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
     * The message parsed from the reply goes to response and to toasts.
     */
    public String sendPostRequest(String url, HashMap<String, String> data){
        String line = "";
        try {
        // SEND POST REQUEST
            {URL url1 = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) url1.openConnection();
            // Both timeouts are 15000 ms. A connect or read that takes longer throws
            // SocketTimeoutException, which ends in "Error Registering".
            conn.setReadTimeout(15000);
            conn.setConnectTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);

            OutputStream os = conn.getOutputStream();
            BufferedWriter writer = new BufferedWriter(
                    new OutputStreamWriter(os, "UTF-8"));
            writer.write(getPostDataString(data));

            // The writer is flushed and closed before getResponseCode, so the whole body is sent
            // before the reply is awaited.
            writer.flush();
            writer.close();
            os.close();
            int responseCode=conn.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK){

                // For an empty reply body readStream returns "", so response becomes ""; otherwise
                // it keeps its value or turns into "false".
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
     * Joins UTF-8 URL-encoded key=value pairs with "&" in the HashMap's undefined iteration order.
     * For example {"subject":"a b","msg":"hi"} becomes "subject=a+b&msg=hi" or the reverse, and an
     * empty map gives "". A null key or value makes URLEncoder throw NullPointerException, which
     * sendPostRequest catches.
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
     * Does not set activity, so a toast needs an earlier StartRequest call; without one the reply
     * shows nothing. IO errors are ignored.
     */
    public void SignUpREST(final String url) throws ExecutionException, InterruptedException {
        class httpSignUpRequest extends AsyncTask<Void, Void, String> {


            protected String runInBackground(Void... voids) {
                try {
                    URL url1 = new URL(url);
                    HttpURLConnection urlConnection =
                            (HttpURLConnection) url1.openConnection();

                    // getInputStream sends the GET and, for an HTTP error status, throws before
                    // readStream is reached.
                    InputStream in = urlConnection.getInputStream();


                    // The result is ignored; a reply shows only through response and toasts.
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
