/*
 * Sends a JSON POST request through the app's shared Volley queue and reports the outcome to the
 * context it was built with. The context must implement ResponseInterface: sendRequest casts it,
 * and each reply or failure comes back to onSuccess or onError. Both callbacks receive the same
 * tag that also labels the request in the queue.
 */
package com.telvemex.getfreerecharge.functions;

import android.content.Context;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.telvemex.getfreerecharge.interfaces.ResponseInterface;
import com.telvemex.getfreerecharge.utils.AppController;

import org.json.JSONObject;

public class ResponseRequests {

    private static final String TAG = ResponseRequests.class.getSimpleName();
    Context context;
    int method;
    String url;
    JSONObject jsonObject;


    public ResponseRequests(Context context) {
        this.context = context;
    }

    public ResponseRequests(Context context, int method, String url, JSONObject jsonObject) {
        this.context = context;
        this.method = method;
        this.url = url;
        this.jsonObject = jsonObject;
    }

    public void sendRequest(final String tag) {
        // The cast throws ClassCastException if the context does not implement ResponseInterface,
        // and it happens before any request is built.
        final ResponseInterface responseInterface = (ResponseInterface)this.context;

        JsonObjectRequest jsonObjReq = new JsonObjectRequest(Request.Method.POST,
                url, jsonObject,
                new Response.Listener<JSONObject>() {

                    @Override
                    public void onResponse(JSONObject response) {
                        Log.d(TAG, response.toString());
                        responseInterface.onSuccess(response, tag);
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                VolleyLog.d(TAG, "Error: " + error.getMessage());
                // Only the error's message text and the tag reach the caller; the VolleyError
                // object itself is not passed on.
                responseInterface.onError(error.getMessage(), tag);
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(jsonObjReq, tag);
    }
}
