// Stand-in for the dependency library's lazy value: made once, on the first get().
package n2;

public class n_2 implements y2.a_2 {
    private final y2.a_2 provider;
    private Object value;

    public n_2(y2.a_2 provider) {
        this.provider = provider;
    }

    public synchronized Object get() {
        if (value == null) {
            value = provider.get();
        }
        return value;
    }
}
