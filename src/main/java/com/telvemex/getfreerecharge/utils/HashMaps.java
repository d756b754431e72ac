/*
 * Builds fixed display data for three offer entries as string maps that share the same eight keys:
 * title, price, category, icon URL, description, instruction, install count and instruction
 * details. Each method creates and returns a new HashMap on every call, so a caller can change its
 * copy without affecting later calls. Prices and install counts are preformatted display text, not
 * numbers.
 */
package com.telvemex.getfreerecharge.utils;

import com.telvemex.getfreerecharge.constants.Urls;

import java.util.HashMap;

/**
 * Holds no state; every method is static and independent of the others.
 */
public class HashMaps {

    /**
     * Values are shown as they stand; the rupee sign and Indian digit grouping, as in 5,00,000+,
     * are part of the strings.
     */
    public static HashMap<String, String> inviteHashMap() {
        HashMap<String, String> my_hashmap = new HashMap<>();
        my_hashmap.put("app_title", "Invite and Earn");
        my_hashmap.put("app_price", "₹ 35");
        my_hashmap.put("app_category", "Invite Your Friends");
        // Icon URLs are file names under the server's icon folder.
        my_hashmap.put("app_icon", Urls.GETS_SUBCATEGORYICON + "invite.png");
        my_hashmap.put("app_desc", "Invite your Friends and Earn ₹ 35 per Friend");
        my_hashmap.put("app_instruction", "₹ 35");
        my_hashmap.put("app_install", "5,00,000+ Installs");
        my_hashmap.put("app_instruction_details", "Invite your Friends and Earn ₹ 35 per Friend");
        return my_hashmap;
    }
    /**
     * Returns the same eight keys as the other methods, so a screen that reads one of these maps
     * can read the others.
     */
    public static HashMap<String,String> flipkartHashMap(){
        HashMap<String, String> my_hashmap = new HashMap<>();
        my_hashmap.put("app_title", "FLIPKART");
        my_hashmap.put("app_price", "₹ 15");
        my_hashmap.put("app_category", "Download ,use and Earn");
        // The icon URL is the shared prefix from Urls joined directly to a file name, so the
        // prefix must end with its own path separator.
        my_hashmap.put("app_icon", Urls.GETS_SUBCATEGORYICON + "flipkart.png");
        my_hashmap.put("app_desc", "Invite your Friends and Earn ₹ 35 per Friend");
        my_hashmap.put("app_instruction", "₹ 35");
        my_hashmap.put("app_install", "5,00,000+ Installs");
        my_hashmap.put("app_instruction_details", "Invite your Friends and Earn ₹ 35 per Friend");
        return my_hashmap;
    }
    /**
     * Uses the same keys as the other maps; only the description here spans several concatenated
     * literals.
     */
    public static HashMap<String,String> hindiShayariHashMap(){
        HashMap<String, String> my_hashmap = new HashMap<>();
        my_hashmap.put("app_title", "Hindi Shayari");
        my_hashmap.put("app_price", "₹ 10");
        my_hashmap.put("app_category", "Downlaod,Use and Earn");
        my_hashmap.put("app_icon", Urls.GETS_SUBCATEGORYICON + "hindishayari.jpg");
        // The embedded newline characters produce line breaks wherever this text is displayed with
        // newlines honoured.
        my_hashmap.put("app_desc", "THE BEST SHAYARI APP ON ANDROID! " +
                "Find the perfect shayari to share with your loved ones through other social networking or instant messenger apps. Express yourself with both words and pictures! " +
                "Very user friendly and simple, but very useful. And what's more, you don't even have to connect to the internet to access the content, its OFFLINE! " +
                "Be it a birthday or a festival, find appropriate shayaris for all occasions " +
                "Some of the app Features are:: " +
                "attitude for love, best love sad emotional hindi shayari, best shayaris, best status updates,,betrayal quotes,bewafa shayari in hindi,birthday messages for sister,birthday sms for lover ,birthday sms hindi,card maker for any occasion free,cards all hearts,collecting,collector app,comedian quotes,comedians quotes,dil se,dosti hindi sms,dosti shayari,dosti sms,dosti sms hindi,dosti sms in hindi,express yourself,expressar,\n" +
                ",images of love in english,in love,instead messenger,is this love,just it instant message,just words free\n" +
                ",komedi hindi,language of love,languags hindi sms,latest sms,lonely guy,love and romantic sms pictures,love books about romance free,love image and sayari,love images in english,love quotes in hindi,love shayari,love you sms\n" +
                ",more shayris,new hindi shayari,new urdu sad shayari,apps,picture love,hindi sms,romantik komedi,sad boys,\n" +
                "sad love quotes for girl,sad shayari,sad sms,sadness wallpapers,sairi inglish,sayri,sex app,shayari,shayari duniya,shayari hindi\n" +
                "shayari sms,shayaris,sher shayari,shero shayari hindi.\n");
        my_hashmap.put("app_instruction", "Download App and use dailyand earn daily data");
        my_hashmap.put("app_install", "5,00,000+ Installs");
        my_hashmap.put("app_instruction_details", "Invite your Friends and Earn ₹ 35 per Friend");
        return my_hashmap;
    }


}
