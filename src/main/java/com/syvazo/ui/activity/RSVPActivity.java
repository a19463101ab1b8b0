/*
 * Loads the nation's events into a spinner behind a fixed prompt entry and, on save, posts one
 * RSVP for the person whose id came in the intent. onCreate puts the prompt into the adapter,
 * loadEvents appends the fetched events after it, and onSaveClicked reads the chosen event back
 * out of that same adapter by position. Both network calls run on the io scheduler and report on
 * the main thread. They are held in one CompositeDisposable that onDestroy disposes.
 */
package com.syvazo.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.syvazo.R;
import com.syvazo.api.EventsAPI;
import com.syvazo.api.model.Event;
import com.syvazo.api.model.RSVPBody;
import com.syvazo.app.SyvaZoApplication;
import com.syvazo.manager.AppPreferences;
import com.google.gson.Gson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * RSVPs a person to one of the events of the nation's site (the site whose slug is the nation's),
 * with a guest count and whether the RSVP is private and the person volunteers.
 */
public class RSVPActivity extends AppCompatActivity {

    public static final String EXTRA_PERSON_ID = "extra-person-id";

    @BindView(R.id.sp_event) Spinner spEvent;
    @BindView(R.id.text_input_guest_count) EditText etGuestCount;
    @BindView(R.id.switch_private) SwitchCompat switchPrivate;
    @BindView(R.id.switch_volunteer) SwitchCompat switchVolunteer;

    @Inject EventsAPI eventsApi;
    @Inject AppPreferences manager;
    @Inject Gson gson;

    /**
     * The id put into every RSVP body; 0 when the intent carried no EXTRA_PERSON_ID.
     */
    private int personId;
    /**
     * Its first entry is a prompt, not an event: position 0 means none is chosen.
     */
    private ArrayAdapter<Event> events;
    private CompositeDisposable disposables = new CompositeDisposable();

    public static Intent createIntent(Context context, int personId) {
        Intent intent = new Intent(context, RSVPActivity.class);
        intent.putExtra(EXTRA_PERSON_ID, personId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rsvp);
        ButterKnife.bind(this);
        SyvaZoApplication.getComponent().injectRsvp(this);

        personId = getIntent().getIntExtra(EXTRA_PERSON_ID, 0);
        Event prompt = new Event();
        prompt.name = getString(R.string.rsvp_choose_event);
        // No list is passed in, so the adapter keeps its own list, and add and addAll grow it. The
        // prompt has to be added before any event so that it stays at position 0.
        events = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item);
        events.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        events.add(prompt);
        spEvent.setAdapter(events);
        loadEvents();
    }

    private void loadEvents() {
        disposables.add(eventsApi.getEvents(manager.getSlugName(), 100)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // Events go after the prompt, so three fetched events land at positions 1 to
                    // 3. A response with null results leaves only the prompt, and save then keeps
                    // asking for an event.
                    if (response.results != null) {
                        events.addAll(response.results);
                    }
                }, error -> {
                    Timber.e(error, "Fetching the events of %s failed", manager.getSlugName());
                    Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                }));
    }

    @OnClick(R.id.bt_save)
    void onSaveClicked(View view) {
        int position = spEvent.getSelectedItemPosition();
        // Position 0 is the prompt and a negative position means nothing is selected, so both stop
        // here before getItem is reached.
        if (position <= 0) {
            Toast.makeText(this, R.string.rsvp_choose_event, Toast.LENGTH_SHORT).show();
            return;
        }
        Event event = events.getItem(position);
        // A blank field counts as 0 guests, because trimming turns "  " into an empty string. The
        // body takes the event id narrowed to int, while the request below is given the id as it
        // is.
        String guests = etGuestCount.getText().toString().trim();
        RSVPBody body = new RSVPBody(personId, (int) event.id,
                TextUtils.isEmpty(guests) ? 0 : Integer.parseInt(guests),
                switchPrivate.isChecked(), switchVolunteer.isChecked());
        Timber.d("RSVP to event %s: %s", event.id, gson.toJson(body));
        disposables.add(eventsApi.rsvp(manager.getSlugName(), event.id, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    Toast.makeText(this, R.string.rsvp_saved, Toast.LENGTH_SHORT).show();
                    // The result is set before finish so that the caller sees RESULT_OK. On
                    // failure the screen stays open with its inputs, so save can be pressed again.
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    Timber.e(error, "RSVP to event %s failed", event.id);
                    Toast.makeText(this, R.string.error_generic, Toast.LENGTH_LONG).show();
                }));
    }

    @OnClick(R.id.bt_cancel)
    void onCancel(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onDestroy() {
        // Disposing here means that a reply arriving after the screen is gone shows no toast and
        // calls no finish.
        disposables.dispose();
        super.onDestroy();
    }
}
