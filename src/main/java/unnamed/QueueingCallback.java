/*
 * On invoke, turns a keystore provider into a CryptoTask. Kind 0 builds a private-key-entry task,
 * kind 1 a key-handle task, kind 2 a decryption task and any other kind a key-agreement task. Each
 * task is passed through KeyStoreProvider.of and added to the shared queue.
 */
package unnamed;

import java.io.Serializable;
import java.security.KeyStore;
import java.security.interfaces.ECPublicKey;
import java.util.concurrent.ArrayBlockingQueue;

public final class QueueingCallback implements Callback2 {

	public final int kind;
	public final Serializable first;
	public final Object second;
	public final ArrayBlockingQueue queue;

	/**
	 * Used with kinds 0 and 1, which read first as a KeyAlias.
	 */
	public QueueingCallback(ArrayBlockingQueue queue, KeyAlias keyAlias, Object tag, int kind) {
		this.kind = kind;
		this.queue = queue;
		this.first = keyAlias;
		this.second = tag;
	}

	public QueueingCallback(KeyHandle keyHandle, ArrayBlockingQueue queue, Serializable data, int kind) {
		this.kind = kind;
		this.first = keyHandle;
		this.queue = queue;
		this.second = data;
	}

	@Override
	public final void invoke(Object provider) {
		switch (kind) {
			case 0:
				// The provider goes first for task kinds 1 and 2 but second for kinds 3 and 4,
				// matching CryptoTask's operand order; add throws if the bounded queue is full.
				queue.add(KeyStoreProvider.of(new CryptoTask(2, (KeyStoreProvider) provider, (KeyAlias) first, (KeyStore.ProtectionParameter) second)));
				break;
			case 1:
				queue.add(KeyStoreProvider.of(new CryptoTask(1, (KeyStoreProvider) provider, (KeyAlias) first, (char[]) second)));
				break;
			case 2:
				queue.add(KeyStoreProvider.of(new CryptoTask(3, (KeyHandle) first, (KeyStoreProvider) provider, (byte[]) second)));
				break;
			default:
				queue.add(KeyStoreProvider.of(new CryptoTask(4, (EcKeyHandle) first, (KeyStoreProvider) provider, (ECPublicKey) second)));
				break;
		}
	}
}
