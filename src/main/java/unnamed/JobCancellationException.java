/*
 * A cancellation exception that carries the job it concerns, records no stack trace, and compares
 * by message, job and cause.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public final class JobCancellationException extends CancellationException {
    /**
     * Transient, so Java serialization skips this field and a deserialized copy has a null job;
     * equals, hashCode and toString all treat null as NoJob.INSTANCE.
     */
    public final transient JobHandle job;

    public JobCancellationException(String message, Throwable cause, JobHandle job) {
        super(message);
        this.job = job;
        if (cause != null) {
            this.initCause(cause);
        }

    }

    @Override
    public Throwable fillInStackTrace() {
        // Replaces the trace with an empty array, so constructing the exception skips stack
        // walking and getStackTrace returns nothing.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof JobCancellationException)) {
            return false;
        } else {
            JobCancellationException that = (JobCancellationException) other;
            if (!Equality.areEqual(that.getMessage(), this.getMessage())) {
                return false;
            } else if (!Equality.areEqual(that.job != null ? (Object) that.job : NoJob.INSTANCE, this.job != null ? (Object) this.job : NoJob.INSTANCE)) {
                return false;
            } else {
                return Equality.areEqual(that.getCause(), this.getCause());
            }
        }
    }

    @Override
    public int hashCode() {
        // Hashes the same three parts that equals compares, combining them with the multiplier 31.
        return ((this.getMessage().hashCode() * 31 + (this.job != null ? (Object) this.job : NoJob.INSTANCE).hashCode()) * 31) + (this.getCause() == null ? 0 : this.getCause().hashCode());
    }

    @Override
    public String toString() {
        StringBuilder builder = (new StringBuilder()).append(super.toString()).append("; job=");
        JobHandle currentJob = this.job;
        return builder.append(currentJob != null ? (Object) currentJob : NoJob.INSTANCE).toString();
    }
}
