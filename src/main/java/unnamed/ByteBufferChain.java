/*
 * Pushes ByteBuffer data through a chain of BufferStage objects, with each active stage's output
 * feeding the next. flush must run before process: it selects the active stages and sizes
 * outputBuffers to match, and both are then indexed by the same stage position. isEnded combines
 * inputEnded, which flush clears, with the last stage's state.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public final class ByteBufferChain {

    public final StageList stages;

    public final ArrayList activeStages;

    public ByteBuffer[] outputBuffers;

    public boolean inputEnded;

    public ByteBufferChain(StageList stageList) {
        this.stages = stageList;
        this.activeStages = new ArrayList();
        this.outputBuffers = new ByteBuffer[0];
        AudioFormat audioFormat = AudioFormat.NOT_SET;
        this.inputEnded = false;
    }

    public final void flush() {
        FlushState flushState = FlushState.DEFAULT;
        ArrayList arrayList = this.activeStages;
        arrayList.clear();
        this.inputEnded = false;
        long offset = flushState.offset;
        // Each stage is flushed; an active one maps the running offset through getDurationAfter,
        // and the result must not go negative.
        for (int i = 0; i < this.stages.size(); i++) {
            BufferStage bufferStage = (BufferStage) this.stages.get(i);
            new FlushState(offset);
            bufferStage.flush();
            if (bufferStage.isActive()) {
                offset = bufferStage.getDurationAfter(offset);
                Checks.checkState(offset >= 0);
                arrayList.add(bufferStage);
            }
        }
        this.outputBuffers = new ByteBuffer[arrayList.size()];
        for (int i2 = 0; i2 <= lastIndex(); i2++) {
            this.outputBuffers[i2] = ((BufferStage) arrayList.get(i2)).getOutput();
        }
    }

    public final int lastIndex() {
        return this.outputBuffers.length - 1;
    }

    public final boolean isEnded() {
        // True only once input has ended, the last active stage has ended and its output has been
        // fully read.
        return this.inputEnded && ((BufferStage) this.activeStages.get(lastIndex())).isEnded() && !this.outputBuffers[lastIndex()].hasRemaining();
    }

    public final boolean isOperational() {
        return !this.activeStages.isEmpty();
    }

    public final void process(ByteBuffer byteBuffer) {
        boolean progressed = true;
        // Passes repeat until one neither consumes input nor leaves output pending, so data can
        // cross the whole chain in a single call.
        while (progressed) {
            progressed = false;
            for (int i = 0; i <= lastIndex(); i++) {
                if (!this.outputBuffers[i].hasRemaining()) {
                    ArrayList arrayList = this.activeStages;
                    BufferStage bufferStage = (BufferStage) arrayList.get(i);
                    if (bufferStage.isEnded()) {
                        // An ended stage whose output is drained passes end of stream on to the
                        // next stage.
                        if (!this.outputBuffers[i].hasRemaining() && i < lastIndex()) {
                            ((BufferStage) arrayList.get(i + 1)).queueEndOfStream();
                        }
                    } else {
                        // Stage 0 reads the caller's buffer, or EMPTY_BUFFER once that is drained;
                        // later stages read the previous stage's output.
                        ByteBuffer input = i > 0 ? this.outputBuffers[i - 1] : byteBuffer.hasRemaining() ? byteBuffer : BufferStage.EMPTY_BUFFER;
                        long remainingBefore = input.remaining();
                        bufferStage.queueInput(input);
                        this.outputBuffers[i] = bufferStage.getOutput();
                        // Example: 100 bytes remaining before and 40 after gives 60 > 0, so
                        // another pass follows.
                        progressed |= (remainingBefore - ((long) input.remaining())) > 0 || this.outputBuffers[i].hasRemaining();
                    }
                }
            }
        }
    }

    /**
     * Equal when both chains hold the same stage objects, compared by reference, in the same
     * order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ByteBufferChain)) {
            return false;
        }
        StageList stageList = ((ByteBufferChain) obj).stages;
        StageList stageList2 = this.stages;
        if (stageList2.size() != stageList.size()) {
            return false;
        }
        for (int i = 0; i < stageList2.size(); i++) {
            if (stageList2.get(i) != stageList.get(i)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.stages.hashCode();
    }
}
