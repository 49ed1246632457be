/*
 * Reads primitive values from a wrapped stream in a chosen byte order and counts the bytes
 * consumed in position, so callers can track offsets. Every read and skip goes through one
 * DataInputStream. Multi-byte integers are built by hand from single bytes so that byteOrder
 * applies to them, while readChar, readBoolean and readUTF rely on DataInputStream. mark, reset
 * and skipBytes throw, and readLine logs a message and returns null.
 */
package unnamed;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteOrder;

public class ExifInputStream extends InputStream implements DataInput {
    /**
     * All bytes pass through this wrapper, so position stays in step only if nothing else reads
     * from the source stream.
     */
    public final DataInputStream dataStream;
    /**
     * Scratch space used by skipFully, created on first need at 8192 bytes and then reused.
     */
    public byte[] buffer;
    /**
     * Controls how readShort, readUnsignedShort, readInt and readLong, and so readFloat and
     * readDouble, assemble bytes; the field is public and can change between reads.
     */
    public ByteOrder byteOrder;
    /**
     * Holds the total byte count when it is known: copied from a wrapped ExifInputStream, set to
     * the array length by the byte[] constructor, and -1 otherwise.
     */
    public int length;
    /**
     * Bytes consumed since this object was created; each read method adds its own width.
     */
    public int position;

    public ExifInputStream(InputStream inputStream) {
        this(inputStream, ByteOrder.BIG_ENDIAN);
    }

    public ExifInputStream(InputStream inputStream, ByteOrder byteOrder) {
        this.dataStream = new DataInputStream(inputStream);
        this.dataStream.mark(0);
        this.position = 0;
        this.byteOrder = byteOrder;
        // Position restarts at 0 even when this wraps another ExifInputStream; only its length
        // carries over.
        this.length = inputStream instanceof ExifInputStream ? ((ExifInputStream) inputStream).length : -1;
    }

