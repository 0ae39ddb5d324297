// Stand-in for OkHttp's web socket upgrade callback.
package q1;

public class e_2 {
    public final b5.e_2 webSocket;
    public final e3.o_2 request;

    public e_2(b5.e_2 webSocket, e3.o_2 request) {
        this.webSocket = webSocket;
        this.request = request;
    }
}
