// Stand-in for SectionedRecyclerViewAdapter (io.github.luizgrp.sectionedrecyclerviewadapter), which
// is not served here. A small working adapter: the visible sections one after another, each its
// header row (if any) and its item rows.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Lays the visible sections end to end in insertion order and finds a position's section and row
 * by walking them; the library's removeSection, notify helpers and footers are absent here.
 */
public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Each section owns two view types: its header (even) and its items (odd).
     */
    private static final int VIEW_TYPE_HEADER = 0;
    private static final int VIEW_TYPE_ITEM = 1;
    /**
     * Here each section has two view types, header and items; the library reserves six, adding
     * footer, loading, failed and empty.
     */
    private static final int VIEW_TYPES_PER_SECTION = 2;

    private final Map<String, Section> sections = new LinkedHashMap<>();
    private final Map<String, Integer> sectionViewTypes = new LinkedHashMap<>();
    private int nextViewType = 0;

    /**
     * Adds a section under a new random tag, which is returned.
     */
    public String addSection(Section section) {
        String tag = UUID.randomUUID().toString();
        addSection(tag, section);
        return tag;
    }

    public void addSection(String tag, Section section) {
        sections.put(tag, section);
        sectionViewTypes.put(tag, nextViewType);
        nextViewType += VIEW_TYPES_PER_SECTION;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                count += section.getSectionItemsTotal();
            }
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        String tag = tagForPosition(position);
        Section section = sections.get(tag);
        int base = sectionViewTypes.get(tag);
        return section.hasHeader() && rowInSection(position) == 0 ? base + VIEW_TYPE_HEADER : base + VIEW_TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int base = viewType - viewType % VIEW_TYPES_PER_SECTION;
        for (Map.Entry<String, Integer> entry : sectionViewTypes.entrySet()) {
            if (entry.getValue() == base) {
                Section section = sections.get(entry.getKey());
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                if (viewType - base == VIEW_TYPE_HEADER) {
                    View view = inflater.inflate(section.getHeaderResourceId(), parent, false);
                    return section.getHeaderViewHolder(view);
                }
                View view = inflater.inflate(section.getItemResourceId(), parent, false);
                return section.getItemViewHolder(view);
            }
        }
        throw new IllegalArgumentException("Unknown view type " + viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Section section = getSectionForPosition(position);
        int row = rowInSection(position);
        // Only a header or an item row is bound; the library also binds footer rows and loading,
        // failed or empty states.
        if (section.hasHeader()) {
            if (row == 0) {
                section.onBindHeaderViewHolder(holder);
                return;
            }
            row--;
        }
        section.onBindItemViewHolder(holder, row);
    }

    /**
     * The visible section that the adapter position falls in.
     */
    public Section getSectionForPosition(int position) {
        return sections.get(tagForPosition(position));
    }

    private String tagForPosition(int position) {
        int start = 0;
        for (Map.Entry<String, Section> entry : sections.entrySet()) {
            Section section = entry.getValue();
            if (section.isVisible()) {
                start += section.getSectionItemsTotal();
                if (position < start) {
                    return entry.getKey();
                }
            }
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }

    /**
     * The row of the adapter position within its section, the header, if any, being row 0.
     */
    private int rowInSection(int position) {
        int start = 0;
        for (Section section : sections.values()) {
            if (section.isVisible()) {
                int total = section.getSectionItemsTotal();
                if (position < start + total) {
                    return position - start;
                }
                start += total;
            }
        }
        throw new IndexOutOfBoundsException("Invalid position " + position);
    }
}
