// Stand-in for the work manager's constraint state.
package f0;

public interface c_2 {
}
