/*
 * Routes callbacks of many unrelated uses through one object. Where a method serves several uses,
 * the kind number picks the branch, and the payload is cast to whatever that branch expects, so
 * pairing a kind with the wrong payload type throws ClassCastException at the call. Authorization
 * and task outcomes reach their callbacks as boxed Kotlin Result values. Channel replies are
 * decoded from a list or JSON reply into success or a ChannelError, and a release message is
 * answered with a reply list. Other methods forward straight to the payload, such as a stream
 * reader, a launcher, a change observer or a task queue.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import androidx.credentials.playservices.controllers.identitycredentials.getcredential.GetCredentialController;

import com.microsoft.identity.common.internal.broker.InstallCertActivityLauncher;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public final class DispatchingCallback implements HostApi, ChannelApi, StreamApi, MessageApi, NavigationApi, ViewApi, CallbackApi, ListenerApi, RefreshListener, ResultApi {
   /**
    * Target of every call; its runtime type must match what the method invoked for this kind casts
    * it to.
    */
   public final Object payload;
   /**
    * Branch selector read by onFailure, onValue, invoke and onReply; methods without a switch
    * ignore it.
    */
   public final int kind;

   /**
    * The caller picks kind and payload together, and nothing checks that they belong together.
    */
   public DispatchingCallback(int kind, Object payload) {
      this.kind = kind;
      this.payload = payload;
   }

   /**
    * Fixes kind 18 and keeps only the queue, which refresh later drains.
    */
   public DispatchingCallback(MyTaskUIModel queue, Context context) {
      this.kind = 18;
      this.payload = queue;
   }

   @Override
   public void onFailure(Exception exception) {
      String message;
      AuthOperationException errror;
      // Kinds 9 and 11 hand the callback a failed Result carrying an AuthOperationException with
      // the operation's label and the exception's message.
      switch (this.kind) {
         case 9:
            CompletionCallback callA = (CompletionCallback)this.payload;
            message = exception.getMessage();
            errror = new AuthOperationException("clearAuthorizationToken failed", message);
            // The error travels inside the Result rather than being thrown, so the callback runs
            // even though the operation failed.
            callA.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(errror))));
            break;
         case 11:
            Continuation2 callG = (Continuation2)this.payload;
            message = exception.getMessage();
            errror = new AuthOperationException("revokeAccess failed", message);
            callG.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(errror))));
            break;
         // Every other kind reports through a successful Result whose value is an
         // AuthorizationError of type AUTHORIZE_FAILURE, so the receiver must inspect the value
         // instead of relying on Result failure.
         default:
            CompletionCallback callB = (CompletionCallback)this.payload;
            message = exception.getMessage();
            AuthorizationError result = new AuthorizationError(AuthorizationErrorType.AUTHORIZE_FAILURE, message, null);
            callB.invoke(Result.box_impl(Result.constructor_impl(result)));
      }

   }

   /**
    * Hands the handle and buffer, together with the payload's outputs, to PayloadReader.consume.
    */
   @Override
   public void handle(long handle, ParsableBuffer buffer) {
      PayloadReader.consume(handle, buffer, ((ResourceHolder)this.payload).outputs);
   }

   /**
    * The result must be an ActivityLaunchResult; it is passed with the payload launcher to
    * InstallCertActivityLauncher.k.
    */
   @Override
   public void onResult(Object object1) {
      InstallCertActivityLauncher.k((InstallCertActivityLauncher)this.payload, (ActivityLaunchResult)object1);
   }

   @Override
   public void onValue(Object value) {
      // Kind 7 forwards to the credential controller's handler along with the payload, kinds 8 and
      // 10 go to a ValueConsumer, and any other kind goes to an ObjectCallback.
      switch (this.kind) {
         case 7:
            GetCredentialController.$r8$lambda$VpJuJ2CUiiSK4UYrH3k6NDY1DmI((SuccessHandler)this.payload, value);
            break;
         case 8:
         case 10:
            ((ValueConsumer)this.payload).invoke(value);
            break;
         default:
            ((ObjectCallback)this.payload).invoke(value);
      }

   }

   /**
    * Answers a release request by releasing an instance id from the registrar's instance store and
    * replying with a result list.
    */
   @Override
   public void onMessage(Object message, TaggedHolder2 reply) {
      ChannelHandler api = (ChannelHandler)this.payload;
      // The message must be a List whose first element is a Long; otherwise the casts throw before
      // the try is entered and no reply is sent.
      Object first = ((List)message).get(0);
      long identifier = (Long)first;

      List result;
      // Any throwable from the release becomes an error reply instead of propagating, so
      // reply.accept is reached once the id has been read.
      try {
         ((InstanceStore)api.registrar.instanceManager).release(identifier, new ReleaseCallback(api));
         // A one-element list holding null signals success.
         result = SingletonLists.of(null);
      } catch (Throwable throwable) {
         if (throwable instanceof ChannelError) {
            ChannelError error = (ChannelError)throwable;
            // A ChannelError keeps its own code, message and details as the three reply elements.
            Object[] details = new Object[]{error.code, error.errorMessage, error.details};
            result = ListUtil.asList(details);
         } else {
            // Other throwables reply with the class's simple name, its toString(), and a string
            // that StringConcat.join builds from the cause and the stack trace.
            String[] details = new String[]{throwable.getClass().getSimpleName(), throwable.toString(), StringConcat.join("Cause: ", ", Stacktrace: ", Log.getStackTraceString(throwable), throwable.getCause())};
            result = ListUtil.asList(details);
         }
      }

      reply.accept(result);
   }

   @Override
   public long timeToIndex(long timeUs) {
      StreamInfo info = (StreamInfo)this.payload;
      // Converts microseconds to a sample index: 1000 us at a sample rate of 44100 gives 44, since
      // 44100000 / 1000000 truncates 44.1. The product is formed in long arithmetic before
      // dividing, then passed to MathUtil.constrain with bounds 0 and totalSamples - 1.
      return MathUtil.constrain(timeUs * info.sampleRate / 1000000L, 0L, info.totalSamples - 1L);
   }

   @Override
   public void refresh() {
      // Assumes the payload set by the MyTaskUIModel constructor; the kind is not checked.
      MyTaskUIModel queue = (MyTaskUIModel)this.payload;
      // busy is static, so this clears it for every MyTaskUIModel, not only this one, before draining.
      MyTaskUIModel.busy = false;
      queue.drain();
   }

   @Override
   public void invoke(Object observer) {
      // Kind 0 delivers the payload to the observer as a single ChannelPayload; every other kind
      // delivers it as a List through receiveAll.
      switch (this.kind) {
         case 0:
            ChannelPayload channelPayload = (ChannelPayload)this.payload;
            ((MessageReceiver)observer).receive(channelPayload);
            break;
         default:
            List changes = (List)this.payload;
            ((MessageReceiver)observer).receiveAll(changes);
      }

   }

   /**
    * Converts a finished task into a boxed Kotlin Result: its result on success, otherwise its
    * exception as a failure.
    */
   @Override
   public void onComplete(PendingTask task) {
      TaskResultCallback callback = (TaskResultCallback)this.payload;
      if (task.isSuccessful()) {
         callback.invoke(Result.box_impl(Result.constructor_impl(task.getResult())));
      } else {
         Exception exception = task.getException();
         // A failed task with no exception still yields a failure, carrying a generic "Unknown
         // error" exception, so the callback never gets a null cause.
         if (exception == null) {
            String message = "Unknown error";
            exception = new Exception(message);
         }

         callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(exception))));
      }

   }

   @Override
   public void onReply(Object object1) {
      // Kind 17 reads a JSON key-event reply. The other kinds decode a channel reply list and
      // differ only in the channel named when the reply is not a list.
      switch (this.kind) {
         case 17: {
            // Here the payload is itself a DispatchingCallback whose own payload is the
            // KeyEventSink to notify.
            DispatchingCallback channel = (DispatchingCallback)this.payload;
            boolean wasHandled = false;
            // A null reply, or one whose "handled" value cannot be read as a boolean, counts as
            // not handled. JSON errors are logged, not thrown, so the sink is always notified.
            if (object1 != null) {
               try {
                  wasHandled = ((JSONObject)object1).getBoolean("handled");
               } catch (JSONException exception) {
                  Log.e("KeyEventChannel", "Unable to unpack JSON message: " + exception);
               }
            }

            ((KeyEventSink)channel.payload).onKeyEventHandled(wasHandled);
            break;
         }
         case 20: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            // A list longer than one element is an error reply with code, message and details at
            // indexes 0, 1 and 2; a shorter list means success with Unit.
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               // Any non-list reply, null included, means the channel could not be reached, and it
               // fails with code "channel-error" and empty details.
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.AndroidMessage.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         // Same decoding as kind 20; only the channel named in the connection error differs.
         case 21: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.Certificate.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         case 22: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ClientCertRequest.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         case 23: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.ConsoleMessage.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         // Again the kind 20 decoding, with this kind's own channel in the connection error.
         case 24: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CookieManager.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         case 25: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.CustomViewCallback.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         case 27: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FileChooserParams.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         // Same list decoding as the kinds above; only the connection error's channel name
         // changes.
         case 28: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.FlutterAssetManager.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
            break;
         }
         // Any kind not listed above, including 26, takes this branch, whose connection error
         // names the geolocation-permissions callback channel.
         default: {
            ReplyCallback callback = (ReplyCallback)this.payload;
            if (object1 instanceof List) {
               List replyList = (List)object1;
               if (replyList.size() > 1) {
                  String code = (String)replyList.get(0);
                  String errorMessage = (String)replyList.get(1);
                  String details = (String)replyList.get(2);
                  ChannelError error = new ChannelError(code, errorMessage, details);
                  callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
               } else {
                  callback.invoke(Result.box_impl(Result.constructor_impl(Unit.INSTANCE)));
               }
            } else {
               ChannelError error = new ChannelError("channel-error", "Unable to establish connection on channel: 'dev.flutter.pigeon.webview_flutter_android.GeolocationPermissionsCallback.pigeon_newInstance'.", "");
               callback.invoke(Result.box_impl(Result.constructor_impl(new Result.Failure(error))));
            }
         }
      }

   }
}
