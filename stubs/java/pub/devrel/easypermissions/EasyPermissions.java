// Stand-in for EasyPermissions (pub.devrel.easypermissions), for support Fragments: asks for permissions and tells the callbacks which were granted and which denied.
package pub.devrel.easypermissions;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {

        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    /**
     * Asks the host fragment's activity for the permissions; the answer comes back to the host's
     * onRequestPermissionsResult. The rationale is not shown here.
     */
    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        // This asks even when every permission is already held; real EasyPermissions then skips
        // the request and reports them all as granted at once.
        host.requestPermissions(perms, requestCode);
    }

    /**
     * Splits the answer into granted and denied permissions and hands each non-empty part to every
     * receiver that implements PermissionCallbacks.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<String>();
        List<String> denied = new ArrayList<String>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permissions[i]);
            } else {
                denied.add(permissions[i]);
            }
        }
        // Methods marked @AfterPermissionGranted are not run; real EasyPermissions runs them once
        // every permission is granted.
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
        }
    }
}
