/*
 * Base screen for picking several string values. A subclass supplies the title and calls addItem
 * for each option; each call records the item and adds a check box to llOptions, and the check
 * boxes keep selectedItems in step. The items list fixes both display order and result order,
 * while selectedItems only records which items are checked, so the order in which boxes were
 * ticked does not matter. The result is set in onBackPressed, so the system back and the up arrow
 * both return it.
 */
package com.syvazo.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;

import java.util.ArrayList;

/**
 * A screen of check boxes, one per SelectionItem that the subclass adds. Going back hands the
 * values of the checked items, in the order they were added, to the caller under
 * EXTRA_SELECTED_VALUES.
 */
public abstract class MultipleSelectionActivity extends AppCompatActivity {

    public static final String EXTRA_SELECTED_VALUES = "extra-selected-values";

    @BindView(R.id.title) TextView tvTitle;
    @BindView(R.id.ll_options) LinearLayout llOptions;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.main_icon) ImageView ivMainIcon;

    /**
     * Every added item, in the order added; the result is read in this order.
     */
    private final ArrayList<SelectionItem> items = new ArrayList<>();
    /**
     * Checked items in the order they were ticked; used only for membership tests.
     */
    private final ArrayList<SelectionItem> selectedItems = new ArrayList<>();

    protected abstract String getTitleText();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multiple_selection);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The action bar title is cleared because the title is shown in tvTitle instead.
        setTitle("");
        tvTitle.setText(getTitleText());
    }

    /**
     * Must be called after onCreate, since it adds views to the bound llOptions. The initial check
     * is set before the listener is attached, so it does not fire the listener; selectedItems is
     * updated directly above instead.
     */
    protected void addItem(final SelectionItem item, boolean selected) {
        items.add(item);
        if (selected)
            selectedItems.add(item);

        CheckBox checkBox = new CheckBox(this);
        checkBox.setText(item.getTitle());
        checkBox.setChecked(selected);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                if (isChecked)
                    selectedItems.add(item);
                else
                    selectedItems.remove(item);
            }
        });
        llOptions.addView(checkBox);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        ArrayList<String> values = new ArrayList<>();
        // Example: with items A, B, C, ticking C and then A gives [A, C].
        for (SelectionItem item : items) {
            if (selectedItems.contains(item))
                values.add(item.getValue());
        }
        // RESULT_OK is sent even when nothing is checked, with an empty list.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_SELECTED_VALUES, values));
        super.onBackPressed();
    }
}
