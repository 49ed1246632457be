/*
 * Builds one byte-range chunk of a download: a new DownloadRequest derived from a parent request,
 * with a Range header and JSON metadata holding the chunk's bounds and the parent's key. One
 * constructor derives a fresh chunk. The other rebuilds a chunk from serialized fields and, when
 * status and progress are absent, fills in the same defaults, enqueued and 0.0.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ChunkDownloadTask {
  /**
   * The parent's key, whereas the chunk's own request gets a fresh random id.
   */
  public final String key;
  public final String url;
  public final String filePath;
  public final DownloadRequest request;
  public final long startByte;
  public final long endByte;

  public TaskResult status;
  public double progress;

  public static final DownloadTaskCompanion Companion = new DownloadTaskCompanion();

  public ChunkDownloadTask(DownloadRequest request, String url, String filePath, long start, long end) {
    this.key = request.key;
    this.url = url;
    this.filePath = filePath;

    Map<String, String> headers = request.headers;
    // Start 0 and end 1023 give "bytes=0-1023"; putting it in after the parent headers replaces
    // any Range the parent had.
    Map<String, String> rangeHeaders = Collections.singletonMap("Range", "bytes=" + start + "-" + end);
    Map<String, String> mergedHeaders = new LinkedHashMap<>(headers);
    mergedHeaders.putAll(rangeHeaders);

    Directory baseDirectory = Directory.applicationDocuments;
    ProgressMode progressMode;
    DownloadProgressType progressType = request.progressType;
    // Ordinals 0 and 1 map to status only, 2 and 3 to status and progress; the throw lets the
    // compiler treat progressMode as assigned.
    switch (progressType.ordinal()) {
      case 0:
      case 1:
        progressMode = ProgressMode.status;
        break;
      case 2:
      case 3:
        progressMode = ProgressMode.statusAndProgress;
        break;
      default:
        Unreachable.fail();
        throw null;
    }

    boolean allowPause = request.allowPause;
    int maxRetries = request.maxRetries;
    boolean shouldCache = request.shouldCache;
    int timeoutSeconds = request.timeoutSeconds;

    ChunkTaskMetaData metaData = new ChunkTaskMetaData(start, end, request.key);
    JsonCodec json = Serializers.json;
    String metaDataJson = json.encode(ChunkTaskMetaData.Companion.serializer(), metaData);

    Object requestCompanion = DownloadRequest.Companion;
    String taskId = String.valueOf(Math.abs(IdGenerator.DEFAULT.nextInt()));
    NetworkType networkType = NetworkType.DEFAULT;
    long timestamp = System.currentTimeMillis();
    RequestPriority priority = RequestPriority.DEFAULT;

    this.request = new DownloadRequest(taskId, url, priority, filePath, mergedHeaders, "GET", 1, null, false, "", "", networkType, "", baseDirectory, "chunk", progressMode, allowPause, maxRetries, maxRetries, shouldCache, timeoutSeconds, metaDataJson, "", timestamp, null, null, null, "DownloadTask");
    this.startByte = start;
    this.endByte = end;
    this.status = TaskResult.enqueued;
    this.progress = 0.0;
  }

  // Deserialization constructor; the bits of seenFields mark which values were present.
  public ChunkDownloadTask(int seenFields, String key, String url, String filePath, DownloadRequest request, long startByte, long endByte, TaskResult status, double progress) {
    // The low six bits, mask 0x3f, mark key through endByte in parameter order and are all
    // required; for example 0x3e, which lacks key, is rejected.
    if (63 != (seenFields & 0x3f)) {
      SerialErrors.throwMissingFields(seenFields, 63, ChunkDownloadTaskSerializer.INSTANCE.getDescriptor());
      throw null;
    }
    this.key = key;
    this.url = url;
    this.filePath = filePath;
    this.request = request;
    this.startByte = startByte;
    this.endByte = endByte;
    // Status and progress are optional: seenFields 0x3f yields enqueued and 0.0.
    if ((seenFields & 0x40) == 0) {
      this.status = TaskResult.enqueued;
    } else {
      this.status = status;
    }
    if ((seenFields & 0x80) == 0) {
      this.progress = 0.0;
      return;
    }
    this.progress = progress;
  }

  public static final Serializer[] serializers;

  static {
    // Only index 6, which is status in field order, has a serializer, and it is created lazily.
    serializers = new Serializer[]{null, null, null, null, null, null, Lazies.create(LazyMode.PUBLICATION, new SerializerOptions(8)), null};
  }

}
