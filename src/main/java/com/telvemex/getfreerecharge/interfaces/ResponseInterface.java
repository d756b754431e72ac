/*
 * Receives a request's JSON reply or its error text, each with the request's tag.
 */
package com.telvemex.getfreerecharge.interfaces;

import org.json.JSONObject;

public interface ResponseInterface {

    void onSuccess(JSONObject jsonObject, String tag);
    void onError(String error, String tag);

}
