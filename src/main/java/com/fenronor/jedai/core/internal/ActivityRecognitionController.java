/*
 * Singleton holder for shared activity-recognition state: an injected Context, a Play services
 * ActivityRecognitionClient, a stored PendingIntent and a list of transition listeners. All of
 * these are public fields that other classes in the package read and assign.
 */
package com.fenronor.jedai.core.internal;

import android.app.PendingIntent;
import android.content.Context;

import com.fenronor.jedai.core.logger.JedAILogger;
import com.google.android.gms.location.ActivityRecognitionClient;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ActivityRecognitionController {

    /**
     * Package-visible logger used by the activity-recognition listeners in this package for their
     * fine and error messages.
     */
    static final JedAILogger LOG = JedAILogger.getLogger(ActivityRecognitionController.class.getName());

    public ActivityRecognitionClient client;

    public final Context context;

    /**
     * Null until it is assigned elsewhere, as is client; the cancel listener checks this field for
     * null before cancelling.
     */
    public PendingIntent pendingIntent;

    public List<ActivityTransitionListener> listeners = new ArrayList<>();

    @Inject
    public ActivityRecognitionController(Context context) {
        this.context = context;
    }
}
