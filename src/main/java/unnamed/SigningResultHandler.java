/*
 * Callback that takes a KeyStoreProvider and wraps it, together with the stored private key, key
 * parameters and certificate, in a SigningProvider. It builds a provider from that and puts the
 * result on a blocking queue, where a waiting thread can take it.
 */
package unnamed;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;
import java.util.concurrent.ArrayBlockingQueue;

public final class SigningResultHandler implements Callback2 {
    public final ArrayBlockingQueue resultQueue;
    public final PrivateKey privateKey;
    public final KeyAlias keyParams;
    public final X509Certificate certificate;

    public SigningResultHandler(ArrayBlockingQueue arrayBlockingQueue, PrivateKey privateKey, KeyAlias keyAlias, X509Certificate x509Certificate) {
        this.resultQueue = arrayBlockingQueue;
        this.privateKey = privateKey;
        this.keyParams = keyAlias;
        this.certificate = x509Certificate;
    }

    @Override
    public final void invoke(Object obj) {
        // ArrayBlockingQueue.add throws IllegalStateException instead of waiting when the queue is
        // full.
        this.resultQueue.add(KeyStoreProvider.create(new SigningProvider((KeyStoreProvider) obj, this.privateKey, this.keyParams, this.certificate)));
    }
}
