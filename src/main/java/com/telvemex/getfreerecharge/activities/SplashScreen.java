/*
 * Decides where a launch goes: a user already registered in preferences goes straight to
 * MainActivity, and anyone else first sends a POST with androidToken to the metadata URL. The
 * activity is the ResponseInterface for that request, so onSuccess stores the returned userToken
 * and opens MainActivity. Any failure turns the screen into a server-error page whose refresh
 * button recreates the activity, which repeats the request.
 */
package com.telvemex.getfreerecharge.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.android.volley.Request;
import com.telvemex.getfreerecharge.R;
import com.telvemex.getfreerecharge.constants.Tags;
import com.telvemex.getfreerecharge.constants.Urls;
import com.telvemex.getfreerecharge.functions.ResponseRequests;
import com.telvemex.getfreerecharge.interfaces.ResponseInterface;
import com.telvemex.getfreerecharge.utils.AppController;
import com.telvemex.getfreerecharge.utils.PreferencesClass;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashScreen extends AppCompatActivity implements ResponseInterface {

    PreferencesClass preferencesClass;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.splash_screen );
        preferencesClass=new PreferencesClass(this);
        if(!preferencesClass.isRegisteredUser()){
            Map<String,String> params=new HashMap<>();
            // The value comes from AppController.id and is sent as the single JSON field
            // androidToken.
            params.put("androidToken",AppController.id(this));
            ResponseRequests responseRequests=new ResponseRequests(this,Request.Method.POST,
                    Urls.GETS_METADATA,new JSONObject(params));
            // The tag is passed back to onSuccess or onError and identifies which request
            // answered.
            responseRequests.sendRequest(Tags.GET_METADATA_TAG);

        }else {
            Intent intent=new Intent(this,MainActivity.class);
            startActivity(intent);
        }

    }

    @Override
    public void onSuccess(JSONObject jsonObject, String tag) {
        // The response carries the user token, so only the status is logged
        Log.d(Tags.SPLASH_SCREEN_TAG,"success=" + jsonObject.optString("success"));
        try {
            // This is a string compare, so only the exact value "1" counts; "0" or "true" goes to
            // onError.
            if(jsonObject.getString("success").equals("1")){
                preferencesClass.setUserToken(jsonObject.getString("userToken"));
                Intent intent=new Intent(this,MainActivity.class);
                startActivity(intent);
            } else {
                onError("success=" + jsonObject.getString("success"), tag);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            onError(e.getMessage(), tag);
        }
    }

    @Override
    public void onError(String error, String tag) {
        Log.d(Tags.SPLASH_SCREEN_TAG,""+error);
        // Reuses the no-internet layout, swaps in the server-error text and hides the settings
        // button, since changing settings cannot fix a server failure.
        setContentView(R.layout.no_internet_connection);
        ((TextView) findViewById(R.id.no_internet)).setText(R.string.server_error);
        findViewById(R.id.setting_button).setVisibility(View.GONE);
        findViewById(R.id.button_refresh).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Recreating reruns onCreate, which resends the request while the user is still
                // unregistered.
                recreate();
            }
        });
    }
}
