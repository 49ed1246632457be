/*
 * Runs one of several keystore or work-queue operations inside a single Callable, chosen by kind,
 * with the three operands' types depending on that kind. Kind 0 submits a wrapped callable to an
 * executor. Kinds 1 and 2 rebuild a slot's public key and return a KeyHandle or a PrivateKeyEntry.
 * Kind 3 decrypts through the slot's private key, and kind 4 performs EC key agreement. Any other
 * kind loads data through the work database. QueueingCallback creates tasks of kinds 1 to 4,
 * passing the KeyStoreProvider it receives.
 */
package unnamed;

import androidx.work.impl.WorkDatabase;

import java.math.BigInteger;
import java.nio.ByteBuffer;
import java.security.KeyFactory;
import java.security.KeyStore;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.RSAPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

public final class CryptoTask implements Callable {

	/**
	 * Selects the branch in call(); values 0 to 4 have their own cases and every other value falls
	 * to the default work-database branch.
	 */
	public final int kind;
	public final Object first;
	public final Object second;
	public final Object third;

	public CryptoTask(int kind, Object first, Object second, Object third) {
		this.kind = kind;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	public final Object call() throws ProcessException, ConfigException, StorageException {
		Object result = null;
		switch (kind) {
			case 0:
				ExecutorHolder holder = (ExecutorHolder) first;
				Callable callable = (Callable) second;
				Worker worker = (Worker) third;
				CallableWrapper callableWrapper = new CallableWrapper(13, callable, worker);
				// The result is the Future the executor returns for the wrapped callable, not the
				// callable's own value.
				result = holder.executor.submit(callableWrapper);
				break;
			case 1:
				KeyStoreProvider provider = (KeyStoreProvider) first;
				KeyAlias keyAlias = (KeyAlias) second;
				char[] pin = (char[]) third;
				Keystore keystore = (Keystore) provider.getValue();
				// When the keystore version supports slot metadata, the public key is rebuilt from
				// that metadata; otherwise it is taken from the certificate stored in the slot.
				if (Keystore.METADATA_FEATURE.isSupportedBy(keystore.version)) {
					TaggedHolder certInfo = keystore.getSlotMetadata(keyAlias);
					KeyType keyType = (KeyType) certInfo.payload;
					LinkedHashMap map = Asn1Utils.decodeMap((byte[]) certInfo.extra);
					PublicKey key = null;
					try {
						// Algorithm 1 is RSA: modulus and exponent are stored under tags 129 and 130
						if (keyType.spec.algorithm == 1) {
							// The sign value 1 reads the bytes as an unsigned magnitude, so a
							// leading byte 0x80 gives 128 rather than a negative modulus.
							BigInteger bigInteger = new BigInteger(1, (byte[]) map.get(Integer.valueOf(129)));
							BigInteger exponent = new BigInteger(1, (byte[]) map.get(Integer.valueOf(130)));
							key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(bigInteger, exponent));
						} else {
							// Non-RSA key types are built from the raw bytes stored under tag 134.
							key = Keystore.createPublicKey(keyType, (byte[]) map.get(134));
						}
					} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
						Preconditions.propagate(e);
						break;
					}
					result = KeyHandle.create(key, keyAlias, pin);
					break;
				}
				result = KeyHandle.create(keystore.getCertificate(keyAlias).getPublicKey(), keyAlias, pin);
				break;
			case 2:
				KeyStoreProvider provider2 = (KeyStoreProvider) first;
				KeyAlias alias = (KeyAlias) second;
				KeyStore.ProtectionParameter protParam = (KeyStore.ProtectionParameter) third;
				keystore = (Keystore) provider2.getValue();
				Certificate certificate = keystore.getCertificate(alias);
				// A pin is extracted only from PasswordProtection; any other protection parameter
				// leaves the handle with a null pin.
				char[] password = null;
				if (protParam instanceof KeyStore.PasswordProtection) {
					password = ((KeyStore.PasswordProtection) protParam).getPassword();
				}
				if (Keystore.METADATA_FEATURE.isSupportedBy(keystore.version)) {
					TaggedHolder taggedHolder = keystore.getSlotMetadata(alias);
					KeyType keyType2 = (KeyType) taggedHolder.payload;
					LinkedHashMap map2 = Asn1Utils.decodeMap((byte[]) taggedHolder.extra);

					PublicKey key = null;
					try {
						if (keyType2.spec.algorithm == 1) {
							BigInteger bigInteger = new BigInteger(1, (byte[]) map2.get(Integer.valueOf(129)));
							BigInteger exponent = new BigInteger(1, (byte[]) map2.get(Integer.valueOf(130)));
							key = KeyFactory.getInstance("RSA").generatePublic(new RSAPublicKeySpec(bigInteger, exponent));
						} else {
							key = Keystore.createPublicKey(keyType2, (byte[]) map2.get(134));
						}
					} catch (NoSuchAlgorithmException | InvalidKeySpecException e) {
						Preconditions.propagate(e);
						break;
					}
					// The entry's chain holds only the slot's own certificate.
					result = new KeyStore.PrivateKeyEntry(KeyHandle.create(key, alias, password), new Certificate[]{certificate});
					break;
				}
				result = new KeyStore.PrivateKeyEntry(KeyHandle.create(certificate.getPublicKey(), alias, password), new Certificate[]{certificate});
				break;
			case 3:
				KeyHandle keyHandle = (KeyHandle) first;
				KeyStoreProvider provider3 = (KeyStoreProvider) second;
				byte[] data = (byte[]) third;
				keystore = (Keystore) provider3.getValue();
				if (keyHandle.pin != null) {
					// The pin is checked before the private key is used whenever the handle
					// carries one.
					keystore.verifyPin(keyHandle.pin);
				}
				KeyAlias alias2 = keyHandle.slot;
				KeyType keyType3 = keyHandle.keyType;
				keystore.getClass();
				KeySpec keySpec = keyType3.spec;
				// Converts the key size to bytes, so a 2048-bit key gives 256.
				int size = keySpec.bitLength / 8;
				// Left-pad short payloads; only algorithm 2 may be truncated when too long
				if (data.length <= size) {
					if (data.length < size) {
						byte[] temp = new byte[size];
						// Right-aligns the data with leading zeros, so 200 bytes for a 256-byte
						// key land at offset 56.
						System.arraycopy(data, 0, temp, size - data.length, data.length);
						data = temp;
					}
				} else if (keySpec.algorithm == 2) {
					// Keeps only the first size bytes of an oversized payload.
					data = Arrays.copyOf(data, size);
				} else {
					CoroutineErrors.fail("Payload too large for key");
					break;
				}
				BarController.log(4, Keystore.LOGGER, "Decrypting data with key in slot {} of type {}", alias2, keyType3);
				// Passes false here; the key-agreement branch passes true to the same call.
				result = keystore.usePrivateKey(alias2, keyType3, data, false);
				break;
			case 4:
				EcKeyHandle ecKeyHandle = (EcKeyHandle) first;
				KeyStoreProvider provider4 = (KeyStoreProvider) second;
				ECPublicKey ecPublicKey = (ECPublicKey) third;
				keystore = (Keystore) provider4.getValue();
				if (ecKeyHandle.pin != null) {
					keystore.verifyPin(ecKeyHandle.pin);
				}
				KeyAlias keyAlias2 = ecKeyHandle.slot;
				keystore.getClass();
				// The key type comes from the peer's public key, not from the handle.
				KeyType keyType4 = KeyType.fromPublicKey(ecPublicKey);
				size = keyType4.spec.bitLength / 8;
				BarController.log(4, Keystore.LOGGER, "Performing key agreement with key in slot {} of type {}", keyAlias2, keyType4);
				// Uncompressed EC point: 0x04 || X || Y
				result = keystore.usePrivateKey(keyAlias2, keyType4, ByteBuffer.allocate((size * 2) + 1).put((byte) 4).put(Keystore.toFixedLength(size, ecPublicKey.getW().getAffineX())).put(Keystore.toFixedLength(size, ecPublicKey.getW().getAffineY())).array(), true);
				break;
			default:
				WorkSpecTask workSpecTask = (WorkSpecTask) first;
				ArrayList arrayList = (ArrayList) second;
				String str = (String) third;
				WorkDatabase workDatabase = workSpecTask.workDatabase;
				Dao dao = workDatabase.w();
				dao.getClass();
				str.getClass();
				// Runs the query for str against the DAO's database and appends its rows to the
				// caller's list, then returns what the v() accessor loads for the same string.
				arrayList.addAll((List) Asn1Utils.performBlocking(dao.database, true, false, new Query(str, 17)));
				result = workDatabase.v().load(str);
				break;
		}
		return result;
	}
}
