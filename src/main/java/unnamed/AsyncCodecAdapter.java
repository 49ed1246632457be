/*
 * Starts a background HandlerThread and hands each parameter update, plain or secure input-buffer
 * request and flush to a handler on that thread as a message, so the codec calls happen off the
 * caller's thread. Queueing parameters come from a static pool shared by every adapter, and the
 * secure path copies crypto arrays into the pooled object's CryptoInfo. flush() drops pending
 * messages, closes flushCompletion, posts a flush message and blocks until the signal is reopened.
 * A RuntimeException placed in pendingError is rethrown at the start of each queueing call.
 * start() must run before any queueing call, because handler is null until then.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;

import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Queues input buffers to a {@link MediaCodec} by posting them to a handler that runs on a
 * background thread.
 */
public final class AsyncCodecAdapter implements CodecBufferEnqueuer {
  /**
   * Message codes passed to obtainMessage, one per request kind, so the handler can tell the
   * requests apart.
   */
  private static final int MSG_QUEUE_INPUT_BUFFER = 1;
  private static final int MSG_QUEUE_SECURE_INPUT_BUFFER = 2;
  private static final int MSG_FLUSH = 3;
  private static final int MSG_SET_PARAMETERS = 4;

  public final MediaCodec codec;
  public final HandlerThread handlerThread;
  public final FlushSignal flushCompletion;
  /**
   * Holds at most one RuntimeException; throwPendingError takes and clears it, so each stored
   * error is thrown only once.
   */
  public final AtomicReference pendingError;
  /**
   * Null until start() runs; setParameters and both queue methods use it without checking started.
   */
  public WorkHandler handler;
  public boolean started;

  public AsyncCodecAdapter(MediaCodec codec, HandlerThread handlerThread) {
    this.codec = codec;
    this.handlerThread = handlerThread;
    this.flushCompletion = new FlushSignal();
    pendingError = new AtomicReference<>();
  }

  @Override
  public void start() {
    // A second call returns here, which matters because starting an already started Thread throws.
    if (started) {
      return;
    }

    handlerThread.start();
    // The looper exists only after the thread has started, so the handler is built after
    // handlerThread.start().
    handler =
        new WorkHandler(this, handlerThread.getLooper(), 1);
    started = true;
  }

  @Override
  public void flush() {
    if (!started) {
      return;
    }

    try {
      // Removes queued requests that have not run yet, so none of them runs after the flush.
      handler.removeCallbacksAndMessages(null);
      // Close the signal, then wait until the handler thread reopens it after flushing.
      synchronized (flushCompletion) {
        flushCompletion.isOpen = false;
      }
      handler.obtainMessage(MSG_FLUSH).sendToTarget();
      synchronized (flushCompletion) {
        // Rechecks isOpen after every wakeup, because wait() can return spuriously or from an
        // unrelated notify.
        while (!flushCompletion.isOpen) {
          Objects.requireNonNull(flushCompletion.clock);
          flushCompletion.wait();
        }
      }
    } catch (InterruptedException e) {
      // Restores the interrupt flag before wrapping the exception, so callers further up can still
      // see the interrupt.
      Thread.currentThread().interrupt();
      throw new IllegalStateException(e);
    }
  }

  @Override
  public void shutdown() {
    if (started) {
      // The flush runs before quit so pending work is removed and the flush message is handled
      // while the looper still runs.
      flush();
      handlerThread.quit();
    }
    started = false;
  }

  @Override
  public void throwPendingError() {
    // getAndSet(null) reads and clears in one atomic step, so two callers cannot both throw the
    // same error.
    RuntimeException pendingError = (RuntimeException) this.pendingError.getAndSet(null);
    if (pendingError != null) {
      throw pendingError;
    }
  }

  @Override
  public void setParameters(Bundle params) {
    throwPendingError();
    handler.obtainMessage(MSG_SET_PARAMETERS, params).sendToTarget();
  }

