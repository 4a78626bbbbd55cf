/*
 * Holds one greeting row: an id, a name, a date string and a category string, each with a getter
 * and setter; GreetAdapter reads the id as an image and shows the name and date.
 */
package com.obbenia.greetcard.AdapterListGreetView;

public class GetSetGreet {
    private Integer id;
    private String Name;
    private String Date;
    public String getID_cat() {
        return ID_cat;
    }

    public void setID_cat(String ID_cat) {
        this.ID_cat = ID_cat;
    }

    private String ID_cat;

    public GetSetGreet(Integer id, String name, String date, String ID_cat) {
        this.id = id;
        Name = name;
        Date = date;
        this.ID_cat = ID_cat;
    }

    /**
     * GreetAdapter unboxes this value, so a null id makes its getView throw.
     */
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getDate() {
        return Date;
    }

    public void setDate(String date) {
        Date = date;
    }

    /**
     * This constructor leaves ID_cat null.
     */
    public GetSetGreet(Integer id, String name, String date) {
        this.id = id;
        Name = name;
        Date = date;
    }
}
