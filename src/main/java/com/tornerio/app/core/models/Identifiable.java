/*
 * Contract for models that expose a string identifier through getID.
 */
package com.tornerio.app.core.models;

public interface Identifiable {

    public String getID();

}
