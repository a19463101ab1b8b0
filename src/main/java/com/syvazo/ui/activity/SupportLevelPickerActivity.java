package com.syvazo.ui.activity;

import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.syvazo.R;

/**
 * A screen with the five support level buttons, each with its label, from strong support to strong
 * oppose. The subclass's view binding binds them and their clicks.
 */
public abstract class SupportLevelPickerActivity extends AppCompatActivity {

    @BindView(R.id.strong_oppose) TextView mStrongOppose;
    @BindView(R.id.strong_oppose_text) TextView mStrongOpposeText;
    @BindView(R.id.weak_oppose) TextView mWeakOppose;
    @BindView(R.id.weak_oppose_text) TextView mWeakOpposeText;
    @BindView(R.id.undecided) TextView mUndecided;
    @BindView(R.id.undecided_text) TextView mUndecidedText;
    @BindView(R.id.weak_support) TextView mWeakSupport;
    @BindView(R.id.weak_support_text) TextView mWeakSupportText;
    @BindView(R.id.strong_support) TextView mStrongSupport;
    @BindView(R.id.strong_support_text) TextView mStrongSupportText;

    /**
     * 1 is strong support and 5 strong oppose; 0 while none is chosen.
     */
    int supportLevel;

    @OnClick(R.id.strong_support)
    void onStrongSupportClick() {
        selectSupportLevel(1);
    }

    @OnClick(R.id.weak_support)
    void onWeakSupportClick() {
        selectSupportLevel(2);
    }

    @OnClick(R.id.undecided)
    void onUndecidedClick() {
        selectSupportLevel(3);
    }

    @OnClick(R.id.weak_oppose)
    void onWeakOpposeClick() {
        selectSupportLevel(4);
    }

    @OnClick(R.id.strong_oppose)
    void onStrongOpposeClick() {
        selectSupportLevel(5);
    }

    /**
     * Marks the chosen level, with its label, as selected and the others as not.
     */
    private void selectSupportLevel(int level) {
        supportLevel = level;
        TextView[] levels = {mStrongSupport, mWeakSupport, mUndecided, mWeakOppose, mStrongOppose};
        TextView[] labels = {mStrongSupportText, mWeakSupportText, mUndecidedText, mWeakOpposeText,
                mStrongOpposeText};
        for (int i = 0; i < levels.length; i++) {
            levels[i].setSelected(i + 1 == level);
            labels[i].setSelected(i + 1 == level);
        }
    }
}
