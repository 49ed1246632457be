/*
 * Step in a CompletionStage chain that turns a JSON reply into a signed file upload. The reply
 * supplies a status, a date, a signature, an upload URL and an access key. The file bytes are
 * posted through a request queue with storage headers, and the outcome is mapped to a result.
 * Early exits complete at once with a Pair whose first element is null.
 */
package unnamed;

import android.util.Pair;

import io.zaldatro.app.activity.ShareActivity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;

public final class ShareUploadFunction implements Function<Object, CompletionStage> {
    public final com.google.gson.Gson gson;
    public final String contentType;
    public final String uuid;
    public final ShareActivity activity;
    public final FilePayload fileData;
    public final String bucket;
    public final String region;

    public ShareUploadFunction(com.google.gson.Gson gson, String contentType, String uuid, ShareActivity shareActivity, FilePayload fileData, String bucket, String region) {
        this.gson = gson;
        this.contentType = contentType;
        this.uuid = uuid;
        this.activity = shareActivity;
        this.fileData = fileData;
        this.bucket = bucket;
        this.region = region;
    }

    @Override
    public final CompletionStage apply(Object obj) {

        String reply = (String) obj;
        if (reply == null)
            return CompletableFuture.completedFuture(new Pair<>(null, null));

        // The reply is a JSON string array: status code, date, signature and upload URL, with the
        // access key as an optional fifth entry.
        String[] parts = (String[]) this.gson.fromJson(reply, String[].class);
        // A non-numeric status makes parseInt throw NumberFormatException, which fails the stage.
        int result = Integer.parseInt(parts[0]);

        if (result != 200)
            return CompletableFuture.completedFuture(new Pair<>(null, UploadErrors.forCode(result)));

        String date = parts[1];
        String signature = parts[2];
        String uploadUrl = parts[3];
        // A reply with only four entries ends with error code -3 and no request is sent.
        String accessKey = parts.length > 4 ? parts[4] : null;

        if (accessKey == null)
            return CompletableFuture.completedFuture(new Pair<>(null, UploadErrors.forCode(-3)));

        Map<String, String> headers = new LinkedHashMap<>();
        // Authorization has the form "AWS accessKey:signature"; the LinkedHashMap keeps the
        // headers in insertion order.
        headers.put("Authorization", EnumHelpers.concatStrings("AWS ", accessKey, ":", signature));
        headers.put("Content-Type", this.contentType);
        headers.put("x-amz-acl", "public-read");
        headers.put("x-amz-date", date);
        headers.put("x-amz-meta-uuid", this.uuid);
        headers.put("x-amz-storage-class", "STANDARD");

        FilePayload data = this.fileData;
        byte[] rawFile = data.bytes;

        CompletableFuture future = new CompletableFuture<>();
        RequestQueue queue = RequestQueues.newQueue(this.activity);
        // Both callbacks share the future, which completes only when the queued request reports
        // back.
        Request request = new JsonPostRequest(uploadUrl, new UploadCallback(future, 2), new UploadCallback(this.activity, future, 3), rawFile, headers);

        request.retryPolicy = new RetryPolicy(1.0F, 10000, 1);
        queue.add(request);

        // handle runs on both success and failure, so the mapper gets a value even when the upload
        // fails.
        return future.handle(new ResponseHandler(2))
                .thenApply(new UploadResultMapper(this.bucket, this.region, data, uploadUrl, this.uuid, this.contentType));
    }
}
