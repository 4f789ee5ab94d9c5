/*
 * Checks an entered four-digit passcode with the server and, if it is accepted, opens
 * MainActivity. Once four digits are entered, the listener loads distributor, user and email
 * values from the "projectdetails" preferences, shows a progress dialog and calls
 * ValidatePasscode. ValidatePasscode chooses the base URL from "Servermode" and sends a GET with
 * those values in the query string and a Basic Authorization header. The response text goes to
 * JSON_PARSE_DATA_AFTER_WEBCALL, which opens MainActivity on StatusCode "1" and otherwise shows
 * the server's Message in an error dialog. Unparseable replies and network errors end in a toast.
 */
package go.mantra.mobile.application;

import static android.content.Context.MODE_PRIVATE;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.common.base.Charsets;
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog;

import in.arjsna.passcodeview.PassCodeView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MainFragment1 extends Fragment {

    private PassCodeView passCodeView;
    private final String PASSCODE = "1234";
    ProgressDialog progressDialog;
    TextView Txt_forgotpassword;
    String passcode;
    /**
     * The listener fills these before ValidatePasscode reads them, so that call must come after
     * the assignments.
     */
    String String_Dist_Code, String_User_Code, String_Email_Address, BaseUrlMain;
    /**
     * Overwritten with each parsed response.
     */
    String Status_Code, Message, Status;
    String part1,part2;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main1, container, false);
        passCodeView = (PassCodeView) view.findViewById(R.id.pass_code_view);
        TextView promptview = (TextView) view.findViewById(R.id.promptview);

        Typeface typeface = Typeface.createFromAsset(getActivity().getAssets(), "fonts/Font-Bold.ttf");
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

                // Only a length of exactly four triggers validation; every later return to four
                // digits sends another request.
                if (text.length() == 4) {
                    SharedPreferences settings = getActivity().getSharedPreferences("projectdetails", MODE_PRIVATE);
                    // A missing key yields a single space, which Uri.encode later sends as "%20".
                    String_Dist_Code = settings.getString("SPDistributorCode", " ");
                    String_Email_Address = settings.getString("SPEmailAddress", " ");
                    String_User_Code = settings.getString("SPUserCode", " ");
                    passcode = text;
                    progressDialog = new ProgressDialog(getActivity());
                    progressDialog.setMessage("Login please wait...");
                    progressDialog.show();

                    ValidatePasscode();

                }

            }
        });
    }

    void ValidatePasscode() {

        SharedPreferences preference = getActivity().getSharedPreferences("AuthDetail", MODE_PRIVATE);
        // With no stored mode the default "0" matches nothing, so the last branch's base URL is
        // used.
        final String Servermode = preference.getString("Servermode", "0");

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


        String GetpasscodeUrl = "Master/validatepasscode?DistCode=" + Uri.encode(String_Dist_Code) + "&UserCode=" + Uri.encode(String_User_Code) + "&EmailAddress=" + Uri.encode(String_Email_Address) + "&passcode=" + passcode;

        StringRequest stringRequest = new StringRequest(Request.Method.GET, BaseUrlMain + GetpasscodeUrl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before the detach check so it closes even when the
                // fragment is gone.
                progressDialog.dismiss();
                if (getActivity() == null) return;
                Log.i("activationresponse", "" + response);

                try {
                    // Malformed JSON or a missing key throws here and becomes the "Data Not
                    // Available" toast.
                    JSON_PARSE_DATA_AFTER_WEBCALL(response);

                } catch (JSONException e) {
                    Toast.makeText(getActivity(), "Data Not Available", Toast.LENGTH_SHORT).show();
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                progressDialog.dismiss();
                if (getActivity() == null) return;
                Toast.makeText(getActivity(), "Data can not load", Toast.LENGTH_SHORT).show();
                // The error text is logged only after the toast, and only while attached.
                Log.i("error", "" + error.toString());

            }
        }) {

            /** Passing some request headers
             */
            @RequiresApi(api = Build.VERSION_CODES.KITKAT)
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {

                Map<String, String> params = new HashMap<String, String>();
                String auth = "API_USER" + ":" + "API_PASSWORD";
                String authorization = "Basic " + Base64.encodeToString(auth.getBytes(Charsets.US_ASCII), Base64.NO_WRAP);
                // The Content-Type header is sent even though this GET carries no body.
                params.put("Content-Type", "application/json");
                params.put("Authorization", authorization);
                return params;
            }
        };
        // Caching is off so each attempt queries the server; the timeout is 20000 ms with 0
        // retries, so the request is attempted once.
        stringRequest.setShouldCache(false);
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                20000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        requestQueue.add(stringRequest);

    }

    /**
     * getString throws JSONException if StatusCode, Message or Status is missing, and that
     * exception propagates to the caller's catch; the dismiss calls in each branch repeat the one
     * already done in onResponse.
     */
    public void JSON_PARSE_DATA_AFTER_WEBCALL(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        Status_Code = jsonObject.getString("StatusCode");
        Message = jsonObject.getString("Message");
        Status = jsonObject.getString("Status");

        if (Status_Code.equals("1")) {
            progressDialog.dismiss();
            Intent in = new Intent(getActivity(), MainActivity.class);
            startActivity(in);
            // Finishing the host activity keeps the user from navigating back to the passcode
            // screen.
            getActivity().finish();
        } else if (Status_Code.equals("0")) {
            progressDialog.dismiss();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            // The error dialog is hidden when OK is tapped, leaving the passcode
                            // screen in place.
                            sDialog.hide();
                        }
                    })
                    .show();
        } else {
            progressDialog.dismiss();
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText(Message)
                    .setConfirmText("OK")
                    .showCancelButton(true)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.hide();
                        }
                    })
                    .show();
        }
    }

}
