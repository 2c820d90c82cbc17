/*
 * Gson model for a referenced object whose meta payload has the caller-chosen type T.
 */
package com.tornerio.app.core.models;

import com.google.gson.annotations.SerializedName;

public class Related<T> {

    @SerializedName("id")
    public String related_id;

    @SerializedName("type")
    public String related_type;

    @SerializedName("title")
    public String related_title;

    @SerializedName("meta")
    public T meta;



}
