/*
 * Packs many small callbacks into one class: kind picks the branch that invoke runs, and owner and
 * argument are cast to whatever that branch expects. The branches remove tracked entries, cancel
 * background work by id or by tag inside a database transaction and then reschedule, forward
 * credential controller results and errors, build an index of alternate JSON names, resolve a
 * preferences file, run a regex match, release a shared network callback, open shared preferences,
 * and set up a message channel. Branches that only have side effects return Unit.INSTANCE.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;

import androidx.credentials.playservices.controllers.identityauth.beginsignin.CredentialProviderBeginSignInController;
import androidx.credentials.playservices.controllers.identityauth.createpassword.CredentialProviderCreatePasswordController;
import androidx.credentials.playservices.controllers.identityauth.createpublickeycredential.CredentialProviderCreatePublicKeyCredentialController;
import androidx.credentials.playservices.controllers.identityauth.getsigninintent.CredentialProviderGetSignInIntentController;
import androidx.credentials.playservices.controllers.identitycredentials.createdigitalcredential.CreateDigitalCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpasswordcredential.CreatePasswordCredentialController;
import androidx.credentials.playservices.controllers.identitycredentials.createpublickeycredential.CreatePublicKeyCredentialController;
import androidx.work.impl.WorkDatabase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;

import kotlin.Unit;

import org.json.JSONException;

public final class DispatchingCallable implements ZeroArgFunction {
    /**
     * Branch selector read by invoke; values 0 to 26 have their own case, and any other value
     * falls to the default channel setup.
     */
    public final int kind;
    /**
     * Cast to a different type for each kind; pairing an owner of the wrong type with a kind fails
     * with ClassCastException only when invoke runs.
     */
    public final Object owner;
    /**
     * Also cast for each kind, so its expected type depends entirely on kind.
     */
    public final Object argument;

    public DispatchingCallable(int kind, Object owner, Object argument) {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                PeriodicTimer timer = ((Pool) this.owner).tracker;
                Entry entry = (Entry) this.argument;
                // The removal and the emptiness check run together under the timer's lock, and
                // onEmpty fires only when this call actually removed the entry and left the set
                // empty, so removing an entry that is already gone does not fire it again.
                synchronized (timer.lock) {
                    if (timer.entries.remove(entry) && timer.entries.isEmpty()) {
                        timer.onEmpty();
                    }
                }
                return unit;
            case 1:
                Runner runner = (Runner) this.owner;
                UUID uuid = (UUID) this.argument;
                WorkDatabase workDatabase = runner.database;
                // cancelWork runs inside a transaction; if it throws, setTransactionSuccessful is
                // skipped and endTransaction in the finally block closes the transaction without
                // marking it successful.
                workDatabase.beginTransaction();
                try {
                    String id = uuid.toString();
                    WorkCanceller.cancelWork(runner, id);
                    workDatabase.setTransactionSuccessful();
                } finally {
                    workDatabase.endTransaction();
                }
                // Rescheduling happens only after the transaction has ended, and is skipped
                // entirely if the cancel threw.
                WorkTracker.reschedule(runner.config, workDatabase, runner.scheduler);
                return unit;
            case 2:
                Runner runner2 = (Runner) this.owner;
                String tag = (String) this.argument;
                WorkDatabase workDatabase2 = runner2.database;
                workDatabase2.beginTransaction();
                try {
                    WorkSpecDao workSpecDao = workDatabase2.v();
                    // All work names matching the tag are collected first, then each is cancelled
                    // within the one transaction, so a failure part way through leaves none of the
                    // cancels committed.
                    List<String> names = (List<String>) nGrid.getNames(workSpecDao.workSpecs, true, false, new Query(tag, 15));
                    Iterator<String> it = names.iterator();
                    while (it.hasNext()) {
                        WorkCanceller.cancelWork(runner2, it.next());
                    }
                    workDatabase2.setTransactionSuccessful();
                } finally {
                    workDatabase2.endTransaction();
                }
                WorkTracker.reschedule(runner2.config, workDatabase2, runner2.scheduler);
                return unit;
            case 3:
                // Kinds 3 to 20 each pass the controller in owner and the result, error or cancel
                // event in argument to a static helper of that controller, and return the helper's
                // result unchanged.
                return CreateDigitalCredentialController.$r8$lambda$tXDxXNPBCuBi_ksiC9MZKMgirus((CreateDigitalCredentialController) this.owner, (ErrorEvent) this.argument);
            case 4:
                return CreateDigitalCredentialController.$r8$lambda$RqyeA5QrqFE0W_Iky6IRdlNzPqk((CreateDigitalCredentialController) this.owner, (ResultEvent) this.argument);
            case 5:
                return CreatePasswordCredentialController.$r8$lambda$OS0365DccPc0kfp3Wy5TuxWjQM0((CreatePasswordCredentialController) this.owner, (ResultEvent) this.argument);
            case 6:
                return CreatePasswordCredentialController.$r8$lambda$7i9HaVX2YtwwpdV3dLNEkUu8Gsg((CreatePasswordCredentialController) this.owner, (ErrorEvent) this.argument);
            case 7:
                return CreatePublicKeyCredentialController.$r8$lambda$7Pbaj8QY0qWYXijdVr1avx6m7cE((CreatePublicKeyCredentialController) this.owner, (ResultEvent) this.argument);
            case 8:
                return CreatePublicKeyCredentialController.$r8$lambda$cXqt7RJ41JfjJIeUD7hpYzA5MEM((CreatePublicKeyCredentialController) this.owner, (ErrorEvent) this.argument);
            case 9:
                return CredentialProviderBeginSignInController.$r8$lambda$g3Vvfv8fz2sC8IKs6dAYFNxPM9c((CredentialProviderBeginSignInController) this.owner, (SignInResult) this.argument);
            case 10:
                return CredentialProviderBeginSignInController.$r8$lambda$XYSM6gKR0lvMg_lQxjkap1gMtlI((CredentialProviderBeginSignInController) this.owner, (ResultBox) this.argument);
            case 11:
                return CredentialProviderBeginSignInController.$r8$lambda$waf9J2Q2iu_Jv6ng6bWVjqCO3M4((CredentialProviderBeginSignInController) this.owner, (SignInError) this.argument);
            case 12:
                return CredentialProviderCreatePasswordController.$r8$lambda$wfYryug0mga7GcBFvFrtxrNu1C0((CredentialProviderCreatePasswordController) this.owner, (ResultEvent) this.argument);
            case 13:
                return CredentialProviderCreatePasswordController.$r8$lambda$yMEaevrdl94wqkNKbqT2jBvE_nI((CredentialProviderCreatePasswordController) this.owner, (ErrorEvent) this.argument);
            case 14:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$zIoiRx81t3DKhQPivKDCKHlmFUk((CredentialProviderCreatePublicKeyCredentialController) this.owner, (JSONException) this.argument);
            case 15:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$EHEMpmxLLDuRrBEOfqAj5NAw998((CredentialProviderCreatePublicKeyCredentialController) this.owner, (Throwable) this.argument);
            case 16:
                return CredentialProviderCreatePublicKeyCredentialController.$r8$lambda$tMlp5CR9RweECHA2WWRJ6onKrVY((CredentialProviderCreatePublicKeyCredentialController) this.owner, (ResultEvent) this.argument);
            case 17:
                return CredentialProviderGetSignInIntentController.$r8$lambda$aHrcgRlEsXrMYr_nCfjpRjwptf4((CredentialProviderGetSignInIntentController) this.owner, (SignInResult) this.argument);
            case 18:
                return CredentialProviderGetSignInIntentController.$r8$lambda$nl5Mzv__Z8ZHY3fHuVyEJDFXtdA((CredentialProviderGetSignInIntentController) this.owner, (ResultBox) this.argument);
            case 19:
                return CredentialProviderGetSignInIntentController.$r8$lambda$_5_l1Ep_bOqnbMrFOX5fEkkTmLA((CredentialProviderGetSignInIntentController) this.owner, (SignInError) this.argument);
            case 20:
                return CredentialProviderGetSignInIntentController.$r8$lambda$9XcfrpIuJxZmXvgaPPKqXQliVj0((CredentialProviderGetSignInIntentController) this.owner, (SignInCancelEvent) this.argument);
            case 21:
                SignatureInfo signatureInfo = (SignatureInfo) this.owner;
                Json json = (Json) this.argument;
                // Maps each alternate JSON name to the index of the element that declared it,
                // keeping insertion order.
                Map linkedHashMap = new LinkedHashMap<>();
                JsonConfig jsonConfig = json.config;
                // Validation runs before any names are collected, so it can fail before the loop
                // starts.
                Checks.validate(json, signatureInfo);
                int count = signatureInfo.getCount();
                for (int i = 0; i < count; i++) {
                    Iterable argumentsAt = signatureInfo.getArgumentsAt(i);
                    ArrayList arrayList = new ArrayList();
                    for (Object obj : argumentsAt) {
                        if (obj instanceof JsonName) {
                            arrayList.add(obj);
                        }
                    }
                    // Only a single name annotation per element is taken into account
                    JsonName jsonName = (JsonName) (arrayList.size() == 1 ? arrayList.get(0) : null);
                    if (jsonName != null) {
                        String[] alternateNames = jsonName.names();
                        if (alternateNames != null) {
                            for (String name : alternateNames) {
                                // The kind word is chosen only for the error message: enum value
                                // for enum owners, property otherwise.
                                String elementKind = Intrinsics.areEqual(signatureInfo.getOwner(), ClassKind.ENUM) ? "enum value" : "property";
                                // For example, if element 0 lists names a and b and element 1
                                // lists b, putting b for element 1 finds it already mapped to 0
                                // and throws, naming both elements.
                                if (linkedHashMap.containsKey(name)) {
                                    throw new JsonNameConflictException("The suggested name '" + name + "' for " + elementKind + ' ' + signatureInfo.getNameAt(i) + " is already one of the names for " + elementKind + ' ' + signatureInfo.getNameAt(((Number) Insets.getValue(linkedHashMap, name)).intValue()) + " in " + signatureInfo);
                                }
                                linkedHashMap.put(name, Integer.valueOf(i));
                            }
                        }
                    }
                }
                // Returns NetworkType.NONE instead of an empty map when no element declares
                // alternate names.
                return linkedHashMap.isEmpty() ? NetworkType.NONE : linkedHashMap;
            case 22:
                // The file name is the config's name plus .preferences_pb, so a name of settings
                // yields settings.preferences_pb, resolved through the owner context.
                return DataStoreFiles.preferencesFile((Context) this.owner, ((DataStoreConfig) this.argument).name.concat(".preferences_pb"));
            case 23:
                PatternHolder patternHolder = (PatternHolder) this.owner;
                CharSequence charSequence = (CharSequence) this.argument;
                Matcher matcher = patternHolder.pattern.matcher(charSequence);
                // The matcher is only created here, from the owner's pattern, and is passed with 0
                // and the original input to MatchResults.create.
                return MatchResults.create(matcher, 0, charSequence);
            case 24:
                NetworkCallbackKey networkCallbackKey = (NetworkCallbackKey) this.owner;
                ConnectivityManager connectivityManager = (ConnectivityManager) this.argument;
                // The key is removed under the shared lock, and only when no keys remain is the
                // single shared callback unregistered and its active network and registered flag
                // cleared, so it stays registered while any key is left.
                synchronized (SharedNetworkCallback.LOCK) {
                    Map callbacks = SharedNetworkCallback.callbacks;
                    callbacks.remove(networkCallbackKey);
                    if (callbacks.isEmpty()) {
                        Logger.get().debug(KtNameBasedOnMock.TAG, "NetworkRequestConstraintController unregister shared callback");
                        connectivityManager.unregisterNetworkCallback(SharedNetworkCallback.callback);
                        SharedNetworkCallback.activeNetwork = null;
                        SharedNetworkCallback.isRegistered = false;
                    }
                }
                return unit;
            case 25:
                Context context = (Context) this.owner;
                String groupName = (String) this.argument;
                // Mode 0 is Context.MODE_PRIVATE; the preferences group named by argument is
                // opened from the owner context and returned.
                SharedPreferences sharedPreferences = context.getSharedPreferences(groupName, 0);
                return sharedPreferences;
            case 26:
                // Runs the owner function with the database and returns whatever it yields.
                return ((SuspendFunction1) this.owner).invoke((WorkDatabase) this.argument);
            default:
                BinaryMessenger binaryMessenger = (BinaryMessenger) this.owner;
                String channelName = (String) this.argument;
                // Calls setUp for the named channel on the messenger, with null as the second
                // argument.
                ChannelHandlers.setUp(binaryMessenger, null, channelName);
                return unit;
        }
    }
}
