/*
 * Encodes a network info value by writing its network type and then its mobile subtype under two
 * fixed field keys. A single shared instance does the work.
 */
package unnamed;

import java.io.IOException;

public final class NetworkInfoEncoder implements ValueEncoder {
    public static final NetworkInfoEncoder INSTANCE = new NetworkInfoEncoder();
    public static final FieldKey networkTypeKey = FieldKey.of("networkType");
    public static final FieldKey mobileSubtypeKey = FieldKey.of("mobileSubtype");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        NetworkInfoData info = (NetworkInfoData)value;
        EncoderContext encoderContext = (EncoderContext)context;
        // The value must actually be a NetworkInfoValue, since both fields are read through that
        // cast; any other NetworkInfoData throws ClassCastException.
        NetworkType networkType = ((NetworkInfoValue)info).networkType;
        encoderContext.add(NetworkInfoEncoder.networkTypeKey, networkType);
        MobileSubtype mobileSubtype = ((NetworkInfoValue)info).mobileSubtype;
        encoderContext.add(NetworkInfoEncoder.mobileSubtypeKey, mobileSubtype);
    }
}
