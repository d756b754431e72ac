/*
 * Reads and writes the user's identity and settings in two private SharedPreferences files on the
 * given context. The file named PREF_UNIQUE_ID holds a unique id and a user token, which together
 * decide isRegisteredUser. The file named MyPrefs holds the name, phone number, image URL, network
 * token, version and two pairs of default values. Every getter reopens its file and reads the key
 * afresh, returning null when it is absent, and every setter saves with apply(), so the private
 * fields only echo the last value read or written.
 */
package com.telvemex.getfreerecharge.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesClass {

    public static final String TAG = PreferencesClass.class.getSimpleName();
    /**
     * Must be non-null, since every method opens preferences through it.
     */
    Context context;
    private String user_name;
    private String user_phone;
    private String UserNetworkToken;
    private String default_value, default_name, imageurl;
    private String default_value1, default_name1;
    private String version;

    /**
     * Used both as the name of the identity file and as the key of the unique id inside it.
     */
    private static final String PREF_UNIQUE_ID = "PREF_UNIQUE_ID";

    /**
     * Key of the user token inside the PREF_UNIQUE_ID file, not inside MyPrefs.
     */
    private static final String PREF_USER_TOKEN = "PREF_USER_TOKEN";


    /**
     * True only when both the unique id and the user token are stored; either one alone counts as
     * unregistered.
     */
    public boolean isRegisteredUser() {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);

        String unique_id = sharedPrefs.getString(PREF_UNIQUE_ID, null);
        String user_token = sharedPrefs.getString(PREF_USER_TOKEN, null);

        return unique_id != null && user_token != null;
    }

    /**
     * Returns the stored unique id or null; this class has no setter for that key.
     */
    public String androidToken() {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        return sharedPrefs.getString(PREF_UNIQUE_ID, null);
    }

    public String getUserToken() {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);
        return sharedPrefs.getString(PREF_USER_TOKEN, null);
    }

    /**
     * Passing null removes the token, because putString with a null value acts as a removal, and
     * isRegisteredUser then returns false.
     */
    public void setUserToken(String user_token) {
        SharedPreferences sharedPrefs = context.getSharedPreferences(
                PREF_UNIQUE_ID, Context.MODE_PRIVATE);

        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(PREF_USER_TOKEN, user_token);
        // apply() updates the in-memory values at once and writes to disk in the background. An
        // immediate getUserToken therefore sees the new token, but the write is not confirmed.
        editor.apply();
    }


    /**
     * Name of the second file; changing it or any key string strands values saved under the old
     * name.
     */
    public static final String MyPREFERENCES = "MyPrefs";

    public PreferencesClass(Context context) {
        this.context = context;
    }

    /**
     * Reads the key user_name afresh on each call; the null check does not change the result,
     * which is the stored value or null.
     */
    public String getUser_name() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        user_name = sharedpreferences.getString("user_name", null);

        if (user_name != null) {
            return user_name;
        }
        return null;

    }

    /**
     * Every MyPrefs setter follows this pattern: update the field, then store under a fixed key
     * with apply(). A null argument removes the key.
     */
    public void setDefault_value(String default_value) {
        this.default_value = default_value;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("default_value", default_value);
        editor.apply();
    }

    public String getDefault_value() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        // Reads the key default_value and returns null until setDefault_value has stored a
        // non-null value.
        default_value = sharedpreferences.getString("default_value", null);

        if (default_value != null) {
            return default_value;
        }
        return null;

    }

    public void setDefaultName(String default_name) {
        this.default_name = default_name;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("default_name", default_name);
        editor.apply();
    }

    public String getDefaultName() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        default_name = sharedpreferences.getString("default_name", null);

        if (default_name != null) {
            return default_name;
        }
        return null;

    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("user_name", user_name);
        editor.apply();
    }

    public String getImageUrl() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        imageurl = sharedpreferences.getString("imageurl", null);

        if (imageurl != null) {
            return imageurl;
        }
        return null;
    }

    public void setImageUrl(String imageurl) {
        this.imageurl = imageurl;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("imageurl", imageurl);
        editor.apply();
    }

    /**
     * Stored under the key phonenumber, which differs from the method name; keep it in step with
     * setPhoneNumber.
     */
    public String getPhoneNumber() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        user_phone = sharedpreferences.getString("phonenumber", null);

        if (user_phone != null) {
            return user_phone;
        }
        return null;
    }

    public void setPhoneNumber(String user_phone) {
        this.user_phone = user_phone;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("phonenumber", user_phone);
        editor.apply();
    }

    public String getUserNetworkToken() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        UserNetworkToken = sharedpreferences.getString("UserNetworkToken", null);

        if (UserNetworkToken != null) {
            return UserNetworkToken;
        }
        return null;
    }

    public void setUserNetworkToken(String UserNetworkToken) {
        this.UserNetworkToken = UserNetworkToken;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("UserNetworkToken", UserNetworkToken);
        editor.apply();
    }



    /**
     * The reports pair uses the keys default_value1 and default_name1. They are kept apart from
     * default_value and default_name so the two selections do not overwrite each other.
     */
    public void setDefault_value_reports(String default_value1) {
        this.default_value1 = default_value1;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("default_value1", default_value1);
        editor.apply();
    }

    public String getDefault_value_reports() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        default_value1 = sharedpreferences.getString("default_value1", null);

        if (default_value1 != null) {
            return default_value1;
        }
        return null;

    }

    public void setDefaultName_reports(String default_name1) {
        this.default_name1 = default_name1;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("default_name1", default_name1);
        editor.apply();
    }

    public String getDefaultName_reports() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        default_name1 = sharedpreferences.getString("default_name1", null);

        if (default_name1 != null) {
            return default_name1;
        }
        return null;

    }

    /**
     * Stores the version string as given; nothing here compares or parses it.
     */
    public void setVersion(String version) {
        this.version = version;
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedpreferences.edit();
        editor.putString("version", version);
        editor.apply();
    }

    public String getVersion() {
        SharedPreferences sharedpreferences = this.context.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        version = sharedpreferences.getString("version", null);

        if (version != null) {
            return version;
        }
        return null;

    }


}
