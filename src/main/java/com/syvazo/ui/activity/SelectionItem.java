package com.syvazo.ui.activity;

/**
 * One option of a MultipleSelectionActivity: the title shown and the value handed back.
 */
public class SelectionItem {

    private final String title;
    private final String value;

    public SelectionItem(String title, String value) {
        this.title = title;
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public String getValue() {
        return value;
    }
}