  @Override
  public void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags) {
    throwPendingError();
    // The pooled object may hold values from earlier use; every field the plain path sends is
    // overwritten here.
    QueueParams publicParams = obtainParams();
    publicParams.index = index;
    publicParams.offset = offset;
    publicParams.presentationTimeUs = presentationTimeUs;
    publicParams.flags = flags;
    handler.obtainMessage(MSG_QUEUE_INPUT_BUFFER, publicParams).sendToTarget();
  }

  @Override
  public void queueSecureInput(
      int index, SampleCryptoInfo cryptoInfo, long presentationTimeUs, int flags) {
    throwPendingError();
    QueueParams publicParams = obtainParams();
    publicParams.index = index;
    // Secure input always starts at offset 0.
    publicParams.offset = 0;
    publicParams.presentationTimeUs = presentationTimeUs;
    publicParams.flags = flags;
    MediaCodec.CryptoInfo cryptoInfoFrameworkDst = publicParams.cryptoInfo;
    cryptoInfoFrameworkDst.numSubSamples = cryptoInfo.numSubSamples;
    // Each array is copied into the existing destination when it is large enough.
    int[] clearData = cryptoInfo.numBytesOfClearData;
    int[] clearDataDst = cryptoInfoFrameworkDst.numBytesOfClearData;
    if (clearData != null) {
      if (clearDataDst != null && clearDataDst.length >= clearData.length) {
        System.arraycopy(clearData, 0, clearDataDst, 0, clearData.length);
      } else {
        clearDataDst = Arrays.copyOf(clearData, clearData.length);
      }
    }
    cryptoInfoFrameworkDst.numBytesOfClearData = clearDataDst;
    int[] encryptedData = cryptoInfo.numBytesOfEncryptedData;
    int[] encryptedDataDst = cryptoInfoFrameworkDst.numBytesOfEncryptedData;
    if (encryptedData != null) {
      if (encryptedDataDst != null && encryptedDataDst.length >= encryptedData.length) {
        System.arraycopy(encryptedData, 0, encryptedDataDst, 0, encryptedData.length);
      } else {
        encryptedDataDst = Arrays.copyOf(encryptedData, encryptedData.length);
      }
    }
    cryptoInfoFrameworkDst.numBytesOfEncryptedData = encryptedDataDst;
    byte[] key = cryptoInfo.key;
    byte[] keyDst = cryptoInfoFrameworkDst.key;
    if (key != null) {
      if (keyDst != null && keyDst.length >= key.length) {
        System.arraycopy(key, 0, keyDst, 0, key.length);
      } else {
        keyDst = Arrays.copyOf(key, key.length);
      }
    }
    // If the sample has no key and the pooled CryptoInfo had none either, this throws
    // NullPointerException; the same holds for the iv below.
    Objects.requireNonNull(keyDst);
    cryptoInfoFrameworkDst.key = keyDst;
    byte[] iv = cryptoInfo.iv;
    byte[] ivDst = cryptoInfoFrameworkDst.iv;
    if (iv != null) {
      if (ivDst != null && ivDst.length >= iv.length) {
        System.arraycopy(iv, 0, ivDst, 0, iv.length);
      } else {
        ivDst = Arrays.copyOf(iv, iv.length);
      }
    }
    Objects.requireNonNull(ivDst);
    cryptoInfoFrameworkDst.iv = ivDst;
    cryptoInfoFrameworkDst.mode = cryptoInfo.mode;
    // The pattern is rebuilt from the sample's encrypted and skipped block counts on every call.
    cryptoInfoFrameworkDst.setPattern(
        new MediaCodec.CryptoInfo.Pattern(cryptoInfo.encryptedBlocks, cryptoInfo.skippedBlocks));
    handler.obtainMessage(MSG_QUEUE_SECURE_INPUT_BUFFER, publicParams).sendToTarget();
  }

  /**
   * Static, so one pool serves every adapter; obtainParams locks on the deque itself.
   */
  public static final ArrayDeque POOL = new ArrayDeque<>();

  public static final Object POOL_LOCK = new Object();

  /**
   * Returns the first pooled object when the pool is not empty, otherwise a new QueueParams.
   */
  public static QueueParams obtainParams() {
    QueueParams params;
    synchronized (POOL) {
      if (!POOL.isEmpty()) {
        return (QueueParams) POOL.removeFirst();
      }
      params = new QueueParams();
    }
    return params;
  }
}
