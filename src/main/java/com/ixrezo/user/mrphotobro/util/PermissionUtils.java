/*
 * Reports whether every listed runtime permission is granted.
 */
package com.ixrezo.user.mrphotobro.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.app.ActivityCompat;

public class PermissionUtils
{
    public static boolean hasPermissions(Context ctx, String... permissions)
    {
        // Before Android 6.0, permissions are granted at install, so this returns true; a null
        // context, a null array or an empty list also yields true.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ctx != null && permissions != null)
        {
            for(String permission : permissions)
            {
                if(ActivityCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED)
                {
                    return false;
                }
            }
        }
        return true;
    }
}
