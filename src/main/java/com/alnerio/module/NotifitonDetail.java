package com.alnerio.module;

/**
 * The details of a push, as the push/detail answer gives them.
 */
public class NotifitonDetail {
    /**
     * Only read in this code; the class has no setters or constructor arguments.
     */
    private String title;
    private String description;
    private String image;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }
}
