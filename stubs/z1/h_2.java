// Stand-in for the task library's completion source: keeps the result or the exception.
package z1;

public class h_2 {
    public Object result;
    public Exception error;

    public void b(Object value) {
        result = value;
    }

    public void a(Exception exception) {
        error = exception;
    }
}
