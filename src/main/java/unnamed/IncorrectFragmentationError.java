/*
 * Holds a boolean flag plus a kind code set by whichever constructor ran; only kind 1 changes
 * toString. The packet constructor needs type 3 or 6 and parses the flag from the first bits of up
 * to four payload bytes. It throws FragmentationException when the bit after the two-bit field is
 * set. The shared instances have kind 1 and differ only in flag.
 */
package unnamed;

import android.content.Context;
import android.os.Looper;

import java.nio.ByteBuffer;
import java.util.Objects;

public final class IncorrectFragmentationError implements StateInfo {
    public boolean flag;

    /**
     * The flag is public and setFlag changes it, so changing one of these shared instances affects
     * every holder.
     */
    public static final IncorrectFragmentationError ENABLED_INSTANCE = new IncorrectFragmentationError(1, true);
    public static final IncorrectFragmentationError DISABLED_INSTANCE = new IncorrectFragmentationError(1, false);

    public final int kind;

    public IncorrectFragmentationError(SerialUtils serialUtils, EncodedPacket packet) throws FragmentationException {
        kind = 2;
        int type = packet.type;
        ByteBuffer byteBuffer = packet.data;
        Checks.checkArgument(type == 6 || type == 3);
        int length = Math.min(4, byteBuffer.remaining());
        byte[] bArr = new byte[length];
        // A read-only view has its own position, so packet.data keeps its position; fewer than
        // four bytes are read when fewer remain.
        byteBuffer.asReadOnlyBuffer().get(bArr);
        BitReader reader = new BitReader(bArr, length);
        Objects.requireNonNull(serialUtils);
        // A set first bit gives flag false; otherwise two bits are read, and a clear bit after
        // them gives flag true.
        if (reader.readBit()) {
            this.flag = false;
        } else {
            int bits = reader.readBits(2);
            if (reader.readBit()) {
                // The extra bit is read only when the two-bit field is 1 or 2.
                if (bits != 3 && bits != 0) {
                    reader.readBit();
                }
                reader.advance();
                throw new FragmentationException();
            }
            this.flag = true;
        }
    }

    public void setFlag(final boolean flag) {
        if (this.flag == flag) {
            return;
        }
        this.flag = flag;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                // Prints the negated flag, so ENABLED_INSTANCE shows expected=false.
                return "IncorrectFragmentation{expected=" + !this.flag + "}";
            default:
                return super.toString();
        }
    }

    public IncorrectFragmentationError() {
        this.kind = 4;
        this.flag = true;
    }

    /**
     * kind 6; binds the binder to the given looper and then to the main looper.
     */
    public IncorrectFragmentationError(final Context context, final Looper looper, LooperBinder binder) {
        this.kind = 6;
        new ApplicationContextRef(context.getApplicationContext());
        binder.bind(looper, null);
        binder.bind(Looper.getMainLooper(), null);
    }

    public IncorrectFragmentationError(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
