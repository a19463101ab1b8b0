/*
 * One titled section of a sectioned RecyclerView adapter listing surveys. The header shows the
 * section title, and each item shows a survey's title and its question count. A tap opens
 * SurveyQuestionsActivity for that survey with the section's person ids. The survey id passes from
 * binding to clicking through the item view's tag, so a click uses whatever survey was last bound
 * to that view.
 */
package com.syvazo.ui.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvazo.R;
import com.syvazo.realm.model.Survey;
import com.syvazo.ui.activity.SurveyQuestionsActivity;

import io.github.luizgrp.sectionedrecyclerviewadapter.Section;
import io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters;

import java.util.ArrayList;
import java.util.List;

public class SurveySection extends Section {

    private String title;
    private List<Survey> surveys;
    /**
     * A copy made in the constructor. Later changes to the caller's list do not alter the ids sent
     * when an item is tapped.
     */
    private ArrayList<Integer> personIds;

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.header_title)
        TextView headerTitle;

        HeaderViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class ItemViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        @BindView(R.id.survey_title)
        TextView title;
        @BindView(R.id.survey_subtitle)
        TextView subtitle;

        ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The survey id is read from the tag that onBindItemViewHolder sets, so the click
            // follows the holder's current survey.
            view.getContext().startActivity(
                    SurveyQuestionsActivity.createIntent(view.getContext(),
                            (Integer) itemView.getTag(), personIds));
        }
    }

    public SurveySection(String title, List<Survey> surveys,
                         List<Integer> personIds) {
        // The library inflates item_survey for each row and item_surveys_header for the header,
        // then hands the views to getItemViewHolder and getHeaderViewHolder.
        super(new SectionParameters.Builder(R.layout.item_survey)
                .headerResourceId(R.layout.item_surveys_header)
                .build());
        this.title = title;
        this.surveys = surveys;
        this.personIds = new ArrayList<>(personIds);
    }

    @Override
    public int getContentItemsTotal() {
        // This count sets how many item rows the section adds after its header. An empty survey
        // list leaves only the header.
        return surveys.size();
    }

    @Override
    public RecyclerView.ViewHolder getHeaderViewHolder(View view) {
        return new HeaderViewHolder(view);
    }

    @Override
    public RecyclerView.ViewHolder getItemViewHolder(View view) {
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
        headerHolder.headerTitle.setText(title);
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int index) {
        ItemViewHolder itemHolder = (ItemViewHolder) holder;
        Survey survey = surveys.get(index);
        itemHolder.title.setText(survey.realmGet$title());

        Resources res = itemHolder.subtitle.getContext().getResources();
        // The question count is passed twice, once to pick the plural form and once as its
        // argument. For example, 1 question picks the "one" form formatted with 1.
        itemHolder.subtitle.setText(res.getQuantityString(R.plurals.nr_of_questions,
                survey.realmGet$questions().size(),
                survey.realmGet$questions().size()));
        // Stores the id that onClick casts back to Integer, tying the tap to the survey bound
        // here.
        itemHolder.itemView.setTag(survey.realmGet$id());
    }

}
