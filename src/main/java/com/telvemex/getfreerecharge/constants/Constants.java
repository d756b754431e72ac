/*
 * Shared string keys for categories, subcategories, languages and posts, plus the integer
 * EDITOR_CODE of 11. Each key's value is its name in lowercase snake case, except TYPE, whose
 * value is class_type.
 */
package com.telvemex.getfreerecharge.constants;

public class Constants {

    public static final int EDITOR_CODE = 11;
    public static final String SUBCATEGORY_ID = "subcategory_id";
    public static final String TYPE = "class_type";
    public static final String CATEGORY_TAG = "category_tag";
    public static final String SUBCATEGORY_TAG = "subcategory_tag";
    public static final String CATEGORY_NAME = "category_name";
    public static final String SUBCATEGORY_NAME = "subcategory_name";
    public static final String LANGUAGE_TAG = "language_tag";
    public static final String LANGUAGE_NAME = "language_name";
    public static final String LANGUAGE_ID = "language_id";
    public static final String CATEGORY_ID = "category_id";

    /**
     * POST_ID, USER_NAME and CONTENT have the same string values as the constants of the same name
     * in Dbconstants, so either class's constant reads the same map entry.
     */
    public static final String POST_ID = "post_id";
    public static final String CREATED_AT = "created_at";
    public static final String USER_NAME = "user_name";
    public static final String USER_IMAGE = "user_image";
    public static final String CONTENT = "content";
    public static final String IMAGE_URL = "image_url";
    public static final String ACTIVITY_VALUE = "activity_value";
}
