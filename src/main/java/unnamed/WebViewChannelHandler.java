/*
 * Implements several channel and callback interfaces in one class, and the kind field picks the
 * behaviour inside each method. dispatchCall takes the arguments of a host call as a positional
 * list, runs one WebView platform operation and always answers the reply holder once. The answer
 * is either a one-element success list or a three-element error list. handleChannelReply checks
 * replies to outgoing calls and turns error replies and broken connections into a failure holding
 * a PigeonError. The static throw helpers build a message by joining strings and throw it. rank
 * and matchesSignature are pure calculations on their arguments.
 */
package unnamed;

import android.net.http.SslError;
import android.os.Message;
import android.util.Log;
import android.webkit.GeolocationPermissions;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;

import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.util.List;

public final class WebViewChannelHandler implements ChannelCallHandler, ConverterFactory, ServerMessageListener, RefreshListener, SignaturePredicate, ResultApi, ListenerApi {
    /**
     * Set once per instance. It picks the branch in rank, createConverters, dispatchCall and
     * handleChannelReply; matchesSignature does not read it.
     */
    public final int kind;

    public WebViewChannelHandler(int i) {
        this.kind = i;
    }

    /**
     * Puts the bad value in parentheses, so obj "1e" gives "Malformed numeric value (1e)". The
     * exception is caught and thrown again through sneakyThrow, so it leaves as
     * TokenReaderException without a throws clause.
     */
    public static void throwMalformedNumber(Object obj, TokenReader reader, Exception exc) {
        try {
            throw new TokenReaderException(reader, "Malformed numeric value (" + obj + ")", exc);
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }

    /**
     * The value comes first and the prefix second, but in the message the prefix comes first:
     * ("5", "bad count: ") gives "bad count: 5".
     */
    public static void throwIllegalState(Object obj, String str) {
        throw new IllegalStateException(str + obj);
    }

    public WebViewChannelHandler(int i, Object obj) {
        this.kind = i;
    }

    public static void throwNullPointer(String str) {
        throw new NullPointerException(str);
    }

    /**
     * The parts are joined with no separators, so callers supply the spacing: ("Index ", 7, " of
     * ", 3, "") gives "Index 7 of 3".
     */
    public static void throwIndexOutOfBounds(String str, int i, Object obj, int i2, Object obj2) {
        throw new IndexOutOfBoundsException(str + i + obj + i2 + obj2);
    }

    public static void throwIllegalStateJoined(String str, Object obj, Object obj2, Object obj3, Object obj4) {
        throw new IllegalStateException(str + obj + obj2 + obj3 + obj4);
    }

    /**
     * Appends both values to the caller's builder before throwing, so that builder is left
     * changed.
     */
    public static void throwIllegalArgumentFromBuilder(StringBuilder builder, Object obj, Object obj2) {
        builder.append(obj);
        builder.append(obj2);
        throw new IllegalArgumentException(builder.toString());
    }

    public static void throwIllegalArgument(Object obj, String str) {
        throw new IllegalArgumentException(str + obj);
    }

    // Rethrows any throwable without having to declare it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // The cast to T is unchecked and erased, so the original throwable goes up unchanged and
        // no RuntimeException is ever returned. This lets callers write throw sneakyThrow(th).
        throw (T) th;
    }

    /**
     * For kind 4, an assigned task ranks 999, and an unassigned one ranks by day relative to
     * baseDay. For other kinds, an unassigned task whose identities contain MyTaskUIModel.identity
     * ranks 99, and every other task ranks -1.
     */
    public Integer rank(TaskData taskData) {
        switch (this.kind) {
            case 4:
                // Both branches read context.assignee, so taskData.context must not be null.
                if (taskData.context.assignee != null) {
                    return 999;
                }
                return MyTaskUIModel.relativeDayIndex(taskData.day, taskData.baseDay);
            default:
                return (taskData.context.assignee == null && taskData.identities.contains(MyTaskUIModel.identity)) ? 99 : -1;
        }
    }

    @Override
    public void onChannelMessage(String str) {
        MyTaskUIModel model = MyTaskWidgetViewsFactory.dataModel;
    }

    @Override
    public void onNavigationEvent(NavigationEvent navigationEvent) {
    }

