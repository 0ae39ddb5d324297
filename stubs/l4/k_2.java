// Stand-in for OkHttp's headers, holding okhttp3's.
package l4;

import okhttp3.Headers;

public class k_2 {
    private final Headers headers;

    public k_2(Headers headers) {
        this.headers = headers;
    }

    public String a(String name) {
        return headers.get(name);
    }
}
