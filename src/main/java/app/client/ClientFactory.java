/*
 * Abstract factory whose subclasses build an ApiClient from a context, a looper, a config, an
 * options object, callbacks and a failure listener.
 */
package app.client;

import app.numbers.ClientBuilderBase;

import android.content.Context;
import android.os.Looper;

import config.ClientConfig;

import api.ApiClient;
import api.ClientCallbacks;
import api.ClientFailureListener;

public abstract class ClientFactory extends ClientBuilderBase {

    public abstract ApiClient createClient(Context context, Looper looper, ClientConfig config, Object options, ClientCallbacks callbacks, ClientFailureListener failureListener);

}
