/*
 * Plain holder for a business type string and an integer badge whose default is -1.
 */
package com.tornerio.app.core.models;

public class Business {

    /**
     * User var Badges
     */
    public static final int BADGE_BASIC = 20;

    public String type;

    public int badge = -1;
}