    @Override
    public void reset() {
        MyTaskUIModel model = MyTaskWidgetViewsFactory.dataModel;
    }

    @Override
    public Converter[] createConverters() {
        // Each call returns a new one-element array. Kind 2 gets an ExtendedConverter built from
        // ConverterConfig.DEFAULT and 16, and every other kind gets a BasicConverter.
        switch (this.kind) {
            case 2:
                return new Converter[]{new ExtendedConverter(ConverterConfig.DEFAULT, 16)};
            default:
                return new Converter[]{new BasicConverter()};
        }
    }

    @Override
    public void dispatchCall(Object obj, TaggedHolder2 taggedHolder2) {
        // Every branch assigns result before accept, in the try or in the catch, so each call
        // sends exactly one reply.
        List result;
        switch (this.kind) {
            case 15:
                // Arguments arrive as a list in a fixed order. Kind 15 takes a Message at position
                // 0 and sends it to its target.
                Message message = (Message) ((List) obj).get(0);
                try {
                    message.sendToTarget();
                    // A call with no return value replies with a one-element list holding null.
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th) {
                    // A PigeonError keeps its own code, message and details as the three reply
                    // entries.
                    if (th instanceof PigeonError) {
                        PigeonError pigeonError = (PigeonError) th;
                        result = ListHelpers.of(pigeonError.code, pigeonError.message, pigeonError.details);
                    } else {
                        // Any other throwable becomes a reply of its simple class name, its
                        // toString, and a text built by StringUtil.join from the stack trace and
                        // the cause.
                        result = ListHelpers.of(th.getClass().getSimpleName(), th.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th), th.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 16:
                Certificate certificate = (Certificate) ((List) obj).get(0);
                try {
                    try {
                        // Kind 16 replies with the certificate's encoded bytes.
                        result = Asn1Utils.listOfOne(certificate.getEncoded());
                    } catch (CertificateEncodingException e) {
                        // The checked encoding exception is wrapped here and then caught by the
                        // outer block, so the caller sees the generic error with class name
                        // RuntimeException.
                        throw new RuntimeException(e);
                    }
                } catch (Throwable th2) {
                    if (th2 instanceof PigeonError) {
                        PigeonError pigeonError2 = (PigeonError) th2;
                        result = ListHelpers.of(pigeonError2.code, pigeonError2.message, pigeonError2.details);
                    } else {
                        result = ListHelpers.of(th2.getClass().getSimpleName(), th2.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th2), th2.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 17:
                List list = (List) obj;
                WebChromeClient.CustomViewCallback customViewCallback = (WebChromeClient.CustomViewCallback) list.get(0);
                try {
                    // Kind 17 tells the web view that the custom view has been hidden.
                    customViewCallback.onCustomViewHidden();
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th3) {
                    if (th3 instanceof PigeonError) {
                        PigeonError pigeonError3 = (PigeonError) th3;
                        result = ListHelpers.of(pigeonError3.code, pigeonError3.message, pigeonError3.details);
                    } else {
                        result = ListHelpers.of(th3.getClass().getSimpleName(), th3.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th3), th3.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 19:
                List list2 = (List) obj;
                // Kind 19 expects the callback, an origin string, then two Booleans for allow and
                // retain, at positions 0 to 3.
                GeolocationPermissions.Callback callback = (GeolocationPermissions.Callback) list2.get(0);
                String str = (String) list2.get(1);
                boolean booleanValue = ((Boolean) list2.get(2)).booleanValue();
                boolean booleanValue2 = ((Boolean) list2.get(3)).booleanValue();
                try {
                    callback.invoke(str, booleanValue, booleanValue2);
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th4) {
                    if (th4 instanceof PigeonError) {
                        PigeonError pigeonError4 = (PigeonError) th4;
                        result = ListHelpers.of(pigeonError4.code, pigeonError4.message, pigeonError4.details);
                    } else {
                        result = ListHelpers.of(th4.getClass().getSimpleName(), th4.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th4), th4.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 21:
                List list3 = (List) obj;
                PermissionRequest permissionRequest = (PermissionRequest) list3.get(0);
                List list4 = (List) list3.get(1);
                try {
                    // Kind 21 copies the list of resource strings at position 1 into an array. An
                    // empty list grants an empty array.
                    permissionRequest.grant((String[]) list4.toArray(new String[0]));
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th5) {
                    if (th5 instanceof PigeonError) {
                        PigeonError pigeonError5 = (PigeonError) th5;
                        result = ListHelpers.of(pigeonError5.code, pigeonError5.message, pigeonError5.details);
                    } else {
                        result = ListHelpers.of(th5.getClass().getSimpleName(), th5.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th5), th5.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 22:
                PermissionRequest permissionRequest2 = (PermissionRequest) ((List) obj).get(0);
                try {
                    // Kind 22 denies the permission request at position 0.
                    permissionRequest2.deny();
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th6) {
                    if (th6 instanceof PigeonError) {
                        PigeonError pigeonError6 = (PigeonError) th6;
                        result = ListHelpers.of(pigeonError6.code, pigeonError6.message, pigeonError6.details);
                    } else {
                        result = ListHelpers.of(th6.getClass().getSimpleName(), th6.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th6), th6.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 23:
                SslError sslError = (SslError) ((List) obj).get(0);
                try {
                    SslErrorType errorType;
                    // Maps the platform's primary error code to the channel's error type.
                    switch (sslError.getPrimaryError()) {
                        case 0:
                            errorType = SslErrorType.NOT_YET_VALID;
                            break;
                        case 1:
                            errorType = SslErrorType.EXPIRED;
                            break;
                        case 2:
                            errorType = SslErrorType.ID_MISMATCH;
                            break;
                        case 3:
                            errorType = SslErrorType.UNTRUSTED;
                            break;
                        case 4:
                            errorType = SslErrorType.DATE_INVALID;
                            break;
                        case 5:
                            errorType = SslErrorType.INVALID;
                            break;
                        default:
                            errorType = SslErrorType.UNKNOWN;
                            break;
                    }
                    // For example, primary error 3 replies with UNTRUSTED, and any code outside 0
                    // to 5 replies with UNKNOWN.
                    result = Asn1Utils.listOfOne(errorType);
                } catch (Throwable th7) {
                    if (th7 instanceof PigeonError) {
                        PigeonError pigeonError7 = (PigeonError) th7;
                        result = ListHelpers.of(pigeonError7.code, pigeonError7.message, pigeonError7.details);
                    } else {
                        result = ListHelpers.of(th7.getClass().getSimpleName(), th7.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th7), th7.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            case 24:
                SslErrorHandler sslErrorHandler = (SslErrorHandler) ((List) obj).get(0);
                try {
                    // Kind 24 cancels the load that is waiting on the SSL error.
                    sslErrorHandler.cancel();
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th8) {
                    if (th8 instanceof PigeonError) {
                        PigeonError pigeonError8 = (PigeonError) th8;
                        result = ListHelpers.of(pigeonError8.code, pigeonError8.message, pigeonError8.details);
                    } else {
                        result = ListHelpers.of(th8.getClass().getSimpleName(), th8.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th8), th8.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
            default:
                // Every kind not listed above takes this branch and calls proceed on the handler
                // at position 0.
                SslErrorHandler sslErrorHandler2 = (SslErrorHandler) ((List) obj).get(0);
                try {
                    sslErrorHandler2.proceed();
                    result = Asn1Utils.listOfOne(null);
                } catch (Throwable th9) {
                    if (th9 instanceof PigeonError) {
                        PigeonError pigeonError9 = (PigeonError) th9;
                        result = ListHelpers.of(pigeonError9.code, pigeonError9.message, pigeonError9.details);
                    } else {
                        result = ListHelpers.of(th9.getClass().getSimpleName(), th9.toString(), StringUtil.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(th9), th9.getCause()));
                    }
                }
                taggedHolder2.accept(result);
                return;
        }
    }

    @Override
    public boolean matchesSignature(int i, int i2, int i3, int i4, int i5) {
        // Returns true when the second, third and fourth values match one of two triples and
        // either the fifth value matches that triple's expected value or the first value is 2. For
        // example, (2, 67, 79, 77, 0) gives true and (1, 67, 79, 77, 0) gives false.
        if (i2 == 67 && i3 == 79 && i4 == 77) {
            if (i5 == 77) {
                return true;
            }
            if (i == 2) {
                return true;
            }
        } else if (i2 == 77 && i3 == 76 && i4 == 76) {
            if (i5 == 84) {
                return true;
            }
            if (i == 2) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleChannelReply(Object obj) {
        PigeonError pigeonError;
        switch (this.kind) {
            // Kinds 18 and 20 handle replies to the download-start and JavaScript-channel
            // messages. A non-list reply means the channel could not be reached.
            case 18:
                if (obj instanceof List) {
                    List list = (List) obj;
                    // A reply with fewer than two entries carries no error.
                    if (list.size() <= 1) {
                        return;
                    }
                    // An error reply is read as code, message and details at positions 0, 1 and 2.
                    String str = (String) list.get(0);
                    String str2 = (String) list.get(1);
                    pigeonError = new PigeonError(str, str2, (String) list.get(2));
                } else {
                    // The details are empty, and the message names the channel so a connection
                    // failure can be traced.
                    pigeonError = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.DownloadListener.onDownloadStart'.", "");
                }
                // Wraps the PigeonError through Errors2.createFailure.
                Errors2.createFailure(pigeonError);
                return;
            case 20:
                if (obj instanceof List) {
                    List list = (List) obj;
                    if (list.size() <= 1) {
                        return;
                    }
                    String str3 = (String) list.get(0);
                    String str4 = (String) list.get(1);
                    pigeonError = new PigeonError(str3, str4, (String) list.get(2));
                } else {
                    pigeonError = new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.JavaScriptChannel.postMessage'.", "");
                }
                Errors2.createFailure(pigeonError);
                return;
            case 26:
                // Kinds 26, 27 and 28 follow the same pattern with the test flipped. They build a
                // failure only when the list has more than one entry or when the reply is not a
                // list.
                if (obj instanceof List) {
                    List list2 = (List) obj;
                    if (list2.size() > 1) {
                        String str5 = (String) list2.get(0);
                        String str6 = (String) list2.get(1);
                        Errors2.createFailure(new PigeonError(str5, str6, (String) list2.get(2)));
                        int i2 = Outcome.code;
                    } else {
                        int i2 = Outcome.code;
                    }
                } else {
                    Errors2.createFailure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onHideCustomView'.", ""));
                    int i = Outcome.code;
                }
                return;
            case 27:
                if (obj instanceof List) {
                    List list3 = (List) obj;
                    if (list3.size() > 1) {
                        String str7 = (String) list3.get(0);
                        String str8 = (String) list3.get(1);
                        Errors2.createFailure(new PigeonError(str7, str8, (String) list3.get(2)));
                        int i4 = Outcome.code;
                    } else {
                        int i4 = Outcome.code;
                    }
                } else {
                    Errors2.createFailure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onProgressChanged'.", ""));
                    int i3 = Outcome.code;
                }
                return;
            case 28:
                if (obj instanceof List) {
                    List list4 = (List) obj;
                    if (list4.size() > 1) {
                        String str9 = (String) list4.get(0);
                        String str10 = (String) list4.get(1);
                        Errors2.createFailure(new PigeonError(str9, str10, (String) list4.get(2)));
                        int i6 = Outcome.code;
                    } else {
                        int i6 = Outcome.code;
                    }
                } else {
                    Errors2.createFailure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onPermissionRequest'.", ""));
                    int i5 = Outcome.code;
                }
                return;
            // Any kind not listed, including the one for the show-custom-view reply, takes this
            // branch.
            default:
                if (obj instanceof List) {
                    List list5 = (List) obj;
                    if (list5.size() > 1) {
                        String str11 = (String) list5.get(0);
                        String str12 = (String) list5.get(1);
                        Errors2.createFailure(new PigeonError(str11, str12, (String) list5.get(2)));
                        int i8 = Outcome.code;
                    } else {
                        int i8 = Outcome.code;
                    }
                } else {
                    Errors2.createFailure(new PigeonError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.WebChromeClient.onShowCustomView'.", ""));
                    int i7 = Outcome.code;
                }
                return;
        }
    }
}
