/*
 * Names for two databases and their tables, and the keys of the column and row maps that the
 * adapters read. TYPE_ID's value is subcategory_type, not its own name.
 */
package com.telvemex.getfreerecharge.constants;

public class Dbconstants {

    public static final String DATABASE_NAME = "metadata_db";
    public static final String DATABASE_NAME_FAV = "favorites_db";
    public static final String METADATA_TABLE_NAME = "metadata";
    public static final String FAVORITES_TABLE_NAME = "favorites_table";
    public static final String POST_ID = "post_id";
    /**
     * Built from POST_ID, so its value is post_id_local.
     */
    public static final String POST_ID_TAG = POST_ID + "_local";
    public static final String ID_TAG = "id";
    public static final String TYPE_NAME = "type_name";
    public static final String TYPE_ID = "subcategory_type";
    public static final String APP_TITLE = "app_title";
    public static final String APP_CATEGORY = "app_category";
    public static final String APP_ICON = "app_icon";
    public static final String APP_INSTALL = "app_install";
    public static final String APP_PRICE = "app_price";
    public static final String APP_INSTRUCTION = "app_instruction";
    public static final String APP_INSTRUCTION_DETAILS = "app_instruction_details";
    public static final String APP_DESC = "app_desc";
    public static final String CONTENT = "content";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
}
