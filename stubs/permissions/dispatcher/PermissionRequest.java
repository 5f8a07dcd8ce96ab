// Stand-in for PermissionsDispatcher 2.x's PermissionRequest (permissions.dispatcher, not served):
// handed to a rationale method to go on with the request or to give it up.
package permissions.dispatcher;

public interface PermissionRequest {

    void proceed();

    void cancel();
}
