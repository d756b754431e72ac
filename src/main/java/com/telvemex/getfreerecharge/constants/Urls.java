package com.telvemex.getfreerecharge.constants;

public class Urls {

    /**
     * The base has no trailing slash because each path below starts with "/". The system property
     * server.address replaces it.
     */
    public static final String IP_ADDRESS = System.getProperty("server.address", "https://203.0.113.10:443");

    public static final String GETS_POSTS = IP_ADDRESS + "/apps/freemobiledata/version1.0/php/posts.php";
    public static final String GETS_METADATA = IP_ADDRESS + "/apps/freemobiledata/version1.0/php/metadata.php";
    /**
     * Image folder URLs end with "/", so a file name can be appended directly.
     */
    public static final String GETS_IMAGEURL = IP_ADDRESS + "/apps/freemobiledata/version1.0/images/postimages/";
    public static final String GETS_SUBCATEGORYICON = IP_ADDRESS + "/apps/freemobiledata/version1.0/images/icons/";
    public static final String GETS_PROFILEIMAGE = IP_ADDRESS + "/apps/freemobiledata/version1.0/images/profileimages/";

}
