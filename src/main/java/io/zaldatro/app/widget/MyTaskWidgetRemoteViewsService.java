/*
 * Supplies row views for the my-task widget's list: each onGetViewFactory call ignores the intent
 * and returns a new MyTaskWidgetViewsFactory built on the application context.
 */
package io.zaldatro.app.widget;

import android.content.Intent;
import android.widget.RemoteViewsService;

import unnamed.MyTaskWidgetViewsFactory;

public class MyTaskWidgetRemoteViewsService extends RemoteViewsService {
    @Override // android.widget.RemoteViewsService
    public final RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new MyTaskWidgetViewsFactory(getApplicationContext());
    }
}
