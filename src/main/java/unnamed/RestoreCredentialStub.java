/*
 * Binder callback stub that receives a restore-credential result and forwards it to a completion
 * sink. The constructor picks the interface descriptor from callbackType: 1 selects the
 * get-callback descriptor, and any other value selects the clear-callback one. dispatchTransaction
 * handles only transaction code 1. Type 0 reads a Status and a boolean flag, any other type reads
 * a Status and a RestoreCredentialResult, and both check that no data remains before completing
 * the sink.
 */
package unnamed;

import android.os.Parcel;

import com.google.android.gms.common.api.Status;

public final class RestoreCredentialStub extends BinderStub
{
    public final int callbackType;
    public final CompletionSink callback;

    public RestoreCredentialStub(final int callbackType, final CompletionSink mComplete) {
        super(callbackType == 1
                ? "com.google.android.gms.auth.blockstore.restorecredential.internal.IGetRestoreCredentialCallback"
                : "com.google.android.gms.auth.blockstore.restorecredential.internal.IClearRestoreCredentialCallback", 4);
        this.callbackType = callbackType;
        this.callback = mComplete;
    }

    @Override
    public final boolean dispatchTransaction(final Parcel parcel, final int n) {
        switch(this.callbackType) {
            case 0: {
                if(n == 1) {
                    final Status status = (Status)ParcelReader.readTyped(parcel, Status.CREATOR);
                    // The flag arrives as an int, and any non-zero value means true.
                    final boolean j = parcel.readInt() != 0;
                    BinderStub.enforceNoDataAvail(parcel);
                    SerialUtils.completeWithFlag(status, j, this.callback);
                    return true;
                }
                break;
            }
            default: {
                if(n == 1) {
                    final Status status2 = (Status)ParcelReader.readTyped(parcel, Status.CREATOR);
                    final RestoreCredentialResult result = (RestoreCredentialResult)ParcelReader.readTyped(parcel, RestoreCredentialResult.CREATOR);
                    BinderStub.enforceNoDataAvail(parcel);
                    SerialUtils.completeWithValue(status2, result, this.callback);
                    return true;
                }
                break;
            }
        }
        // Any transaction code other than 1 is reported as not handled.
        return false;
    }
}
