/*
 * An ApiClient that can also be released through release.
 */
package app.client;

import api.ApiClient;

public interface ManagedClient extends ApiClient {
    void release();
}
