/*
 * Shows a titled list of actions for one walk. Picking the entry whose label equals the delete
 * string removes the Route with that routeId, together with its households, from the default
 * Realm. newInstance puts the walk id in the fragment arguments, where the click handler reads it
 * back.
 */
package com.syvazo.ui.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.syvazo.R;
import com.syvazo.realm.model.Route;

import io.realm.Realm;
import io.realm.RealmQuery;

public class WalkActionDialogFragment extends DialogFragment {

		public static final String TAG = WalkActionDialogFragment.class.getSimpleName();

		/**
		 * Opens its own Realm and closes it on every path. An unknown id deletes nothing.
		 * Households go first because the route is unreadable once deleted.
		 */
		private void deleteWalk(int walkId) {
				final Realm realm = Realm.getDefaultInstance();
				RealmQuery<Route> query = realm.where(Route.class);
				query.equalTo("routeId", walkId);
				final Route route = query.findFirst();

				if (route != null) {
						realm.executeTransaction(new Realm.Transaction() {
								@Override
								public void execute(Realm realm) {
										route.realmGet$households().deleteAllFromRealm();
										route.deleteFromRealm();
								}
						});
				}

				realm.close();
		}

		public static WalkActionDialogFragment newInstance(int walkId) {
				final Bundle args = new Bundle();
				args.putInt("walk_id", walkId);

				final WalkActionDialogFragment fragment = new WalkActionDialogFragment();
				fragment.setArguments(args);

				return fragment;
		}

		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
				AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
								.setTitle(R.string.walk_action_dialog_title)
								.setItems(R.array.walk_action_items, new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
												// The label is compared, not the index, so
												// reordering the array keeps delete working.
												String action = getContext().getResources().getStringArray(R.array.walk_action_items)[which];
												if (action.equals(getString(R.string.delete)))
														deleteWalk(getArguments().getInt("walk_id"));
										}
								});

				return builder.create();
		}

		@Override
		public void onStart() {
				super.onStart();
		}

		@Override
		public void onStop() {
				super.onStop();
		}
}
