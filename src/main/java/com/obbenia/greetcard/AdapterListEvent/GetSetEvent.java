/*
 * Nothing changes the link after the constructor stores it; getIcon only returns it.
 */
package com.obbenia.greetcard.AdapterListEvent;

/**
 * Data holder for one event row: the link of its image.
 */
public class GetSetEvent {
    private String icon;

    public GetSetEvent(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }
}
