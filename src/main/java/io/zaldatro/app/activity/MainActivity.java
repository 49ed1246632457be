/*
 * Hosts the Flutter UI and links it to native code through four named channels: deeplink,
 * extension and common go to one MethodChannelPlugin, and auth goes to an AuthHandler. The plugin
 * keeps shared state that this activity settles: a temp file, a pending call and a pending result.
 * These are cleared when request code 50652 returns or when a permission result arrives, and the
 * temp file alone is also deleted on destroy. onCreate creates two notification channels,
 * registers a process lifecycle observer, and passes stored undeleted attachments to
 * PendingAttachments when a user is stored.
 */
package io.zaldatro.app.activity;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Bundle;

import io.zaldatro.app.R;
import io.zaldatro.app.util.MethodChannelPlugin;
import io.zaldatro.app.util.AppPrefs;

import java.io.File;
import java.util.List;
import java.util.Map;

import unnamed.AppLifecycleObserver;
import unnamed.AuthHandler;
import unnamed.ChannelBinding;
import unnamed.ChannelResult;
import unnamed.EngineExecutor;
import unnamed.EngineHandle;
import unnamed.FlutterHostActivity;
import unnamed.FlutterHostFragment;
import unnamed.FlutterUtils;
import unnamed.IndexedCallback;
import unnamed.PendingAttachments;
import unnamed.ProcessLifecycleHolder;
import unnamed.RemoteApi;
import unnamed.ResultCallback;
import unnamed.ResultConsumer;

public final class MainActivity extends FlutterHostActivity {
	/**
	 * Set only in configureFlutterEngine and null until then, so each callback checks it before
	 * use.
	 */
	public MethodChannelPlugin channelHandler;
	public final AuthHandler authHandler = new AuthHandler(this);
	/**
	 * Added to the process lifecycle registry in onCreate and removed in onDestroy.
	 */
	public final AppLifecycleObserver lifecycleListener = new AppLifecycleObserver(this);

	@Override
	public final void configureFlutterEngine(final EngineHandle flutterEngine) {
		final EngineExecutor	engine = flutterEngine.executor;
		FlutterHostFragment	fragment = this.flutterFragment;

		// Falls back to the fragment tagged "flutter_fragment" when the field is null.
		if (fragment == null) {
			fragment = (FlutterHostFragment)this.getSupportFragmentManager().findFragmentByTag("flutter_fragment");
		}

		// Plugins are registered when no fragment is found or its delegate has no injected engine.
		if (fragment == null || !fragment.delegate.engineInjected) {
			FlutterUtils.registerPlugins(flutterEngine);
		}

		// One plugin instance answers the deeplink, extension and common channels; it holds this
		// activity and the deeplink and common bindings.
		final MethodChannelPlugin plugin = new MethodChannelPlugin();
		plugin.activity = this;

		(plugin.deeplinkChannel = new ChannelBinding(engine.messenger, "io.zaldatro/deeplink")).setHandler(plugin);
		new ChannelBinding(engine.messenger, "io.zaldatro/extension").setHandler(plugin);
		(plugin.commonChannel = new ChannelBinding(engine.messenger, "io.zaldatro/common")).setHandler(plugin);
		channelHandler = plugin;

		// Auth calls go to the single AuthHandler created with this activity.
		new ChannelBinding(engine.messenger, "io.zaldatro/auth").setHandler(authHandler);
	}

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		final MethodChannelPlugin handler = this.channelHandler;
		// Only request code 50652 is handled. The temp file is deleted, the pending result gets
		// TRUE, and the pending call is cleared.
		if (handler != null && requestCode == 50652) {
			final File tempFile = handler.tempFile;
			if (tempFile != null) {
				// The result of delete is ignored, and the field is cleared even if deletion
				// fails.
				tempFile.delete();
				handler.tempFile = null;
			}
			final ChannelResult pendingResult = handler.pendingResult;
			if (pendingResult != null) {
				pendingResult.success(Boolean.TRUE);
			}
			handler.pendingCall = null;
			handler.pendingResult = null;
		}
	}

	@Override
	protected void onNewIntent(final Intent intent) {
		super.onNewIntent(intent);
		// Intents that arrive before the engine is configured are dropped here, since
		// channelHandler is still null.
		if (channelHandler != null) channelHandler.handleIntent(intent);
	}

	@Override
	public final void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		final AppPrefs appPrefs = AppPrefs.getInstance();
		appPrefs.logSource(this, "main");

		// The first argument becomes the AudioAttributes usage of the channel's sound; for
		// example, "reminder" gets usage 10.
		createChannel(5, "Zaldatro", "zaldatro");
		createChannel(10, "Reminder", "reminder");

		ProcessLifecycleHolder.INSTANCE.registry.addObserver(lifecycleListener);

		final List<Map<String, String>> undeletedAttachments = appPrefs.loadUndeletedAttachments(this);
		// Stored attachments are processed only when a current user oid exists and the list is
		// non-empty, and RemoteApi is initialised only in that case.
		if (appPrefs.loadCurrentUser(this).get("oid") != null &&
				undeletedAttachments != null && !undeletedAttachments.isEmpty()) {
			RemoteApi.init(this, null, new IndexedCallback(27));
			// The completion goes to a ResultCallback holding the same list, the prefs and this
			// activity.
			PendingAttachments.process(this, undeletedAttachments)
					.thenAccept(new ResultConsumer(3, new ResultCallback(undeletedAttachments, appPrefs, this)));
		}
	}

	@Override
	public final void onDestroy() {
		// The observer is removed and any leftover temp file is deleted before the superclass
		// tears down.
		ProcessLifecycleHolder.INSTANCE.registry.removeObserver(lifecycleListener);
		final MethodChannelPlugin handler = this.channelHandler;
		if (handler != null) {
			final File tempFile = handler.tempFile;
			if (tempFile != null) {
				tempFile.delete();
				handler.tempFile = null;
			}
		}
		super.onDestroy();
	}

	public final void createChannel(final int usage, final String name, final String channelId) {
		// Each call creates a default-importance channel whose sound is the bubble_tink raw
		// resource, addressed by an android.resource URI built from the package name and the
		// resource id.
		final NotificationChannel channel = new NotificationChannel(channelId, name, NotificationManager.IMPORTANCE_DEFAULT);
		 final Uri soundUri = Uri.parse(
				 "android.resource://" + getApplicationContext().getPackageName() + "/" + R.raw.bubble_tink);
		 channel.setSound(soundUri, new AudioAttributes.Builder()
				 .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).setUsage(usage).build());

		final NotificationManager notificationManager = getSystemService(NotificationManager.class);
		notificationManager.createNotificationChannel(channel);
	}

	@Override
	public final void onRequestPermissionsResult(
			final int requestCode,
			final String[] permissions,
			final int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		final MethodChannelPlugin handler = this.channelHandler;
		// Only the first grant result is checked. A denial answers false; the pending call and
		// result are cleared either way.
		if (handler != null && permissions.length > 0 && grantResults.length > 0) {
			// 0 means the permission was granted
			if (grantResults[0] == 0) {
				handler.saveImageToGallery();
			} else if (handler.pendingResult != null) {
				handler.pendingResult.success(false);
			}
			// Clearing these here means a later response for this request finds no pending call or
			// result.
			handler.pendingCall = null;
			handler.pendingResult = null;
		}
	}
}
