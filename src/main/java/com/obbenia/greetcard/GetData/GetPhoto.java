package com.obbenia.greetcard.GetData;

import java.util.List;

/**
 * Maps a JSON object whose key "1" holds a list; _1 stays null until set.
 */
public class GetPhoto {
    // field name matches the JSON key "1" when mapped by reflection
    private List<Object> _1 = null;

    public GetPhoto() {
    }

    public GetPhoto(List<Object> items) {
        this._1 = items;
    }



    public List<Object> get1() {
        return _1;
    }

    public void set1(List<Object> items) {
        this._1 = items;
    }
}
