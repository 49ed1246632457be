/*
 * Handles intents that ask to add a task for the stored current user, both when the activity is
 * created and when it receives a new intent. Each intent's extras are logged and then checked in
 * turn: a non-send action closes the task, a missing user shows a bar message, and a missing name
 * hands off to ShareActivity. Otherwise the name, the optional "due" text parsed by
 * PrettyTimeParser and the user's oid become parameters for a "tsk.add" remote call. The call's
 * outcome and the parsed date go to AddTaskResultCallback.
 */
package io.zaldatro.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import io.zaldatro.app.util.AppPrefs;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;
import org.ocpsoft.prettytime.nlp.PrettyTimeParser;
import unnamed.AddTaskResultCallback;
import unnamed.AppUtils;
import unnamed.BarController;
import unnamed.BaseActivity;
import unnamed.ErrorHandler;
import unnamed.ErrorHandlerAdapter;
import unnamed.FlutterUtils;
import unnamed.JsonMap;
import unnamed.MessageTranslations;
import unnamed.RemoteApi;
import unnamed.ResultConsumer;
import unnamed.ResultMapper;
import unnamed.ShareCallback;

public final class AppActionsActivity extends BaseActivity {
	/**
	 * Debug-logs the intent and then each extra as "key = value". Nothing more is logged when the
	 * intent has no extras.
	 */
	public static void logIntentExtras(final Intent intent) {
		Log.d(AppActionsActivity.class.getSimpleName(), "Found an intent: " + intent);
		final Bundle extras = intent.getExtras();
		if (extras == null) {
			return;
		}

		for (final String key : extras.keySet()) {
			Log.d(AppActionsActivity.class.getSimpleName(), key + " = " + extras.get(key));
		}
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// RemoteApi and the message translations are set up before addToMyTasks, which uses both.
		RemoteApi.init(this, null, null);
		MessageTranslations.reload(this, false);
		final Intent intent = getIntent();
		logIntentExtras(intent);
		addToMyTasks(intent);
	}

	@Override
	public final void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		logIntentExtras(intent);
		addToMyTasks(intent);
	}

	public final void addToMyTasks(final Intent intent) {
		if (!Intent.ACTION_SEND.equals(intent.getAction())) {
			finishAndRemoveTask();
			return;
		}

		// The stored user's oid becomes both the assignee and the first call argument. A null oid
		// means no current user is stored.
		final String oid = AppPrefs.loadCurrentUser(this).get("oid");
		if (oid == null) {
			final String message = MessageTranslations.getMessage(16, Collections.EMPTY_MAP);
			// The bar shows translated message 16 with ShareCallback(1, ...) wrapping
			// ShareCallback(0, this), and no remote call is made.
			final ShareCallback finishTask = new ShareCallback(0, this);
			BarController.show(this, message, new ShareCallback(1, finishTask));
			return;
		}

		final String name = intent.getStringExtra("name");
		final String dateText = intent.getStringExtra("due");
		// A missing or empty name falls back to ShareActivity with ACTION_SEND, and this activity
		// finishes.
		if (name == null || name.length() == 0) {
			startActivity(new Intent(this, ShareActivity.class).setAction(Intent.ACTION_SEND));
			finish();
			return;
		}

		Date date = null;
		if (dateText != null) {
			// The reference time gets an odd millisecond part, so a time taken from it (none given in
			// the text) keeps milliseconds, while a time given in the text has none.
			final List dates = new PrettyTimeParser().parse(dateText, new Date(System.currentTimeMillis() | 1));
			Log.d(AppActionsActivity.class.getSimpleName(),
					"Word: " + dateText + ", " +
					"parsed Date: " + CollectionsKt.firstOrNull(dates));
			// Only the first parsed date is used. When nothing matches, date stays null and no
			// "due" field is sent.
			date = (Date) CollectionsKt.firstOrNull(dates);
		}

		final JsonMap params = new JsonMap();
		// The task gets a fresh random id as its own oid, separate from the user oid used for
		// assignees.
		params.put("oid", AppUtils.generateRandomId());
		// A name longer than 1024 characters is cut to its first 1024; for example, a
		// 1500-character name keeps characters 0 to 1023.
		params.put("name", name.length() > 1024 ? name.substring(0, 1024) : name);
		params.put("assignees", FlutterUtils.listOf(oid));
		if (date != null) {
			// The due date is sent as epoch milliseconds after rounding: a time given in the text
			// (no milliseconds) is kept, otherwise only the UTC day is sent.
			params.put("due", AppUtils.roundDate(date, !AppUtils.hasMillis(date)).getTime());
		}

		final Object[] args = new Object[2];
		// The first argument is the user oid prefixed with a colon, so "abc" becomes ":abc".
		args[0] = ":".concat(oid);
		args[1] = params.build();
		// The result is mapped, handle runs whether the call succeeds or fails, and the outcome is
		// passed with the due date to AddTaskResultCallback.
		RemoteApi.call(this, "tsk.add", Arrays.asList(args), null)
				.thenApply(new ResultMapper(0))
				.handle(new ErrorHandlerAdapter(0, new ErrorHandler(0)))
				.thenAccept(new ResultConsumer(1, new AddTaskResultCallback(0, this, date)));
	}
}