    public ExifInputStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes), ByteOrder.BIG_ENDIAN);
        // Set after the chained constructor, which leaves -1 because a ByteArrayInputStream is not
        // an ExifInputStream.
        this.length = bytes.length;
    }

    /**
     * Skips exactly i bytes or throws EOFException. position is updated once after the loop, so a
     * throw leaves it unchanged. Example: i = 20000 with skip() always returning 0 reads 8192,
     * 8192, then 3616 bytes.
     */
    public final void skipFully(int i) throws IOException {
        int skipped;
        int total = 0;
        while (total < i) {
            int remaining = i - total;
            skipped = (int) this.dataStream.skip(remaining);
            if (skipped <= 0) {
                // skip() made no progress, so read into a scratch buffer instead
                if (this.buffer == null) {
                    this.buffer = new byte[8192];
                }
                // Each fallback read is capped at the buffer size and at the bytes still owed.
                int chunk = Math.min(8192, remaining);
                skipped = this.dataStream.read(this.buffer, 0, chunk);
                if (skipped == -1) {
                    throw new EOFException(Errors2.surround(i, "Reached EOF while skipping ", " bytes."));
                }
            }
            total += skipped;
        }
        this.position += total;
    }

    @Override
    public final int available() throws IOException {
        return this.dataStream.available();
    }

    @Override
    public final void mark(int i) {
        throw new UnsupportedOperationException("Mark is currently unsupported");
    }

    @Override
    public final int read() throws IOException {
        // The byte is counted even when read returns -1 at end of stream, unlike read(byte[], int,
        // int).
        this.position++;
        return this.dataStream.read();
    }

    @Override
    public final boolean readBoolean() throws IOException {
        this.position++;
        return this.dataStream.readBoolean();
    }

    @Override
    public final byte readByte() throws IOException {
        // position advances before the EOF check, so a failed read still counts one byte.
        this.position++;
        int i = this.dataStream.read();
        if (i >= 0) {
            return (byte) i;
        }
        throw new EOFException();
    }

    @Override
    public final char readChar() throws IOException {
        this.position += 2;
        // Always uses DataInputStream's big-endian order, whatever byteOrder is set to.
        return this.dataStream.readChar();
    }

    @Override
    public final double readDouble() throws IOException {
        // Goes through readLong, so it follows byteOrder and adds 8 to position.
        return Double.longBitsToDouble(readLong());
    }

    @Override
    public final float readFloat() throws IOException {
        return Float.intBitsToFloat(readInt());
    }

    @Override
    public final void readFully(byte[] bytes) throws IOException {
        this.position += bytes.length;
        this.dataStream.readFully(bytes);
    }

    @Override
    public final int readInt() throws IOException {
        // position grows by 4 before the bytes are read, so it advances even when EOFException
        // follows.
        this.position += 4;
        InputStream inputStream = this.dataStream;
        int b0 = inputStream.read();
        int b1 = inputStream.read();
        int b2 = inputStream.read();
        int b3 = inputStream.read();
        // Valid bytes are 0 to 255 and end of stream is -1, so the OR is negative only if some
        // read hit the end.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Example: bytes 01 02 03 04 give 0x04030201 here and 0x01020304 in the big-endian
            // branch.
            return (b3 << 24) + (b2 << 16) + (b1 << 8) + b0;
        }
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return (b0 << 24) + (b1 << 16) + (b2 << 8) + b3;
        }
        // ByteOrder defines only the two constants, so this line is reached only when byteOrder is
        // null; 0 is returned if report comes back.
        Failures.report(this.byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final String readLine() {
        Log.d("ExifInterface", "Currently unsupported");
        return null;
    }

    @Override
    public final long readLong() throws IOException {
        this.position += 8;
        InputStream inputStream = this.dataStream;
        int b0 = inputStream.read();
        int b1 = inputStream.read();
        int b2 = inputStream.read();
        int b3 = inputStream.read();
        int b4 = inputStream.read();
        int b5 = inputStream.read();
        int b6 = inputStream.read();
        int b7 = inputStream.read();
        if ((b0 | b1 | b2 | b3 | b4 | b5 | b6 | b7) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // Each byte is widened to long before shifting, because an int shift by 32 or more
            // would wrap its distance modulo 32.
            return ((long) b7 << 56) + ((long) b6 << 48) + ((long) b5 << 40) + ((long) b4 << 32)
                    + ((long) b3 << 24) + ((long) b2 << 16) + ((long) b1 << 8) + b0;
        }
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return ((long) b0 << 56) + ((long) b1 << 48) + ((long) b2 << 40) + ((long) b3 << 32)
                    + ((long) b4 << 24) + ((long) b5 << 16) + ((long) b6 << 8) + b7;
        }
        Failures.report(this.byteOrder, "Invalid byte order: ");
        return 0L;
    }

    @Override
    public final short readShort() throws IOException {
        this.position += 2;
        InputStream inputStream = this.dataStream;
        int b0 = inputStream.read();
        int b1 = inputStream.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            // The cast keeps the low 16 bits, so bytes FF FF give -1 here but 65535 from
            // readUnsignedShort.
            return (short) ((b1 << 8) + b0);
        }
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return (short) ((b0 << 8) + b1);
        }
        Failures.report(this.byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final String readUTF() throws IOException {
        // DataInputStream consumes the bytes itself, so position is rebuilt from the decoded text.
        // Example: "hé" counts 2 + 1 + 2 = 5. A char of 0 fails the c >= 1 test and counts as 2
        // bytes.
        String value = this.dataStream.readUTF();
        // the two length bytes, then each char's modified UTF-8 size
        this.position += 2;
        for (char c : value.toCharArray()) {
            this.position += c >= 1 && c <= 0x7F ? 1 : c <= 0x7FF ? 2 : 3;
        }
        return value;
    }

    @Override
    public final int readUnsignedByte() throws IOException {
        this.position++;
        return this.dataStream.readUnsignedByte();
    }

    @Override
    public final int readUnsignedShort() throws IOException {
        this.position += 2;
        InputStream inputStream = this.dataStream;
        int b0 = inputStream.read();
        int b1 = inputStream.read();
        if ((b0 | b1) < 0) {
            throw new EOFException();
        }
        if (this.byteOrder == ByteOrder.LITTLE_ENDIAN) {
            return (b1 << 8) + b0;
        }
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            return (b0 << 8) + b1;
        }
        Failures.report(this.byteOrder, "Invalid byte order: ");
        return 0;
    }

    @Override
    public final void reset() {
        throw new UnsupportedOperationException("Reset is currently unsupported");
    }

    /**
     * skipFully is the method that skips bytes and keeps position in step.
     */
    @Override
    public final int skipBytes(int i) {
        throw new UnsupportedOperationException("skipBytes is currently unsupported");
    }

    @Override
    public final void readFully(byte[] bytes, int offset, int count) throws IOException {
        this.position += count;
        this.dataStream.readFully(bytes, offset, count);
    }

    @Override
    public final int read(byte[] bytes, int offset, int count) throws IOException {
        int read = this.dataStream.read(bytes, offset, count);
        // -1 at the end of the stream consumes nothing
        this.position += Math.max(read, 0);
        return read;
    }
}
