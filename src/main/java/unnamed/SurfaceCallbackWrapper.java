/*
 * The three surface lifecycle calls pass straight to the delegate, and surfaceRedrawNeeded does
 * nothing. surfaceRedrawNeededAsync registers a RedrawCompletionListener wrapping drawingFinished
 * on the renderer's FlutterJNI, then completes it at once if Flutter UI is already showing. With a
 * null renderer, the async call returns without registering anything or running drawingFinished.
 */
package unnamed;

import android.view.SurfaceHolder;

/**
 * Forwards SurfaceHolder callbacks to a wrapped callback. Asynchronous redraw requests are
 * reported through a listener registered with the Flutter renderer.
 */
public final class SurfaceCallbackWrapper implements SurfaceHolder.Callback2 {
    public final SurfaceCallbackDelegate delegate;
    public final SurfaceOwner flutterListener;
    public final IndexedTask asyncCallback;
    /**
     * May be null, and surfaceRedrawNeededAsync checks for that before using it.
     */
    public io.flutter.embedding.engine.renderer.FlutterRenderer renderer;

    public SurfaceCallbackWrapper(
            final SurfaceCallbackDelegate delegate,
            final SurfaceOwner flutterListener,
            io.flutter.embedding.engine.renderer.FlutterRenderer renderer
    ) {
        new IndexedCallback(
                3,
                this
        );
        this.asyncCallback = new IndexedTask(
                29,
                this
        );
        this.delegate = delegate;
        this.renderer = renderer;
        this.flutterListener = flutterListener;
    }

    @Override
    public void surfaceCreated(final SurfaceHolder holder) {
        delegate.surfaceCreated(holder);
    }

    @Override
    public void surfaceChanged(
            final SurfaceHolder holder,
            final int format,
            final int width,
            final int height
    ) {
        delegate.surfaceChanged(
                holder,
                format,
                width,
                height
        );
    }

    @Override
    public void surfaceDestroyed(final SurfaceHolder holder) {
        delegate.surfaceDestroyed(holder);
    }

    @Override
    public void surfaceRedrawNeeded(final SurfaceHolder holder) {
    }

    @Override
    public void surfaceRedrawNeededAsync(SurfaceHolder holder, Runnable drawingFinished) {
        if (renderer == null) {
            return;
        }

        RedrawCompletionListener listener = new RedrawCompletionListener(
                this,
                drawingFinished
        );
        this.renderer.flutterJNI.addIsDisplayingFlutterUiListener(listener);
        // The listener is registered first; if Flutter UI is already displayed, complete is called
        // directly instead of waiting for a listener event.
        if (renderer.isDisplayingFlutterUi) {
            listener.complete();
        }
    }
}
