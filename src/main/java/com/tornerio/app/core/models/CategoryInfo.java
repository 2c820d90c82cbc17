package com.tornerio.app.core.models;

/**
 * The "category_info" object of a wall; only its title is shown.
 */
public class CategoryInfo {

    public String title;
}
