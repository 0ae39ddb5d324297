// Stand-in for the messaging service's client, which the library hands in.
package com.google.firebase.messaging;

import java.io.IOException;

public interface FirebaseMessaging {
    void a(boolean delete) throws IOException;
}
