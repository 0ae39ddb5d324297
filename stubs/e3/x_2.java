// Stand-in for a library class used in two roles: the work launcher's holder (c) and OkHttp's
// dispatcher, whose enqueue hands the socket on to real okhttp3.
package e3;

public class x_2 {
    public Object c;

    public static void f(x_2 dispatcher, p4.m call, Object unused, int mask) {
        b5.e_2 webSocket = call.callback.webSocket;
        webSocket.socket = call.call.client.D.newWebSocket(webSocket.request.a, webSocket.listener);
    }
}
