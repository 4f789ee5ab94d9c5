/*
 * Lets the user choose a four-digit passcode and registers it with the server. onCreateView styles
 * the PassCodeView, and bindEvents attaches a listener. Once four digits are entered, the listener
 * reads the distributor, user and email values from the "projectdetails" preferences, shows a
 * progress dialog, encrypts a JSON payload with MyCipher into a single "Data" field and calls
 * SetPasscode. SetPasscode chooses the base URL from the "Servermode" preference and POSTs the
 * body with a Basic Authorization header. On StatusCode "1" it stores the passcode locally and
 * opens MainActivity once the success dialog is confirmed; other codes and network errors show a
 * message.
 */
package go.mantra.mobile.application;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.common.base.Charsets;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import go.mantra.mobile.application.Ency.MyCipher;

import in.arjsna.passcodeview.PassCodeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment extends Fragment {

    private PassCodeView passCodeView;
    private final String PASSCODE="1234";
    /**
     * Recreated for each four-digit entry and dismissed by both the success and error callbacks of
     * SetPasscode's request.
     */
    ProgressDialog progressDialog;
    /**
     * passcode holds the digits last submitted, written by the listener and read later by the
     * response handler when it saves them.
     */
    String passcode,PASSCODE1;
    String String_Dist_Code;
    String String_Email_Address;
    String String_User_Code;
    /**
     * Chosen in SetPasscode on every call, before the request URL is built.
     */
    String BaseUrlMain;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        View view = inflater.inflate(R.layout.fragment_main,container,false);
        passCodeView = (PassCodeView) view.findViewById(R.id.pass_code_view);
        TextView promptview = (TextView) view.findViewById(R.id.promptview);
        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(),"fonts/Font-Bold.ttf");
        passCodeView.setTypeFace(typeface);
        passCodeView.setKeyTextColor(R.color.black_shade);
        passCodeView.setEmptyDrawable(R.drawable.empty_dot);
        passCodeView.setFilledDrawable(R.drawable.filled_dot);
        promptview.setTypeface(typeface);
        bindEvents();

        return view;
    }
    private void bindEvents() {
        passCodeView.setOnTextChangeListener(new PassCodeView.TextChangeListener() {
            @Override
            public void onTextChanged(String text) {

                // The listener fires on every change, but only a length of exactly four submits,
                // so partial entries and deletions do nothing; reaching four digits again sends
                // another request.
                if (text.length()==4){
                    SharedPreferences prefs = getActivity().getSharedPreferences("projectdetails", MODE_PRIVATE);
                    // A single space is used when a key is missing, and that space is what goes
                    // into the payload.
                    String_Dist_Code = prefs.getString("SPDistributorCode", " ");
                    String_Email_Address = prefs.getString("SPEmailAddress", " ");
                    String_User_Code = prefs.getString("SPUserCode", " ");
                    passcode=text;

                    SharedPreferences preference = getActivity().getSharedPreferences("AuthDetail", MODE_PRIVATE);
                    PASSCODE1 = preference.getString("SPPasscode", "0");

                    progressDialog= new ProgressDialog(getActivity());
                    progressDialog.setMessage("please wait...");
                    progressDialog.show();
                    // Encrypt the request payload
                    final JSONObject requestBody = new JSONObject();
                    // Only the encrypted string of this object is sent; the plain payload stays
                    // local.
                    JSONObject payload = new JSONObject();
                    try {
                        payload.put("DistCode", String_Dist_Code);
                        payload.put("UserCode", String_User_Code);
                        payload.put("EmailAddress", String_Email_Address);
                        payload.put("Passcode", passcode);
                        // The payload is serialized to JSON text, encrypted by MyCipher with a
                        // fixed key string, and the result becomes the only member of the request
                        // body.
                        String encrypted = MyCipher.encrypt(payload.toString(), "YOUR_AES_KEY_16B");
                        requestBody.put("Data", encrypted);

                    } catch (JSONException e) {
                        // If building or encrypting fails, the trace is printed and requestBody
                        // goes out without a "Data" member.
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // Installs a thread policy that permits all operations on the current thread
                    // for every API level above 9.
                    if (android.os.Build.VERSION.SDK_INT > 9) {
                             StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                             StrictMode.setThreadPolicy(policy);
                                }

                    // The body is passed on whether or not encryption succeeded.
                    SetPasscode(requestBody);

                }

            }
        });
    }
    private void SetPasscode(final JSONObject requestBody){
        SharedPreferences preference = getActivity().getSharedPreferences("AuthDetail", MODE_PRIVATE);
        // With no stored mode the default "0" matches none of the names, so the last branch's base
        // URL is used.
        String Servermode = preference.getString("Servermode", "0");
        if(Servermode.equals("Demo")){
            BaseUrlMain = "https://api-demo.example/api/";
        }
        else if(Servermode.equals("Staging")){
            BaseUrlMain = "https://api-sandbox.example/api/";
        }
        else if(Servermode.equals("Production")){
            BaseUrlMain = "https://api-live.example/api/";
        }
        else{
            BaseUrlMain = "https://api-test.example/api/";
        }



        // Relative endpoint appended to the base URL chosen above.
        String url1= "Master/setpasscode";


     JsonObjectRequest passcodeRequest = new JsonObjectRequest(Request.Method.POST,BaseUrlMain + url1, requestBody,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // The dialog is dismissed before the detach check so it closes even if the
                        // fragment has left its activity; the later dismiss calls in each branch
                        // repeat this.
                        progressDialog.dismiss();
                        // getActivity returns null once the fragment is detached, and every step
                        // below needs an activity for dialogs and preferences.
                        if (getActivity() == null) return;
                        Log.i("imageresponsebaground", ""+response);

                        try {
                            // Rebuilds a JSONObject from the response's string form.
                            JSONObject jsonObject = new JSONObject(response.toString());
                            Log.i("jsonobject", ""+response);

                            // getString throws JSONException if StatusCode, Status or Message is
                            // missing, which lands in the catch below with only a stack trace.
                            String StatusCode = jsonObject.getString("StatusCode");
                            String Status = jsonObject.getString("Status");
                            String Message = jsonObject.getString("Message");
                            // "0" and any code other than "1" both show the server's Message in an
                            // error dialog.
                            if(StatusCode.equals("0")){
                                progressDialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("")
                                        .setContentText(Message)
                                        .setConfirmText("OK")
                                        .showCancelButton(true)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                            else if(StatusCode.equals("1")){
                                // The passcode is saved under "PassCode" in the separate
                                // "AuthDetailpasscode" file; commit writes synchronously before
                                // the success dialog appears.
                                SharedPreferences preferences = getActivity().getSharedPreferences("AuthDetailpasscode", MODE_PRIVATE);
                                SharedPreferences.Editor editor = preferences.edit();
                                editor.putString("PassCode", passcode);
                                editor.commit();
                                progressDialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                        .setTitleText("")
                                        .setContentText(Message)
                                        .setConfirmText("OK")
                                        .showCancelButton(true)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sDialog) {
                                                sDialog.dismiss();
                                                // Navigation waits for the user to tap OK; finishing
                                                // the host activity removes the passcode screen from
                                                // the back stack.
                                                Intent in = new Intent(getActivity(), MainActivity.class);
                                                startActivity(in);
                                                getActivity().finish();
                                            }
                                        })
                                        .show();

                            }
                            else{
                                progressDialog.dismiss();
                                new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                                        .setTitleText("")
                                        .setContentText(Message)
                                        .setConfirmText("OK")
                                        .showCancelButton(true)
                                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                            @Override
                                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                                sweetAlertDialog.dismiss();
                                            }
                                        })
                                        .show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            progressDialog.dismiss();
                        }


                    }
                }, new Response.ErrorListener()
        {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Timeouts, connection failures and error HTTP statuses all end here with the same
                // toast.
                progressDialog.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Data can not load", Toast.LENGTH_SHORT).show();

            }
        }) {

            /** Passing some request headers
             */
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                // Builds a Basic header from "user:password" encoded as ASCII and Base64 with
                // NO_WRAP, so no line break ends up inside the header value.
                HashMap<String, String> headers = new HashMap<String, String>();
                // Basic authentication header
                String auth = "API_USER" + ":" + "API_PASSWORD";
                headers.put("Authorization", "Basic " +
                        Base64.encodeToString(auth.getBytes(Charsets.US_ASCII),
                                Base64.NO_WRAP));
                return headers;
            }
        };


        // Adds the request to the request queue
        RequestQueue rQueue = Volley.newRequestQueue(getActivity());
        // volley cache policy
        passcodeRequest.setShouldCache(false);
        // A new RequestQueue is created for each submission, and caching is off so every POST
        // reaches the server.
        rQueue.add(passcodeRequest);
        // The timeout is 30000 ms with 0 retries, so the request is attempted once.
        passcodeRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

    }
}
