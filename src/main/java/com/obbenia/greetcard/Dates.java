/*
 * Holds one date record: an id, a date string, an hour difference and a category id kept as a
 * string, read and written through plain getters and setters. Each constructor fills only some
 * fields, and the fields it skips keep Java defaults, 0 for ints and null for strings.
 */
package com.obbenia.greetcard;

public class Dates {
    private int id;                     // номер записи
    private String date;
    private int diffhours;
    private String id_cat;

    public String getId_cat() {
        return id_cat;
    }

    public void setId_cat(String id_cat) {
        this.id_cat = id_cat;
    }

    public Dates(String date, String id_cat) {
        this.date = date;
        this.id_cat = id_cat;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getDiffhours() {
        return diffhours;
    }

    public void setDiffhours(int diffhours) {
        this.diffhours = diffhours;
    }

    /**
     * Here date stays null and id stays 0, so only the hour offset and the category are set.
     */
    public Dates(int diffhours, String id_cat) {
        this.diffhours = diffhours;
        this.id_cat = id_cat;
    }

    public Dates(int id, String date, int diffhours, String id_cat) {
        this.id = id;
        this.date = date;
        this.diffhours = diffhours;
        this.id_cat = id_cat;
    }

    public Dates(int id, String date, int diffhours) {
        this.id = id;
        this.date = date;
        this.diffhours = diffhours;
    }


}
