package unnamed;

import android.content.SharedPreferences;
import android.util.Log;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Suspend lambda that saves a task's status update in SharedPreferences, keyed by the task id, in
 * one of two variants. Variant 0 encodes a StatusUpdate object as JSON. Variant 1 logs that
 * posting failed and stores a string that is already encoded. create copies the lambda with a new
 * completion continuation, invoke builds that copy and runs it at once, and invokeSuspend does the
 * write without ever suspending.
 */
public final class StatusUpdateStorer extends ContinuationBase implements SuspendFunction1 {
    /**
     * Chooses the behaviour in create, invoke and invokeSuspend: 0 expects a StatusUpdate payload,
     * and any other value expects a String payload.
     */
    public final int variant;
    public final DownloadRequest task;
    public final Object payload;
    public final SharedPreferences prefs;

    public StatusUpdateStorer(DownloadRequest task, Object payload, SharedPreferences prefs, Continuation continuation, int variant) {
        super(1, continuation);
        this.variant = variant;
        this.task = task;
        this.payload = payload;
        this.prefs = prefs;
    }

    @Override
    public final Continuation create(Continuation completion) {
        // The copy keeps the same task, payload and prefs. The variant is normalised, so any
        // non-zero value becomes 1.
        switch (variant) {
            case 0:
                StatusUpdate statusUpdate = (StatusUpdate) payload;
                SharedPreferences prefs = this.prefs;
                StatusUpdateStorer storer = new StatusUpdateStorer(task, statusUpdate, prefs, completion, 0);
                return storer;
            default:
                String update = (String) payload;
                SharedPreferences prefs2 = this.prefs;
                StatusUpdateStorer storer2 = new StatusUpdateStorer(task, update, prefs2, completion, 1);
                return storer2;
        }
    }

    @Override
    public final Object invoke(Object p1) {
        // Both branches do the same thing: they run a fresh copy bound to p1, with Unit as the
        // initial result.
        switch (variant) {
            case 0:
                return ((StatusUpdateStorer) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((StatusUpdateStorer) create((Continuation) p1)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineIntrinsics.getCOROUTINE_SUSPENDED();
        switch (variant) {
            case 0:
                // Rethrows if the result passed in carries a failure, before anything is written.
                ResultKt.throwOnFailure(result);
                String taskId = task.taskId;
                // Both variants use this same preferences key with the task id, so their entries
                // land in the same stored location.
                String prefsKey = "com.bbflight.background_downloader.statusUpdateMap.v2";
                JsonCodec json = Serializers.json;
                StatusUpdate update = (StatusUpdate) payload;
                // Encodes with the StatusUpdate serializer. The cast above requires a StatusUpdate
                // payload and throws ClassCastException for a String.
                String encoded = json.encode(StatusUpdate.Companion.serializer(), update);
                PrefsWriter.store(prefsKey, taskId, encoded, prefs);
                return Unit.INSTANCE;
            default:
                ResultKt.throwOnFailure(result);
                Log.d("TaskRunner", "Could not post status update -> storing locally");
                String taskId2 = task.taskId;
                String prefsKey2 = "com.bbflight.background_downloader.statusUpdateMap.v2";
                // Stored as given, with no encoding step; the cast requires a String payload.
                String encoded2 = (String) payload;
                PrefsWriter.store(prefsKey2, taskId2, encoded2, prefs);
                return Unit.INSTANCE;
        }
    }
}
