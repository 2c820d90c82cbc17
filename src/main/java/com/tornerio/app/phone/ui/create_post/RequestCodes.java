package com.tornerio.app.phone.ui.create_post;

/**
 * Request codes of the composer's sub-editors (distinct from 257, 2561, 2730, 3567 and 4096).
 */
public class RequestCodes {
    public static final int REQUEST_SINGLE_LINE_EDIT_CAPTION = 1281;
    public static final int REQUEST_CREATE_POST_DATE = 1282;
    public static final int REQUEST_SINGLE_LINE_EDIT_WEBSITE = 1283;
}
