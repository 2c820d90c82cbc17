package com.tornerio.app.core.request.groups;

import java.util.ArrayList;

/**
 * One page of a list: data holds the items, next the cursor of the following page (null on the
 * last page). Not parcelled.
 */
public class Nextable<T> {
    public ArrayList<T> data;
    public String next;
}
