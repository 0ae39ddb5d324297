// Stand-in for the work manager's start/stop token of one piece of work.
package storefront.task;

public class l_2 {
}
