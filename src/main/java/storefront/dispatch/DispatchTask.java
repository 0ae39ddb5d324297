/*
 * Holds an opcode, a target and an argument that other code can read. run acts only on opcode 10:
 * it casts the argument to UpdatePackage and logs the package name and version code. For any other
 * opcode, run does nothing.
 */
package storefront.dispatch;

import storefront.core.StorefrontUtils;
import storefront.core.UpdatePackage;

/** A task, like BackgroundTask, selected by the opcode; opcode 15 only carries (activity, policy). */
public final class DispatchTask implements Runnable {
    public final int opcode;
    public final Object target;
    public final Object argument;

    public DispatchTask(int opcode, Object target, Object argument) {
        this.opcode = opcode;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (opcode == 10) {
            UpdatePackage verified = (UpdatePackage) argument;
            StorefrontUtils.log("update_verified package=" + verified.packageName + " version=" + verified.versionCode);
        }
    }
}
